/*
 * Shows a title over a single plain text value in one row. The holder's two TextViews are found by
 * ButterKnife when the holder is created.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;

/**
 * Renders a titled text value
 */
public class CustomDataTextSectionItem extends UiSectionItem {
  private String title;
  private String value;

  public CustomDataTextSectionItem(String title, String value) {
    this.title = title;
    this.value = value;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder) {
    ViewHolder customDataViewHolder = (ViewHolder) holder;
    customDataViewHolder.sectionTitleView.setText(title);
    // The value is set as plain text, unlike CustomContentSectionItem, which parses its body as
    // HTML.
    customDataViewHolder.customDataTextView.setText(value);
  }

  @Override
  public int getViewTypeId() {
    return R.id.section_item_custom_data_text;
  }

  /**
   * Its constructor binds section_title and customDataText once, and each onBindViewHolder call
   * reuses them.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.section_title) TextView sectionTitleView;
    @BindView(R.id.customDataText) TextView customDataTextView;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
