/*
 * Converts a list of events into operations. For each event it emits a replace on events, followed
 * by the operations of five child readers: survey targets, tags, speakers, tracks and the
 * items-table row. The survey-target and tag readers receive the event id with type id 4, the same
 * type id EventItemReader writes. All operations go into one list in input order.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.EventDTO;
import com.galvotor.api.dto.SurveyTargetDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class EventReader extends BaseReader {

    public EventReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(List<EventDTO> eventList) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        for (EventDTO event : eventList) {
            DbOperation op = newReplaceOperation("events");
            ColumnValues columnValues = getColumnValues(event);
            op.setColumnValues(columnValues);
            ops.add(op);

            // The optional survey target is wrapped in a list of zero or one entries, so
            // SurveyTargetReader is called even when there is none and receives an empty list.
            List<SurveyTargetDTO> surveyTargets = new ArrayList<SurveyTargetDTO>();

            if (event.surveyTarget != null) {
                surveyTargets.add(event.surveyTarget);
            }

            ops.addAll(new SurveyTargetReader(getDbHelper()).parse(event.id, 4, surveyTargets));
            ops.addAll(new ItemTagReader(getDbHelper()).parseTags(event.id, 4, event.tags));
            ops.addAll(new SpeakerReader(getDbHelper()).parse(event));
            ops.addAll(new TrackReader(getDbHelper()).parse(event));
            ops.addAll(new EventItemReader(getDbHelper()).parse(event));
        }

        return ops;
    }

    public ColumnValues getColumnValues(EventDTO event) {
        ColumnValues columnValues = newColumnValues();
        columnValues.put("_id", event.id);
        columnValues.put("start", event.start);
        columnValues.put("finish", event.finish);

        // A missing location or track is written as explicit nulls, so the row always carries
        // these columns.
        if (event.location != null) {
            columnValues.put("location", event.location.name);
            columnValues.put("location_id", event.location.id);
        } else {
            columnValues.putNull("location");
            columnValues.putNull("location_id");
        }

        if (event.track == null) {
            columnValues.putNull("track_id");
        } else {
            columnValues.put("track_id", event.track.id);
        }

        // Every row written here has is_meeting set to false.
        columnValues.put("is_meeting", false);
        columnValues.put("parent_id", event.parentId);
        columnValues.put("hash_tags", event.hashtags);

        return columnValues;
    }
}
