/*
 * Shows recommendations from the current user one at a time. A cursor loader reads the user's
 * user-to-user recommendations into a list. setupNextRecommendation picks the entry at a moving
 * index, stores its id in the fragment args and restarts the section loader, and getArgs hands
 * that entry's target to the parent class. Accept and reject start an update task through a
 * retained progress fragment, and handleResult advances to the next entry on success.
 * onActivityCreated obtains the retained fragment first and then starts the loader.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.UpdateRecommendationTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Recommendation;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.fragments.ui_sections.ParentSectionFragment;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendedUserSwipeFragment extends ParentSectionFragment {
  private static final String TAG = "RecommendedUserListFragment";

  /**
   * Args key for the id of the entry being shown, or -1 when none. setupNextRecommendation writes
   * it and onLoadFinished reads it back to restore the position.
   */
  private static final String CURRENT_RECOMMENDATION_ID = "CURRENT_RECOMMENDATION_ID";

  protected SyncTaskRetainedFragment mSyncTaskRetainedFragment;

  private Recommendation recommendation = null;
  /**
   * Index of the next entry to show, not the current one, because setupNextRecommendation
   * increments it right after picking.
   */
  private int recommendationIndex = 0;
  private List<Recommendation> recommendations = new ArrayList<>();

  private LoaderManager.LoaderCallbacks<Cursor> cursorLoaderCallbacks =
          new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
              // Limits rows to those sent from the logged-in user, with type id 2 used for both
              // the sender and the target.
              Map<String, Object> params = new HashMap<>();
              params.put("from_id", getConfig().getUserId());
              params.put("from_type_id", 2);
              params.put("target_type_id", 2);
              Uri tableUri = ConferenceProvider.tableUri("recommendations");
              Uri recommendationUri = UriUtils.appendParameters(tableUri, params);

              Uri queryUri = getConfig().buildUri(recommendationUri);
              return new CursorLoader(getConfig().getContext(), queryUri,
                      Recommendation.PROJECTION, null, null, null);
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
              // The list is built only while it is empty, so a later reload with data neither
              // replaces the list nor resets the position; such a cursor is simply ignored.
              if (data != null && data.getCount() > 0 && recommendations.isEmpty()) {
                recommendations = Recommendation.createAllFromRowSet(new AndroidDbRowSet(data), false);

                // Restores the position. With ids 10, 20, 30 and a stored id 20, the index becomes
                // 1, so 20 is shown again and the index moves on to 2. If the id is not found, the
                // index keeps its previous value.
                long lastUsedId = getFragmentArgs().getLong(CURRENT_RECOMMENDATION_ID, -1);
                if (lastUsedId != -1) {
                  for (int i = 0 ; i < recommendations.size() ; i++) {
                    if (recommendations.get(i).id == lastUsedId) {
                      recommendationIndex = i;
                      break;
                    }
                  }

                  // keep the index within the bounds of the current list.
                  if (recommendationIndex >= recommendations.size()) {
                    recommendationIndex = 0;
                  }
                } else {
                  recommendationIndex = 0;
                }

                setupNextRecommendation();
              } else if (data == null || data.getCount() == 0) {
                // No data clears the list, the current entry and the stored id, so the next
                // non-empty load starts over from the first entry.
                recommendations.clear();
                recommendation = null;
                getFragmentArgs().putLong(CURRENT_RECOMMENDATION_ID, -1);
              }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
          };

  public RecommendedUserSwipeFragment() {
    super();
  }

  public void setupNextRecommendation() {
    if (recommendations != null && !recommendations.isEmpty()) {
      // Wraps around: with three entries, an index of 3 returns to 0, so the entries cycle.
      if (recommendationIndex >= recommendations.size()) {
        recommendationIndex = 0;
      }

      recommendation = recommendations.get(recommendationIndex);
      recommendationIndex++;

      // The id is put in the args before the section loader restarts, so the restarted load and
      // any later reload see the new entry.
      getFragmentArgs().putLong(CURRENT_RECOMMENDATION_ID, recommendation.id);
      restartSectionLoader();
    }
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_recommended_user_swipe_fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, v);

    return v;
  }

  @OnClick(R.id.accept_btn)
  public void onAccept() {
    // Without a current entry there is nothing to update, so no task is created.
    if (recommendation == null) {
      return;
    }

    // The third argument is false here and true in onReject. The task only starts if the retained
    // fragment exists.
    UpdateRecommendationTask task =
        new UpdateRecommendationTask(getConfig(), recommendation.id, false);

    if (mSyncTaskRetainedFragment != null) {
      mSyncTaskRetainedFragment.startTask(task);
    }
  }

  @OnClick(R.id.reject_btn)
  public void onReject() {
    if (recommendation == null) {
      return;
    }

    UpdateRecommendationTask task =
        new UpdateRecommendationTask(getConfig(), recommendation.id, true);

    if (mSyncTaskRetainedFragment != null) {
      mSyncTaskRetainedFragment.startTask(task);
    }
  }

  @Override
  public Bundle getArgs() {
    Bundle args = null;
    // Returns null while no entry is shown; otherwise returns the target's id and type id.
    if (recommendation != null) {
      args = new Bundle();
      args.putLong("z_id", recommendation.targetId);
      args.putInt("z_type_id", recommendation.targetTypeId);
    }

    return args;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    mSyncTaskRetainedFragment =
        ProgressDialogRetainedFragment.getInstance(this, R.string.actions_processing, false);

    getLoaderManager().initLoader(R.id.loader_recommended_user_list_fragment, null,
        cursorLoaderCallbacks);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Clears the retained fragment's target so it stops pointing at this instance; onDestroy does
    // the same before teardown.
    if (mSyncTaskRetainedFragment != null) {
      mSyncTaskRetainedFragment.setTargetFragment(null, 0);
    }

    super.onSaveInstanceState(outState);
  }

  @Override
  public void onDestroy() {
    if (mSyncTaskRetainedFragment != null) {
      mSyncTaskRetainedFragment.setTargetFragment(null, 0);
    }

    super.onDestroy();
  }

  @Override
  public void handleResult(DataSyncTask.Result result) {
    // On success, the task's returned recommendation replaces the current one, its state is
    // toasted and the next entry is picked. On failure, the result holds an error message string.
    if (result.isSuccess()) {
      recommendation = (Recommendation) result.getResult();

      Toast.makeText(getActivity(),  "Recommendation state is: " + recommendation.currentState,
              Toast.LENGTH_LONG).show();

      setupNextRecommendation();
    } else {
      String errorMessage = (String) result.getResult();

      Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public String getScreenName() {
    return "/recommendation/user";
  }

  @Override
  public String getSectionType() {
    return "UiSections::User";
  }
}
