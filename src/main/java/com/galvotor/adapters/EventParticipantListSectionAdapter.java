/*
 * Shows event participants as a read-only list in which every row uses one layout with a name and
 * an icon. setData replaces the contents, and getView reuses a recycled row when one is given
 * before binding it. isNewGroup reports whether a participant's state differs from the state of
 * the one before it.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.db.models.EventParticipant;
import com.galvotor.util.IconLoader;

import java.util.List;

public class EventParticipantListSectionAdapter extends ArrayAdapter<EventParticipant> {
    private final LayoutInflater mInflater;
    private IconLoader mIconLoader;

    public EventParticipantListSectionAdapter(Context context) {
        super(context, R.layout.section_list_item_meeting_participant);

        mInflater = LayoutInflater.from(context);
        mIconLoader = new IconLoader(context, R.drawable.default_user_logo);
    }

    public void setData(List<EventParticipant> participants) {
        // The adapter is cleared first, so passing null leaves it empty.
        clear();

        if (participants != null) {
            for (EventParticipant participant : participants) {
                add(participant);
            }
        }
    }

    /**
     * Row 0 always returns true. Otherwise the current and previous states are compared with
     * equals, so states A, A, B give true, false, true.
     */
    public boolean isNewGroup(int position) {
        if (position == 0) {
            return true;
        }

        EventParticipant previousParticipant = getItem(position - 1);
        EventParticipant currentParticipant = getItem(position);
        return !currentParticipant.getState().equals(previousParticipant.getState());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row can be reused as it is, because every row is built from the same layout.
        View view = convertView;

        if (view == null) {
            view = mInflater.inflate(R.layout.section_list_item_meeting_participant, parent, false);
        }

        EventParticipant participant = getItem(position);
        bindView(position, view, participant);
        return view;
    }

    public void bindView(int position, View view, EventParticipant participant) {
        TextView nameView = (TextView) view.findViewById(R.id.participant_name);
        nameView.setText(participant.getName());

        ImageView logoView = (ImageView) view.findViewById(R.id.participant_logo);
        mIconLoader.load(participant.getIconUri(), logoView);

        // Storing the position under tag_meeting_participant_position lets code handling the row
        // find its participant.
        view.setTag(R.id.tag_meeting_participant_position, position);
    }
}
