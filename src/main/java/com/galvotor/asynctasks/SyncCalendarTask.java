/*
 * Keeps the device calendar in line with the app: when the helper reports it is syncable it syncs
 * entries, otherwise it clears the calendar. Any exception is ignored.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.util.AndroidCalendarHelper;
import com.galvotor.util.Log;

public class SyncCalendarTask extends DataSyncTask {

	public SyncCalendarTask(Config config) {
		super(config);
	}

	@Override
	protected Result doInBackground(Void... params) {
		try {
			AndroidCalendarHelper calendarSyncHelper = getConfig().getCalendarHelper();
			Log.v("CalendarTask", "--------->" + calendarSyncHelper.isSyncable());
			if (calendarSyncHelper.isSyncable()) {
				calendarSyncHelper.sync();				
			} else {
				calendarSyncHelper.clearCalendar();
			}
		} catch (Exception e) {}		
		return null;
	}
}
