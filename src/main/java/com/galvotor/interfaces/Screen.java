/*
 * Implemented by anything that can report its screen name as a string.
 */
package com.galvotor.interfaces;

public interface Screen {
    String getScreenName();
}
