// Stand-in for Fabric's io.fabric.sdk.android.Fabric (the Fabric SDK is not served by any registry):
// it keeps the kits the app starts; no report leaves the machine.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private final Kit[] kits;

    private Fabric(Kit[] kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric(kits);
    }
}
