/*
 * Lists the keys of a set of JSON entries, one row each. The section passes only its title to the
 * base class. A tap on a row turns that entry's JSON value into a map and rewrites its keys in
 * lower snake case. The map is then serialized back to JSON and handed, with the key and the item
 * template, to the router's Mustache fragment.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.util.UIUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Renders a map of custom data
 */
public class CustomDataMapSectionItem extends BaseListSectionItem {
  private Set<Map.Entry<String, JsonElement>> jsonItems;
  private String itemTemplate;

  public CustomDataMapSectionItem(UiSection section,
      Set<Map.Entry<String, JsonElement>> jsonItems, String itemTemplate) {
    // one extra row for the header
    super(section.getTitle(), null,
        jsonItems.size() + 1);
    this.jsonItems = jsonItems;
    this.itemTemplate = itemTemplate;
  }

  @Override
  public List<View> buildListItems(LinearLayout listContainer) {
    final LayoutInflater inflater = LayoutInflater.from(listContainer.getContext());
    final List<View> listItems = new ArrayList<>();
    // The entry is a raw Map.Entry, which is why the key and value are cast wherever they are
    // used.
    for (final Map.Entry item : jsonItems) {
      View listViewItem =
          inflater.inflate(R.layout.section_list_item_custom_data_map, listContainer, false);
      TextView listItemTextView = (TextView) listViewItem.findViewById(R.id.customDataMapListItem);
      // The entry key becomes the row's visible label.
      listItemTextView.setText((CharSequence) item.getKey());
      listViewItem.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          BaseActivity activity = (BaseActivity) UIUtils.getActivity(v);
          Type type = new TypeToken<HashMap<String, Object>>() {
          }.getType();
          // The entry value must be a JSON object for Gson to read it into a HashMap.
          HashMap<String, Object> jsonMapToHashMap = Galvotor.GSON.fromJson((JsonElement) item.getValue(), type);
          HashMap<String, Object> snakedMap = new HashMap<>();
          for (Map.Entry<String, Object> entry : jsonMapToHashMap.entrySet()) {
            // Example: the key "First Name" becomes "first_name". Two keys that end up the same
            // after this step collapse into one, and whichever is put last wins.
            snakedMap.put(
                entry.getKey().toLowerCase().replace(" ", "_"), entry.getValue()
            );
          }
          String jsonString = Galvotor.GSON.toJson(snakedMap);
          // The entry key is passed as the first argument, followed by the snake-case JSON and the
          // template string given to the constructor.
          activity.getRouter().showMustacheFragment((String) item.getKey(), jsonString, itemTemplate);
        }
      });
      listItems.add(listViewItem);
    }
    return listItems;
  }

  @Override public int getViewTypeId() {
    return R.id.section_item_custom_data_map;
  }
}
