/*
 * Text view that can swap its XML text for a string looked up through Config, and can render its
 * text as HTML. Both constructors call figureText, which stores the HTML flag and any replacement
 * string in fields. onFinishInflate then applies them: the replacement goes first, so the HTML
 * step works on the replaced text.
 */
package com.galvotor.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.galvotor.R;
import com.galvotor.config.Config;

public class ZTextView extends AppCompatTextView {

    private String mText;
    private Config mConfig;
    private boolean mIsHtml;

    public ZTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        figureText(context, attrs);
    }

    public ZTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        figureText(context, attrs);
    }

    public void figureText(Context context, AttributeSet attrs){
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ZTextView, 0, 0);

        try {
            // Index 0 of the styled attributes is read as the HTML flag, with false as the
            // default. The array is recycled in finally even if reading throws.
            mIsHtml = typedArray.getBoolean(0, false);
        } finally {
            typedArray.recycle();
        }

        String namespace = "http://schemas.android.com/apk/res/android";

        if(isCustomizable()){
            // For a resource reference, the raw android:text value holds "@" followed by the
            // numeric resource id; for example, "@123" yields resId 123. Literal text does not
            // start with "@", so it is left alone.
            String textAttrValue = attrs.getAttributeValue(namespace, "text");
            if(!TextUtils.isEmpty(textAttrValue) && textAttrValue.startsWith("@")){
                int idStartPos = 1;
                int resId = Integer.parseInt(textAttrValue.substring(idStartPos));
                mText = getConfig().t(resId);
            }
        }
    }

    public Config getConfig(){
        if(mConfig == null) {
            mConfig = new Config(getContext());
        }

        return mConfig;
    }

    public boolean isCustomizable() {
        // Customization is off in the layout editor preview and whenever Config has no conference
        // id.
        return !isInEditMode() && getConfig().getConferenceId() != null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // mText stays null when the text was literal or absent, and then the inflated text is
        // kept.
        if(isCustomizable() && mText != null) {
            setText(mText);
        }

        if(mIsHtml) {
            // Converts whatever text is current at this point, so markup that came from the
            // replaced string is rendered too.
            setText(Html.fromHtml(getText().toString()) );
        }
    }
}
