/*
 * Shows an editable list of event participants, grouped by participant state, with a header row at
 * the start of each group. setData replaces the contents, and isNewGroup compares each
 * participant's state with the previous one. getView inflates a header or plain layout from that
 * result on every call and leaves the row's content to bindView. bindView fills in the header
 * text, name, icon and remove button.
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

public class EventParticipantListEditorAdapter extends ArrayAdapter<EventParticipant> {
    private static final int VIEW_TYPE_COUNT = 2;
    private static final int VIEW_TYPE_HEADER_ITEM = 0;
    private static final int VIEW_TYPE_NORMAL_ITEM = 1;
    private final LayoutInflater mInflater;
    private IconLoader mIconLoader;

    public EventParticipantListEditorAdapter(Context context) {
        super(context, R.layout.list_item_event_participant_editor);

        mInflater = LayoutInflater.from(context);
        mIconLoader = new IconLoader(context, R.drawable.default_user_logo);
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * The adapter is cleared first, so a null list leaves it empty. Participants are added in the
     * given order, which must already keep equal states next to each other for the grouping to
     * come out right.
     */
    public void setData(List<EventParticipant> participants) {
        clear();

        if (participants != null) {
            for (EventParticipant participant : participants) {
                add(participant);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isNewGroup(position)) {
            return VIEW_TYPE_HEADER_ITEM;
        } else {
            return VIEW_TYPE_NORMAL_ITEM;
        }
    }

    /**
     * Row 0 always starts a group, so states A, A, B give true, false, true. States are compared
     * with equals, so each participant needs a non-null state.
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
        // hasHeader is the negation of isNewGroup, so the first participant of each state gets the
        // header layout and the rest get the plain one.
        boolean hasHeader = !isNewGroup(position);
        View view = null;

        if (hasHeader) {
            if (hasHeader) {
                view = mInflater.inflate(R.layout.list_item_event_participant_editor, parent, false);
            }
        } else {
            view = mInflater.inflate(R.layout.list_item_event_participant_editor_with_header, parent, false);

            View headerView = view.findViewById(R.id.participant_header);
            // A click listener makes the header clickable, so taps on it do nothing.
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // do nothing
                }
            });
        }

        return view;
    }

    public void bindView(int position, View view, EventParticipant participant) {
        // participant_header exists only in the header layout. When it is found, the state string
        // itself is shown as the label.
        TextView headerLabelView = (TextView) view.findViewById(R.id.participant_header);
        if (headerLabelView != null) {
            headerLabelView.setText(participant.getState());
            headerLabelView.setVisibility(View.VISIBLE);
        }

        View removeBtn = view.findViewById(R.id.btn_remove);
        // The row whose state is "organizer" hides the remove button, so that participant cannot
        // be taken off the list from this row.
        if (participant.getState().equals("organizer")) {
            removeBtn.setVisibility(View.GONE);
        } else {
            removeBtn.setVisibility(View.VISIBLE);
        }

        TextView nameView = (TextView) view.findViewById(R.id.participant_name);
        nameView.setText(participant.getName());

        ImageView logoView = (ImageView) view.findViewById(R.id.participant_logo);
        mIconLoader.load(participant.getIconUri(), logoView);

        // The position is stored on the view under tag_meeting_participant_position, so code
        // handling the row can find which participant it shows.
        view.setTag(R.id.tag_meeting_participant_position, position);
    }
}
