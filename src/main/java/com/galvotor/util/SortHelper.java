/*
 * Builds the translated sort choices shown for each list type and maps sort names back to option
 * indices. Each getXSortMapping keys both the translated labels and plain sort keys such as "name"
 * or "updated" to the position that label holds in the matching display array. A saved key and the
 * chosen label therefore yield the same index. Label order and mapping indices must stay in step:
 * reordering one array without its map changes which sort gets selected.
 */
package com.galvotor.util;

import com.galvotor.R;
import com.galvotor.config.Config;

import java.util.HashMap;
import java.util.Map;

public class SortHelper {
    /**
     * Index order is type, name, updated; no mapping method covers these item options.
     */
    public static String[] getItemSortDisplayOptions(Config config)
    {
        return new String[]{
                config.t(R.string.item_type),
                config.t(R.string.item_name),
                config.t(R.string.item_updated)
        };
    }

    /**
     * Same first six labels as the user options, plus a newest-first choice at index 6.
     */
    public static String[] getLeadSortDisplayOptions(Config config)
    {
        return new String[]{
                config.t(R.string.user_first_name),
                config.t(R.string.user_last_name),
                config.t(R.string.company_one),
                config.t(R.string.item_updated),
                config.t(R.string.address_state),
                config.t(R.string.address_country),
                config.t(R.string.resources_leads_sort_newest)
        };
    }

    public static String[] getUserSortDisplayOptions(Config config)
    {
        return new String[]{
                config.t(R.string.user_first_name),
                config.t(R.string.user_last_name),
                config.t(R.string.company_one),
                config.t(R.string.item_updated),
                config.t(R.string.address_state),
                config.t(R.string.address_country)
        };
    }

    /**
     * The user options with recommendation weight appended at index 6, past the 0 to 5 range that
     * getUserSortMapping covers.
     */
    public static String[] getRecommendedUserSortDisplayOptions(Config config)
    {
        return new String[]{
                config.t(R.string.user_first_name),
                config.t(R.string.user_last_name),
                config.t(R.string.company_one),
                config.t(R.string.item_updated),
                config.t(R.string.address_state),
                config.t(R.string.address_country),
                config.t(R.string.recommendation_weight)
        };
    }

    /**
     * Values run 0 to 5. The raw key name maps to last name (1), not first name. If two translated
     * labels are equal, the later put overwrites the earlier index.
     */
    public static Map<String, Integer> getUserSortMapping(Config config)
    {
        Map<String, Integer> mapping = new HashMap<String, Integer>();

        mapping.put(config.t(R.string.user_first_name), 0);
        mapping.put(config.t(R.string.user_last_name), 1);
        mapping.put("name", 1);
        mapping.put(config.t(R.string.company_one), 2);
        mapping.put("company", 2);
        mapping.put(config.t(R.string.item_updated), 3);
        mapping.put("updated", 3);
        mapping.put(config.t(R.string.address_state), 4);
        mapping.put("state", 4);
        mapping.put(config.t(R.string.address_country), 5);
        mapping.put("country", 5);

        return mapping;
    }
    
    public static String[] getExhibitorSortDisplayOptions(Config config)
    {
        return new String[] {
                config.t(R.string.company_name),
                config.t(R.string.booth_one),
                config.t(R.string.item_updated)
        };
    }

    public static String[] getRecommendedExhibitorSortDisplayOptions(Config config)
    {
        return new String[] {
                config.t(R.string.company_name),
                config.t(R.string.booth_one),
                config.t(R.string.item_updated),
                config.t(R.string.recommendation_weight)
        };
    }

    /**
     * Both name and sort_name resolve to company name at 0, matching
     * getExhibitorSortDisplayOptions; the recommended variant only adds weight at index 3.
     */
    public static Map<String, Integer> getExhibitorSortMapping(Config config)
    {
        Map<String, Integer> mapping = new HashMap<String, Integer>();
        
        mapping.put(config.t(R.string.company_name), 0);
        mapping.put("name", 0);
        mapping.put("sort_name", 0);
        mapping.put(config.t(R.string.booth_one), 1);
        mapping.put("booth", 1);
        mapping.put(config.t(R.string.item_updated), 2);
        mapping.put("updated", 2);
        
        return mapping;
    }

