/*
 * Base for screens that show one web page in a WebView. Subclasses supply the address through
 * getURL, which is also the tracked screen name. The page loads once the activity is created, and
 * the options menu adds a refresh that reloads it. A new WebView is made for each view and handed
 * to the activity.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvotor.R;
import com.galvotor.interfaces.Screen;

/**
 * A web page inside the app: links of this app open their screen (Router.handleInternalUri), others load here.
 */
public abstract class ZWebViewFragment extends BaseFragment implements Screen {

    protected WebView mWebView;

    /**
     * Returns null here, so loadPage loads nothing and the screen name is null unless a subclass
     * overrides this.
     */
    public String getURL() {
        return null;
    }

    @Override
    public String getScreenName() {
        return getURL();
    }

    public void loadPage() {
        String url = getURL();

        // A null or empty address is skipped, not passed to loadUrl.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new WebView(getActivity());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the link, so only links the router
                // does not handle load in this view.
                return getRouter().handleInternalUri(url);
            }
        });

        // Hands the new WebView to the activity each time the view is created.
        getBaseActivity().setWebView(mWebView);

        return mWebView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so mWebView is already set when loadPage uses it.
        loadPage();
    }

    @Override
    public void onStart() {
        super.onStart();
        getBaseActivity().trackScreen(getScreenName());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        menu.add(0, R.id.menu_refresh, 0, getConfig().t(R.string.actions_refresh));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_refresh) {
            // Reloads the page currently shown, which after in-page navigation may differ from
            // getURL.
            mWebView.reload();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
