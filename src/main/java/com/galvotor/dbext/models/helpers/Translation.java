package com.galvotor.dbext.models.helpers;

import com.galvotor.R;
import com.galvotor.dbext.models.gen.TranslationMapping;

import java.util.Locale;
import java.util.Map;

/**
 * Translation keys (string resource ids) for values that come from the server.
 */
public class Translation extends TranslationMapping {

    /**
     * The string for an action type such as EVENT_ATTEND_YES: "stats.event_attend_yes", else
     * "actions.event.attend_yes", else "event.attend_yes", else the generic "action.one".
     */
    public static int getKeyForActionType(String actionType) {
        // Locale.US keeps lowercasing independent of the device language, so keys still match on
        // devices where 'I' would lowercase to another letter.
        String name = actionType.toLowerCase(Locale.US);

        // Only the first underscore becomes a dot: EVENT_ATTEND_YES gives
        // "actions.event.attend_yes". Keys are tried in this order, each against every entry of
        // RES_IDS, so an earlier key always wins. actionType must not be null.
        for (String key : new String[]{"stats." + name, "actions." + name.replaceFirst("_", "."), name.replaceFirst("_", ".")}) {
            for (Map.Entry<Integer, String> entry : RES_IDS.entrySet()) {
                if (entry.getValue().equals(key)) {
                    return entry.getKey();
                }
            }
        }

        return R.string.action_one;
    }

    /**
     * The title of a tag filter for the tag type of an item list ("user", "event", "exhibitor", ...).
     */
    public static int getTagsTranslationFromType(String type) {
        // A switch on a null String throws; any unknown type falls back to the generic tag title.
        switch (type) {
            case "user":
                return R.string.tag_user_other;
            case "event":
                return R.string.tag_event_other;
            case "exhibitor":
                return R.string.tag_exhibitor_other;
            case "poster":
                return R.string.tag_poster_other;
            case "recommendation":
                return R.string.tag_recommendation_other;
            default:
                return R.string.tag_other;
        }
    }
}
