package com.galvotor.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;


/**
 * A button whose android:text string resource is shown in the conference's translation (like ZTextView).
 */
public class ZButton extends AppCompatButton {

    private String mText;

    public ZButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Null when the text is not a string resource or no conference is set up; then the
        // layout's own text stays.
        mText = ZEditText.translate(context, attrs, "text");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (mText != null) {
            setText(mText);
        }
    }
}
