/*
 * Builds the speaker list for an event section. Each speaker is inflated from
 * section_list_item_user and filled by one shared UserDataBinder. Tapping a row opens that user's
 * page through the activity's router. Unlike sibling items, it is built from a plain title instead
 * of a UiSection.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.binders.UserDataBinder;
import com.galvotor.db.models.User;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class EventSpeakerListSectionItem extends BaseListSectionItem {

    private List<User> speakers;

    public EventSpeakerListSectionItem(String title, List<User> speakers) {
        // The speaker list must not be null, since its size is read here. The third argument is
        // the speaker count plus one; for example, 3 speakers pass 4.
        super(title, null, speakers.size() + 1);
        this.speakers = speakers;
    }

    @Override
    public List<View> buildListItems(LinearLayout rootView) {
        Context context = rootView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        BaseActivity activity = (BaseActivity) UIUtils.getActivity(context);
        List<View> listItems = new ArrayList<>();
        UserDataBinder userDataBinder = new UserDataBinder(activity);
        for(User speaker : speakers) {
            View itemView = inflater.inflate(R.layout.section_list_item_user, rootView, false);
            // The binder fills the row and also supplies the data the click handler later reads
            // back from the view.
            userDataBinder.bindListItem(itemView, context, speaker);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View expanderView = view.findViewById(R.id.expander);
                    BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);
                    // The user is read from the tag_user tag on the expander child, so the tap
                    // depends on bindListItem having set that tag.
                    User user = (User) expanderView.getTag(R.id.tag_user);
                    activity.getRouter().showUser(user.getId());
                }
            });
            listItems.add(itemView);
        }
        return listItems;
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_event_speaker_list;
    }

}
