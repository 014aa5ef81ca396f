/*
 * Shows an item's HTML content as the description of a titled card. Links in that content are
 * routed through the app's router instead of opening directly. The HTML is simplified and parsed
 * into spans. Each URL span is then swapped for a clickable span with the same range and flags.
 * When the layout has a footer, tapping it opens the full, unsimplified content in an HTML screen.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Item;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.util.UIUtils;

public class ItemDescriptionSectionItem extends UiSectionItem {

    private UiSection section;
    private Item item;

    public ItemDescriptionSectionItem(UiSection section, Item item) {
        this.section = section;
        this.item = item;
    }

    /**
     * The router gets the URL first; only when it does not handle it as an internal URI is it
     * opened as a link, with the URL used as both title and address.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);
                if (!activity.getRouter().handleInternalUri(span.getURL())) {
                    activity.getRouter().showLink(span.getURL(), span.getURL());
                }
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        // The original URL span is removed so that only the new span receives taps, and the
        // default URL action does not run alongside the router.
        strBuilder.removeSpan(span);
    }

    protected void setTextViewHTML(TextView text, String html) {
        CharSequence sequence = null;

        // The flag-taking parse method exists only from API 24, so older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sequence = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            sequence = Html.fromHtml(html);
        }

        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // The search covers the whole parsed text, so every link is replaced, however many there
        // are.
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        // Without a link movement method, the clickable spans would never receive taps.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh) {
        ViewHolder holder = (ViewHolder) vh;

        holder.sectionTitleView.setText(section.getTitle());

        final String description = item.getContent();
        // The card shows the simplified HTML, while the footer below passes the raw content on.
        String simplifiedDescription = StringUtils.simplifyHtml(description);

        setTextViewHTML(holder.descriptionView, simplifiedDescription);

        // Layouts without a footer leave this field null, and such cards then have no tap handler.
        if (holder.sectionFooterLayoutView != null) {
            holder.sectionFooterLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity activity = (BaseActivity) UIUtils.getActivity(v);
                    activity.startActivity(
                            activity.getRouter().getHtmlIntent(section.getTitle(), description));
                }
            });
        }
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_item_description;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.section_title)
        TextView sectionTitleView;

        @BindView(R.id.description_text_view)
        TextView descriptionView;

        @Nullable
        @BindView(R.id.section_footer_layout)
        ViewGroup sectionFooterLayoutView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
