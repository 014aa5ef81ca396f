/*
 * Maps a recommendation weight to one of three translated match labels: up to 33, 34 to 66, and
 * above 66. For example, 50 picks the 66 label, and negative weights fall into the lowest band.
 */
package com.galvotor.util;

import com.galvotor.R;
import com.galvotor.config.Config;

public class RecommendationUtil {
    public static String matchQuality(Config config, int weight) {
        String matchQuality;
        if (weight <= 33) {
            matchQuality = config.t(R.string.recommendation_33_match);
        } else if (weight <= 66) {
            matchQuality = config.t(R.string.recommendation_66_match);
        } else {
            matchQuality = config.t(R.string.recommendation_100_match);
        }

        return matchQuality;
    }
}
