/*
 * Web view screen that renders an HTML snippet taken from the activity's fragment arguments under
 * CONTENT. The snippet is wrapped in a full page whose body font size depends on screen density.
 * The fragment also empties the options menu.
 */
package com.galvotor.fragments;

import android.view.Menu;
import android.view.MenuInflater;

import com.galvotor.util.Log;
import com.galvotor.util.UIUtils;

public class HtmlFragment extends ZWebViewFragment {
    private static final String TAG = "HtmlFragment";
    public static final String CONTENT = "content";

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing after the superclass call removes whatever it inflated, so this screen shows no
        // menu items.
        menu.clear();
    }

    @Override
    public void loadPage() {
        if(mWebView != null) {
            // For example, "hdpi" yields a 0.9em body, while "xhdpi" or any value other than the
            // three listed yields 1em.
            String dpi = UIUtils.getDpi(getApplicationContext());
            String contentText = getBaseActivity().getFragmentArgs().getString(CONTENT);
            String fullbody;

            // smaller text on lower-density screens
            if(dpi.equals("hdpi") || dpi.equals("mdpi") || dpi.equals("ldpi")){
                fullbody = "<html><body style='font-size: 0.9em'>" + contentText + "</body></html>";
            }
            else{
                fullbody = "<html><body style='font-size: 1em'>" + contentText + "</body></html>";
            }

            Log.v(TAG, "fullbody = " + fullbody);
            // The snippet is inserted into the page without escaping. It is loaded as UTF-8
            // text/html with an empty base URL and no history URL.
            mWebView.loadDataWithBaseURL("", fullbody, "text/html", "UTF-8", null);
        }
    }

}
