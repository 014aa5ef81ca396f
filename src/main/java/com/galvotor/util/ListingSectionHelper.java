/*
 * Loads a UiSection through a LoaderManager and lays its items out by hand in two LinearLayouts,
 * one sticky top part and one non-sticky part, without a RecyclerView. Callers call setupViews and
 * then initLoader. When the section arrives, each part gets its own item adapter whose view
 * holders are created, added and bound one per position. A ListingSectionMessageHandler shared
 * with the sections later triggers full reloads or single-item rebinds. onPause, onResume and
 * onDestroy forward to that handler to hold back, replay or drop those messages.
 */
package com.galvotor.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.adapters.UiSectionItemAdapter1;
import com.galvotor.config.Config;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.loaders.UiSectionLoader;

import java.util.ArrayList;
import java.util.List;

public class ListingSectionHelper implements LoaderManager.LoaderCallbacks<UiSection> {

    private Context context;
    private Config config;
    private UiSection section;
    private String sectionType;
    private ListingSectionMessageHandler handler;
    private LoaderManager loaderManager;
    private Handler uiHandler;

    // vertical layouts with views one on top of each other
    private LinearLayout topStickyLayout;
    private LinearLayout topNonStickyLayout;

    // top sticky section
    private UiSection topStickySection;
    private UiSectionItemAdapter1 topStickyAdapter;
    private List<RecyclerView.ViewHolder> topStickyViewHolders;

    // top non-sticky section
    private UiSectionItemAdapter1 topNonStickyAdapter;
    private List<RecyclerView.ViewHolder> topNonStickyViewHolders;

    public ListingSectionHelper(Config config, String sectionType) {
        uiHandler = new Handler();
        this.context = config.getContext();
        this.config = config;
        this.sectionType = sectionType;
        // Given to each section in the setup methods, so the sections' update messages come back
        // to this helper.
        this.handler = new ListingSectionMessageHandler(this);
    }

    public void setupViews(View layout) {
        topStickyLayout = (LinearLayout) layout.findViewById(R.id.top_sticky_section_layout);
        topNonStickyLayout = (LinearLayout) layout.findViewById(R.id.top_non_sticky_section_layout);
    }

    public View getTopNonStickyLayout() {
        return topNonStickyLayout;
    }

    public void onPause() {
        handler.pause();
    }

    public void onResume() {
        handler.resume();
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public UiSection getSection() {
        return section;
    }

    public void initLoader(LoaderManager loaderManager, int sectionIndex) {
        this.loaderManager = loaderManager;
        // Adds the section type's hash to the index, so each helper gets its own loader id within
        // the shared LoaderManager.
        loaderManager.initLoader(sectionType.hashCode() + sectionIndex, null, this);
    }

    @Override
    public Loader<UiSection> onCreateLoader(int id, Bundle args) {
        // The id and args are ignored; every loader is built from this helper's type with an empty
        // Bundle.
        return new UiSectionLoader(context, config, sectionType, new Bundle());
    }

    @Override
    public void onLoadFinished(Loader<UiSection> loader, UiSection data) {
        section = data;

        // A null result leaves both layouts as they were and getSection stays null, so the message
        // handler ignores later messages.
        if (section != null) {
            setupTopStickySection();
            setupTopNonStickySection();
        }
    }

    @Override
    public void onLoaderReset(Loader<UiSection> loader) {
    }

    public void setupTopStickySection() {
        // loaderManager must already be set by initLoader, because the sticky section starts its
        // data loading with it.
        this.topStickySection = section.getTopStickyGroupSection();
        this.topStickySection.setHandler(handler);
        this.topStickySection.initDataLoading(loaderManager);
        topStickyAdapter = new UiSectionItemAdapter1(this.topStickySection);
        loadTopStickySection();
    }

    public boolean isTopNonStickyLayoutVisible() {
        return topNonStickyLayout.getVisibility() == View.VISIBLE;
    }

    public void hideTopNonStickyLayout() {
        topNonStickyLayout.setVisibility(View.GONE);
    }

    public void showTopNonStickyLayout() {
        topNonStickyLayout.setVisibility(View.VISIBLE);
        // Calling onResume replays non-sticky item changes that were queued while the layout was
        // hidden.
        onResume();
    }

    public void setupTopNonStickySection() {
        // only ad banner child sections are kept for the non-sticky part
        List<UiSection> supportedChildSections = new ArrayList<>();

        for (UiSection childSection : this.section.getChildren()) {
            if (childSection.type.equals("UiSections::AdBanner")) {
                supportedChildSections.add(childSection);
            }
        }
        // Replaces the section's child list in place, so later readers of getSection see only the
        // ad banner children.
        this.section.setChildren(supportedChildSections);

        this.section.setHandler(handler);
        this.section.initDataLoading(loaderManager);

        topNonStickyAdapter = new UiSectionItemAdapter1(this.section);
        loadTopNonStickySection();
    }

    /**
     * Rebuilds every view from scratch and keeps the holders in position order, so
     * loadTopStickySectionItem(i) can find the holder for item i.
     */
    public void loadTopStickySection() {
        topStickyLayout.removeAllViews();
        topStickyViewHolders = new ArrayList<>();

        for (int i = 0; i < topStickyAdapter.getItemCount(); i++) {
            int itemViewType = topStickyAdapter.getItemViewType(i);
            RecyclerView.ViewHolder viewHolder = topStickyAdapter.onCreateViewHolder(topStickyLayout, itemViewType);
            topStickyViewHolders.add(viewHolder);
            viewHolder.getAdapterPosition();
            topStickyLayout.addView(viewHolder.itemView);
            topStickyAdapter.onBindViewHolder(viewHolder, i);
        }
    }

    /**
     * Rebinds one existing holder without recreating views; i must be below the item count of the
     * last full load, or the list lookup throws.
     */
    public void loadTopStickySectionItem(int i) {
        RecyclerView.ViewHolder viewHolder = topStickyViewHolders.get(i);
        topStickyAdapter.getItem(i).beforeChange();
        topStickyAdapter.onBindViewHolder(viewHolder, i);
    }

    public void loadTopNonStickySection() {
        topNonStickyLayout.removeAllViews();
        topNonStickyViewHolders = new ArrayList<>();

        for (int i = 0; i < topNonStickyAdapter.getItemCount(); i++) {
            int itemViewType = topNonStickyAdapter.getItemViewType(i);
            RecyclerView.ViewHolder viewHolder = topNonStickyAdapter.onCreateViewHolder(topNonStickyLayout, itemViewType);
            topNonStickyViewHolders.add(viewHolder);
            topNonStickyLayout.addView(viewHolder.itemView);
            topNonStickyAdapter.onBindViewHolder(viewHolder, i);
        }
    }

    public void loadTopNonStickySectionItem(int i) {
        RecyclerView.ViewHolder viewHolder = topNonStickyViewHolders.get(i);
        topNonStickyAdapter.getItem(i).beforeChange();
        topNonStickyAdapter.onBindViewHolder(viewHolder, i);
    }
}
