package com.galvotor.db.readers;

import com.google.gson.Gson;
import com.galvotor.api.dto.NotificationDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotificationReader extends BaseReader {

    /**
     * The batch size for the number of targetId chunks
     */
    private int mBatchSize = 10;

    /**
     * Number of targetIds above which a notification is split into batches
     */
    private int mBatchLimit = 500;

    public NotificationReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(List<NotificationDTO> notifications) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        for (NotificationDTO notification : notifications) {
            // If the notification has more than the batch limit, we'll
            // import it in batches to push this out to the database
            if (notification.targetIds.length > mBatchLimit) {
                int i = 0;
                long[] targetIds = new long[mBatchSize];
                for (long targetId : notification.targetIds) {
                    // A full batch is written only when the next id arrives, so the last batch is
                    // always handled after the loop.
                    if (i >= mBatchSize) {
                        // Create a batch
                        DbOperation op = newReplaceOperation("notifications");
                        op.setColumnValues(
                                getColumnValues(notification, targetIds));
                        ops.add(op);
                        // Reset the targetIds batch to our batch size
                        targetIds = new long[mBatchSize];
                        i = 0;
                    }
                    targetIds[i] = targetId;
                    i++;
                }
                // Store the remaining targetIds of the last batch
                if (i > 0) {
                    DbOperation op = newReplaceOperation("notifications");
                    op.setColumnValues(
                            getColumnValues(notification, Arrays.copyOf(targetIds, i)));
                    ops.add(op);
                }
            } else {
                DbOperation op = newReplaceOperation("notifications");
                op.setColumnValues(getColumnValues(notification, notification.targetIds));
                ops.add(op);
            }
        }

        return ops;
    }

    public ColumnValues getColumnValues(NotificationDTO notification, long[] targetIds) {
        ColumnValues cv = newColumnValues();
        // Serialize the targetIds
        cv.put("target_ids_json", new Gson().toJson(targetIds));
        cv.put("action_time", notification.actionTime);
        cv.put("action_type", notification.actionType);
        cv.put("notification_type", notification.notificationType);
        return cv;
    }
}
