/*
 * Lets the user request or edit a meeting, driven by a single EventLoader that is restarted
 * whenever the chosen time slot changes. The loader gets the current mEvent in onCreateLoader and
 * hands back an Event with the offered slots, place names and participants, which onLoadFinished
 * copies into the form. Picking another slot first saves the typed title and description into
 * mEvent, because the reload writes the event's text back into the fields. submit() builds a
 * MeetingForm from mEvent's current slot and participants and passes it to RequestMeetingTask.
 */
package com.galvotor.activities;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.adapters.EventParticipantListEditorAdapter;
import com.galvotor.api.dto.MeetingParticipantDTO;
import com.galvotor.api.dto.MeetingTimeSlotDTO;
import com.galvotor.api.forms.MeetingForm;
import com.galvotor.asynctasks.RequestMeetingTask;
import com.galvotor.db.models.Event;
import com.galvotor.db.models.EventParticipant;
import com.galvotor.db.models.Feature;
import com.galvotor.loaders.EventLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests a meeting (extras invitee_id, invitee_type_id, invitee_name, invitee_extra_data) or edits one
 * (extra event_id): subject, a time slot free for every participant, a place free then, a description.
 */
public class MeetingEditorActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Event> {

    private static final String TAG = "MeetingEditorActivity";
    /**
     * Id of the single loader; restartLoader reuses it, so the new slot's load replaces the
     * running one.
     */
    private static final int EVENT_LOADER = 1;

