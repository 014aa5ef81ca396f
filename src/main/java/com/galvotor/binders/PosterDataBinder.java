/*
 * Fills poster list rows from Poster models, passed either directly or read from a database
 * cursor, through one shared bind routine. The constructor reads the user and action settings from
 * a new Config once, so whether the actions expander appears is fixed for the binder's lifetime.
 * Each bind sets the text fields, hides empty ones, shows or hides the expander, and picks a
 * status icon from the poster's pending actions or ownership.
 */
package com.galvotor.binders;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.db.models.Poster;
import com.galvotor.db.models.Theme;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.fragments.PosterUiActionListDialogFragment;
import com.galvotor.fragments.UiActionListDialogFragment;

public class PosterDataBinder extends ItemDataBinder {

    private static final String TAG = "PosterDataBinder";

    /**
     * Built from the context in the constructor and also used for the expander's translated
     * description.
     */
    private Config config;
    private boolean mAnonymousUser;
    private boolean mHideActions;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View listItemView;
        @BindView(R.id.poster_title) public TextView title;
        @BindView(R.id.poster_institution) public TextView institution;
        @BindView(R.id.poster_group) public TextView group;
        @BindView(R.id.poster_location) public TextView location;
        @BindView(R.id.expander) public View expander;
        @BindView(R.id.collateral_indicator) public ImageView collateralIndicator;
        @BindView(R.id.mine_indicator) public ImageView mineIndicator;

        public ViewHolder(View listItemView) {
            super(listItemView);
            this.listItemView = listItemView;
            ButterKnife.bind(this, listItemView);
        }

        public static ViewHolder getInstance(View view) {
            ViewHolder vh = (ViewHolder) view.getTag(R.id.tag_view_holder);
            if (vh == null) {
                vh = new ViewHolder(view);
                view.setTag(R.id.tag_view_holder, vh);
            }
            return vh;
        }
    }

    public PosterDataBinder(Context context) {
        super(context, R.drawable.default_event_logo);
        config = new Config(context);
        mAnonymousUser = config.isAnonymousUser();
        // mAnonymousUser must be assigned first, because shouldHideActions reads that field rather
        // than the config it is passed.
        mHideActions = shouldHideActions(config);
        // themeSettings is inherited from ItemDataBinder and is not read in this class.
        themeSettings = Theme.findSettings(config.getPrefsManager());
    }

    /**
     * Hides actions for anonymous users, or when neither POSTER_ADD nor POSTER_REMOVE is enabled;
     * one enabled type is enough to show them.
     */
    public final boolean shouldHideActions(Config config) {
        return mAnonymousUser ||
                (!config.isActionTypeEnabled("POSTER_ADD") &&
                        !config.isActionTypeEnabled("POSTER_REMOVE"));
    }

    public void bindListItem(final ViewHolder vh, Poster poster) {
        // Stores the poster on the expander; the cursor overload reads it back to reuse the
        // object, and the expander's click passes this view to showActions.
        vh.expander.setTag(R.id.tag_poster, poster);

        vh.title.setText(poster.getTitle());

        // Each optional field is hidden when empty or null and shown with its text otherwise, so a
        // recycled row never keeps a previous poster's text visible.
        if (TextUtils.isEmpty(poster.getInstitution())) {
            vh.institution.setVisibility(View.GONE);
        } else {
            vh.institution.setVisibility(View.VISIBLE);
            vh.institution.setText(poster.getInstitution());
        }

        String groupNames = poster.getGroupNames();
        if (TextUtils.isEmpty(groupNames)) {
            vh.group.setVisibility(View.GONE);
        } else {
            vh.group.setVisibility(View.VISIBLE);
            vh.group.setText(groupNames);
        }

        if (TextUtils.isEmpty(poster.getLocation())) {
            vh.location.setVisibility(View.GONE);
        } else {
            vh.location.setVisibility(View.VISIBLE);
            vh.location.setText(poster.getLocation());
        }

        if (mHideActions) {
            vh.expander.setVisibility(View.GONE);
        } else {
            vh.expander.setContentDescription(config.t(R.string.action_other));
            vh.expander.setVisibility(View.VISIBLE);
            vh.expander.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiActionListDialogFragment.showActions(v, PosterUiActionListDialogFragment.class.getName());
                }
            });
        }

        if (poster.hasCollateral()) {
            vh.collateralIndicator.setVisibility(View.VISIBLE);
        } else {
            vh.collateralIndicator.setVisibility(View.GONE);
        }

        // With no pending actions, the icon is the mine icon for the user's own posters and -1
        // (none) otherwise. With pending actions, it is the sync icon when the text contains the
        // digit 1 anywhere, and the sync error icon otherwise. For example, "1,3" gives sync and
        // "3" gives error; "12" also gives sync, since the check is a substring match.
        String pendingActions = poster.getPendingActions();
        int icon;

        if (TextUtils.isEmpty(pendingActions)) {
            if (poster.isMyPoster()) {
                icon = R.drawable.mine_indicator;
            } else {
                icon = -1;
            }
        } else {
            if (pendingActions.contains(String.valueOf(1))) {
                icon = R.drawable.sync_indicator;
            } else {
                icon = R.drawable.sync_error_indicator_8;
            }
        }

        // -1 works as a no-icon marker because it is never passed to setImageResource; the view is
        // hidden instead.
        if (icon != -1) {
            vh.mineIndicator.setImageResource(icon);
            vh.mineIndicator.setVisibility(View.VISIBLE);
        } else {
            vh.mineIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * The context is unused here; the view's cached holder is reused.
     */
    public void bindListItem(View view, Context context, Poster poster) {
        ViewHolder vh = ViewHolder.getInstance(view);
        bindListItem(vh, poster);
    }

    @Override
    public void bindListItem(View view, Context context, Cursor cursor) {
        ViewHolder vh = ViewHolder.getInstance(view);
        // Reuses the Poster already tagged on this row and creates one only on a row's first bind;
        // initFromRowSet then fills it from the cursor's current row.
        Poster poster = (Poster) vh.expander.getTag(R.id.tag_poster);

        if (poster == null) {
            poster = new Poster();
        }

        poster.initFromRowSet(new AndroidDbRowSet(cursor));
        bindListItem(vh, poster);
    }
}
