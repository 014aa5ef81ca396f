/*
 * Shows a user's section. When the user is the signed-in account, it also syncs that account's
 * tags in the background. onCreate starts the task, the task stores the downloaded count, and
 * onPostExecute calls setupMenu so the edit-tags item can appear once that count is above zero.
 */
package com.galvotor.fragments.ui_sections;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.galvotor.R;
import com.galvotor.activities.InterestTagListActivity;
import com.galvotor.activities.UserProfileActivity;
import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncAccountTagsJob;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.models.AccountTag;
import com.galvotor.db.models.ZSyncResult;
import com.galvotor.util.ToolbarUtils;

public class UserSectionFragment extends ParentSectionFragment {

	/**
	 * Written from doInBackground and read in setupMenuItems. It stays 0 until a sync downloads
	 * something.
	 */
	private int mTagCount = 0;

	public Long getUserId() {
		return getArgs().getLong("z_id");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
		// Only the signed-in user's own page starts the tag sync.
		if (getUserId().equals(getConfig().getUserId())) {
			new SyncTagsAsyncTask(getConfig()).execute();
		}
	}

	@Override
	public void setupMenuItems(Menu menu) {
		// Both edit items need the user's own page and the profile-update action; edit tags also
		// needs at least one synced tag.
		if (getUserId().equals(getConfig().getUserId())
				&& getConfig().isActionTypeEnabled("user_PROFILE_UPDATE")) {

			MenuItem editProfile = menu.add(0,
					R.id.menu_user_edit_profile, 0,
					getConfig().t(R.string.profile_edit));
			MenuItemCompat.setShowAsAction(editProfile,
					MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
			ToolbarUtils.tintMenuIcon(
					editProfile,
					getResources().getColor(R.color.toolbar_text_color));

			if (mTagCount > 0) {
				MenuItem editTags = menu.add(0,
						R.id.menu_user_edit_tags, 0,
						getConfig().t(R.string.actions_edit_tags));
				MenuItemCompat.setShowAsAction(editTags,
						MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
				ToolbarUtils.tintMenuIcon(
						editTags,
						getResources().getColor(R.color.toolbar_text_color));
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_user_edit_profile) {
			Intent i = new Intent(getActivity(), UserProfileActivity.class);
			i.putExtra(UserProfileActivity.USER_ID, getUserId());
			startActivity(i);
			return true;
		} else if (item.getItemId() == R.id.menu_user_edit_tags) {
			// Opens the recommendations flow if recommendation tags exist locally, otherwise the
			// plain tag list.
			if (AccountTag.recommendationTagsExist(getConfig().getDbHelper())) {
				Intent intent = getRouter().getRecommendationsFlowIntent();
				intent.putExtra("is_home", true);
				startActivity(intent);
			} else {
				startActivity(new Intent(getBaseActivity(),
						InterestTagListActivity.class));
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public Bundle getArgs() {
		Bundle arguments = getBaseActivity().getFragmentArgs();
		Bundle args = new Bundle();
		args.putLong("z_id", arguments.getLong("z_id"));
		args.putInt("z_type_id", 2);
		return args;
	}

	@Override
	public String getScreenName() {
		return "/user/member/" + getUserId();
	}

	@Override
	public String getSectionType() {
		return "UiSections::User";
	}

	private class SyncTagsAsyncTask extends AsyncTask<Void, Void, Void> {

		private Config mConfig;

		public SyncTagsAsyncTask(Config config) {
			mConfig = config;
		}

		@Override
		protected Void doInBackground(Void... voids) {
			SyncJob syncJob = new SyncAccountTagsJob(mConfig.getAppConfig());
			syncJob.run();
			ZSyncResult syncResult = syncJob.getSyncResult();
			// A null result leaves the earlier count in place.
			if (syncResult != null) {
				mTagCount = syncResult.getDownloadCount();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			// Skips the rebuild when the fragment is not on screen; the menu then keeps its old
			// items until it is next created.
			if (isResumed() && isVisible()) {
				setupMenu();
			}
		}
	}
}