    /**
     * Last event the loader returned, and the only store of the chosen slot; it stays null until
     * the first load finishes, so slot changes and submit do nothing useful before then.
     */
    private Event mEvent;
    private EditText mTitleTxt;
    private EditText mDescriptionTxt;
    private Spinner mSlotSpinner;
    private Spinner mLocationSpinner;
    private LinearLayout mParticipantsLayout;

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_meeting_editor);
        setTitle(getConfig().t(R.string.resources_meeting_editor_title));

        mTitleTxt = findViewById(R.id.event_title);
        mDescriptionTxt = findViewById(R.id.description_text_view);
        mSlotSpinner = findViewById(R.id.slot_spinner);
        mLocationSpinner = findViewById(R.id.location_spinner);
        mParticipantsLayout = findViewById(R.id.participants_layout);

        mSlotSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MeetingTimeSlotDTO slot = (MeetingTimeSlotDTO) parent.getItemAtPosition(position);
                // A slot that matches the current one is ignored, so the setSelection made after a
                // load does not start another load. If the event has no slot yet, the slot the
                // spinner reports (at first its first entry) becomes current and the places are
                // loaded for it.
                if (mEvent != null && (mEvent.getCurrentSlot() == null || !slot.match(mEvent.getCurrentSlot()))) {
                    // the places free depend on the time: load them again for the new slot
                    mEvent.setTitle(mTitleTxt.getText().toString());
                    mEvent.setContent(mDescriptionTxt.getText().toString());
                    mEvent.setCurrentSlot(slot);
                    getSupportLoaderManager().restartLoader(EVENT_LOADER, null, MeetingEditorActivity.this);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        getSupportLoaderManager().initLoader(EVENT_LOADER, null, this);
    }

    public long getEventId() {
        return getIntent().getLongExtra("event_id", 0L);
    }

    @Override
    public Loader<Event> onCreateLoader(int id, Bundle args) {
        findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
        return new EventLoader(getConfig(), getIntent(), mEvent);
    }

    @Override
    public void onLoadFinished(Loader<Event> loader, Event event) {
        findViewById(R.id.loading_view).setVisibility(View.GONE);

        if (event == null) {
            Toast.makeText(this, getConfig().t(R.string.errors_try_again), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Once the loader hands back a non-null event, it replaces mEvent, and later slot changes
        // edit this object.
        mEvent = event;
        mTitleTxt.setText(event.getTitle());
        mDescriptionTxt.setText(event.getContent());

        List<MeetingTimeSlotDTO> slots = event.getSlots() != null ? event.getSlots() : new ArrayList<MeetingTimeSlotDTO>();
        if (slots.isEmpty()) {
            Toast.makeText(this, getConfig().t(R.string.meeting_matchingtimes_no), Toast.LENGTH_LONG).show();
        }
        mSlotSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, slots));
        // No break, so if several slots match the current one, the last of them stays selected;
        // selection is made without animation.
        for (int i = 0; i < slots.size(); i++) {
            if (event.getCurrentSlot() != null && slots.get(i).match(event.getCurrentSlot())) {
                mSlotSpinner.setSelection(i, false);
            }
        }

        List<String> locations = event.getLocationNamesForEditing() != null ? event.getLocationNamesForEditing() : new ArrayList<String>();
        mLocationSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, locations));
        // indexOf returns -1 when the event's place is not offered (or is null), which Math.max
        // turns into the first entry.
        mLocationSpinner.setSelection(Math.max(0, locations.indexOf(event.getLocation())));
        // When the spinner is hidden, submit() sends no place id.
        mLocationSpinner.setVisibility(event.showLocationSpinner() && !locations.isEmpty() ? View.VISIBLE : View.GONE);

        EventParticipantListEditorAdapter participantAdapter = new EventParticipantListEditorAdapter(this);
        participantAdapter.setData(event.getParticipants());
        // Old participant rows are removed first so a reload after a slot change does not list
        // anyone twice.
        mParticipantsLayout.removeAllViews();
        for (int i = 0; i < participantAdapter.getCount(); i++) {
            View participantView = participantAdapter.getView(i, null, mParticipantsLayout);
            participantAdapter.bindView(i, participantView, participantAdapter.getItem(i));
            mParticipantsLayout.addView(participantView);
        }
    }

    @Override
    public void onLoaderReset(Loader<Event> loader) {
    }

    public void submit() {
        if (mEvent == null || mEvent.getCurrentSlot() == null) {
            Toast.makeText(this, getConfig().t(R.string.meeting_availability_no), Toast.LENGTH_LONG).show();
            return;
        }

        MeetingTimeSlotDTO slot = mEvent.getCurrentSlot();

        MeetingForm form = new MeetingForm();
        String title = mTitleTxt.getText().toString();
        // An empty subject falls back to the event's generated title.
        form.setName(TextUtils.isEmpty(title) ? mEvent.getGeneratedTitle() : title);
        form.setContent(mDescriptionTxt.getText().toString());
        form.setStart(slot.start);
        form.setFinish(slot.finish);

        if (mLocationSpinner.getVisibility() == View.VISIBLE) {
            form.setLocationId(getLocationId((String) mLocationSpinner.getSelectedItem()));
        }

        List<MeetingParticipantDTO> participants = new ArrayList<MeetingParticipantDTO>();
        for (EventParticipant participant : mEvent.getParticipants()) {
            MeetingParticipantDTO participantDTO = new MeetingParticipantDTO();
            participantDTO.id = participant.getId();
            participantDTO.type = participant.getType();
            participants.add(participantDTO);
        }
        form.setParticipants(participants);

        // An event_id of 0 means a new request and is sent as -1; any other id is sent as its
        // absolute value, e.g. -42 becomes 42.
        long meetingId = getEventId() == 0 ? -1 : Math.abs(getEventId());
        new RequestMeetingTask(this, meetingId, form).execute();
    }

    /**
     * The id of the place with the name; the loader already chose the id of the place it offers first.
     */
    public Long getLocationId(String name) {
        // Returns the event's own place id when the name is the one the event already has,
        // treating id 0 as no place. Otherwise it returns the first stored feature whose display
        // value equals the name, or null.
        if (name == null) {
            return null;
        }
        if (name.equals(mEvent.getLocation())) {
            return mEvent.getLocationId() != 0 ? mEvent.getLocationId() : null;
        }
        for (Feature feature : Feature.findAllByParams(getConfig().getDbHelper(), null)) {
            if (name.equals(feature.getDisplayValue())) {
                return feature.getId();
            }
        }
        return null;
    }

    @Override
    public String getScreenName() {
        // Uses the same sign rule as submit(): event_id -42 gives "/meeting/member/42/edit".
        return getEventId() == 0 ? "/meeting/new" : "/meeting/member/" + Math.abs(getEventId()) + "/edit";
    }
}
