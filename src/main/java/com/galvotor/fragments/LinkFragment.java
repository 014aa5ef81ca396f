package com.galvotor.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.SurveyResponseTask;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A web link: the url given by Router.getLinkIntent (link_url) or the uri of a LINK_VIEW menu item. A survey
 * opened as a link ends on its /survey_response url, whose query is the response: it is posted, and the link
 * closes.
 */
public class LinkFragment extends ZWebViewFragment implements SyncTaskRetainedFragment.ResultHandler {

    public static final String LINK_URL = "link_url";

    private SyncTaskRetainedFragment mSyncTaskRetainedFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Replaces the client, so every link followed in the page passes through here.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String path = Uri.parse(url).getPath();
                // Matched on the end of the path, so the query does not affect the match. The
                // whole url, query included, goes to the task, and the page does not load it.
                if (path != null && path.endsWith("/survey_response")) {
                    mSyncTaskRetainedFragment.startTask(new SurveyResponseTask(getConfig(), url));
                    return true;
                }

                // Any other url goes to the router; when it returns false, the web view loads the
                // url itself.
                return getRouter().handleInternalUri(url);
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set after the web view client is installed; the client reads it only when a link is
        // followed.
        mSyncTaskRetainedFragment = ProgressDialogRetainedFragment.getInstance(this, R.string.actions_processing, false);
    }

    @Override
    public void handleResult(DataSyncTask.Result result) {
        // The result must hold a String; it is shown whether the post worked or not.
        Toast.makeText(getActivity(), (String) result.getResult(), Toast.LENGTH_LONG).show();

        // Only a success closes the screen. On failure the page stays open.
        if (result.isSuccess()) {
            getActivity().finish();
        }
    }

    @Override
    public String getURL() {
        // A non-empty link_url argument wins. Otherwise the menu item's "uri" parameter is used,
        // which may be null.
        String url = getArguments() != null ? getArguments().getString(LINK_URL) : null;

        return TextUtils.isEmpty(url) ? getMenuItemParameter("uri") : url;
    }

    /**
     * A value of the parameters of the menu item this screen was opened from, or null.
     */
    public String getMenuItemParameter(String name) {
        Bundle args = getArguments();
        String parameters = args != null ? args.getString("MENU_ITEM_PARAMETERS") : null;

        // The parameters must be a JSON object, or getAsJsonObject throws. A key that is present
        // but null is treated like a missing one.
        if (!TextUtils.isEmpty(parameters)) {
            JsonObject object = new JsonParser().parse(parameters).getAsJsonObject();
            JsonElement value = object.get(name);

            if (value != null && !value.isJsonNull()) {
                return value.getAsString();
            }
        }

        return null;
    }
}
