/*
 * Reacts to any change of my schedule by rescheduling all alarms and, when the calendar helper can
 * sync, rebuilding the device calendar; a single add or remove runs the same full refresh.
 * Calendar failures are only logged, while alarm scheduling runs outside the try.
 */
package com.galvotor.util;

import com.galvotor.db.MyScheduleObserver;

/**
 * Keeps the reminders and the device calendar in step with my schedule.
 */
public class AndroidMyScheduleObserver implements MyScheduleObserver {
    private static final String TAG = "AndroidMyScheduleObserver";

    private MyScheduleAlarmHelper alarmHelper;
    private AndroidCalendarHelper calendarHelper;

    public AndroidMyScheduleObserver(MyScheduleAlarmHelper alarmHelper, AndroidCalendarHelper calendarHelper) {
        this.alarmHelper = alarmHelper;
        this.calendarHelper = calendarHelper;
    }

    @Override
    public void onAdd(long eventId) {
        onUpdateAll();
    }

    @Override
    public void onRemove(long eventId) {
        onUpdateAll();
    }

    @Override
    public void onUpdateAll() {
        alarmHelper.scheduleAllAlarms();
        try {
            if (calendarHelper.isSyncable()) {
                calendarHelper.sync();
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
    }
}
