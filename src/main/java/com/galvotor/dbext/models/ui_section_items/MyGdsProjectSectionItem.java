/*
 * Shows the user's project names under a header and replaces the footer with one that opens the
 * current user's profile. setupListItems rebuilds the body from nothing: it clears the parent,
 * adds the header taken from the section's "header" parameter, then adds each project row with
 * dividers between rows. Rows carry no click handling, and the header is left out of the size
 * passed to setSize.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MyGdsProjectSectionItem extends BaseListSectionItem {
    private List<String> projects;
    private String header;

    public MyGdsProjectSectionItem(UiSection section, List<String> projects) {
        super(section);

        this.projects = projects;

        // The header text is read once from the section parameters and stays fixed for this item's
        // lifetime.
        header = section.getParameter("header");
    }

    @Override
    public void setupListItems(LinearLayout parent) {
        // Clearing first makes repeated calls rebuild the body instead of appending a second
        // header and another set of rows.
        parent.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        TextView headerView = (TextView) inflater.inflate(R.layout
                .section_my_gds_project_header, parent, false);
        headerView.setText(header);
        parent.addView(headerView);

        List<View> listItems = buildListItems(parent);
        // Only project rows are counted. For example, three projects give a size of 3, while the
        // parent then holds a header, three rows and two dividers.
        setSize(listItems.size());

        for (int i = 0; i < listItems.size(); i++) {
            View listItem = listItems.get(i);
            parent.addView(listItem);

            // With one project no divider is added, and with none only the header remains.
            if (i != listItems.size() - 1) { // no divider after last item
                addDivider(parent);
            }
        }
    }

    public List<View> buildListItems(LinearLayout parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        List<View> listItems = new ArrayList<>();

        for (String project : projects) {
            View listItem = inflater.inflate(R.layout.section_list_item_my_gds_project, parent, false);

            TextView projectView = (TextView) listItem.findViewById(R.id.myGdsProjectListItem);
            projectView.setText(project);

            listItems.add(listItem);
        }

        return listItems;
    }

    @Override
    public void setupFooter(final ViewHolder holder) {
        final View footerView = holder.footerView;
        // The footer is made visible unconditionally, even when the project list is empty.
        footerView.setVisibility(View.VISIBLE);

        TextView footerTextView = (TextView) footerView.findViewById(R.id.section_footer);
        BaseActivity activity = (BaseActivity) UIUtils.getActivity(footerView);
        Config config = activity.getConfig();
        String footerText = config.t(R.string.actions_profile_view);
        footerTextView.setText(footerText);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity and user id are looked up again when the footer is tapped, so the
                // config current at that moment decides which profile opens.
                BaseActivity activity = (BaseActivity) UIUtils.getActivity(v);
                long userId =  activity.getConfig().getUserId();

                activity.getRouter().showUser(userId);
            }
        });
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_my_gds_project;
    }
}
