/*
 * Lists UI actions in Android's two-line layout. Line one holds the display value, and line two
 * holds the pending text, shown only while the action is pending. Disabled actions get disabled
 * text and, through isEnabled, can't be selected.
 */
package com.galvotor.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galvotor.activities.BaseActivity;
import com.galvotor.uiactions.UiAction;

import java.util.List;

/**
 * The rows of an action sheet: each action's display value, with its pending state under it; disabled actions
 * are shown greyed out.
 */
public class UiActionDialogListAdapter extends ArrayAdapter<UiAction> {

    public UiActionDialogListAdapter(BaseActivity activity, List<UiAction> uiActions) {
        super(activity, android.R.layout.simple_list_item_2, android.R.id.text1, uiActions);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter fills text1 with toString first, and the lines below overwrite it. Because
        // rows are recycled, every attribute is set in both cases.
        View view = super.getView(position, convertView, parent);
        UiAction uiAction = getItem(position);

        TextView displayValue = (TextView) view.findViewById(android.R.id.text1);
        displayValue.setText(uiAction.getDisplayValue());
        displayValue.setEnabled(!uiAction.isDisabled());

        TextView pendingText = (TextView) view.findViewById(android.R.id.text2);
        pendingText.setVisibility(uiAction.isPending() ? View.VISIBLE : View.GONE);
        // The text is cleared as well as hidden when the action isn't pending, so a recycled row
        // keeps no old pending text.
        pendingText.setText(uiAction.isPending() ? uiAction.getPendingText() : null);

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false makes the list treat disabled rows as not clickable, which matches the
        // disabled text set in getView.
        return !getItem(position).isDisabled();
    }
}
