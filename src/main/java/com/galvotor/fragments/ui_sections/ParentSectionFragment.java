/*
 * Shows a UiSection in a RecyclerView, plus a "top sticky" group drawn as plain views in a
 * LinearLayout. onCreateView finds the views and onActivityCreated creates the adapter and layout
 * manager, then starts loader 0. When the loader finishes, setupSection gives the section the
 * shared message handler and starts the section's own data loading. The handler is paused and
 * resumed with the fragment and cleared on destroy. Swipe refresh only checks connectivity and
 * then calls refreshData, while runDataSyncTask passes tasks to a retained fragment whose results
 * arrive in handleResult.
 */
package com.galvotor.fragments.ui_sections;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.adapters.UiSectionItemAdapter1;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.dbext.models.ui_sections.TopStickyGroupSection;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.fragments.BaseFragment;
import com.galvotor.fragments.SwipeRefreshRetainedFragment;
import com.galvotor.fragments.SyncTaskRetainedFragment;
import com.galvotor.interfaces.Screen;
import com.galvotor.loaders.UiSectionLoader;
import com.galvotor.ui.DividerItemDecoration;
import com.galvotor.util.Log;
import com.galvotor.util.NetworkUtils;
import com.galvotor.util.UiSectionMessageHandler;

public abstract class ParentSectionFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<UiSection>, SwipeRefreshLayout.OnRefreshListener, SyncTaskRetainedFragment.ResultHandler, Screen {

	private static final String TAG = "ParentSectionFragment1";

	/**
	 * Shared by the main section and the top sticky section, and created with the fragment so it
	 * exists before any section is set.
	 */
	private UiSectionMessageHandler handler = new UiSectionMessageHandler(this);

	private Menu menu;

	public static final int SECTION_UPDATE_DELAY_MILLIS = 500;

	private UiSection section;

	private LinearLayout topStickyGroupSectionView;
	private TopStickyGroupSection topStickyGroupSection;

	private UiSectionItemAdapter1 adapter;
	private UiSectionItemAdapter1 topStickyGroupAdapter;

	private LinearLayoutManager llm;
	private RecyclerView recyclerView;

	private SyncTaskRetainedFragment syncTaskRetainedFragment;

	private SwipeRefreshLayout swipeRefreshLayout;

	public UiSectionItemAdapter1 getAdapter() {
		return adapter;
	}

	public UiSection getSection() {
		return section;
	}

	public LinearLayoutManager getLinearLayoutManager(){
		return llm;
	}

