/*
 * Implements the abstract ConferenceDatabase on Room's SupportSQLite layer: it defines a ten-table
 * schema at version 4, checks that schema after migrations, sets up change tracking, empties every
 * table on demand and hands out one lazily built DAO of each kind. createOpenHelper wraps a
 * RoomOpenHelper.Delegate whose callbacks the helper drives as the file is created, opened,
 * dropped or migrated. The open path stores the live connection, switches on foreign keys and
 * starts the InvalidationTracker that createInvalidationTracker builds over the same table names.
 * The DAO getters pass this instance to each DAO and lock on it, so every DAO is built against the
 * same database object.
 */
package com.galvotor.db1;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.galvotor.db1.dao.ConstraintDao;
import com.galvotor.db1.dao.ConstraintDao_Impl;
import com.galvotor.db1.dao.FlowDao;
import com.galvotor.db1.dao.FlowDao_Impl;
import com.galvotor.db1.dao.JalnozaDao;
import com.galvotor.db1.dao.JalnozaDao_Impl;
import com.galvotor.db1.dao.MenuItemDao;
import com.galvotor.db1.dao.MenuItemDao_Impl;
import com.galvotor.db1.dao.SyncActionDao;
import com.galvotor.db1.dao.SyncActionDao_ConferenceDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class ConferenceDatabase_Impl extends ConferenceDatabase {
  /**
   * Each DAO field starts null and is filled once by its getter; volatile makes a value written
   * inside the synchronized block visible to threads that read it on the unlocked fast path.
   */
  private volatile ConstraintDao _constraintDao;

  private volatile FlowDao _flowDao;

  private volatile MenuItemDao _menuItemDao;

  private volatile JalnozaDao _jalnozaDao;

  private volatile SyncActionDao _syncActionDao;

  /**
   * Builds the open helper from the caller's configuration; the context, file name and helper
   * factory all come from DatabaseConfiguration, and only the callback is defined here.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate's argument 4 is the schema version that RoomOpenHelper compares with the
    // version on disk to decide whether migrations must run.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Runs on a brand-new file, so each statement uses IF NOT EXISTS for tables; column order,
      // types, NOT NULL flags and keys here must match what validateMigration expects, or a
      // migrated database built the same way would fail that check.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `jalnoza_providers` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `descriptive_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The composite primary key means a provider can list each action_type at most once; ON
        // DELETE CASCADE removes a provider's actions when the provider row is deleted, but only
        // while foreign keys are switched on, as onOpen does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `jalnoza_provider_actions` (`provider_id` INTEGER NOT NULL, `action_type` TEXT NOT NULL, PRIMARY KEY(`provider_id`, `action_type`), FOREIGN KEY(`provider_id`) REFERENCES `jalnoza_providers`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // SQLite does not index foreign key columns by itself, so this index on provider_id serves
        // the cascade lookup and any query filtering by provider.
        _db.execSQL("CREATE  INDEX `index_jalnoza_provider_actions_provider_id` ON `jalnoza_provider_actions` (`provider_id`)");
        // The id column is declared without NOT NULL, which is why validateMigration expects
        // notNull false for it even though it is the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `jalnoza_auths` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `identifier` TEXT NOT NULL, `provider_id` INTEGER NOT NULL, `username` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `flows` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `start_step_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `flow_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `flow_id` INTEGER NOT NULL, `from_step_id` INTEGER NOT NULL, `event` TEXT NOT NULL, `to_step_id` INTEGER)");
        _db.execSQL("CREATE  INDEX `index_flow_events_flow_id` ON `flow_events` (`flow_id`)");
        _db.execSQL("CREATE  INDEX `index_flow_events_from_step_id` ON `flow_events` (`from_step_id`)");
        _db.execSQL("CREATE  INDEX `index_flow_events_to_step_id` ON `flow_events` (`to_step_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `flow_steps` (`id` INTEGER NOT NULL, `flow_id` INTEGER NOT NULL, `resource` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_flow_steps_flow_id` ON `flow_steps` (`flow_id`)");
        // flow_id is the whole primary key here, so each flow keeps at most one progress row
        // holding its current step_id and a completed flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `flow_progresses` (`flow_id` INTEGER NOT NULL, `step_id` INTEGER NOT NULL, `completed` INTEGER NOT NULL, PRIMARY KEY(`flow_id`))");
        _db.execSQL("CREATE  INDEX `index_flow_progresses_flow_id` ON `flow_progresses` (`flow_id`)");
        _db.execSQL("CREATE  INDEX `index_flow_progresses_step_id` ON `flow_progresses` (`step_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `menu_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `i18n_label` TEXT NOT NULL, `i18n_key` TEXT NOT NULL, `action_type` TEXT NOT NULL, `menu_id` INTEGER NOT NULL, `parameters_json` TEXT, `icon` INTEGER NOT NULL)");
        // Unlike the other AUTOINCREMENT tables, this id is declared NOT NULL, and
        // validateMigration mirrors that by expecting notNull true for sync_actions.id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sync_actions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `args_json` TEXT NOT NULL, `state` INTEGER NOT NULL, `start` TEXT NOT NULL, `finish` TEXT, `user_initiated` INTEGER NOT NULL, `download_count` INTEGER NOT NULL, `last_updated` TEXT, `error` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `constraints` (`type` TEXT NOT NULL, `options_json` TEXT NOT NULL, PRIMARY KEY(`type`))");
        // room_master_table holds the schema identity hash that RoomOpenHelper checks on later
        // opens to detect a schema that does not match this class.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id keeps a single row, and INSERT OR REPLACE overwrites it instead of
        // adding a duplicate if this runs again; the hash written here is the same first string
        // passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"28e7a69e647107dd56bb4b707fd2569a\")");
      }

      // Drops the ten schema tables; SQLite removes each table's indexes with it, so no DROP INDEX
      // is needed, while room_master_table is left in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The parent jalnoza_providers is dropped before its child table; the cascade only affects
        // rows, and the child is dropped on the next line anyway.
        _db.execSQL("DROP TABLE IF EXISTS `jalnoza_providers`");
        _db.execSQL("DROP TABLE IF EXISTS `jalnoza_provider_actions`");
        _db.execSQL("DROP TABLE IF EXISTS `jalnoza_auths`");
        _db.execSQL("DROP TABLE IF EXISTS `flows`");
        _db.execSQL("DROP TABLE IF EXISTS `flow_events`");
        _db.execSQL("DROP TABLE IF EXISTS `flow_steps`");
        _db.execSQL("DROP TABLE IF EXISTS `flow_progresses`");
        _db.execSQL("DROP TABLE IF EXISTS `menu_items`");
        _db.execSQL("DROP TABLE IF EXISTS `sync_actions`");
        _db.execSQL("DROP TABLE IF EXISTS `constraints`");
      }

      // Forwards the creation event to each registered callback in list order; a null list simply
      // means none were registered.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, new or existing, so any per-connection setting must be applied here
      // rather than in createAllTables.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open connection on the database object so its other operations can reach it.
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off for each new connection, so without this the
        // CASCADE on jalnoza_provider_actions would never fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking on this connection before user callbacks run, so a callback
        // that writes is already tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called after migrations to confirm the result matches the expected schema; tables are
      // checked in the order below, and the first mismatch stops the check with an
      // IllegalStateException that prints both the expected and the found description.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsJalnozaProviders = new HashMap<String, TableInfo.Column>(3);
        // The TableInfo.Column arguments are name, SQL type, whether NOT NULL, and position in the
        // primary key, where 0 means not part of the key and 1 marks the single key column.
        _columnsJalnozaProviders.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsJalnozaProviders.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsJalnozaProviders.put("descriptive_name", new TableInfo.Column("descriptive_name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJalnozaProviders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJalnozaProviders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJalnozaProviders = new TableInfo("jalnoza_providers", _columnsJalnozaProviders, _foreignKeysJalnozaProviders, _indicesJalnozaProviders);
        // TableInfo.read loads the table's real columns, foreign keys and indexes from the open
        // database, so equals compares the live schema, not a copy of the SQL text.
        final TableInfo _existingJalnozaProviders = TableInfo.read(_db, "jalnoza_providers");
        if (! _infoJalnozaProviders.equals(_existingJalnozaProviders)) {
          throw new IllegalStateException("Migration didn't properly handle jalnoza_providers(com.galvotor.db1.vo.JalnozaProvider).\n"
                  + " Expected:\n" + _infoJalnozaProviders + "\n"
                  + " Found:\n" + _existingJalnozaProviders);
        }
        final HashMap<String, TableInfo.Column> _columnsJalnozaProviderActions = new HashMap<String, TableInfo.Column>(2);
        // For the composite key, provider_id is position 1 and action_type position 2, matching
        // the order in PRIMARY KEY(provider_id, action_type); swapping them would make the
        // comparison fail.
        _columnsJalnozaProviderActions.put("provider_id", new TableInfo.Column("provider_id", "INTEGER", true, 1));
        _columnsJalnozaProviderActions.put("action_type", new TableInfo.Column("action_type", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJalnozaProviderActions = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE
        // action, then the child and parent columns, matching ON DELETE CASCADE and ON UPDATE NO
        // ACTION in the CREATE statement.
        _foreignKeysJalnozaProviderActions.add(new TableInfo.ForeignKey("jalnoza_providers", "CASCADE", "NO ACTION",Arrays.asList("provider_id"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesJalnozaProviderActions = new HashSet<TableInfo.Index>(1);
        // The false flag marks a non-unique index, matching the plain CREATE INDEX used in
        // createAllTables.
        _indicesJalnozaProviderActions.add(new TableInfo.Index("index_jalnoza_provider_actions_provider_id", false, Arrays.asList("provider_id")));
        final TableInfo _infoJalnozaProviderActions = new TableInfo("jalnoza_provider_actions", _columnsJalnozaProviderActions, _foreignKeysJalnozaProviderActions, _indicesJalnozaProviderActions);
        final TableInfo _existingJalnozaProviderActions = TableInfo.read(_db, "jalnoza_provider_actions");
        if (! _infoJalnozaProviderActions.equals(_existingJalnozaProviderActions)) {
          throw new IllegalStateException("Migration didn't properly handle jalnoza_provider_actions(com.galvotor.db1.vo.JalnozaProviderAction).\n"
                  + " Expected:\n" + _infoJalnozaProviderActions + "\n"
                  + " Found:\n" + _existingJalnozaProviderActions);
        }
        final HashMap<String, TableInfo.Column> _columnsJalnozaAuths = new HashMap<String, TableInfo.Column>(4);
        // notNull is false because the column lacks NOT NULL in its CREATE statement, even though
        // it is the primary key.
        _columnsJalnozaAuths.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsJalnozaAuths.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 0));
        _columnsJalnozaAuths.put("provider_id", new TableInfo.Column("provider_id", "INTEGER", true, 0));
        _columnsJalnozaAuths.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJalnozaAuths = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJalnozaAuths = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJalnozaAuths = new TableInfo("jalnoza_auths", _columnsJalnozaAuths, _foreignKeysJalnozaAuths, _indicesJalnozaAuths);
        final TableInfo _existingJalnozaAuths = TableInfo.read(_db, "jalnoza_auths");
        if (! _infoJalnozaAuths.equals(_existingJalnozaAuths)) {
          throw new IllegalStateException("Migration didn't properly handle jalnoza_auths(com.galvotor.db1.vo.JalnozaAuth).\n"
                  + " Expected:\n" + _infoJalnozaAuths + "\n"
                  + " Found:\n" + _existingJalnozaAuths);
        }
        final HashMap<String, TableInfo.Column> _columnsFlows = new HashMap<String, TableInfo.Column>(3);
        _columnsFlows.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFlows.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsFlows.put("start_step_id", new TableInfo.Column("start_step_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlows = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFlows = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlows = new TableInfo("flows", _columnsFlows, _foreignKeysFlows, _indicesFlows);
        final TableInfo _existingFlows = TableInfo.read(_db, "flows");
        if (! _infoFlows.equals(_existingFlows)) {
          throw new IllegalStateException("Migration didn't properly handle flows(com.galvotor.db1.vo.Flow).\n"
                  + " Expected:\n" + _infoFlows + "\n"
                  + " Found:\n" + _existingFlows);
        }
        // flow_events declares three single-column indexes and no foreign keys, so both the index
        // set and the empty foreign key set must match what is read from disk.
        final HashMap<String, TableInfo.Column> _columnsFlowEvents = new HashMap<String, TableInfo.Column>(5);
        _columnsFlowEvents.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsFlowEvents.put("flow_id", new TableInfo.Column("flow_id", "INTEGER", true, 0));
        _columnsFlowEvents.put("from_step_id", new TableInfo.Column("from_step_id", "INTEGER", true, 0));
        _columnsFlowEvents.put("event", new TableInfo.Column("event", "TEXT", true, 0));
        // to_step_id is nullable, the only optional column in this table, so an event row may have
        // no target step.
        _columnsFlowEvents.put("to_step_id", new TableInfo.Column("to_step_id", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlowEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFlowEvents = new HashSet<TableInfo.Index>(3);
        _indicesFlowEvents.add(new TableInfo.Index("index_flow_events_flow_id", false, Arrays.asList("flow_id")));
        _indicesFlowEvents.add(new TableInfo.Index("index_flow_events_from_step_id", false, Arrays.asList("from_step_id")));
        _indicesFlowEvents.add(new TableInfo.Index("index_flow_events_to_step_id", false, Arrays.asList("to_step_id")));
        final TableInfo _infoFlowEvents = new TableInfo("flow_events", _columnsFlowEvents, _foreignKeysFlowEvents, _indicesFlowEvents);
        final TableInfo _existingFlowEvents = TableInfo.read(_db, "flow_events");
        if (! _infoFlowEvents.equals(_existingFlowEvents)) {
          throw new IllegalStateException("Migration didn't properly handle flow_events(com.galvotor.db1.vo.FlowEvent).\n"
                  + " Expected:\n" + _infoFlowEvents + "\n"
                  + " Found:\n" + _existingFlowEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsFlowSteps = new HashMap<String, TableInfo.Column>(3);
        _columnsFlowSteps.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFlowSteps.put("flow_id", new TableInfo.Column("flow_id", "INTEGER", true, 0));
        _columnsFlowSteps.put("resource", new TableInfo.Column("resource", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlowSteps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFlowSteps = new HashSet<TableInfo.Index>(1);
        _indicesFlowSteps.add(new TableInfo.Index("index_flow_steps_flow_id", false, Arrays.asList("flow_id")));
        final TableInfo _infoFlowSteps = new TableInfo("flow_steps", _columnsFlowSteps, _foreignKeysFlowSteps, _indicesFlowSteps);
        final TableInfo _existingFlowSteps = TableInfo.read(_db, "flow_steps");
        if (! _infoFlowSteps.equals(_existingFlowSteps)) {
          throw new IllegalStateException("Migration didn't properly handle flow_steps(com.galvotor.db1.vo.FlowStep).\n"
                  + " Expected:\n" + _infoFlowSteps + "\n"
                  + " Found:\n" + _existingFlowSteps);
        }
        // flow_progresses carries its own index on flow_id in addition to the primary key on that
        // column, and the check expects both indexes to exist.
        final HashMap<String, TableInfo.Column> _columnsFlowProgresses = new HashMap<String, TableInfo.Column>(3);
        _columnsFlowProgresses.put("flow_id", new TableInfo.Column("flow_id", "INTEGER", true, 1));
        _columnsFlowProgresses.put("step_id", new TableInfo.Column("step_id", "INTEGER", true, 0));
        _columnsFlowProgresses.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlowProgresses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFlowProgresses = new HashSet<TableInfo.Index>(2);
        _indicesFlowProgresses.add(new TableInfo.Index("index_flow_progresses_flow_id", false, Arrays.asList("flow_id")));
        _indicesFlowProgresses.add(new TableInfo.Index("index_flow_progresses_step_id", false, Arrays.asList("step_id")));
        final TableInfo _infoFlowProgresses = new TableInfo("flow_progresses", _columnsFlowProgresses, _foreignKeysFlowProgresses, _indicesFlowProgresses);
        final TableInfo _existingFlowProgresses = TableInfo.read(_db, "flow_progresses");
        if (! _infoFlowProgresses.equals(_existingFlowProgresses)) {
          throw new IllegalStateException("Migration didn't properly handle flow_progresses(com.galvotor.db1.vo.FlowProgress).\n"
                  + " Expected:\n" + _infoFlowProgresses + "\n"
                  + " Found:\n" + _existingFlowProgresses);
        }
        final HashMap<String, TableInfo.Column> _columnsMenuItems = new HashMap<String, TableInfo.Column>(8);
        _columnsMenuItems.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsMenuItems.put("path", new TableInfo.Column("path", "TEXT", true, 0));
        _columnsMenuItems.put("i18n_label", new TableInfo.Column("i18n_label", "TEXT", true, 0));
        _columnsMenuItems.put("i18n_key", new TableInfo.Column("i18n_key", "TEXT", true, 0));
        _columnsMenuItems.put("action_type", new TableInfo.Column("action_type", "TEXT", true, 0));
        _columnsMenuItems.put("menu_id", new TableInfo.Column("menu_id", "INTEGER", true, 0));
        _columnsMenuItems.put("parameters_json", new TableInfo.Column("parameters_json", "TEXT", false, 0));
        _columnsMenuItems.put("icon", new TableInfo.Column("icon", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuItems = new TableInfo("menu_items", _columnsMenuItems, _foreignKeysMenuItems, _indicesMenuItems);
        final TableInfo _existingMenuItems = TableInfo.read(_db, "menu_items");
        if (! _infoMenuItems.equals(_existingMenuItems)) {
          throw new IllegalStateException("Migration didn't properly handle menu_items(com.galvotor.db1.vo.MenuItem).\n"
                  + " Expected:\n" + _infoMenuItems + "\n"
                  + " Found:\n" + _existingMenuItems);
        }
        final HashMap<String, TableInfo.Column> _columnsSyncActions = new HashMap<String, TableInfo.Column>(10);
        // This id is the one AUTOINCREMENT key expected as NOT NULL, because its CREATE statement
        // declares NOT NULL explicitly.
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
        // The last table checked; a mismatch in any earlier table throws before this one is
        // reached.
        final HashMap<String, TableInfo.Column> _columnsConstraints = new HashMap<String, TableInfo.Column>(2);
        _columnsConstraints.put("type", new TableInfo.Column("type", "TEXT", true, 1));
        _columnsConstraints.put("options_json", new TableInfo.Column("options_json", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConstraints = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConstraints = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConstraints = new TableInfo("constraints", _columnsConstraints, _foreignKeysConstraints, _indicesConstraints);
        final TableInfo _existingConstraints = TableInfo.read(_db, "constraints");
        if (! _infoConstraints.equals(_existingConstraints)) {
          throw new IllegalStateException("Migration didn't properly handle constraints(com.galvotor.db1.vo.Constraint).\n"
                  + " Expected:\n" + _infoConstraints + "\n"
                  + " Found:\n" + _existingConstraints);
        }
      }
    }, "28e7a69e647107dd56bb4b707fd2569a", "e51c8a08dff1e9e1ec35aa75b4587b80");
    // Builds the helper configuration from the context and file name in the caller's
    // configuration, with RoomOpenHelper as the callback that drives the Delegate methods above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration decides which SQLite helper is used; this class only
    // supplies the configuration to it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose changes observers can follow; a table added to createAllTables must
   * also be added here, or writes to it would not notify observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "jalnoza_providers","jalnoza_provider_actions","jalnoza_auths","flows","flow_events","flow_steps","flow_progresses","menu_items","sync_actions","constraints");
  }

  /**
   * Deletes every row from all ten tables in one transaction and then compacts the file, leaving
   * the schema and room_master_table intact.
   */
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes and VACUUM below block until they
    // finish.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // defer_foreign_keys is used from API 21 (Lollipop) onward; on older releases foreign keys are
    // switched off entirely for the duration of the deletes instead.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // Opening the transaction here means either all ten deletes commit together or, if any
      // statement throws, none do.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // The order of deletes does not matter for correctness here, because checks are deferred or
      // off and every table is empty by commit.
      _db.execSQL("DELETE FROM `jalnoza_providers`");
      _db.execSQL("DELETE FROM `jalnoza_provider_actions`");
      _db.execSQL("DELETE FROM `jalnoza_auths`");
      _db.execSQL("DELETE FROM `flows`");
      _db.execSQL("DELETE FROM `flow_events`");
      _db.execSQL("DELETE FROM `flow_steps`");
      _db.execSQL("DELETE FROM `flow_progresses`");
      _db.execSQL("DELETE FROM `menu_items`");
      _db.execSQL("DELETE FROM `sync_actions`");
      _db.execSQL("DELETE FROM `constraints`");
      // Only marks success; the commit itself happens in endTransaction in the finally block, and
      // a throw before this line makes endTransaction roll back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the deletes succeeded, committing only when
      // setTransactionSuccessful was reached.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces a full write-ahead log checkpoint so the deletions reach the main database file;
      // the returned cursor is closed straight away because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so if the caller wrapped this call in an outer
      // transaction, inTransaction is still true and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the one ConstraintDao for this database, built on first use.
   */
  @Override
  public ConstraintDao constraintDao() {
    // Fast path without locking once the DAO exists; the volatile read guarantees a fully built
    // object is seen.
    if (_constraintDao != null) {
      return _constraintDao;
    } else {
      // All five getters lock on this same instance, so building one DAO briefly blocks a first
      // call to another.
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // unlocked null check and entering the block; without it two instances could be created.
        if(_constraintDao == null) {
          _constraintDao = new ConstraintDao_Impl(this);
        }
        return _constraintDao;
      }
    }
  }

  /**
   * Same pattern as constraintDao: one FlowDao per database, created lazily under the shared lock.
   */
  @Override
  public FlowDao flowDao() {
    if (_flowDao != null) {
      return _flowDao;
    } else {
      synchronized(this) {
        if(_flowDao == null) {
          _flowDao = new FlowDao_Impl(this);
        }
        return _flowDao;
      }
    }
  }

  /**
   * Same pattern as constraintDao, returning one shared MenuItemDao.
   */
  @Override
  public MenuItemDao menuItemDao() {
    if (_menuItemDao != null) {
      return _menuItemDao;
    } else {
      synchronized(this) {
        if(_menuItemDao == null) {
          _menuItemDao = new MenuItemDao_Impl(this);
        }
        return _menuItemDao;
      }
    }
  }

  /**
   * Same pattern as constraintDao, returning one shared JalnozaDao.
   */
  @Override
  public JalnozaDao jalnozaDao() {
    if (_jalnozaDao != null) {
      return _jalnozaDao;
    } else {
      synchronized(this) {
        if(_jalnozaDao == null) {
          _jalnozaDao = new JalnozaDao_Impl(this);
        }
        return _jalnozaDao;
      }
    }
  }

  /**
   * Same pattern as constraintDao; the instance built here is
   * SyncActionDao_ConferenceDatabase_Impl rather than a class named after the interface alone.
   */
  @Override
  public SyncActionDao syncActionDao() {
    if (_syncActionDao != null) {
      return _syncActionDao;
    } else {
      synchronized(this) {
        if(_syncActionDao == null) {
          _syncActionDao = new SyncActionDao_ConferenceDatabase_Impl(this);
        }
        return _syncActionDao;
      }
    }
  }
}
