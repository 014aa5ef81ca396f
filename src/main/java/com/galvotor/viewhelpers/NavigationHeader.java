/*
 * Fills the navigation drawer's header with either a login button or the signed-in user's name,
 * email and icon, depending on whether the activity's config marks the user as anonymous. The
 * constructor finds the first header view of nav_view and binds the annotated fields with
 * ButterKnife, so the activity layout must already be set before construction. setup then reads
 * the config, so calling it again after the login state changes redraws the header.
 */
package com.galvotor.viewhelpers;

import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.activities.HomeActivity;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.ui.ZButton;
import com.galvotor.util.IconLoader;

public class NavigationHeader {

    private HomeActivity mActivity;

    @BindView(R.id.navHeaderUserIcon) ImageView mUserIcon;
    @BindView(R.id.navHeaderUserInfo) LinearLayout mUserInfo;
    @BindView(R.id.navHeaderUserFullName) TextView mUserFullName;
    @BindView(R.id.navHeaderUserEmail) TextView mUserEmail;
    @BindView(R.id.navHeaderLoginButton) ZButton mLoginButton;

    public NavigationHeader(HomeActivity activity) {
        mActivity = activity;

        NavigationView navigationView = (NavigationView) mActivity.findViewById(R.id.nav_view);
        // getHeaderView(0) expects nav_view to have at least one header view.
        View headerView = navigationView.getHeaderView(0);

        ButterKnife.bind(this, headerView);
    }

    /**
     * Each branch sets the visibility of both views, so exactly one of the user block and the
     * login button is shown.
     */
    public void setup() {
        if (mActivity.getConfig().isAnonymousUser()) {
            mUserInfo.setVisibility(View.GONE);
            mLoginButton.setVisibility(View.VISIBLE);

            mLoginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.launchLoginActivity();
                }
            });
        } else {
            mUserInfo.setVisibility(View.VISIBLE);
            mLoginButton.setVisibility(View.GONE);

            // user is captured by the click listener below and is read again only when a tap
            // happens.
            UserDTO user = mActivity.getConfig().getUser();
            String iconUrl = user.icon.uri;
            mUserFullName.setText(user.getFullName());
            mUserEmail.setText(user.email);

            IconLoader iconLoader = new IconLoader(mActivity, R.drawable.default_user_logo);
            iconLoader.load(iconUrl, mUserIcon);

            mUserInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the user block asks the activity's router to show this user by id.
                    mActivity.getRouter().showUser(user.id);
                }
            });
        }
    }

}
