/*
 * Shows a plain title above an HTML-formatted body in one row, with the two TextViews found by
 * ButterKnife.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;

public class CustomContentSectionItem extends UiSectionItem {
    private String title;
    private String content;

    public CustomContentSectionItem(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolder customContentHolder = (ViewHolder) holder;
        customContentHolder.sectionTitleView.setText(title);
        // The content is parsed as HTML, so tags render as styled text, while the title is set as
        // given.
        customContentHolder.descriptionView.setText(Html.fromHtml(content));
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_custom_content;
    }

    /**
     * The ButterKnife.bind call in the constructor fills both annotated fields before any bind
     * call reads them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.section_title) TextView sectionTitleView;
        @BindView(R.id.description_text_view) TextView descriptionView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
