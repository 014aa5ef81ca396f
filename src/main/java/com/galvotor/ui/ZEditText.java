package com.galvotor.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.galvotor.config.Config;

/**
 * An edit text whose android:hint string resource is shown in the conference's translation (like ZTextView).
 */
public class ZEditText extends AppCompatEditText {

    public ZEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        String hint = translate(context, attrs, "hint");
        if (hint != null) {
            setHint(hint);
        }
    }

    /**
     * The translation of the string resource an android: attribute refers to (as "@123"), or null when the
     * attribute is not a resource reference or no conference is set up yet.
     */
    static String translate(Context context, AttributeSet attrs, String attribute) {
        String value = attrs == null ? null
                : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", attribute);

        // Literal hints and missing or empty attributes are left as the layout gives them.
        if (TextUtils.isEmpty(value) || !value.startsWith("@")) {
            return null;
        }

        Config config = new Config(context);
        if (config.getConferenceId() == null) {
            return null;
        }

        // "@123" becomes resource id 123. References starting with "?" do not start with "@" and
        // are skipped above.
        return config.t(Integer.parseInt(value.substring(1)));
    }
}