    /**
     * Follows getSponsorSortDisplayOptions with sponsorship first, so company name is index 1 here
     * but 0 for exhibitors.
     */
    public static Map<String, Integer> getSponsorSortMapping(Config config)
    {
        Map<String, Integer> mapping = new HashMap<String, Integer>();

        mapping.put(config.t(R.string.sponsorship_one), 0);
        mapping.put("sponsorship", 0);
        mapping.put(config.t(R.string.company_name), 1);
        mapping.put("name", 1);
        mapping.put("sort_name", 1);
        mapping.put(config.t(R.string.booth_one), 2);
        mapping.put("booth", 2);
        mapping.put(config.t(R.string.item_updated), 3);
        mapping.put("updated", 3);

        return mapping;
    }

    /**
     * Track at 2 has only its translated label as a key, so no raw sort key reaches it.
     */
    public static Map<String, Integer> getEventSortMapping(Config config)
    {
        Map<String, Integer> mapping = new HashMap<String, Integer>();

        mapping.put(config.t(R.string.event_start), 0);
        mapping.put("start", 0);
        mapping.put(config.t(R.string.event_name), 1);
        mapping.put("name", 1);
        mapping.put(config.t(R.string.track_one), 2);
        mapping.put(config.t(R.string.item_updated), 3);
        mapping.put("updated", 3);

        return mapping;
    }

    public static String[] getSponsorSortDisplayOptions(Config config)
    {
        return new String[] {
                config.t(R.string.sponsorship_one),
                config.t(R.string.company_name),
                config.t(R.string.booth_one),
                config.t(R.string.item_updated)
        };
    }

    public static String[] getRecommendedSponsorSortDisplayOptions(Config config)
    {
        return new String[] {
                config.t(R.string.sponsorship_one),
                config.t(R.string.company_name),
                config.t(R.string.booth_one),
                config.t(R.string.item_updated),
                config.t(R.string.recommendation_weight)
        };
    }

    public static String[] getEventSortDisplayOptions(Config config)
    {
        return new String[] {
                config.t(R.string.event_start),
                config.t(R.string.event_name),
                config.t(R.string.track_one),
                config.t(R.string.item_updated)
        };
    }

    /**
     * The fourth option joins the company and location labels with a comma. getPosterSortMapping
     * builds the identical string, so that option maps to 3.
     */
    public static String[] getPosterSortDisplayOptions(Config config)
    {
        return new String[] {
                config.t(R.string.poster_title),
                config.t(R.string.poster_group_one),
                config.t(R.string.poster_company_one),
                config.t(R.string.poster_company_one) + ", " + config.t(R.string.poster_location_one),
                config.t(R.string.poster_location_one),
                config.t(R.string.item_updated)
        };
    }

    /**
     * Group and company have no raw keys. The raw key location maps to 4, the location-only
     * option, not the combined option at 3.
     */
    public static Map<String, Integer> getPosterSortMapping(Config config)
    {
        Map<String, Integer> mapping = new HashMap<String, Integer>();

        mapping.put(config.t(R.string.poster_title), 0);
        mapping.put("name", 0);
        mapping.put(config.t(R.string.poster_group_one), 1);
        mapping.put(config.t(R.string.poster_company_one), 2);
        mapping.put(config.t(R.string.poster_company_one) + ", " + config.t(R.string.poster_location_one), 3);
        mapping.put(config.t(R.string.poster_location_one), 4);
        mapping.put("location", 4);
        mapping.put(config.t(R.string.item_updated), 5);
        mapping.put("updated", 5);

        return mapping;
    }

    /**
     * Two options, content then updated, with no mapping method.
     */
    public static String[] getNoteSortDisplayOptions(Config config)
    {
        return new String[]{
                config.t(R.string.note_content),
                config.t(R.string.item_updated)
        };
    }

    /**
     * Updated comes first here, whereas the other lists place it near the end.
     */
    public static String[] getPostTopicSortDisplayOptions(Config config)
    {
        return new String[]{
                config.t(R.string.item_updated),
                config.t(R.string.post_topic_most_active),
        };
    }

    public static String[] getConferenceSortDisplayOptions(Config config)
    {
        return new String[]{
                config.t(R.string.conference_start),
                config.t(R.string.conference_name),
        };
    }
}
