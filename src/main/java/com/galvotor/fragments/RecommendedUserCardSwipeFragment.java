/*
 * Shows recommended users as a stack of swipeable cards and records the decision for the top card.
 * On activity creation it starts a sync and watches a one-row query of the users table: rows found
 * with no cards shown restart the section loader, and no rows request one more sync. Loaded
 * sections are merged into the shared uiSections list without repeating a user id, then each
 * card's data loads in the background. Swipes remove the first card and queue an accept, review or
 * reject action, while the top progress bar and an empty-state text reflect loading and emptiness.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.adapters.RecommendedUserAdapter;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.RecommendationActionAsyncTask;
import com.galvotor.asynctasks.SyncRecommendationsTask;
import com.galvotor.asynctasks.UiSectionLoadDataAsyncTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.User;
import com.galvotor.db.models.actions.RecommendationAccept;
import com.galvotor.db.models.actions.RecommendationReject;
import com.galvotor.db.models.actions.RecommendationReview;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.loaders.RecommendationUserSectionsLoader;
import com.galvotor.ui.SwipeAdapterView;
import com.galvotor.util.Log;
import com.galvotor.util.ToolbarUtils;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecommendedUserCardSwipeFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<List<UiSection>>, SyncTaskRetainedFragment.ResultHandler {

    private static final String TAG = "RecommendedUserCardSwipeFragment";

    /**
     * Runs sync tasks and toggles the progress bar; stays null until onActivityCreated calls
     * initSyncTaskFragment.
     */
    private SyncTaskRetainedFragment mSyncTaskRetainedFragment;
    private View                     rootView;
    private RecommendedUserAdapter   adapter;
    /**
     * Card list shared with the adapter: onCreateView replaces it and passes the new list to the
     * adapter, and the swipe handlers and loader callbacks change it in place.
     */
    private List<UiSection>          uiSections           = new ArrayList<>();
    private static final int         LOADER_ID            = 1;
    private static final int         RECOMMENDATION_LOADER_ID = 2;
    /**
     * Lets an empty query result trigger only one refresh until a non-empty result clears the
     * flag.
     */
    private              boolean     autoRefreshed        = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    public void initSyncTaskFragment() {
        mSyncTaskRetainedFragment = ProgressBarRetainedFragment.getInstance(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Detaching the helper and calling updateLayout makes it drop its reference to this
        // fragment's progress bar before state is saved.
        if (mSyncTaskRetainedFragment != null) {
            mSyncTaskRetainedFragment.setTargetFragment(null, 0);
            mSyncTaskRetainedFragment.updateLayout();
        }

        super.onSaveInstanceState(outState);
    }

    public void runDataSyncTask(DataSyncTask syncTask) {
        // Before initSyncTaskFragment has run the task is silently not started.
        if (mSyncTaskRetainedFragment != null) {
            mSyncTaskRetainedFragment.startTask(syncTask);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The refresh item is added in code; its id is matched in onOptionsItemSelected.
        MenuItem menuItem = menu.add(Menu.NONE, R.id.menu_refresh, 1, getConfig().t(R.string.actions_refresh));
        menuItem.setIcon(R.drawable.ic_action_refresh);
        MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        ToolbarUtils.tintMenuIcon(menuItem, this.getResources().getColor(R.color.toolbar_text_color));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        switch (itemId) {
            case R.id.menu_refresh:
                refreshData();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void refreshData() {
        Log.v(TAG, "Refreshing recommendations");
        runDataSyncTask(new SyncRecommendationsTask(getConfig()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_recommended_user_card_swipe, container, false);
        SwipeAdapterView swipeAdapterView = (SwipeAdapterView) rootView.findViewById(R.id.frame);
        uiSections = new ArrayList<>();
        adapter = new RecommendedUserAdapter(getConfig(), uiSections);
        swipeAdapterView.setAdapter(adapter);

        swipeAdapterView.setFlingListener(new SwipeAdapterView.onFlingListener() {
            @Override
            public void onLeftSwipe() {
                // The top card is read before it is removed, so this handler needs at least one
                // card in the list.
                User user = (User) adapter.getItem(0).getAboutItem();
                removeFirstItemFromAdapter();
                // An unreviewed user gets a review action, a reviewed user gets a reject action,
                // and any other state only removes the card.
                if (user.reviewedState.equals("unreviewed")) {
                    Action action = RecommendationReview.newAction(getConfig().getAppConfig(), user.id);
                    RecommendationActionAsyncTask actionAsyncTask = new RecommendationActionAsyncTask(action, getConfig());
                    actionAsyncTask.zExecute();
                    Toast.makeText(getContext(), getConfig().t(R.string.actions_recommendation_review), Toast.LENGTH_SHORT).show();
                } else if (user.reviewedState.equals("reviewed")) {
                    Action action = RecommendationReject.newAction(getConfig().getAppConfig(), user.id);
                    RecommendationActionAsyncTask actionAsyncTask = new RecommendationActionAsyncTask(action, getConfig());
                    actionAsyncTask.zExecute();
                    Toast.makeText(getContext(), getConfig().t(R.string.actions_recommendation_reject), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRightSwipe() {
                User user = (User) adapter.getItem(0).getAboutItem();
                removeFirstItemFromAdapter();
                Action action = RecommendationAccept.newAction(getConfig().getAppConfig(), user.id);
                RecommendationActionAsyncTask actionAsyncTask = new RecommendationActionAsyncTask(action, getConfig());
                actionAsyncTask.zExecute();
                // The actions dialog opens only when reviewedInverseState is "confirmed";
                // TextUtils.isEmpty also covers a null value.
                if (!TextUtils.isEmpty(user.reviewedInverseState) && user.reviewedInverseState.equals("confirmed")) {
                    RecommendedUserUiActionListDialogFragment.showActions(getContext(), user);
                }
                Toast.makeText(getContext(), getConfig().t(R.string.actions_recommendation_accept), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClick() {
                User user = (User) adapter.getItem(0).getAboutItem();
                getRouter().showRecommendedUser(user.id);
            }

            @Override
            public void onScroll(float scrollProgressPercent) {

            }
        });

        return rootView;
    }

    public void removeFirstItemFromAdapter() {
        // Removing from the shared list and notifying keeps the adapter in step; when the last
        // card goes, the empty-state text appears.
        uiSections.remove(0);
        adapter.notifyDataSetChanged();
        if (adapter.getCount() == 0) {
            showProgressText();
        } else {
            hideProgressText();
        }
    }

    public void loadMore() {
        // restartLoader drops any earlier result and builds a new RecommendationUserSectionsLoader
        // through onCreateLoader, whose result onLoadFinished merges into the current cards.
        getLoaderManager().restartLoader(LOADER_ID, null, this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The sync helper must exist before refreshData, or runDataSyncTask would skip the sync.
        initSyncTaskFragment();
        refreshData();

        getLoaderManager().initLoader(RECOMMENDATION_LOADER_ID, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // With limit 1 the cursor only shows whether at least one row matches the query.
                Map<String, Object> map = new HashMap<>();
                map.put("query_type", 9);
                map.put("limit", 1);
                Uri allRecomms = UriUtils.appendParameters(ConferenceProvider.tableUri("users"), map);
                allRecomms = getConfig().buildUri(allRecomms);

                return new CursorLoader(getActivity(), allRecomms, null, null, null, null);
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                // Example: a first empty result sets autoRefreshed and syncs once, a second empty
                // result does nothing, and the next non-empty result clears the flag so a later
                // empty result may sync again. Cards already on screen are kept; sections load
                // only when the list is empty.
                if (data != null && data.getCount() > 0) {
                    autoRefreshed = false;
                    if (uiSections.isEmpty()) {
                        loadMore();
                    }
                } else {
                    if (!autoRefreshed) {
                        autoRefreshed = true;
                        refreshData();
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        });
    }

    @Override
    public Loader<List<UiSection>> onCreateLoader(int id, Bundle args) {
        // The bar shown here is hidden again at the end of onLoadFinished.
        showProgressBar();
        return new RecommendationUserSectionsLoader(getConfig());
    }

    @Override
    public void onLoadFinished(Loader<List<UiSection>> loader, List<UiSection> data) {
        // A new section is appended only when no card in uiSections has the same user id; ids
        // repeated within the loaded data itself are not compared with each other. Example:
        // existing ids 4 and 7 and loaded ids 7 and 9 add only 9, giving 4, 7, 9.
        List<UiSection> toAdd = new ArrayList<>();
        int startingSize = 0;
        if (uiSections != null) {
            startingSize = uiSections.size();
        }
        for (UiSection newSection : data) {
            if (uiSections == null || uiSections.isEmpty()) {
                toAdd.add(newSection);
            } else {
                boolean exists = false;
                Iterator<UiSection> iterator = uiSections.iterator();
                while (iterator.hasNext()) {
                    User existingUser = (User) iterator.next().getAboutItem();
                    User newUser = (User) newSection.getAboutItem();

                    if (newUser.id == existingUser.id) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    toAdd.add(newSection);
                }
            }
        }

        uiSections.addAll(toAdd);
        Log.v(TAG, "uiSections starting size = " + String.valueOf(startingSize));
        Log.v(TAG, "uiSections final size = " + String.valueOf(uiSections.size()));

        adapter.setUiSections(uiSections);
        // The adapter is notified here only when the list started empty.
        if (startingSize == 0) {
            adapter.notifyDataSetChanged();
        }

        // Every card whose data is not yet loaded gets a background load, including cards kept
        // from earlier loads.
        for (UiSection uiSection : uiSections) {
            if (!uiSection.isDataLoaded()) {
                UiSectionLoadDataAsyncTask taskLoadConferenceAsUserUiSectionData = new UiSectionLoadDataAsyncTask(uiSection);
                taskLoadConferenceAsUserUiSectionData.zExecute();
            }
        }
        hideProgressBar();
        // An empty merged list leaves the empty-state text visible.
        if (uiSections.size() == 0) {
            showProgressText();
        } else {
            hideProgressText();
        }
    }

    @Override
    public void onLoaderReset(Loader<List<UiSection>> loader) {
        showProgressBar();
    }

    /**
     * Sync results are ignored here; the cards change only through the loader callbacks and
     * swipes.
     */
    @Override
    public void handleResult(DataSyncTask.Result result) {
    }

    public void hideProgressBar() {
        // Views are looked up in rootView on each call, so these helpers need onCreateView to have
        // run; a missing view is ignored. INVISIBLE keeps the bar's space in the layout, unlike
        // the GONE used by ProgressBarRetainedFragment.
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.top_progress_bar);
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void hideProgressText() {
        TextView progressText = (TextView) rootView.findViewById(R.id.progress_text);
        if (progressText != null) {
            progressText.setVisibility(View.GONE);
        }
    }

    public void showProgressBar() {
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.top_progress_bar);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void showProgressText() {
        TextView progressText = (TextView) rootView.findViewById(R.id.progress_text);
        if (progressText != null) {
            progressText.setVisibility(View.VISIBLE);
        }
    }

}