	/**
	 * Passed to UiSectionLoader to pick which section the loader builds.
	 */
	public abstract String getSectionType();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		setMenu(menu);
		setupMenu();
	}

	/**
	 * Rebuilds the items from scratch, so subclasses can call it again after their state changes.
	 * It does nothing until onCreateOptionsMenu has stored a menu.
	 */
	public void setupMenu() {
		if (getMenu() != null) {
			getMenu().clear();
			setupMenuItems(getMenu());
		}
	}

	public void setupMenuItems(Menu menu){}
	
	public Menu getMenu() {
		return menu;
	}

	public void setMenu(Menu menu) {
		this.menu = menu;
	}

	@Override
	public void onPause() {
		super.onPause();
		handler.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		handler.resume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A null token removes every pending callback and message, so none reach this fragment
		// after it is destroyed.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * The default is an empty Bundle, never null, so the loader always starts; the null checks
	 * only matter for overrides that return null.
	 */
	public Bundle getArgs() {
		return new Bundle();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initSyncTaskFragment();

		// The adapter starts with no section; setupSection fills it in after the loader delivers.
		adapter = new UiSectionItemAdapter1(null);

		llm = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(llm);

        if (showDividers()) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, 15));
        }

		recyclerView.setAdapter(adapter);

		if (getArgs() != null) {
			// onCreateLoader reads getArgs itself, so no args bundle is passed here.
			getLoaderManager().initLoader(0, null, this);
		}
	}

	public boolean showDividers(){
		return false;
	}

    /**
     * Discards the previous result and builds a new loader through onCreateLoader, which calls
     * getArgs again.
     */
    public void restartSectionLoader() {
        if (getArgs() != null) {
            getLoaderManager().restartLoader(0, null, this);
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This runs before onActivityCreated, so recyclerView and the sticky layout exist before
		// the adapter is attached. Any layout returned by getLayoutResId must contain these ids.
		View view = inflater.inflate(getLayoutResId(), container, false);
		recyclerView = (RecyclerView) view.findViewById(R.id.parent_section_rv);
		topStickyGroupSectionView = (LinearLayout) view.findViewById(R.id.top_sticky_section_layout);

		setupSwipeRefreshLayout(view);

		return view;
	}

	public int getLayoutResId(){
		return R.layout.fragment_parent_section;
	}

	public void setupSwipeRefreshLayout(View containerView) {
		swipeRefreshLayout = (SwipeRefreshLayout) containerView.findViewById(R.id.swipe_refresh_layout);

		if (isRefreshable()) {
			swipeRefreshLayout.setEnabled(true);
			swipeRefreshLayout.setOnRefreshListener(this);
			swipeRefreshLayout.setDistanceToTriggerSync(50);
			swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
					android.R.color.holo_orange_light, android.R.color.holo_red_light);
		} else {
			swipeRefreshLayout.setEnabled(false);
		}
	}

	public boolean isRefreshable() {
		return false;
	}

	@Override
	public Loader<UiSection> onCreateLoader(int id, Bundle args) {
		return new UiSectionLoader(getContext(), getConfig(), getSectionType(), getArgs());
	}

	@Override
	public void onLoadFinished(Loader<UiSection> loader, UiSection section) {
		Log.v(TAG, "Section loaded");
		setupSection(section);
	}

	@Override
	public void onLoaderReset(Loader<UiSection> loader) {
	}

	/**
	 * A null section clears the field but leaves the adapter showing the previous one. The handler
	 * is set before the adapter and initDataLoading so that messages from loading reach this
	 * fragment.
	 */
	public void setupSection(UiSection section) {

		this.section = section;
		if (this.section != null){

			Log.v(TAG, "Section item count before loading data = " + this.section.getItemCount());

			this.section.setHandler(handler);
			adapter.setSection(this.section);
			adapter.notifyDataSetChanged();

			this.section.initDataLoading(getLoaderManager());

			setupTopStickySection();
		}

	}

	public void setupTopStickySection() {
		// This expects the section to return a non-null sticky group. Each call builds a new
		// adapter for that group.
		topStickyGroupSection = section.getTopStickyGroupSection();
		topStickyGroupSection.setHandler(handler);
		topStickyGroupSection.initDataLoading(getLoaderManager());

		topStickyGroupAdapter = new UiSectionItemAdapter1(topStickyGroupSection);

		loadTopStickyGroupSection();
	}

	/**
	 * Every item is created and bound in place with no recycling, so this suits short lists.
	 * Clearing first stops repeated calls from duplicating views.
	 */
	public void loadTopStickyGroupSection() {
		topStickyGroupSectionView.removeAllViews();
		for (int i = 0; i < topStickyGroupAdapter.getItemCount(); i++) {
			int viewType = topStickyGroupAdapter.getItemViewType(i);
			RecyclerView.ViewHolder holder = topStickyGroupAdapter.onCreateViewHolder(topStickyGroupSectionView, viewType);
			topStickyGroupSectionView.addView(holder.itemView);
			topStickyGroupAdapter.onBindViewHolder(holder, i);
		}
	}

	/**
	 * Replaces only the view at index, which must be valid for both the layout and the adapter.
	 * beforeChange runs on the item before it is rebound.
	 */
	public void loadTopStickyGroupSectionItem(int index) {
		topStickyGroupSectionView.removeViewAt(index);
		int viewType = topStickyGroupAdapter.getItemViewType(index);
		RecyclerView.ViewHolder holder = topStickyGroupAdapter.onCreateViewHolder(topStickyGroupSectionView, viewType);
		topStickyGroupSectionView.addView(holder.itemView, index);
		topStickyGroupAdapter.getItem(index).beforeChange();
		topStickyGroupAdapter.onBindViewHolder(holder, index);
	}

	public void initSyncTaskFragment() {
		syncTaskRetainedFragment = SwipeRefreshRetainedFragment.getInstance(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (syncTaskRetainedFragment != null){
			// Detach this fragment from the retained task fragment
			syncTaskRetainedFragment.setTargetFragment(null, 0);
			// Runs after the target is cleared, still before the state is saved.
			syncTaskRetainedFragment.updateLayout();
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRefresh() {
		// The spinner is hidden at once because refresh progress is not tied to this indicator.
		swipeRefreshLayout.setRefreshing(false);
		if (!NetworkUtils.isDeviceOnline(getApplicationContext())) {
			Toast.makeText(getActivity(), getConfig().t(R.string.errors_cannot_sync_device_offline), Toast.LENGTH_SHORT).show();
		} else {
			refreshData();
		}
	}

	public void refreshData() { }

	@Override
	public void handleResult(DataSyncTask.Result result) {
		// subclasses may override
	}

	public void runDataSyncTask(DataSyncTask dataSyncTask) {
		// Before onActivityCreated has created the retained fragment, tasks are dropped without
		// notice.
		if (syncTaskRetainedFragment != null) {
			syncTaskRetainedFragment.startTask(dataSyncTask);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The name comes from the subclass's Screen implementation.
		getBaseActivity().trackScreen(getScreenName());
	}
}
