package com.galvotor.interfaces;

/**
 * Marker interface for JS callbacks
 */
public interface JavascriptCallback {
}
