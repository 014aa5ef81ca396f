/*
 * Turns the text of a scanned QR code into a user action and syncs it. A valid URL whose path
 * starts with one of the known prefixes maps to a matching action, with the last path segment
 * parsed as the target's numeric id. Anything else is stored as a new item holding the raw text
 * and wrapped in a scan-create action. The chosen action is tagged with a QR source, saved, then
 * synced, and the Result carries either the action or the exception text.
 */
package com.galvotor.asynctasks;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.galvotor.config.Config;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbOperation;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Item;
import com.galvotor.db.models.actions.AchievementUnlock;
import com.galvotor.db.models.actions.ContactAdd;
import com.galvotor.db.models.actions.EventAttendYes;
import com.galvotor.db.models.actions.ExhibitorFollow;
import com.galvotor.db.models.actions.ExhibitorLeadAdd;
import com.galvotor.db.models.actions.PosterAdd;
import com.galvotor.db.models.actions.ScanCreate;

public class ScannerTask extends DataSyncTask {

    private String scanText;
	
	public ScannerTask(Config config, String scanText) {
		super(config);
		// Null becomes an empty string, so the URL check and the stored display text never see
		// null.
		this.scanText = TextUtils.isEmpty(scanText) ? "" : scanText;
	}

	@Override
	protected Result doInBackground(Void... params) {
		Result result = new Result();
		
		Action action = null;
		
		try {
			if (URLUtil.isValidUrl(scanText)) {
				Uri uri = Uri.parse(scanText);   
				String path = uri.getPath();
				// Example: a path of /user/member/42 gives id 42; with an exhibitor id configured
				// the scan becomes an exhibitor lead, otherwise a personal contact.
				if (path.startsWith("/user/member")) {
	                if (getConfig().getExhibitorId() != null) {
	                    // A non-numeric last segment makes Long.parseLong throw, which reaches the
	                    // catch and produces a failed Result.
	                    action = ExhibitorLeadAdd.newAction(getConfig().getAppConfig(), Long.parseLong(uri.getLastPathSegment()));
	                } else {
	                    action = ContactAdd.newAction(getConfig().getAppConfig(), Long.parseLong(uri.getLastPathSegment()));
	                }
	            } else if (path.startsWith("/event/member")) {
					action = EventAttendYes.newAction(getConfig().getAppConfig(), Long.parseLong(uri.getLastPathSegment()));
				} else if (path.startsWith("/exhibitor/member")) {
					action = ExhibitorFollow.newAction(getConfig().getAppConfig(), Long.parseLong(uri.getLastPathSegment()));
				} else if (path.startsWith("/poster/member")) {
					action = PosterAdd.newAction(getConfig().getAppConfig(), Long.parseLong(uri.getLastPathSegment()));
				} else if (path.startsWith("/achievement/unlock")) {
					action = AchievementUnlock.newAction(getConfig().getAppConfig(), Long.parseLong(uri.getLastPathSegment()));
				}
			}

			long newId;
			if (action == null) {
				// Unrecognised scan: store the raw text as a scan item
				newId = System.currentTimeMillis();
				ColumnValues itemValues = getConfig().getDbHelper().newColumnValues();
				itemValues.put("z_id", Long.valueOf(newId));
				itemValues.put("z_type_id", Integer.valueOf(12));
				itemValues.put("display_value", scanText);
				itemValues.put("search_value", scanText);
				DbOperation dbOperation = DbOperation.newReplace("items");
				dbOperation.setColumnValues(itemValues);
				// The item row is written before the action is built, so the action refers to an
				// id already in the items table.
				Item.processOperation(getConfig().getDbHelper(), dbOperation);

				action = ScanCreate.newAction(getConfig().getAppConfig(), newId);
			}
				
			action.setSource("QRCODE");
			action.save();

            // Set after save and before sync, so this flag is in place for the sync attempt.
            action.setDestroyOnFailure(true);
			action.sync();
			
			result.setSuccess(true);
			result.setResult(action);
		} catch (Exception e) {
			result.setSuccess(false);
			result.setResult(e.toString());			
		}
		return result;
	}
}
