/*
 * Routes section update messages to ListingSectionHelper. Whole-part updates always rebuild the
 * matching layout, and single-item changes rebind one view holder. Item changes are copied onto a
 * stack and resent by resume when they arrive while paused. Non-sticky item changes are also
 * copied when their layout is missing or hidden.
 */
package com.galvotor.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Stack;

public class ListingSectionMessageHandler extends Handler {

    private static final String TAG = "UiSectionMessageHandler";
    public static final int SECTION_UPDATE = 999;
    public static final int SECTION_ITEM_CHANGE = 1000;
    public static final int TOP_STICKY_GROUP_SECTION_UPDATE = 1001;
    public static final int TOP_STICKY_GROUP_SECTION_ITEM_CHANGE = 1002;

    private ListingSectionHelper listingSectionHelper;

    private boolean paused = false;
    /**
     * Holds copies, because Message.obtain(msg) is needed once the original is recycled after
     * handleMessage returns.
     */
    private Stack<Message> messages = new Stack<>();

    public ListingSectionMessageHandler(ListingSectionHelper listingSectionHelper) {
        this.listingSectionHelper = listingSectionHelper;
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
        // re-post the messages held back while paused
        while (! messages.empty()) {
            // Popping newest first and sending each to the front restores arrival order: pushed A,
            // B, C are sent as C, then B ahead of it, then A, which leaves A, B, C.
            sendMessageAtFrontOfQueue(messages.pop());
        }
    }

    @Override
    public void handleMessage(Message msg) {

        // Messages that arrive before the section has loaded are dropped, not deferred.
        if (listingSectionHelper.getSection() == null) {
            return;
        }

        if (msg.what == SECTION_UPDATE) {
            // Standard update
            this.listingSectionHelper.loadTopNonStickySection();
        } else if (msg.what == TOP_STICKY_GROUP_SECTION_UPDATE) {
            this.listingSectionHelper.loadTopStickySection();
        } else if (msg.what == TOP_STICKY_GROUP_SECTION_ITEM_CHANGE) {
            // Individual item update
            if (! paused) {
                // msg.obj must hold a boxed Integer item position.
                int itemPosition = (int) msg.obj;
                this.listingSectionHelper.loadTopStickySectionItem(itemPosition);
            } else {
                // don't waste cycles
                messages.push(Message.obtain(msg));
            }
        } else if (msg.what == SECTION_ITEM_CHANGE) {
            // Individual item update
            Log.v(TAG,"Got message for section item change");
            if (! paused &&
                    listingSectionHelper.getTopNonStickyLayout() != null &&
                    listingSectionHelper.getTopNonStickyLayout().getVisibility() == View.VISIBLE) {
                int itemPosition = (int) msg.obj;
                this.listingSectionHelper.loadTopNonStickySectionItem(itemPosition);
            } else {
                // don't waste cycles
                messages.push(Message.obtain(msg));
            }
        }
    }
}
