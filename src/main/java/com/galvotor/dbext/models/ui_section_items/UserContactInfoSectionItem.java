/*
 * Fills a contact card for one user: the section title, up to two address lines, a phone row, and
 * an email row shown as a mailto link. Each part is shown only when its text is non-empty and set
 * to GONE otherwise. Every branch sets visibility explicitly, so a reused holder does not show
 * rows left from a previous user. The title is copied once at construction, while the user is read
 * on each bind.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.db.models.Address;
import com.galvotor.db.models.User;
import com.galvotor.dbext.models.ui_sections.UiSection;

public class UserContactInfoSectionItem extends UiSectionItem {
    private String title;
    private User user;

    public UserContactInfoSectionItem(UiSection uiSection, User user) {

        // Only the title string is kept; the section object itself is not stored.
        this.title = uiSection.getTitle();
        this.user = user;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder)holder;
        viewHolder.sectionTitleView.setText(title);

        Address address = user.getAddress();
        // A null or blank address hides both lines. Otherwise each line is shown only if it is
        // non-empty; for example, a non-empty line1 with an empty line2 shows just the first line.
        if (address != null && !address.isBlank()) {
            viewHolder.addressLine1View.setVisibility(View.VISIBLE);
            viewHolder.addressLine2View.setVisibility(View.VISIBLE);

            String line1 = address.getAddressLine1();
            String line2 = address.getAddressLine2();

            if (TextUtils.isEmpty(line1)) {
                viewHolder.addressLine1View.setVisibility(View.GONE);
            } else {
                viewHolder.addressLine1View.setVisibility(View.VISIBLE);
                viewHolder.addressLine1View.setText(line1);
            }

            if (TextUtils.isEmpty(line2)) {
                viewHolder.addressLine2View.setVisibility(View.GONE);
            } else {
                viewHolder.addressLine2View.setVisibility(View.VISIBLE);
                viewHolder.addressLine2View.setText(line2);
            }
        } else {
            viewHolder.addressLine1View.setVisibility(View.GONE);
            viewHolder.addressLine2View.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and a zero-length string alike, so either one hides the
        // whole phone row, including its label.
        String phone = user.getLeadPhone();
        if (TextUtils.isEmpty(phone)) {
            viewHolder.phoneLayout.setVisibility(View.GONE);
        } else {
            viewHolder.phoneLayout.setVisibility(View.VISIBLE);
            viewHolder.phoneValueView.setText(phone);
        }

        // The email row follows the same rule as the phone row: an empty or null lead email hides
        // the whole layout.
        String email = user.getLeadEmail();
        if (TextUtils.isEmpty(email)) {
            viewHolder.emailLayout.setVisibility(View.GONE);
        } else {
            viewHolder.emailLayout.setVisibility(View.VISIBLE);
            // escape so the address cannot inject markup into the link
            String encodedEmail = TextUtils.htmlEncode(email);
            // The encoded address is used both inside the href and as the link text. Html.fromHtml
            // then turns the markup into styled text for the value view.
            String emailLink = "<a href=\"mailto:" + encodedEmail + "\">" + encodedEmail + "</a>";
            viewHolder.emailValueView.setText(Html.fromHtml(emailLink));
        }
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_user_contact_info;
    }




    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.section_title)
        TextView sectionTitleView;
        @BindView(R.id.address_line_1)
        TextView addressLine1View;
        @BindView(R.id.address_line_2)
        TextView addressLine2View;
        @BindView(R.id.email)
        LinearLayout emailLayout;
        @BindView(R.id.email_label)
        TextView emailLabelView;
        @BindView(R.id.email_value)
        TextView emailValueView;
        @BindView(R.id.phone)
        LinearLayout phoneLayout;
        @BindView(R.id.phone_label)
        TextView phoneLabelView;
        @BindView(R.id.phone_value)
        TextView phoneValueView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
