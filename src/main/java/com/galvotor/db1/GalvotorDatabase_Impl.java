/*
 * Provides the Room-backed SQLite store behind GalvotorDatabase with four tables: conferences,
 * conference_days, notification_settings and sync_actions. createOpenHelper pairs a RoomOpenHelper
 * delegate at schema version 3 with the configured helper factory; the delegate creates, drops,
 * opens and checks those tables. createInvalidationTracker watches the same four tables so
 * observers hear of writes. clearAllTables empties them in one transaction, then checkpoints and
 * vacuums the file. Each DAO accessor builds its DAO on first use and caches it in a volatile
 * field, and every DAO shares this database object.
 */
package com.galvotor.db1;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.galvotor.db1.dao.ConferenceDao;
import com.galvotor.db1.dao.ConferenceDao_Impl;
import com.galvotor.db1.dao.NotificationSettingDao;
import com.galvotor.db1.dao.NotificationSettingDao_Impl;
import com.galvotor.db1.dao.SyncActionDao;
import com.galvotor.db1.dao.SyncActionDao_GalvotorDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class GalvotorDatabase_Impl extends GalvotorDatabase {
  /**
   * Cached DAO. It is volatile so the unlocked null check in conferenceDao sees a fully
   * constructed instance published by another thread.
   */
  private volatile ConferenceDao _conferenceDao;

  /**
   * Cached DAO for syncActionDao, published the same way as _conferenceDao.
   */
  private volatile SyncActionDao _syncActionDao;

  /**
   * Cached DAO for notificationSettingDao, published the same way as _conferenceDao.
   */
  private volatile NotificationSettingDao _notificationSettingDao;

  /**
   * Room calls this while initialising the database. The open callback is a RoomOpenHelper around
   * the delegate below, and the first string given to it equals the value that createAllTables
   * writes into room_master_table, so a freshly created file passes RoomOpenHelper's identity
   * check on later opens.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 is the schema version. When the file's version differs, RoomOpenHelper applies the
    // configured migrations and then runs validateMigration, or drops and recreates the tables if
    // destructive migration is allowed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Six columns are nullable here: start, finish, hashtags, login_help_link, parent_id and
        // preferences_json. Each notNull flag in validateMigration must match these declarations
        // or validation throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `conferences` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `subdomain` TEXT NOT NULL, `sso` INTEGER NOT NULL, `start` TEXT, `finish` TEXT, `timezone` TEXT NOT NULL, `current_state` TEXT NOT NULL, `icon_uri` TEXT NOT NULL, `ems_activated` INTEGER NOT NULL, `is_public` INTEGER NOT NULL, `is_parent` INTEGER NOT NULL, `updated_on` TEXT NOT NULL, `hashtags` TEXT, `host` TEXT NOT NULL, `host_internal` TEXT NOT NULL, `login_help_link` TEXT, `parent_id` INTEGER, `preferences_json` TEXT, `json` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The composite key lets a conference list a given day at most once. ON DELETE CASCADE
        // removes a conference's days with it, but only because onOpen turns foreign_keys on for
        // the connection.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `conference_days` (`conference_id` INTEGER NOT NULL, `day` TEXT NOT NULL, PRIMARY KEY(`conference_id`, `day`), FOREIGN KEY(`conference_id`) REFERENCES `conferences`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // validateMigration expects this exact name as a non-unique index on conference_id, so
        // renaming it here alone breaks validation.
        _db.execSQL("CREATE  INDEX `index_conference_days_conference_id` ON `conference_days` (`conference_id`)");
        // This id lacks NOT NULL, so validateMigration checks it with notNull false. The
        // sync_actions id below declares NOT NULL and is checked with true.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `action_type_id` INTEGER NOT NULL, `notification_type` TEXT NOT NULL, `delivery` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sync_actions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `args_json` TEXT NOT NULL, `state` INTEGER NOT NULL, `start` TEXT NOT NULL, `finish` TEXT, `user_initiated` INTEGER NOT NULL, `download_count` INTEGER NOT NULL, `last_updated` TEXT, `error` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id with INSERT OR REPLACE keeps room_master_table at a single row holding the
        // identity hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2e8c7b52d711e45a7593b81255d132d5\")");
      }

      // Used when tables are recreated destructively. room_master_table is left in place, and its
      // row is overwritten by the next createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `conferences`");
        _db.execSQL("DROP TABLE IF EXISTS `conference_days`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_settings`");
        _db.execSQL("DROP TABLE IF EXISTS `sync_actions`");
      }

      // Runs only when the file is first created, after createAllTables, and hands the new
      // database to each registered callback in list order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Builds the expected TableInfo for each table and compares it with TableInfo.read from the
      // file. The first mismatch throws IllegalStateException showing both descriptions. Each
      // Column takes name, type, notNull and primary key position, where 0 means not part of the
      // key.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsConferences = new HashMap<String, TableInfo.Column>(20);
        _columnsConferences.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsConferences.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsConferences.put("subdomain", new TableInfo.Column("subdomain", "TEXT", true, 0));
        _columnsConferences.put("sso", new TableInfo.Column("sso", "INTEGER", true, 0));
        _columnsConferences.put("start", new TableInfo.Column("start", "TEXT", false, 0));
        _columnsConferences.put("finish", new TableInfo.Column("finish", "TEXT", false, 0));
        _columnsConferences.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0));
        _columnsConferences.put("current_state", new TableInfo.Column("current_state", "TEXT", true, 0));
        _columnsConferences.put("icon_uri", new TableInfo.Column("icon_uri", "TEXT", true, 0));
        _columnsConferences.put("ems_activated", new TableInfo.Column("ems_activated", "INTEGER", true, 0));
        _columnsConferences.put("is_public", new TableInfo.Column("is_public", "INTEGER", true, 0));
        _columnsConferences.put("is_parent", new TableInfo.Column("is_parent", "INTEGER", true, 0));
        _columnsConferences.put("updated_on", new TableInfo.Column("updated_on", "TEXT", true, 0));
        _columnsConferences.put("hashtags", new TableInfo.Column("hashtags", "TEXT", false, 0));
        _columnsConferences.put("host", new TableInfo.Column("host", "TEXT", true, 0));
        _columnsConferences.put("host_internal", new TableInfo.Column("host_internal", "TEXT", true, 0));
        _columnsConferences.put("login_help_link", new TableInfo.Column("login_help_link", "TEXT", false, 0));
        _columnsConferences.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", false, 0));
        _columnsConferences.put("preferences_json", new TableInfo.Column("preferences_json", "TEXT", false, 0));
        _columnsConferences.put("json", new TableInfo.Column("json", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConferences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConferences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConferences = new TableInfo("conferences", _columnsConferences, _foreignKeysConferences, _indicesConferences);
        final TableInfo _existingConferences = TableInfo.read(_db, "conferences");
        if (! _infoConferences.equals(_existingConferences)) {
          throw new IllegalStateException("Migration didn't properly handle conferences(com.galvotor.db1.vo.Conference).\n"
                  + " Expected:\n" + _infoConferences + "\n"
                  + " Found:\n" + _existingConferences);
        }
        // The primary key positions give the key order. For example, conference_id is 1 and day is
        // 2, mirroring PRIMARY KEY(conference_id, day).
        final HashMap<String, TableInfo.Column> _columnsConferenceDays = new HashMap<String, TableInfo.Column>(2);
        _columnsConferenceDays.put("conference_id", new TableInfo.Column("conference_id", "INTEGER", true, 1));
        _columnsConferenceDays.put("day", new TableInfo.Column("day", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConferenceDays = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the on-delete action, the on-update action, the
        // local columns and the referenced columns, mirroring the FOREIGN KEY clause in
        // createAllTables.
        _foreignKeysConferenceDays.add(new TableInfo.ForeignKey("conferences", "CASCADE", "NO ACTION",Arrays.asList("conference_id"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesConferenceDays = new HashSet<TableInfo.Index>(1);
        _indicesConferenceDays.add(new TableInfo.Index("index_conference_days_conference_id", false, Arrays.asList("conference_id")));
        final TableInfo _infoConferenceDays = new TableInfo("conference_days", _columnsConferenceDays, _foreignKeysConferenceDays, _indicesConferenceDays);
        final TableInfo _existingConferenceDays = TableInfo.read(_db, "conference_days");
        if (! _infoConferenceDays.equals(_existingConferenceDays)) {
          throw new IllegalStateException("Migration didn't properly handle conference_days(com.galvotor.db1.vo.ConferenceDay).\n"
                  + " Expected:\n" + _infoConferenceDays + "\n"
                  + " Found:\n" + _existingConferenceDays);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationSettings = new HashMap<String, TableInfo.Column>(4);
        _columnsNotificationSettings.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsNotificationSettings.put("action_type_id", new TableInfo.Column("action_type_id", "INTEGER", true, 0));
        _columnsNotificationSettings.put("notification_type", new TableInfo.Column("notification_type", "TEXT", true, 0));
        _columnsNotificationSettings.put("delivery", new TableInfo.Column("delivery", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationSettings = new TableInfo("notification_settings", _columnsNotificationSettings, _foreignKeysNotificationSettings, _indicesNotificationSettings);
        final TableInfo _existingNotificationSettings = TableInfo.read(_db, "notification_settings");
        if (! _infoNotificationSettings.equals(_existingNotificationSettings)) {
          throw new IllegalStateException("Migration didn't properly handle notification_settings(com.galvotor.db1.vo.NotificationSetting).\n"
                  + " Expected:\n" + _infoNotificationSettings + "\n"
                  + " Found:\n" + _existingNotificationSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsSyncActions = new HashMap<String, TableInfo.Column>(10);
        _columnsSyncActions.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSyncActions.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsSyncActions.put("args_json", new TableInfo.Column("args_json", "TEXT", true, 0));
        _columnsSyncActions.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsSyncActions.put("start", new TableInfo.Column("start", "TEXT", true, 0));
        _columnsSyncActions.put("finish", new TableInfo.Column("finish", "TEXT", false, 0));
        _columnsSyncActions.put("user_initiated", new TableInfo.Column("user_initiated", "INTEGER", true, 0));
        _columnsSyncActions.put("download_count", new TableInfo.Column("download_count", "INTEGER", true, 0));
        _columnsSyncActions.put("last_updated", new TableInfo.Column("last_updated", "TEXT", false, 0));
        _columnsSyncActions.put("error", new TableInfo.Column("error", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncActions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncActions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncActions = new TableInfo("sync_actions", _columnsSyncActions, _foreignKeysSyncActions, _indicesSyncActions);
        final TableInfo _existingSyncActions = TableInfo.read(_db, "sync_actions");
        if (! _infoSyncActions.equals(_existingSyncActions)) {
          throw new IllegalStateException("Migration didn't properly handle sync_actions(com.galvotor.db1.vo.SyncAction).\n"
                  + " Expected:\n" + _infoSyncActions + "\n"
                  + " Found:\n" + _existingSyncActions);
        }
      }
    }, "2e8c7b52d711e45a7593b81255d132d5", "c1edf63b4442864673549eeefb6fbfbe");
    // The file name and the open callback come together here; the factory from the configuration
    // then decides which helper implementation is used.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the created tables, or writes to an unlisted table would not reach
    // observers.
    return new InvalidationTracker(this, "conferences","conference_days","notification_settings","sync_actions");
  }

  /**
   * Deletes every row of all four tables but keeps the schema and room_master_table.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because deletion and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Deleting conferences first is possible because checks are deferred or disabled, and the
      // cascade already clears conference_days. The explicit delete that follows still empties
      // that table whether or not the cascade ran.
      _db.execSQL("DELETE FROM `conferences`");
      _db.execSQL("DELETE FROM `conference_days`");
      _db.execSQL("DELETE FROM `notification_settings`");
      _db.execSQL("DELETE FROM `sync_actions`");
      // Reached only if every delete succeeded; otherwise endTransaction rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      // The finally block also runs after a failed delete, so foreign key enforcement is restored
      // on older versions either way.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full checkpoint copies write-ahead log pages into the main file before vacuuming. The
      // returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction that the nested beginTransaction joined.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking on this: the fast path returns the cached DAO without locking, and the
   * synchronized block checks again so concurrent first callers share one ConferenceDao_Impl.
   */
  @Override
  public ConferenceDao conferenceDao() {
    if (_conferenceDao != null) {
      return _conferenceDao;
    } else {
      synchronized(this) {
        if(_conferenceDao == null) {
          _conferenceDao = new ConferenceDao_Impl(this);
        }
        return _conferenceDao;
      }
    }
  }

  /**
   * Same lazy, lock-guarded creation as conferenceDao, building
   * SyncActionDao_GalvotorDatabase_Impl.
   */
  @Override
  public SyncActionDao syncActionDao() {
    if (_syncActionDao != null) {
      return _syncActionDao;
    } else {
      synchronized(this) {
        if(_syncActionDao == null) {
          _syncActionDao = new SyncActionDao_GalvotorDatabase_Impl(this);
        }
        return _syncActionDao;
      }
    }
  }

  /**
   * Same lazy, lock-guarded creation as conferenceDao, building NotificationSettingDao_Impl.
   */
  @Override
  public NotificationSettingDao notificationSettingDao() {
    if (_notificationSettingDao != null) {
      return _notificationSettingDao;
    } else {
      synchronized(this) {
        if(_notificationSettingDao == null) {
          _notificationSettingDao = new NotificationSettingDao_Impl(this);
        }
        return _notificationSettingDao;
      }
    }
  }
}
