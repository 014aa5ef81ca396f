/*
 * An empty Fragment subclass that adds no behaviour of its own.
 */
package com.galvotor.fragments;

import android.support.v4.app.Fragment;

public class GridFragment extends Fragment {
}
