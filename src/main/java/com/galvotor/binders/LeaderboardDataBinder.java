/*
 * Binds leaderboard rows. The cursor overload loads a Leaderboard from the current row and passes
 * its fields to the field-based overload, which fills the logo, name, rank, points, a summary hint
 * and a game-info link. The optional views are checked for null, so the same method serves layouts
 * that include only some of them. Labels are translated through Config.
 */
package com.galvotor.binders;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.db.models.Leaderboard;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.ui.ZLinkTextView;
import com.galvotor.ui.ZTextView;
import com.galvotor.util.UIUtils;

public class LeaderboardDataBinder extends ItemDataBinder {

    private final static String TAG = "UserDataBinder";

    private Context mContext;
    private Config mConfig;

    public LeaderboardDataBinder(Context context) {
        super(context, R.drawable.default_user_logo);
        mContext = context;
        // Config is built on the application context rather than on the context passed in.
        mConfig = new Config(mContext.getApplicationContext());
    }

    @Override
    public void bindListItem(View view, Context context, Cursor cursor) {
        Leaderboard leaderboard = new Leaderboard();
        leaderboard.initFromRowSet(new AndroidDbRowSet(cursor));
        bindListItem(view, leaderboard.getUserId(), leaderboard.getIconUri(),
                leaderboard.getFullName(), leaderboard.getRank(), leaderboard.getPoints());
    }

    public void bindListItem(View view, Long userId, String iconUri, String fullName, Integer rank, Long points) {
        // The user id is stored on the row view under tag_user_id.
        view.setTag(R.id.tag_user_id, userId);

        ImageView logo = (ImageView) view.findViewById(R.id.user_logo);
        bindIcon(iconUri, logo);

        TextView nameText = (TextView) view.findViewById(R.id.user_name);
        nameText.setText(fullName);

        TextView rankText = (TextView) view.findViewById(R.id.user_rank);
        if (rankText != null) {
            // A null or zero rank counts as unranked and hides the rank line. Points are hidden
            // only when null, so 0 points still show.
            if (rank == null || rank == 0) {
                rankText.setVisibility(View.GONE);
            } else {
                rankText.setVisibility(View.VISIBLE);
                rankText.setText(mConfig.t(R.string.leaderboard_rank) + ": " + rank);
            }
        }

        TextView pointsText = (TextView) view.findViewById(R.id.user_points);
        if (pointsText != null) {
            if (points == null) {
                pointsText.setVisibility(View.GONE);
            } else {
                pointsText.setVisibility(View.VISIBLE);
                pointsText.setText(mConfig.t(R.string.leaderboard_points) + ": " + points);
            }
        }

        ZTextView playToGetARankHint = (ZTextView) view.findViewById(R.id.play_to_get_a_rank_hint);
        if (playToGetARankHint != null) {
            // The hint is rewritten only for a ranked user with points. For example, rank 3 and
            // 120 points give "<rank label>: 3, <points label>: 120". Otherwise the text already
            // in the layout stays.
            if (rank != null && rank != 0 && points != null) {
                String rankLabel = mConfig.t(R.string.leaderboard_rank);
                String pointsLabel = mConfig.t(R.string.leaderboard_points);
                String hint = rankLabel + ": " + rank + ", " + pointsLabel + ": " + points;
                playToGetARankHint.setText(hint);
            }
        }

        ZLinkTextView gameInfoLink = (ZLinkTextView) view.findViewById(R.id.game_info_link);
        if (gameInfoLink != null) {
            // The label is read at bind time and captured by the listener.
            final String gameInfoText = mConfig.t(R.string.sections_game_info_link);
            gameInfoLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In production, the link goes to the conference host when it is set;
                    // otherwise it goes to the subdomain plus the domain. The scheme is https
                    // either way, and /achievement/help is appended. The cast requires the row to
                    // live in a BaseActivity, whose router opens the link.
                    String host = mConfig.getConference().getHost();
                    String scheme = mConfig.isProduction() && !TextUtils.isEmpty(host) ? "https" : "https";
                    String gameInfoUrl = mConfig.isProduction() && !TextUtils.isEmpty(host) ? host :
                            mConfig.getSubdomain() + "." + mConfig.getDomain();
                    ((BaseActivity) UIUtils.getActivity(view)).getRouter().showLink(gameInfoText, scheme + "://" + gameInfoUrl + "/achievement/help");
                }
            });
        }
    }
}
