/*
 * Asset row model on top of the generated base class. It adds long constants for asset kinds such
 * as mobile banners, launch screens, square images and sponsored-post images.
 */
package com.galvotor.db.models;

import com.galvotor.db.models.gen.BaseAsset;

public class Asset extends BaseAsset {

    public static final long MOBILE_PORTRAIT_BANNER       = 1;
    public static final long MOBILE_LANDSCAPE_BANNER      = 2;

    public static final long SQUARE                       = 4;
    public static final long SPONSORED_POST               = 5;

    public static final long MOBILE_PORTRAIT_MAIN_BANNER  = 102;
    public static final long MOBILE_LANDSCAPE_MAIN_BANNER = 103;

    public static final long ANDROID_PORTRAIT_LAUNCH_SCREEN    = 107;
    public static final long ANDROID_LANDSCAPE_LAUNCH_SCREEN   = 108;

    public static final long MOBILE_PORTRAIT_TALL_MAIN_BANNER  = 111;

}
