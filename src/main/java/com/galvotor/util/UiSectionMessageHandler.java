/*
 * Applies UI update messages for one section fragment on the handler's thread. Whole-section and
 * sticky-group refreshes run at once, while item-change messages are held during a pause and
 * replayed on resume. Each message first reads the fragment's section, adapter and layout manager,
 * and is dropped if any of them is missing. Only the four what codes below are acted on; other
 * codes are ignored.
 */
package com.galvotor.util;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;

import com.galvotor.adapters.UiSectionItemAdapter1;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.fragments.ui_sections.ParentSectionFragment;

import java.util.Stack;

/**
 * Manages the messages sent to the UI controller for an individual section
 */
public class UiSectionMessageHandler extends Handler {
    private static final String TAG = "UiSectionMessageHandler";

    public static final int SECTION_UPDATE = 999;
    public static final int SECTION_ITEM_CHANGE = 1000;
    public static final int TOP_STICKY_GROUP_SECTION_UPDATE = 1001;
    public static final int TOP_STICKY_GROUP_SECTION_ITEM_CHANGE = 1002;

    /**
     * Holds item-change messages that arrive while paused; resume drains it.
     */
    private Stack<Message> messages = new Stack<Message>();
    private boolean paused = false;

    private ParentSectionFragment fragment;

    public UiSectionMessageHandler(ParentSectionFragment fragment) {
        this.fragment = fragment;
    }

    public synchronized void pause() {
        paused = true;
    }

    /**
     * Popping the stack and putting each message at the front of the queue restores arrival order,
     * ahead of any pending messages. For example, held A, B, C pop as C, B, A, which leaves the
     * queue as A, B, C.
     */
    public synchronized void resume() {
        paused = false;
        while (!messages.empty()) {
            Message message = messages.pop();
            sendMessageAtFrontOfQueue(message);
        }

    }

    /**
     * Whole-section and sticky-group updates run even while paused; only item changes are
     * deferred. Held messages are copies because the looper recycles the original once this method
     * returns. For both item-change codes, msg.obj must be an Integer position.
     */
    @Override
    public void handleMessage(final Message msg) {
        UiSection section = fragment.getSection();
        UiSectionItemAdapter1 adapter = fragment.getAdapter();
        LinearLayoutManager linearLayoutManager = fragment.getLinearLayoutManager();

        if (section == null || adapter == null || linearLayoutManager == null) {
            return;
        }

        if (msg.what == SECTION_UPDATE) {
            adapter.notifyDataSetChanged();
        } else if (msg.what == TOP_STICKY_GROUP_SECTION_UPDATE) {
            fragment.loadTopStickyGroupSection();
        } else if (msg.what == TOP_STICKY_GROUP_SECTION_ITEM_CHANGE) {
            if (!paused) {
                int position = (Integer) msg.obj;
                fragment.loadTopStickyGroupSectionItem(position);
            } else {
                messages.push(Message.obtain(msg));
            }
        } else if (msg.what == SECTION_ITEM_CHANGE) {
            if (!paused) {
                Log.v(TAG, "Got message for section item change");
                // The visible range comes from the layout manager. For example, with rows 4 to 9
                // on screen, a change for position 12 is dropped rather than held.
                int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                int itemPosition = (Integer) msg.obj;

                // no sense doing anything if the pos is not visible
                if (itemPosition < firstVisiblePosition || itemPosition > lastVisiblePosition) {
                    return;
                }

                // Called before notifyItemChanged so the item's hook runs before the adapter
                // rebinds that row.
                adapter.getItem(itemPosition).beforeChange();

                Log.v(TAG, "Generating change notification for: " + itemPosition);
                adapter.notifyItemChanged(itemPosition);
            } else {
                messages.push(Message.obtain(msg));
            }
        }
    }
}
