/*
 * Shows a section title, an address block and work, cell and fax phone lines in one RecyclerView
 * row, and hides each part that has no content. The title is copied from the UiSection when the
 * item is built, so later changes to it do not show. onBindViewHolder expects this class's own
 * ViewHolder, whose fields ButterKnife fills. Every bind sets the visibility of each address line
 * and phone layout in both branches, because a recycled holder keeps whatever visibility an
 * earlier bind left.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.db.models.Address;
import com.galvotor.db.models.Phone;
import com.galvotor.dbext.models.ui_sections.UiSection;

public class ExhibitorContactInfoSectionItem extends UiSectionItem {
    /**
     * Read once from uiSection.getTitle() in the constructor.
     */
    private String title;
    /**
     * May be null; onBindViewHolder treats null the same as an address whose isBlank is true.
     */
    private Address address;
    /**
     * May be null; handled like a blank phone when binding.
     */
    private Phone phone;

    public ExhibitorContactInfoSectionItem(UiSection uiSection, Address address, Phone phone) {
        this.title = uiSection.getTitle();
        this.address = address;
        this.phone = phone;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        // Throws ClassCastException if the adapter created any other holder type for this view
        // type id.
        ViewHolder exhibitorContactInfoHolder = (ViewHolder) holder;

        exhibitorContactInfoHolder.sectionTitleView.setText(title);

        // Address display
        boolean isBlankAddress = address == null || address.isBlank();
        if (!isBlankAddress) {
            exhibitorContactInfoHolder.addressLine1View.setVisibility(View.VISIBLE);
            exhibitorContactInfoHolder.addressLine2View.setVisibility(View.VISIBLE);

            String addressLine1 = address.getAddressLine1();
            String addressLine2 = address.getAddressLine2();

            // TextUtils.isEmpty is true for both null and "", so either hides the line; a string
            // of spaces is still shown.
            if (TextUtils.isEmpty(addressLine1)) {
                exhibitorContactInfoHolder.addressLine1View.setVisibility(View.GONE);
            } else {
                exhibitorContactInfoHolder.addressLine1View.setVisibility(View.VISIBLE);
                exhibitorContactInfoHolder.addressLine1View.setText(addressLine1);
            }

            if (TextUtils.isEmpty(addressLine2)) {
                exhibitorContactInfoHolder.addressLine2View.setVisibility(View.GONE);
            } else {
                exhibitorContactInfoHolder.addressLine2View.setVisibility(View.VISIBLE);
                exhibitorContactInfoHolder.addressLine2View.setText(addressLine2);
            }
        } else {
            // A null or blank address hides both lines without changing their text, so old text
            // from a recycled row stays set but out of sight.
            exhibitorContactInfoHolder.addressLine1View.setVisibility(View.GONE);
            exhibitorContactInfoHolder.addressLine2View.setVisibility(View.GONE);
        }

        // Phone display
        boolean isBlankPhone = phone == null || phone.isBlank();
        // Works like the address block: all three layouts are shown, then each is hidden again if
        // its own number is null or empty.
        if (!isBlankPhone) {
            exhibitorContactInfoHolder.workPhoneLayout.setVisibility(View.VISIBLE);
            exhibitorContactInfoHolder.cellPhoneLayout.setVisibility(View.VISIBLE);
            exhibitorContactInfoHolder.faxPhoneLayout.setVisibility(View.VISIBLE);

            String workPhone = phone.getWorkNumber();
            String cellPhone = phone.getCellNumber();
            String faxPhone = phone.getFaxNumber();

            // For example, work "123", cell null and fax "" leave only the work layout visible,
            // with its value set to "123".
            if (TextUtils.isEmpty(workPhone)) {
                exhibitorContactInfoHolder.workPhoneLayout.setVisibility(View.GONE);
            } else {
                exhibitorContactInfoHolder.workPhoneLayout.setVisibility(View.VISIBLE);
                // Only the value view gets text; the label view keeps whatever the layout gives
                // it.
                exhibitorContactInfoHolder.workPhoneValueView.setText(workPhone);
            }

            if (TextUtils.isEmpty(cellPhone)) {
                exhibitorContactInfoHolder.cellPhoneLayout.setVisibility(View.GONE);
            } else {
                exhibitorContactInfoHolder.cellPhoneLayout.setVisibility(View.VISIBLE);
                exhibitorContactInfoHolder.cellPhoneValueView.setText(cellPhone);
            }

            if (TextUtils.isEmpty(faxPhone)) {
                exhibitorContactInfoHolder.faxPhoneLayout.setVisibility(View.GONE);
            } else {
                exhibitorContactInfoHolder.faxPhoneLayout.setVisibility(View.VISIBLE);
                exhibitorContactInfoHolder.faxPhoneValueView.setText(faxPhone);
            }
        } else {
            // A null or blank phone hides all three layouts, label and value included.
            exhibitorContactInfoHolder.workPhoneLayout.setVisibility(View.GONE);
            exhibitorContactInfoHolder.cellPhoneLayout.setVisibility(View.GONE);
            exhibitorContactInfoHolder.faxPhoneLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_exhibitor_contact_info;
    }

    /**
     * Holds the row's views for onBindViewHolder; the constructor binds every annotated field at
     * once, so the inflated row must contain all these ids. The fields are package-private so the
     * binding class can assign them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.section_title)
        TextView sectionTitleView;

        @BindView(R.id.address_line_1)
        TextView addressLine1View;
        @BindView(R.id.address_line_2)
        TextView addressLine2View;

        @BindView(R.id.work_phone)
        LinearLayout workPhoneLayout;
        @BindView(R.id.work_phone_label)
        TextView workPhoneLabelView;
        @BindView(R.id.work_phone_value)
        TextView workPhoneValueView;
        @BindView(R.id.fax_phone)
        LinearLayout faxPhoneLayout;
        @BindView(R.id.fax_phone_label)
        TextView faxPhoneLabelView;
        @BindView(R.id.fax_phone_value)
        TextView faxPhoneValueView;
        @BindView(R.id.cell_phone)
        LinearLayout cellPhoneLayout;
        @BindView(R.id.cell_phone_label)
        TextView cellPhoneLabelView;
        @BindView(R.id.cell_phone_value)
        TextView cellPhoneValueView;

        public ViewHolder(View listItemView) {
            super(listItemView);
            ButterKnife.bind(this, listItemView);
        }
    }
}
