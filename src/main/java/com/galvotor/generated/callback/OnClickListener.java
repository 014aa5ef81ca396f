/*
 * Turns a view click into a call on a shared Listener, tagged with the integer source id fixed at
 * construction, so one listener can tell which bound view fired.
 */
package com.galvotor.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {

    public interface Listener {

        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }

    final Listener mListener;

    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        // Passes the clicked view through unchanged, along with the stored source id.
        this.mListener._internalCallbackOnClick(this.mSourceId , callbackArg_0);
    }
}
