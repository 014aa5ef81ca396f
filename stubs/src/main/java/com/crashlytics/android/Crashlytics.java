// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics (not served by any registry): a kit with no reporting.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Void> {
}
