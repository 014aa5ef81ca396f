/*
 * Builds one row per meeting participant, showing name and icon, for a list section. Tapping a row
 * opens that participant's user or exhibitor page through the activity's router. The list is kept
 * by reference and walked again on each buildListItems call, so a later build reflects changes
 * made to it in between.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.db.models.EventParticipant;
import com.galvotor.util.IconLoader;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MeetingParticipantListSectionItem extends BaseListSectionItem {
    private List<EventParticipant> participants;

    public MeetingParticipantListSectionItem(String title, List<EventParticipant> participants) {
        // Passes the participant count plus one to the base class, for example 4 for three
        // participants, and no second argument. The list must be non-null because size() is called
        // on it here.
        super(title, null, participants.size() + 1);

        this.participants = participants;
    }

    @Override
    public List<View> buildListItems(LinearLayout parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        List<View> listItems = new ArrayList<>();
        // One loader serves every row built in this call, and it is given default_user_logo as its
        // fallback drawable.
        IconLoader iconLoader = new IconLoader(context, R.drawable.default_user_logo);

        for (EventParticipant participant : participants) {
            View listItem = inflater.inflate(R.layout.section_list_item_meeting_participant, parent,
                    false);

            TextView participantNameView = (TextView) listItem.findViewById(R.id.participant_name);
            participantNameView.setText(participant.getName());

            ImageView logoView = (ImageView) listItem.findViewById(R.id.participant_logo);
            iconLoader.load(participant.getIconUri(), logoView);

            // The participant is stored on the row as a tag, so the click handler reads it back
            // from the tapped view instead of capturing the loop variable.
            listItem.setTag(R.id.tag_meeting_participant, participant);
            listItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View listItem) {
                    EventParticipant participant = (EventParticipant) listItem
                            .getTag(R.id.tag_meeting_participant);
                    BaseActivity activity = (BaseActivity) UIUtils.getActivity(listItem);

                    // 2 = user, 3 = exhibitor
                    switch (participant.getTypeId()) {
                        // Type ids other than the two cases below match nothing, so the tap does
                        // nothing.
                        case 2:
                            activity.getRouter().showUser(participant.getId());
                            break;

                        case 3:
                            // The exhibitor kind is kept as text in the extra data. A null or
                            // non-numeric value makes parseInt throw NumberFormatException on tap.
                            int exhibitorKind = Integer.parseInt(participant.getExtraData());
                            activity.getRouter().showExhibitor(participant.getId(), exhibitorKind);
                            break;
                    }
                }
            });

            listItems.add(listItem);
        }

        return listItems;
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_meeting_participant_list;
    }
}
