package com.galvotor.db1.dao;

import android.arch.persistence.room.RoomDatabase;

/**
 * SyncActionDao of ConferenceDatabase: the same sync_actions table and queries as in GalvotorDatabase.
 */
public class SyncActionDao_ConferenceDatabase_Impl extends SyncActionDao_GalvotorDatabase_Impl {
  public SyncActionDao_ConferenceDatabase_Impl(RoomDatabase __db) {
    // Every query of the parent runs unchanged against this database's connection.
    super(__db);
  }
}
