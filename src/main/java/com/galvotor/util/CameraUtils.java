package com.galvotor.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class CameraUtils {

    /**
     * @return true when the device has a rear facing camera (the QR scanner needs one)
     */
    public static boolean isCameraAvailable(Context context) {
        // FEATURE_CAMERA is the camera facing away from the screen, so a front-only device reports
        // false.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
}
