/*
 * Builds one row per leaderboard entry, filled through a shared LeaderboardDataBinder with the
 * entry's user, icon, name, rank and points. Each row opens the user's profile when tapped. Rows
 * appear in the order of the list given to the constructor.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.binders.LeaderboardDataBinder;
import com.galvotor.db.models.Leaderboard;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LeaderboardSectionItem extends BaseListSectionItem {

    private List<Leaderboard> entries;

    public LeaderboardSectionItem(UiSection section, List<Leaderboard> list) {
        super(section);
        entries = list;
    }

    @Override
    public List<View> buildListItems(LinearLayout parentView) {
        Context context = parentView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The activity is resolved once and captured by every row's listener.
        final BaseActivity activity = (BaseActivity) UIUtils.getActivity(context);

        List<View> listViews = new ArrayList<>();

        Leaderboard lb;
        // One binder serves all rows.
        LeaderboardDataBinder binder = new LeaderboardDataBinder(context);

        for (Iterator<Leaderboard> itr = entries.iterator(); itr.hasNext();) {
            lb = itr.next();
            View itemView = inflater.inflate(R.layout.list_item_leaderboard_section, parentView, false);
            binder.bindListItem(itemView, lb.getUserId(), lb.getIconUri(), lb.getFullName(), lb.getRank(), lb.getPoints());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user id is read from the tapped view's tag instead of from lb, which is
                    // reassigned on every pass of the loop and cannot be captured.
                    Long userId = (Long) v.getTag(R.id.tag_user_id);
                    activity.getRouter().showUser(userId);
                }
            });

            listViews.add(itemView);
        }

        return listViews;
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_leaderboard;
    }

    @Override
    public String getActionType() {
        // The fixed action string for this section type.
        return "LEADERBOARD_VIEW";
    }
}
