/*
 * Shows a web page in a WebView that is built in code and added to the shared fragment layout's
 * content frame. JavaScript is enabled, and a plain WebViewClient keeps followed links inside the
 * view. Subclasses change the page by overriding getUrl(); MapActivity does this and also returns
 * an empty skip list, so its map is not exempt from the authorization filter.
 */
package com.galvotor.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvotor.R;
import com.galvotor.filters.AuthorizationFilter;
import com.galvotor.filters.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * A web page (extras url and title), reachable before sign-in (login help).
 */
public class WebViewActivity extends BaseActivity {

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);
        setContentView(R.layout.activity_z_fragment);
        setDefaultTitle(getIntent().getStringExtra("title"));

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setWebView(webView);
        ((ViewGroup) findViewById(R.id.content_frame)).addView(webView);

        // getUrl() is called only here, after the view is set up, so an override can build the
        // address from the intent.
        webView.loadUrl(getUrl());
    }

    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public List<Class<? extends Filter>> getFiltersToSkip() {
        List<Class<? extends Filter>> filters = new ArrayList<>();
        filters.add(AuthorizationFilter.class);
        return filters;
    }
}
