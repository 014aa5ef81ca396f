/*
 * Base for background tasks that produce a Result and hand it to a SyncTaskRetainedFragment.
 * Subclasses supply doInBackground, and onPostExecute marks completion and forwards the result
 * when a fragment is set. isSyncComplete becomes true once onPostExecute has run, whether or not
 * any fragment received the result.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;

import com.galvotor.config.Config;
import com.galvotor.fragments.SyncTaskRetainedFragment;

public abstract class DataSyncTask extends AsyncTask<Void, Void, DataSyncTask.Result> {

	private Config mConfig;
	private SyncTaskRetainedFragment mFragment;
	private boolean mSyncCompleted = false;

	public DataSyncTask(Config config) {
        mConfig = config;
    }

	public SyncTaskRetainedFragment getFragment() {
		return mFragment;
	}

	public void setFragment(SyncTaskRetainedFragment fragment) {
		mFragment = fragment;
	}

	@Override
	protected void onPostExecute(Result result) {
		// Set before the fragment is notified, so it becomes true even when no fragment is
		// attached and the result is not delivered anywhere.
		mSyncCompleted = true;

		// notify the fragment only if one is attached
		if ( mFragment != null ) {
			mFragment.onTaskComplete(result);
		}
	}

	public boolean isSyncComplete() {
		return mSyncCompleted;
	}

	protected Config getConfig() {
		return mConfig;
	}

	/**
	 * Pairs a success flag with an untyped payload. The no-argument constructor leaves success
	 * false and the payload null.
	 */
	public static class Result {

		private boolean mSuccess;
		private Object mResult;

		public Result() {}

		public Result(boolean success, Object result) {
			mSuccess = success;
			mResult = result;
		}

		public boolean isSuccess() {
			return mSuccess;
		}

		public void setSuccess(boolean success) {
			mSuccess = success;
		}

		public Object getResult() {
			return mResult;
		}

		public void setResult(Object result) {
			mResult = result;
		}
	}
}
