/*
 * Processing a track-deleted notification passes the notification's target ids and database helper
 * to Track.delete.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Notification;
import com.galvotor.db.models.Track;

public class TrackDeletedConference extends Notification {

    @Override
    public void process() throws Exception {
        Track.delete(getConfig().getDbHelper(), getTargetIds());
    }

}
