package com.galvotor.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.galvotor.util.UIUtils;

/**
 * A translated text view shown as a hyperlink; its click listener does the navigation.
 */
public class ZLinkTextView extends ZTextView {

    public ZLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Runs once inflation is done, after the superclass's own onFinishInflate.
        super.onFinishInflate();

        UIUtils.makeTextViewHyperlink(this);
    }
}
