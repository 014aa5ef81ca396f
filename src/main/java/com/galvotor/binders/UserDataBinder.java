/*
 * Binds a User to a list row through a ViewHolder that is cached on the row view. The constructor
 * reads configuration once: the current user id, whether the per-user action menu is hidden, the
 * theme settings and the count of desires tags. The cursor path reuses a User already stored on
 * the row's expander, loads the row into it, and passes it to the same binding method as the
 * direct path. The expander tag also carries the user to the actions dialog.
 */
package com.galvotor.binders;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.db.models.Theme;
import com.galvotor.db.models.User;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.fragments.UiActionListDialogFragment;
import com.galvotor.fragments.UserUiActionListDialogFragment;
import com.galvotor.util.RecommendationUtil;
import com.galvotor.util.UIUtils;

public class UserDataBinder
        extends ItemDataBinder
{
    private static final String TAG = "UserDataBinder";

    private boolean mAnonymousUser;
    private Config config;
    private boolean mHideActions;
    private long mCurrentUserId;
    /**
     * This stays 0 for anonymous users, because the constructor counts tags only for signed-in
     * ones.
     */
    private int userTagCount = 0;


    public UserDataBinder(Context context) {
        super(context, R.drawable.default_user_logo);

        config = new Config(context.getApplicationContext());

        mCurrentUserId = config.getUserId();
        mHideActions = shouldHideActions(config);
        // Assigns the theme settings field that the class inherits from its parent, since that
        // field is not declared here.
        themeSettings = Theme.findSettings(this.config.getPrefsManager());
        if (!config.isAnonymousUser()) {
            userTagCount = User.tagsWithPurpose(config.getDbHelper(), config.getUserId(), "desires").size();
        }
    }

    /**
     * As a side effect, this records whether the user is anonymous. It returns true for anonymous
     * users, or when none of the five user action types is enabled. For example, a signed-in user
     * with only USER_MESSAGE enabled gets false, so the expander is shown.
     */
    public final boolean shouldHideActions(Config config) {
        mAnonymousUser = config.isAnonymousUser();
        return mAnonymousUser || !(config.isActionTypeEnabled("USER_FOLLOW") ||
                config.isActionTypeEnabled("USER_UNFOLLOW") ||
                config.isActionTypeEnabled("USER_MESSAGE") ||
                config.isActionTypeEnabled("USER_MEETING") ||
                config.isActionTypeEnabled("user_NOTE_CREATE"));
    }

    public void bindListItem(ViewHolder vh, Context context, User user) {
        View expander = vh.expander;
        expander.setTag(R.id.tag_user, user);

        // The lead's full name takes precedence, and the account's full name is used only when it
        // is empty.
        if (!TextUtils.isEmpty(user.getLeadFullName())) {
            vh.name.setText(user.getLeadFullName());
        } else {
            vh.name.setText(user.getFullName());
        }

        if (!TextUtils.isEmpty(user.getPosition())) {
            vh.position.setVisibility(View.VISIBLE);
            vh.position.setText(user.getPosition());
        } else {
            vh.position.setVisibility(View.GONE);
        }

        // The weight view is optional in the layout, so it can be null here.
        if(vh.recommendationWeight != null) {
            // The match quality is shown only when the weight is non-zero and a reason text
            // exists.
            if (user.recommendationWeight != 0 && !TextUtils.isEmpty(user.recommendationReason)) {
                vh.recommendationWeight.setVisibility(View.VISIBLE);
                vh.recommendationWeight.setText(RecommendationUtil.matchQuality(this.config, user.recommendationWeight));
            } else {
                vh.recommendationWeight.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(user.getOrganization())) {
            vh.organization.setVisibility(View.VISIBLE);
            vh.organization.setText(user.getOrganization());

            // A non-zero exhibitor id turns the organization into a link that opens that
            // exhibitor.
            if (user.getExhibitorId() != 0) {
                final long exhibitorId = user.getExhibitorId();
                vh.organization.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The activity is looked up from the clicked view and may be null, so the
                        // call is guarded.
                        BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);
                        if (activity != null) {
                            activity.getRouter().showExhibitor(exhibitorId, 0);
                        }
                    }
                });
                // Give it the visual cue that it is a clickable link
                UIUtils.makeTextViewHyperlink(vh.organization);
            } else {
                // Rows are reused, so a listener left from a previous user with an exhibitor must
                // be removed here.
                vh.organization.setOnClickListener(null);
            }
        } else {
            vh.organization.setVisibility(View.GONE);
        }

        TextView address = vh.address;
        if (address != null) {
            String addressText = user.getLocation();

            if (TextUtils.isEmpty(addressText)) {
                address.setVisibility(View.GONE);
            } else {
                address.setVisibility(View.VISIBLE);
                address.setText(addressText);
            }
        }

        this.bindIcon(user.getIconUri(), vh.logo);

        // The action menu is hidden when actions are globally hidden, or when the row shows the
        // signed-in user.
        if (mHideActions || (mCurrentUserId == user.getId())) {
            expander.setVisibility(View.GONE);
        } else {
            expander.setContentDescription(context.getString(R.string.action_other));
            expander.setVisibility(View.VISIBLE);
            expander.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UiActionListDialogFragment.showActions(view, UserUiActionListDialogFragment.class.getName());
                }
            });
        }

        if(user.hasCollateral()) {
            vh.collateralIndicator.setVisibility(View.VISIBLE);
        } else {
            vh.collateralIndicator.setVisibility(View.GONE);
        }

        // A value of -1 means no indicator. With no pending actions, a contact gets the mine
        // indicator and anyone else gets none. A pending string containing "1" shows the sync
        // indicator, and a pending string such as "2" shows the error indicator.
        int drawableResource = -1;
        String pendingActions = user.getPendingActions();
        if (TextUtils.isEmpty(pendingActions)) { //no actions in the queue
            if(user.isContact()) {
                drawableResource = R.drawable.mine_indicator;
            }
        } else {
            // a pending action with status 1 shows the sync indicator, anything else the error indicator
            boolean isSending = pendingActions.contains(String.valueOf(1));
            drawableResource = isSending ? R.drawable.sync_indicator : R.drawable.sync_error_indicator_8;
        }
        if(drawableResource != -1) {
            vh.mineIndicator.setImageResource(drawableResource);
            vh.mineIndicator.setVisibility(View.VISIBLE);
        } else {
            vh.mineIndicator.setVisibility(View.GONE);
        }
    }

    public void bindListItem(View view, Context context, User user) {
        ViewHolder vh = ViewHolder.getInstance(view);
        this.bindListItem(vh, context, user);
    }

    @Override
    public void bindListItem(View view, Context context, Cursor cursor) {
        ViewHolder vh = ViewHolder.getInstance(view);
        // A User stored on the expander by an earlier binding of this view is reused and
        // overwritten from the current cursor row. A new User is created only for a view that has
        // never been bound.
        User user = (User)vh.expander.getTag(R.id.tag_user);

        if (user == null) {
            user = new User();
        }

        user.initFromRowSet(new AndroidDbRowSet(cursor));
        this.bindListItem(view, context, user);
    }

    public static class ViewHolder
            extends RecyclerView.ViewHolder
    {
        public View listItemView;
        @BindView(R.id.user_name) public TextView name;
        @BindView(R.id.address) public TextView address;
        @Nullable @BindView(R.id.recommendation_weight) public TextView recommendationWeight;
        @BindView(R.id.position) public TextView position;
        @BindView(R.id.organization) public TextView organization;
        @BindView(R.id.user_logo) public ImageView logo;
        @BindView(R.id.expander) public View expander;
        @BindView(R.id.collateral_indicator) public ImageView collateralIndicator;
        @BindView(R.id.mine_indicator) public ImageView mineIndicator;

        public ViewHolder(View view) {
            super(view);
            listItemView = view;
            // Fills the annotated fields. The recommendation weight view may remain null because
            // it is marked @Nullable.
            ButterKnife.bind(this, view);
        }

        /**
         * The holder is cached in the view's tag, so view lookups run once per row view and later
         * calls reuse them.
         */
        public static ViewHolder getInstance(View view) {
            ViewHolder vh = (ViewHolder) view.getTag(R.id.tag_view_holder);

            if (vh == null) {
                vh = new ViewHolder(view);
                view.setTag(R.id.tag_view_holder, vh);
            }

            return vh;
        }

    }
}
