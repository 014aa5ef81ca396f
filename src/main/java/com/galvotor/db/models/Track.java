/*
 * Track model helpers list and remove tracks. They offer a fixed sort order by position then
 * case-insensitive name, and a synthetic entry with id -1 whose label the caller supplies. There
 * is also a row count that falls back to 0 on any exception, and a delete that builds one
 * operation per id and runs them in a batch.
 */
package com.galvotor.db.models;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.gen.BaseTrack;

import java.util.ArrayList;
import java.util.List;

public class Track extends BaseTrack {
  	
	public static final ArrayList<String> SORT_OPTIONS = new ArrayList<String>();
	
	static {
		SORT_OPTIONS.add("tracks.position ASC, UPPER(tracks.name) ASC");
	}

    public static Track getAllTracksItem(final String allTracks) {
        final Track track = new Track();
        track.setName(allTracks);
        track.setId(-1L);
        // The id -1 and the white color are fixed; only the name comes from the caller.
        track.setColor("#ffffff");
        return track;
    }

	public static int count(DbHelper dbHelper) {
		int count = 0;
		
		try {
			// A null parameter map is passed, so the count covers every row the base query
			// returns.
			DbRowSet rowSet = findRowSetByParams(dbHelper , null);
			count = rowSet.getCount();
			rowSet.cleanup();
		} catch (Exception e) {
			// On any exception the stack trace is printed and the method returns 0 instead of
			// throwing.
			e.printStackTrace();
		}
		
		return count;
	}

    public static void delete(final DbHelper dbHelper, final List<Long> ids) throws Exception {
        final List<DbOperation> ops = new ArrayList<>();
        for (final Long id : ids) {
            ops.addAll(getDeleteOperations(id));
        }
        batchProcess(dbHelper, ops);
    }

    public static List<DbOperation> getDeleteOperations(final Long id) {
        final List<DbOperation> ops = new ArrayList<>();
        final DbOperation trackOp = DbOperation.newDelete("tracks");
        // The id is bound as its string form against the _id column of tracks.
        trackOp.setSelection("_id = ?", String.valueOf(id));
        ops.add(trackOp);

        return ops;
    }
}
