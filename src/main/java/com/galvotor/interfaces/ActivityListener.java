/*
 * Declares a single onResume callback for objects that react to resume events.
 */
package com.galvotor.interfaces;

public interface ActivityListener {
    void onResume();
}
