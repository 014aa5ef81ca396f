/*
 * Observer callbacks that take event ids for additions and removals, plus one for a full refresh.
 */
package com.galvotor.db;

public interface MyScheduleObserver {

    void onAdd(long eventId);

    void onRemove(long eventId);

    void onUpdateAll();
}
