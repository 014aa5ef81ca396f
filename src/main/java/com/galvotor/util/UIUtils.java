/*
 * Static helpers for Android views and contexts: picking a density bucket name, choosing black or
 * white to contrast with a color, toggling strike-through and link styling on a TextView, showing
 * and hiding the soft keyboard, checking and setting visibility, turning HTML into plain text, and
 * finding the Activity behind a View or Context. The methods share no state. getConfig builds on
 * getActivity and expects the View to belong to a BaseActivity.
 */
package com.galvotor.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.galvotor.activities.BaseActivity;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.config.Config;

public class UIUtils {

    public static final String LDPI = "ldpi";
    public static final String MDPI = "mdpi";
    public static final String HDPI = "hdpi";
    public static final String XHDPI = "xhdpi";

    /**
     * Maps the screen's exact density to one of the four bucket names above. Any density the
     * switch does not list, such as an in-between value, keeps the hdpi default. TV density and
     * every density from xhigh upward all become xhdpi.
     */
    public static String getDpi(Context context) {
        String dpi = HDPI; // good default

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                dpi = LDPI;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                dpi = MDPI;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                dpi = HDPI;
                break;
            case DisplayMetrics.DENSITY_TV:
            case DisplayMetrics.DENSITY_XHIGH:
            case DisplayMetrics.DENSITY_XXHIGH:
            case DisplayMetrics.DENSITY_XXXHIGH:
                dpi = XHDPI;
                break;
        }

        return dpi;
    }

    /**
     * Picks black or white and keeps the input's alpha. It compares the sum of the largest and
     * smallest RGB channels with 255, which is twice the HSL lightness. For example, (200, 180,
     * 40) sums to 240 and returns white, while (230, 220, 100) sums to 330 and returns black.
     */
    public static int getInverseColor(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        int alpha = Color.alpha(color);

        int biggest = Math.max(r, Math.max(g, b));
        int smallest = Math.min(r, Math.min(g, b));

        int newColor;
        if (biggest + smallest > 255) {
            newColor = Color.argb(alpha, 0, 0, 0);
        } else {
            newColor = Color.argb(alpha, 255, 255, 255);
        }
        return newColor;
    }

    /**
     * Setting ORs the flag in, so repeating it changes nothing. Clearing writes the flags back
     * only when the strike-through flag is actually set.
     */
    public static void strikeThroughTextView(TextView textView, boolean strikeThrough) {
        if (strikeThrough) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            if ((textView.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
                textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    /**
     * Wraps the whole current text in one URLSpan so it is styled as a link, then puts a spannable
     * copy back into the view. Empty text gets a zero-length span.
     */
    public static void makeTextViewHyperlink(TextView tv) {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        sb.append(tv.getText());
        sb.setSpan(new URLSpan("#"), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(sb, TextView.BufferType.SPANNABLE);
    }

    /**
     * With a focused view, the keyboard is hidden through that view's window token, and
     * HIDE_NOT_ALWAYS leaves it up if it was force-shown. With nothing focused there is no token,
     * so the window's soft input mode is set to always hidden instead, and that setting stays in
     * effect for the window.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();

        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Focus is requested first because the input method manager shows the keyboard for the view
     * that holds focus.
     */
    public static void showKeyboard(BaseActivity activity, View editText) {
        InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.requestFocus();
        mgr.showSoftInput(editText, 0);
    }

    /**
     * Only the view's own flag is checked, so a VISIBLE child of a hidden parent still counts as
     * visible.
     */
    public static boolean isVisible(View view) {
        int visibility = view.getVisibility();

        return visibility != View.INVISIBLE && visibility != View.GONE;
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the view also gives up its layout space.
     */
    public static void setVisibility(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Input that StringUtils.isEmpty reports as empty is returned unchanged. Otherwise the markup
     * is parsed and only the text is kept.
     */
    public static String htmlToText(String html) {
        String text = html;

        if (!StringUtils.isEmpty(html)) {
            text = Html.fromHtml(html).toString();
        }

        return text;
    }

    public static Activity getActivity(View view) {
        return getActivity(view.getContext());
    }

    /**
     * Walks down the chain of ContextWrapper base contexts until it finds an Activity. If it
     * reaches a context that is not a wrapper, as happens below an application context, it returns
     * null.
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    /**
     * Expects the view to live in a BaseActivity. If no activity is found, or the activity is of
     * another type, the call or the cast fails.
     */
    public static Config getConfig(View view) {
        return ((BaseActivity) getActivity(view)).getConfig();
    }

}
