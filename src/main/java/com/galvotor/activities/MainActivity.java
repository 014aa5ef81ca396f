package com.galvotor.activities;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.db.viewstates.MainViewState;
import com.galvotor.filters.AuthorizationFilter;
import com.galvotor.filters.Filter;
import com.galvotor.util.Router;
import com.galvotor.viewmodels.MainViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: runs the start-up steps (MainViewModel), shows their progress, then opens the screen of the
 * redirect URL (or of the app link that opened it), or AppInitErrorActivity when a step failed. Started again (cleared task) by goRoot(); with the
 * extra close_app it just closes.
 */
public class MainActivity extends BaseActivity {

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        // close_app ends the activity before any layout is set or any start-up step runs.
        if (getIntent().getBooleanExtra("close_app", false)) {
            finish();
            return;
        }

        // the app's own links (com.keystone.spvsvmg://localhost/...) open their screen in the running session
        if (getIntent().getData() != null && "localhost".equals(getIntent().getData().getHost())
                && getRouter().handleInternalUri(getIntent().getData().toString())) {
            // A link the router handles ends here, without the start-up steps or layout.
            finish();
            return;
        }

        // an app link opened the app: the start-up steps open its conference and screen
        if (getIntent().getData() != null) {
            // Other links are only stored here; the app continues through the normal start-up
            // below.
            GlobalPrefs.setAppLinkUrl(getConfig().getPrefsManager(), getIntent().getData().toString());
        }

        setContentView(R.layout.activity_main);
        ((TextView) findViewById(R.id.progress_text)).setText(getConfig().t(R.string.actions_loading));

        MainViewModel viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        viewModel.load(getConfig(), checkGimbalPermissions()).observe(this, new Observer<MainViewState>() {
            @Override
            public void onChanged(MainViewState state) {
                // A null state is ignored.
                if (state != null) {
                    render(state);
                }
            }
        });
    }

    public void render(MainViewState state) {
        // An error wins over a redirect and over progress, so a failed step always opens
        // AppInitErrorActivity.
        if (state.getErrorMsg() != null) {
            Intent intent = new Intent(this, AppInitErrorActivity.class);
            intent.putExtra(AppInitErrorActivity.ERROR, state.getErrorMsg());
            startActivity(intent);
            finish();
        } else if (!state.getLoading() && state.getRedirectUrl() != null) {
            // the steps set up the session and conference: route with a fresh config
            refreshConfig();
            setRouter(new Router(this));

            Intent intent = getRouter().getIntentForInternalUri(state.getRedirectUrl());
            // If the router has no intent for the URL, the launcher still finishes and nothing
            // else starts.
            if (intent != null) {
                startActivity(intent);
            }
            finish();
        } else if (state.getProgress() > 0) {
            ((ProgressBar) findViewById(R.id.top_progress_bar)).setProgress(state.getProgress());
            ((TextView) findViewById(R.id.progress_text)).setText(
                    getConfig().t(R.string.actions_loading) + " " + state.getProgress() + "%");
        }
    }

    @Override
    public List<Class<? extends Filter>> getFiltersToSkip() {
        List<Class<? extends Filter>> filters = new ArrayList<>();
        filters.add(AuthorizationFilter.class);
        return filters;
    }

    @Override
    public boolean isHome() {
        return true;
    }
}
