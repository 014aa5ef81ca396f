/*
 * Fills a list section with one TextView row per string, capped at the limit from the base class.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.dbext.models.ui_sections.UiSection;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders a list of custom data items
 */
public class CustomDataListSectionItem extends BaseListSectionItem {
    /**
     * Each string is shown as the row text exactly as stored, without any parsing.
     */
    private ArrayList<String> jsonItems;

    public CustomDataListSectionItem(UiSection section,
                                     ArrayList<String> jsonItems) {
        super(section);
        this.jsonItems = jsonItems;
    }

    @Override
    public List<View> buildListItems(LinearLayout listContainer) {
        final LayoutInflater inflater = LayoutInflater.from(listContainer.getContext());
        final List<View> listItems = new ArrayList<>();
        // The row count is the smaller of the list size and getLimit(). Example: 10 strings with a
        // limit of 3 give 3 rows, and 2 strings with a limit of 3 give 2 rows.
        final int limit = jsonItems.size() <= getLimit() ? jsonItems.size() : getLimit();
        for (int i = 0; i < limit; i++) {
            // The root of section_list_item_custom_data must be a TextView for this cast to hold.
            TextView listViewContainer =
                    (TextView) inflater.inflate(R.layout.section_list_item_custom_data, listContainer,
                            false);
            listViewContainer.setText(jsonItems.get(i));
            listItems.add(listViewContainer);
        }
        return listItems;
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_custom_data_list;
    }
}
