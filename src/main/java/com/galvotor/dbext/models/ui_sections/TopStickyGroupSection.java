/*
 * Models a section with no data of its own. loadData marks it loaded at once. Change notifications
 * become handler messages: 1001 for a whole-section change and 1002 carrying an item position.
 */
package com.galvotor.dbext.models.ui_sections;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.LoaderManager;

import com.galvotor.util.Log;

public class TopStickyGroupSection extends UiSection {
    private static final String TAG = "TopStickyGroupSection";

    @Override
    public void loadData(LoaderManager loaderManager) {
        setDataLoaded(true);
    }

    @Override
    public synchronized void notifyDataChanged() {
        Handler handler = getHandler();
        if (handler == null) {
            return;
        }

        // Sends only once all data is loaded. Removing a pending 1001 first collapses repeated
        // calls into one queued message.
        boolean whole_section = isAllDataLoaded();
        Message msg = null;
        if (whole_section) {
            Log.v(TAG, "handler send message for Topstickygroup");
            handler.removeMessages(1001);
            msg = Message.obtain(handler, 1001, null);
            handler.sendMessage(msg);
        }
    }

    @Override
    public synchronized void notifyItemChanged(int position, int delay) {
        Handler handler = getHandler();
        if (handler == null) {
            return;
        }
        Log.v(TAG, "notifyItemChanged for Topstickygroup");
        // The position is boxed as the message object and sent after delay milliseconds. Earlier
        // pending 1002 messages are not removed.
        Message msg = Message.obtain(handler, 1002, position);
        handler.sendMessageDelayed(msg, delay);
    }
}
