/*
 * Returns random integers with both bounds inclusive.
 */
package com.galvotor.util;

import java.util.Random;

public class MathUtils {

    /**
     * (3, 5) gives 3, 4 or 5; max below min makes nextInt's bound non-positive, so nextInt throws.
     */
    public static int randInt(int min, int max) {
        // integer in range [0, max-min]
        int randInt = new Random().nextInt((max - min) + 1);
        return min + randInt;
    }
}
