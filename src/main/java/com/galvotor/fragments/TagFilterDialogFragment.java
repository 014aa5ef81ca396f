/*
 * Lets the user pick tags of one type to filter by, shows them in an expandable list and reports
 * the selection through a TagFilterHandler. onCreateDialog restores the type and tag lists from
 * saved state when needed, builds the list manager, wires the apply button and starts a cursor
 * loader for the tags table. When the load finishes, tags whose ids appear in the default or
 * checked lists are pre-checked, default ones are also marked as defaults, and the adapter is
 * filled. If the query returns no rows, a background account tag sync starts once per fragment
 * instance.
 */
package com.galvotor.fragments;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.components.FilterByTagComponent;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.jobs.SyncAccountTagsJob;
import com.galvotor.db.models.Tag;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.helpers.Translation;
import com.galvotor.interfaces.TagFilterHandler;
import com.galvotor.util.UriUtils;
import com.galvotor.viewhelpers.ExpandableTagListViewManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TagFilterDialogFragment extends DialogFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final String TAG = "InterestTagListFragment";

    private static final String CHECKED_TAGS = "CHECKED_TAGS";
    private static final String DEFAULT_TAGS = "DEFAULT_TAGS";
    private static final String TYPE = "TYPE";

    /**
     * Loader id used with this fragment's own LoaderManager in initLoader.
     */
    public static final int TAGS_LOADER = 1;

    private TagFilterHandler mCallback;
    private List<Tag> mCheckedTags;
    private List<Tag> mDefaultTags;
    private String mType;

    private AlertDialog mDialog;
    private ExpandableTagListViewManager mListMgr;

    /**
     * Set once the first sync has started, so later empty loads on the same instance start no
     * other. It is not saved, so a recreated fragment may sync again.
     */
    private boolean mSyncTagsFlag = false;

    /**
     * The type and both lists are written to saved state, but the callback is not, so after
     * recreation it is looked up again when apply is tapped.
     */
    public static TagFilterDialogFragment newInstance(List<Tag> checkedTags, List<Tag> defaultTags, String type, TagFilterHandler callback) {
        TagFilterDialogFragment fragment = new TagFilterDialogFragment();

        fragment.mCallback = callback;
        fragment.mType = type;
        fragment.mCheckedTags = checkedTags;
        fragment.mDefaultTags = defaultTags;

        return fragment;
    }

    public TagFilterHandler getCallback() {
        return mCallback;
    }

    public void setCallback(TagFilterHandler mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflate and set the layout for the dialog.
        // Pass null as the parent view because its going in the dialog layout.
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_tag_filter_dialog, null);
        ListView listview = (ListView) v.findViewById(R.id.tag_list);

        // Restoring happens before the title is built below, because the title translation depends
        // on mType. Fields already set by newInstance win over saved values.
        if (savedInstanceState != null) {
            if (mType == null) {
                mType = savedInstanceState.getString(TYPE);
            }

            if (mDefaultTags == null) {
                String jsonDefaultTags = savedInstanceState.getString(DEFAULT_TAGS);
                if (!TextUtils.isEmpty(jsonDefaultTags)) {
                    mDefaultTags = Tag.listFromJson(jsonDefaultTags);
                }
            }

            if (mCheckedTags == null) {
                String jsonCheckedTags = savedInstanceState.getString(CHECKED_TAGS);
                if (!TextUtils.isEmpty(jsonCheckedTags)) {
                    mCheckedTags = Tag.listFromJson(jsonCheckedTags);
                }
            }
        }

        // The manager also receives savedInstanceState, which pairs with saveCheckedTagNames in
        // onSaveInstanceState.
        mListMgr = new ExpandableTagListViewManager(getActivity(), listview, true, true, savedInstanceState);

        ((Button)v.findViewById(R.id.filter_apply_tags_button)).setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    List<Tag> checkedFilterTags = mListMgr.getCheckedTags();

                    // A null callback, as after recreation, is taken from the parent
                    // FilterFragment's FilterByTagComponent. This requires the dialog to be shown
                    // as a child of a FilterFragment.
                    if (mCallback == null) {
                        FilterFragment f = (FilterFragment)getParentFragment();
                        mCallback = (TagFilterHandler)f.getComponentByClass(FilterByTagComponent.class);
                    }

                    if (mCallback != null) {
                        mCallback.handleTagsSelection(checkedFilterTags);
                    }
                    // The dialog is cancelled whether or not a handler was found.
                    mDialog.cancel();
                }
        });

        // initLoader reuses an existing loader with this id if there is one; otherwise it calls
        // onCreateLoader.
        getLoaderManager().initLoader(TAGS_LOADER, null, this);

        // Use AlertDialog.Builder within the DialogFragment class.
        mDialog = new AlertDialog.Builder(getActivity())
            .setTitle(getConfig().t(Translation.getTagsTranslationFromType(mType)))
            .setView(v)
            .create();

        mDialog.setCanceledOnTouchOutside(true);

        return mDialog;
    }

    public Config getConfig() {
        return ((BaseActivity) getActivity()).getConfig();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        mListMgr.saveCheckedTagNames(outState);
        // Tag lists are stored as JSON strings and parsed back with Tag.listFromJson. An empty or
        // missing string leaves the field unset on restore.
        outState.putString(CHECKED_TAGS, Tag.listToJson(mCheckedTags));
        outState.putString(DEFAULT_TAGS, Tag.listToJson(mDefaultTags));
        outState.putString(TYPE, mType);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = getActivity().getApplicationContext();
        Map<String, Object> queryArgs = new HashMap<String, Object>();
        // Type and sort order travel as URI query parameters. Rows are sorted by account tag
        // position, then by name ignoring case. For example, positions 1, 1, 2 with names beta,
        // Alpha, gamma give Alpha, beta, gamma.
        queryArgs.put("type", mType);
        queryArgs.put("order", "account_tags.position ASC, UPPER(tags.name) ASC");

        Uri uri = ConferenceProvider.tableUri("tags");
        uri = UriUtils.appendParameters(getConfig().buildUri(uri), queryArgs);

        return new CursorLoader(context, uri, Tag.PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        BaseActivity activity = (BaseActivity)getActivity();

        // Fall back if the tags list was not synced with this account during the last download
        if ((cursor.getCount() == 0) && (mSyncTagsFlag == false)) {
            new SyncTagsAsyncTask(activity.getConfig()).execute();
            mSyncTagsFlag = true;
        }

        AndroidDbRowSet rowset = new AndroidDbRowSet(cursor);
        List<Tag> tags = Tag.createAllFromRowSet(rowset, false);
        Set<String> checkedTagNames = new HashSet<String>();
        Set<String> defaultTagNames = new HashSet<String>();
        Set<Long> defaultTagsIds = Tag.tagIdSetFromTags(mDefaultTags);
        Set<Long> checkedTagIds = Tag.tagIdSetFromTags(mCheckedTags);

        // Check for both current or previous filters
        for (Tag tag : tags) {
            // Example: defaults holding id 3 and checked tags holding id 5 make tags 3 and 5
            // checked, while only tag 3 is recorded as a default.
            if (defaultTagsIds.contains(tag.getId()) || checkedTagIds.contains(tag.getId())) {
                checkedTagNames.add(tag.getName());
            }

            if (defaultTagsIds.contains(tag.getId())) {
                defaultTagNames.add(tag.getName());
            }
        }

        // Default and checked names are handed over before setupAdapterData, the same order the
        // other tag dialog uses.
        mListMgr.addDefaultTagNames(defaultTagNames);
        mListMgr.addCheckedTagNames(checkedTagNames);
        mListMgr.setupAdapterData(tags);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * doInBackground uses the Config captured when the load finished, not the activity.
     */
    private class SyncTagsAsyncTask extends AsyncTask<Void, Void, Void> {
        private Config mConfig;

        public SyncTagsAsyncTask(Config config) {
            mConfig = config;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // run executes on the background thread. The task returns no result and defines no
            // onPostExecute, so nothing on screen is updated from here.
            new SyncAccountTagsJob(mConfig.getAppConfig()).run();

            return null;
        }
    }
}
