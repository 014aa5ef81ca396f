/*
 * Fills exhibitor rows in list and grid layouts from Exhibitor models or cursor rows. The cursor
 * overloads reuse an Exhibitor stored on the row's expander view, reload it from the current row,
 * and hand it to the shared binding code. Each row shows a name, booth lines, sponsorship,
 * recommendation quality, a logo, a collateral marker and a status marker. Booth data arrives as
 * parallel '||'-separated strings: getBoothLinksText turns them into plain text for accessibility
 * and getBoothLinksHtml into tappable map links. Whether the action button appears is decided
 * once, in the constructor, from the user and the enabled action types.
 */
package com.galvotor.binders;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.api.dto.MapDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.config.Config;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.models.Theme;
import com.galvotor.db.models.User;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.fragments.ExhibitorUiActionListDialogFragment;
import com.galvotor.fragments.UiActionListDialogFragment;
import com.galvotor.util.IconLoader;
import com.galvotor.util.RecommendationUtil;
import com.galvotor.viewholders.ExhibitorGridItemViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ExhibitorDataBinder extends ItemDataBinder {

    private final static String TAG = ExhibitorDataBinder.class.getSimpleName();

    /**
     * Count of the user's tags with purpose "desires"; it stays 0 for anonymous users.
     */
    private int userTagCount = 0;
    private Config config;
    private boolean mAnonymousUser;
    /**
     * Computed once per binder, so a change to the enabled action types only shows in binders
     * created afterwards.
     */
    private boolean mHideActions;

    public ExhibitorDataBinder(Context context) {
        this(context, R.drawable.default_exhibitor_logo);
    }

    public ExhibitorDataBinder(Context context, int defaultIconResId) {
        super(context, defaultIconResId);
        config = new Config(context);
        // shouldHideActions also records the anonymous flag in mAnonymousUser as a side effect.
        mHideActions = shouldHideActions(config);
        // Reloads the theme settings, replacing the copy the ItemDataBinder constructor already
        // read.
        themeSettings = Theme.findSettings(config.getPrefsManager());
        if (!config.isAnonymousUser()) {
            userTagCount = User.tagsWithPurpose(config.getDbHelper(),
                    config.getUserId(), "desires").size();
        }
    }

    /**
     * Actions are hidden for anonymous users. Otherwise they are hidden unless at least one of the
     * four exhibitor action types is enabled; for example, a signed-in user with only
     * EXHIBITOR_MESSAGE enabled sees the button.
     */
    public final boolean shouldHideActions(Config config) {
        mAnonymousUser = config.isAnonymousUser();
        return mAnonymousUser || !(config.isActionTypeEnabled("EXHIBITOR_FOLLOW") ||
                config.isActionTypeEnabled("EXHIBITOR_UNFOLLOW") ||
                config.isActionTypeEnabled("EXHIBITOR_MESSAGE") ||
                config.isActionTypeEnabled("EXHIBITOR_MEETING"));
    }

    /**
     * Builds a comma-joined plain-text booth list. Booths named "0" are skipped, and a building is
     * added only when it is non-empty and not "0". For example, booths "A1||0||B2" with buildings
     * "A||X||0" give "A1 - A, B2". Returns null when every booth is skipped.
     */
    public static String getBoothLinksText(Exhibitor exhibitor) {
        String[] booths = exhibitor.getBoothNames().split(Pattern.quote("||"));
        String[] buildings = exhibitor.getBuildingNames().split(Pattern.quote("||"));
        List<String> boothList = new ArrayList<>();
        for (int i = 0; i < booths.length; i++) {
            String boothName = booths[i];
            if (boothName.equals("0")) {
                continue;
            }
            // The building is read at the booth's index, so the building string needs an entry for
            // every booth position.
            String buildingName = buildings[i];
            StringBuilder sb = new StringBuilder();
            sb.append(boothName);
            if (!TextUtils.isEmpty(buildingName) &&
                    !buildingName.equals("0")) {
                sb.append(" - ");
                sb.append(buildingName);
            }
            boothList.add(sb.toString());
        }
        if (boothList.isEmpty()) {
            return null;
        }
        return StringUtils.join(boothList, ", ");
    }

    /**
     * HTML counterpart of getBoothLinksText. Booth and building names are HTML-escaped. The same
     * booth index selects the building, feature id, map id and map viewer from their own '||'
     * lists, so each of those lists must be at least as long as the booth list. Returns null when
     * no booth yields an entry.
     */
    public static String getBoothLinksHtml(Exhibitor exhibitor, Context context) {
        String[] booths = exhibitor.getBoothNames().split(Pattern.quote("||"));
        String[] buildings = exhibitor.getBuildingNames().split(Pattern.quote("||"));
        String[] featureIds = exhibitor.getFeatureIds().split(Pattern.quote("||"));
        String[] mapIds = exhibitor.getMapIds().split(Pattern.quote("||"));
        String[] mapViewers = exhibitor.getMapViewers().split(Pattern.quote("||"));

        List<String> boothFeatures = new ArrayList<>();
        List<String> links = new ArrayList<>();
        for (int i = 0; i < booths.length; i++) {
            String boothName = booths[i];
            if (boothName.equals("0")) {
                // Entries with booth name "0" are empty and skipped
                continue;
            }
            String buildingName = buildings[i];
            String featureId = featureIds[i];
            String mapId = mapIds[i];
            String mapViewer = mapViewers[i];
            // Only the first booth with a given feature id is shown; later booths on the same
            // feature are dropped even if their names differ. For example, feature ids "7||7" with
            // booths "A||B" yield only A.
            if (!boothFeatures.contains(featureId)) {
                boothFeatures.add(featureId);
                StringBuilder sb = new StringBuilder();
                sb.append(TextUtils.htmlEncode(boothName));
                if (!TextUtils.isEmpty(buildingName) &&
                        !buildingName.equals("0")) {
                    sb.append(" - ");
                    sb.append(TextUtils.htmlEncode(buildingName));
                }
                // A booth is listed as plain escaped text, with no link, when it lacks a usable
                // feature id or map id, or when its viewer matches the MapDTO constant checked
                // here.
                if (TextUtils.isEmpty(featureId) ||
                        featureId.equals("0") ||
                        TextUtils.isEmpty(mapId) ||
                        mapId.equals("0") ||
                        mapViewer.equals(MapDTO.VIEWER_MAPWIZE)) {
                    links.add(sb.toString());
                }
                else {
                    String subPath = mapViewer.equals(MapDTO.VIEWER_MAPWIZE) ?
                            "mapwize_map_feature" : "map_feature";
                    // The link uses the app's own URI scheme and carries the map id, feature id,
                    // viewer and booth name as escaped query values; its label is the booth text
                    // built above.
                    links.add("<a href='com.keystone.spvsvmg://localhost/" + subPath + "?map_id=" + TextUtils.htmlEncode(mapId) +
                            "&feature_id=" + TextUtils.htmlEncode(featureId) + "&map_viewer=" + TextUtils.htmlEncode(mapViewer) +
                            "&feature_name=" + TextUtils.htmlEncode(boothName) + "'>" + sb + "</a>");
                }
            }
        }
        if (links.isEmpty()) {
            return null;
        }
        return StringUtils.join(links, ", ");
    }

    public void bindListItem(ListItemViewHolder viewHolder, Exhibitor exhibitor) {
        // The exhibitor is stored on the expander, which is the view passed to the action dialog
        // on a click and the place where the cursor overload finds the object to reuse.
        viewHolder.expander.setTag(R.id.tag_exhibitor, exhibitor);

        String evenedName = exhibitor.getName();
        viewHolder.name.setText(evenedName);

        // The HTML form decides visibility: the booth line is hidden when no booth yields an
        // entry.
        String boothsHtml = getBoothLinksHtml(exhibitor, viewHolder.name.getContext());
        if (TextUtils.isEmpty(boothsHtml)) {
            viewHolder.booth.setVisibility(View.GONE);
        }
        else {
            String boothNames = getBoothLinksText(exhibitor);
            // The content description gets the plain-text booth list rather than the link markup.
            viewHolder.booth.setContentDescription(boothNames);
            viewHolder.booth.setVisibility(View.VISIBLE);
            viewHolder.booth.setText(Html.fromHtml(boothsHtml));
            // Without LinkMovementMethod, the anchors produced by Html.fromHtml would render but
            // not respond to taps.
            viewHolder.booth.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if (viewHolder.recommendationWeight != null) {
            // A weight is shown only when there is a non-empty reason as well. The label is the
            // quality text RecommendationUtil derives from the weight, not the number itself.
            if (exhibitor.recommendationWeight == 0 ||
                    TextUtils.isEmpty(exhibitor.recommendationReason)) {
                viewHolder.recommendationWeight.setVisibility(View.GONE);
            } else {
                viewHolder.recommendationWeight.setVisibility(View.VISIBLE);
                String quality = RecommendationUtil.matchQuality(config,
                        exhibitor.recommendationWeight);
                viewHolder.recommendationWeight.setText(quality);
            }
        }

        String evenedSponsorshipName = exhibitor.getSponsorshipName();
        if (viewHolder.sponsorship != null) {
            // Sponsorship shows only when the sponsor flag equals 1 and a sponsorship name exists.
            if (exhibitor.getSponsor() == 1 &&
                    !TextUtils.isEmpty(evenedSponsorshipName)) {
                viewHolder.sponsorship.setVisibility(View.VISIBLE);
                viewHolder.sponsorship.setText(evenedSponsorshipName);
            }
            else {
                viewHolder.sponsorship.setVisibility(View.GONE);
            }
        }

        bindIcon(exhibitor.getIconUri(), viewHolder.logo);

        // mHideActions comes from the constructor. When the button is shown, each tap opens the
        // exhibitor action list for the tapped expander view.
        if (mHideActions) {
            viewHolder.expander.setVisibility(View.GONE);
        }
        else {
            viewHolder.expander.setContentDescription(config.t(R.string.action_other));
            viewHolder.expander.setVisibility(View.VISIBLE);
            viewHolder.expander.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiActionListDialogFragment.showActions(v, ExhibitorUiActionListDialogFragment.class.getName());
                }
            });
        }

        if (exhibitor.hasCollateral()) {
            viewHolder.collateralIndicator.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.collateralIndicator.setVisibility(View.GONE);
        }

        String pendingActions = exhibitor.getPendingActions();
        // The value -1 means no marker, and pending actions take precedence over ownership. With
        // no pending actions, the mine marker shows only for the user's own exhibitors. Otherwise
        // any '1' character in the pending string selects the sync marker and anything else the
        // error marker; for example, "2,11" gives sync and "2" gives error.
        int indicatorRes = -1;
        if (TextUtils.isEmpty(pendingActions)) {
            if (exhibitor.isMyExhibitor()) {
                indicatorRes = R.drawable.mine_indicator;
            }
        }
        else {
            if (pendingActions.contains(String.valueOf(1))) {
                indicatorRes = R.drawable.sync_indicator;
            }
            else {
                indicatorRes = R.drawable.sync_error_indicator_8;
            }
        }
        if (indicatorRes != -1) {
            viewHolder.mineIndicator.setImageResource(indicatorRes);
            viewHolder.mineIndicator.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.mineIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up or creates the row's cached holder, then binds the given model to it.
     */
    public void bindListItem(View view, Context context, Exhibitor exhibitor) {
        bindListItem(ListItemViewHolder.getInstance(view), exhibitor);
    }

    @Override
    public void bindListItem(View view, Context context, Cursor cursor) {
        ListItemViewHolder viewHolder = ListItemViewHolder.getInstance(view);
        // Reuses the Exhibitor left on the row by an earlier bind, so rebinding a view does not
        // allocate a new model; it is reloaded from the current cursor row before binding.
        Exhibitor exhibitor = (Exhibitor) viewHolder.expander.getTag(R.id.tag_exhibitor);
        if (exhibitor == null) {
            exhibitor = new Exhibitor();
        }
        exhibitor.initFromRowSet(new AndroidDbRowSet(cursor));
        bindListItem(viewHolder, exhibitor);
    }

    /**
     * Grid counterpart of the list binding, using ExhibitorGridItemViewHolder. It stores the
     * exhibitor tag itself because it does not go through bindListItem.
     */
    public void bindGridItem(View view, Context context, Cursor cursor) {
        ExhibitorGridItemViewHolder viewHolder = ExhibitorGridItemViewHolder.getInstance(view);
        Exhibitor exhibitor = (Exhibitor) viewHolder.expander.getTag(R.id.tag_exhibitor);
        if (exhibitor == null) {
            exhibitor = new Exhibitor();
        }
        exhibitor.initFromRowSet(new AndroidDbRowSet(cursor));
        viewHolder.expander.setTag(R.id.tag_exhibitor, exhibitor);

        // Bind logo
        IconLoader iconLoader = getIconLoader();
        // Calls the IconLoader directly with the "logo" argument instead of going through
        // bindIcon.
        iconLoader.load(exhibitor.getIconUri(), "logo", viewHolder.logo);

        viewHolder.name.setText(exhibitor.getName());
        String boothsHtml = getBoothLinksHtml(exhibitor, context);
        // Without booths the name may wrap to two lines to use the freed space; with booths it is
        // held to one line.
        if (TextUtils.isEmpty(boothsHtml)) {
            viewHolder.booths.setVisibility(View.GONE);
            viewHolder.name.setSingleLine(false);
            viewHolder.name.setMaxLines(2);
        }
        else {
            String boothNames = getBoothLinksText(exhibitor);
            viewHolder.booths.setContentDescription(boothNames);
            viewHolder.booths.setVisibility(View.VISIBLE);
            viewHolder.booths.setText(Html.fromHtml(boothsHtml));
            viewHolder.booths.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.name.setSingleLine(true);
            viewHolder.name.setMaxLines(1);
        }

        if (exhibitor.hasCollateral()) {
            viewHolder.collateralIndicator.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.collateralIndicator.setVisibility(View.GONE);
        }

        // Same marker precedence as in the list row: pending actions first, then ownership.
        String pendingActions = exhibitor.getPendingActions();
        int indicatorRes = -1;
        if (TextUtils.isEmpty(pendingActions)) {
            if (exhibitor.isMyExhibitor()) {
                indicatorRes = R.drawable.mine_indicator;
            }
        }
        else {
            if (pendingActions.contains(String.valueOf(1))) {
                indicatorRes = R.drawable.sync_indicator;
            }
            else {
                indicatorRes = R.drawable.sync_error_indicator_8;
            }
        }
        if (indicatorRes != -1) {
            viewHolder.mineIndicator.setImageResource(indicatorRes);
            viewHolder.mineIndicator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mineIndicator.setVisibility(View.GONE);
        }

        if (mHideActions) {
            viewHolder.expander.setVisibility(View.GONE);
        }
        else {
            viewHolder.expander.setContentDescription(config.t(R.string.action_other));
            viewHolder.expander.setVisibility(View.VISIBLE);
            viewHolder.expander.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiActionListDialogFragment.showActions(v, ExhibitorUiActionListDialogFragment.class.getName());
                }
            });
        }
    }

    /**
     * Row holder bound with ButterKnife; getInstance caches one instance per row view.
     */
    public static class ListItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.exhibitor_name) public TextView name;
        @BindView(R.id.booth) public TextView booth;
        @BindView(R.id.sponsorship) public TextView sponsorship;
        @Nullable @BindView(R.id.recommendation_weight) public TextView recommendationWeight;
        @BindView(R.id.exhibitor_logo) public ImageView logo;
        @BindView(R.id.expander) public View expander;
        @BindView(R.id.collateral_indicator) public ImageView collateralIndicator;
        @BindView(R.id.mine_indicator) public ImageView mineIndicator;

        public View listItemView;

        public ListItemViewHolder(View listItemView) {
            super(listItemView);
            this.listItemView = listItemView;
            ButterKnife.bind(this, listItemView);
        }

        /**
         * Caching the holder in the view's tag means the ButterKnife lookups run only the first
         * time a recycled view is bound.
         */
        public static ListItemViewHolder getInstance(View view) {
            ListItemViewHolder viewHolder = (ListItemViewHolder) view.getTag(R.id.tag_view_holder);
            if (viewHolder == null) {
                viewHolder = new ListItemViewHolder(view);
                view.setTag(R.id.tag_view_holder, viewHolder);
            }
            return viewHolder;
        }
    }
}
