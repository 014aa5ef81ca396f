/*
 * Lists tags of type "user" as a checkable expandable list and lets the user save which ones they
 * follow. On activity creation it builds the list manager, starts a cursor loader over the tags
 * table, and pre-checks the names of tags already linked to the current user. When a load returns,
 * the select-tags view is hidden if the cursor is empty. The first empty result also starts a
 * one-off background account-tag sync, and the adapter is then filled from the cursor.
 * saveSelection passes the checked tags to an update task.
 */
package com.galvotor.fragments;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.asynctasks.UpdateInterestTagsTask;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.jobs.SyncAccountTagsJob;
import com.galvotor.db.models.Tag;
import com.galvotor.util.UriUtils;
import com.galvotor.viewhelpers.ExpandableTagListViewManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InterestTagListFragment extends ListFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final String TAG = "InterestTagListFragment";

    public static final int TAGS_LOADER = 1;
    private static final String NAME = "NAME";

    private ViewGroup mRootView;
    private ExpandableTagListViewManager mListMgr;
    /**
     * This is set once the first sync starts, so later empty loads in this fragment instance do
     * not start another one.
     */
    private boolean mSyncTagsFlag = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // savedInstanceState is passed so the manager can restore the checked names that
        // onSaveInstanceState stored through saveCheckedTagNames.
        mListMgr = new ExpandableTagListViewManager(getActivity(), getListView(), true, true, savedInstanceState);

        getLoaderManager().initLoader(TAGS_LOADER, null, this);

        Config config = getConfig();
        List<Tag> userTags = Tag.findAllUserTags(config.getDbHelper(), config.getUserId());
        Set<String> checkedTagNames = new HashSet<String>();

        for (Tag t : userTags) {
            checkedTagNames.add(t.getName());
        }

        // The user's stored tags are added on top of whatever the manager restored, so on
        // recreation a saved tag stays checked even if it was unchecked before the state was
        // saved.
        mListMgr.addCheckedTagNames(checkedTagNames);
    }

    public Config getConfig() {
        return getBaseActivity().getConfig();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity)getActivity();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mListMgr.saveCheckedTagNames(outState);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        Context cxt = getConfig().getContext();

        Map<String, Object> qp = new HashMap<String, Object>();
        qp.put("type", "user");
        // Sorted by position, then by name ignoring case. For example, "beta" and "Alpha" at the
        // same position come out as Alpha, then beta.
        qp.put("order", "account_tags.position ASC, UPPER(tags.name) ASC");

        // Config.buildUri is applied to the table URI first; the query parameters are appended to
        // that result.
        Uri uri = getConfig().buildUri(ConferenceProvider.tableUri("tags"));
        uri = UriUtils.appendParameters(uri, qp);

        CursorLoader loader =
            new CursorLoader(cxt,
                             uri,
                             Tag.PROJECTION,
                             null,
                             null,
                             null);

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Looked up on the activity, not this fragment's view, so the section can sit outside the
        // list.
        View tagsView = getActivity().findViewById(R.id.select_tags);

        if (tagsView != null) {
            if (cursor.getCount() == 0) {
                tagsView.setVisibility(View.GONE);
            } else {
                tagsView.setVisibility(View.VISIBLE);
            }
        }

        // HACK: make sure the user tags exist in the db
        if (cursor.getCount() == 0 && !mSyncTagsFlag) {
            new SyncTagsAsyncTask(((BaseActivity)getActivity()).getConfig()).execute();
            mSyncTagsFlag = true;
        }

        // The adapter is filled even when the cursor is empty, and the list is then shown so no
        // loading state remains.
        mListMgr.setupAdapterData(cursor);
        setListShown(true);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    public void saveSelection() {
        // The success toast is shown right after the task starts, not after it finishes.
        new UpdateInterestTagsTask((BaseActivity)getActivity(), mListMgr.getCheckedTags()).execute();

        Toast.makeText(getActivity(),
                       getConfig().t(R.string.tag_user_other) + " " +
                               getConfig().t(R.string.actions_successfully_updated),
                       Toast.LENGTH_SHORT)
             .show();
    }

    public List<Tag> getCheckedTags() {
        return mListMgr.getCheckedTags();
    }

    /**
     * Runs SyncAccountTagsJob off the main thread and returns no result. Nothing here waits for it
     * to finish.
     */
    private class SyncTagsAsyncTask extends AsyncTask<Void, Void, Void> {
        private Config mConfig;

        public SyncTagsAsyncTask(Config config) {
            mConfig = config;
        }

        @Override
        protected Void doInBackground(Void... params) {
            SyncAccountTagsJob job = new SyncAccountTagsJob(mConfig.getAppConfig());
            job.run();

            return null;
        }
    }
}
