/*
 * Assigns a fixed integer to each of six binding names, numbered zero through five.
 */
package com.galvotor.db1;

public class BR {
    public static final int _all = 0;
    public static final int fragment = 2;
    public static final int item = 1;
    public static final int theme = 4;
    public static final int themeSettings = 5;
    public static final int viewModel = 3;
}
