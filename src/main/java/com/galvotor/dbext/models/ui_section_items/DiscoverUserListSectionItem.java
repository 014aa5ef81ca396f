/*
 * Builds the horizontal card row for a discover section that lists users. buildListItems inflates
 * one card per user, in list order, with a themed icon, a logo loaded through a shared IconLoader,
 * the full name, and optional position and organization lines. Tapping a card opens that user's
 * page. When the user has a nonzero exhibitor id, the organization line becomes a link that opens
 * that exhibitor instead.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.db.models.User;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.util.IconLoader;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscoverUserListSectionItem extends BaseHorizontalListSectionItem {

    /**
     * Users in display order; each one becomes exactly one card, and an empty list produces an
     * empty row.
     */
    private List<User> users;

    public DiscoverUserListSectionItem(UiSection section, List<User> users) {
        super(section);
        this.users = users;
    }

    @Override
    public List<View> buildListItems(LinearLayout rootView) {
        Context context = rootView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        List<View> listItems = new ArrayList<>();
        BaseActivity activity = (BaseActivity) UIUtils.getActivity(rootView);
        Typeface iconTypeface = activity.getIconFont();
        // One loader, built with default_user_logo, serves every card in the row.
        IconLoader iconLoader = new IconLoader(context, R.drawable.default_user_logo);
        ThemeDTO.ThemeSettingsDTO themeSettings = activity.getThemeSettings();
        for(User user : users) {
            View itemView = inflater.inflate(R.layout.section_card_user, rootView, false);
            TextView iconView = (TextView) itemView.findViewById(R.id.section_card_user_icon);
            iconView.setTypeface(iconTypeface);
            iconView.setText(Action.getIconString("DISCOVER_VIEW"));
            // Without theme settings the icon keeps its layout colour; a malformed colour string
            // makes Color.parseColor throw.
            if(themeSettings != null) {
                iconView.setTextColor(Color.parseColor(themeSettings.icons.color));
            }
            ImageView logoView = (ImageView) itemView.findViewById(R.id.user_logo);
            iconLoader.load(user.getIconUri(), logoView);
            TextView textView = (TextView) itemView.findViewById(R.id.user_name);
            textView.setText(user.getFullName());
            textView = (TextView) itemView.findViewById(R.id.position);
            String position = user.getPosition();
            // A null or empty position hides its line; otherwise the line is made visible and
            // filled.
            if(TextUtils.isEmpty(position)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(position);
            }
            textView = (TextView) itemView.findViewById(R.id.organization);
            String organization = user.getOrganization();
            // Any exhibitor link depends on the organization line, so a user with an exhibitor id
            // but no organization gets no link.
            if(TextUtils.isEmpty(organization)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(organization);
                if(user.getExhibitorId() != 0) {
                    final long exhibitorId = user.getExhibitorId();
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);
                            // A null activity is skipped here, so the tap does nothing in that
                            // case.
                            if(activity != null) {
                                activity.getRouter().showExhibitor(exhibitorId, 0);
                            }
                        }
                    });
                    UIUtils.makeTextViewHyperlink(textView);
                } else {
                    // With exhibitor id 0, any listener is removed, so the organization text does
                    // not open an exhibitor.
                    textView.setOnClickListener(null);
                }
            }
            // The id is copied into a final local so the listener opens the user this card was
            // built for.
            final long userId = user.getId();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);
                    activity.getRouter().showUser(userId);
                }
            });
            listItems.add(itemView);
        }
        return listItems;
    }

    @Override
    public String getActionType() {
        return "DISCOVER_USERS_VIEW";
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_discover_user_list;
    }

}
