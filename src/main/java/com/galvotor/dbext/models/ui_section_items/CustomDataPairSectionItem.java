/*
 * Shows one key and its value side by side in a two-column row. The holder's TextViews are found
 * by ButterKnife when the holder is created.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;

/**
 * Renders a table of 2 columns
 */
public class CustomDataPairSectionItem extends UiSectionItem {
  private String key;
  private String value;

  public CustomDataPairSectionItem(String key, String value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder) {
    ViewHolder customDataViewHolder = (ViewHolder) holder;
    // Both strings are set as plain text with no formatting applied.
    customDataViewHolder.customDataKeyView.setText(key);
    customDataViewHolder.customDataValueView.setText(value);
  }

  @Override
  public int getViewTypeId() {
    return R.id.section_item_custom_data_pair;
  }

  /**
   * Its constructor binds customDataKey and customDataValue before onBindViewHolder reads them.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.customDataKey) TextView customDataKeyView;
    @BindView(R.id.customDataValue) TextView customDataValueView;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
