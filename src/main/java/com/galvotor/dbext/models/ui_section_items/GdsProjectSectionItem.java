/*
 * Builds one clickable row per entry of a JSON object, using the entry key as its label. Each
 * entry value becomes template data whose keys are lowercased and snake-cased. When the section
 * names a match source and a match key, and the user is not anonymous, the values under the match
 * key are compared with the user's tag names. The result feeds both a per-value display flag in
 * the template and a check icon on the row. Clicking a row opens a mustache view built from that
 * row's JSON and the shared template.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.config.Config;
import com.galvotor.db.models.User;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.util.Log;
import com.galvotor.util.UIUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GdsProjectSectionItem extends BaseListSectionItem {

    private UiSection section;
    private Config config;
    private Set<Map.Entry<String, JsonElement>> jsonItems;
    private String itemTemplate;



    public GdsProjectSectionItem(UiSection section, Set<Map.Entry<String, JsonElement>> jsonItemsStr, String itemTemplate) {
        // The count given to the parent is one more than the number of entries, so three entries
        // pass 4.
        super(section.getTitle(), null, jsonItemsStr.size() + 1);
        this.section = section;
        config = section.getConfig();
        jsonItems = jsonItemsStr;
        this.itemTemplate = itemTemplate;
    }

    @Override
    public List<View> buildListItems(LinearLayout parentView) {
        Context context = parentView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        List<View> listItems = new ArrayList<>();

        List<String> userTags = new ArrayList<>();
        // Anonymous users keep an empty tag list and skip the match block further down, so their
        // rows never show the check.
        if (!config.isAnonymousUser()) {
            userTags = User.getUserTagNames(config.getDbHelper(), config.getUserId());
        }

        for (final Map.Entry<String, JsonElement> item : jsonItems) {
           View listItemView = inflater.inflate(R.layout.section_list_item_gds_project, parentView, false);
           TextView listItemLabel = (TextView) listItemView.findViewById(R.id.gdsProjectListItem);

           listItemLabel.setText(item.getKey());

            Type type = new TypeToken<HashMap<String,Object>>() {}.getType();
            HashMap<String, Object> itemData = Galvotor.GSON.fromJson(item.getValue(), type);

            // template data
            // I need to lowercase the keys so the mustache template will be able to substitute the
            // values
            HashMap<String, Object> templateData = new HashMap<>();
            // Each key is normalised so the template can refer to it, e.g. "Focus Area" becomes
            // "focus_area". If two keys normalise to the same name, only one value is kept.
            for (Map.Entry<String, Object> itemEntry : itemData.entrySet()) {
                String key = itemEntry.getKey();
                key = key.toLowerCase().replace(" ", "_");
                templateData.put(key, itemEntry.getValue());
            }

            // Both section parameters are read again for every entry, but they are the same for
            // each pass.
            String matchSrc = section.getParameter("match_source");

            String matchKey = section.getParameter("match_key");
            boolean hasMatch = false;

            if (!config.isAnonymousUser() && !TextUtils.isEmpty(matchSrc) && !TextUtils.isEmpty(matchKey)) {
                Type matchType = new TypeToken<String[]>() {}.getType();
                // The value is re-serialised and parsed as a string array. A missing key becomes
                // null, which the next line turns into an empty array.
                String[] matchVals = Galvotor.GSON.fromJson(Galvotor.GSON.toJson(itemData.get(matchKey)), matchType);
                if (matchVals == null) matchVals = new String[0];

                // The match list is stored under a derived key, e.g. "Focus Areas" becomes
                // "focus_areas_with_matches", so it does not replace the plain list.
                matchKey = matchKey.toLowerCase().replace(" ", "_") + "_with_matches";

                List<GdsProject> focusAreas = new ArrayList<>();

                for (String element : matchVals) {
                    GdsProject gdsProject = new GdsProject();
                    gdsProject.focusArea = element;

                    // Exact, case-sensitive tag match; "block" and "none" are handed to the
                    // template as display values for each focus area.
                    if (userTags.contains(element)) {
                        hasMatch = true;
                        gdsProject.matchDisplay = "block";
                    } else {
                        gdsProject.matchDisplay = "none";
                    }

                    focusAreas.add(gdsProject);
                }

                templateData.put(matchKey, focusAreas);
            }

            ImageView matchCheckView = (ImageView) listItemView.findViewById(R.id.gdsProjectMatchCheck);

            // The check shows if at least one focus area matched.
            if (hasMatch) {
                matchCheckView.setVisibility(View.VISIBLE);
            } else {
                matchCheckView.setVisibility(View.GONE);
            }

            // Serialised once per row and captured by that row's listener, so each click uses its
            // own row's data.
            final String dataJson = Galvotor.GSON.toJson(templateData);

            Log.v("GDS PROJECT", dataJson);

            listItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) UIUtils.getActivity(v)).getRouter().showMustacheFragment(item.getKey(), dataJson, itemTemplate);
                }
            });

            listItems.add(listItemView);
        }

        return listItems;
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_gds_project;
    }



    public static class GdsProject {
        /**
         * These names are the keys the template sees for each focus area.
         */
        @SerializedName("focus_area")
        public String focusArea;

        @SerializedName("match_display")
        public String matchDisplay;
    }
}
