/*
 * Reads and writes SyncAction rows in the sync_actions table through Room's runtime classes.
 * Writes go through one insertion adapter that binds every SyncAction field and runs INSERT OR
 * REPLACE inside a transaction. Each read builds its SQL, binds the arguments by 1-based position
 * and maps every cursor row back into a SyncAction through the full ten-argument constructor. The
 * three list-type reads return Flowables that RxRoom re-runs whenever sync_actions changes, while
 * the single-row reads run once on the calling thread. The state column is filtered as 1 by the
 * loading queries, 2 by the successful ones and 3 by the failed one.
 */
package com.galvotor.db1.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.galvotor.db1.vo.SyncAction;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every query here maps the same ten columns, so adding a column to SyncAction means changing the
 * insert SQL, the bind positions and every cursor-mapping block together.
 */
@SuppressWarnings("unchecked")
public class SyncActionDao_GalvotorDatabase_Impl extends SyncActionDao {
  /**
   * The database shared by the adapter, the transaction and every query; RxRoom also uses it to
   * watch sync_actions for invalidation.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert, so the INSERT statement is prepared
   * from createQuery rather than rebuilt per call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSyncAction;

  /**
   * The adapter must be created here because it captures the database it compiles its statement
   * against.
   */
  public SyncActionDao_GalvotorDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncAction = new EntityInsertionAdapter<SyncAction>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new SyncAction with id 0 lets SQLite
        // assign the key when id is the integer primary key; OR REPLACE deletes any row with a
        // clashing unique key before inserting, so re-saving an action with an existing id
        // overwrites it.
        return "INSERT OR REPLACE INTO `sync_actions`(`id`,`type`,`args_json`,`state`,`start`,`finish`,`user_initiated`,`download_count`,`last_updated`,`error`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncAction value) {
        // Bind positions 1 to 10 must follow the column order of the INSERT list above; id is
        // always bound, and nullif then decides whether it is kept.
        stmt.bindLong(1, value.getId());
        // Nullable strings are bound with bindNull because SQLite bindString does not accept a
        // null value.
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getArgsJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArgsJson());
        }
        // state is a primitive int, so it is never NULL in the row.
        stmt.bindLong(4, value.getState());
        if (value.getStart() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStart());
        }
        if (value.getFinish() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFinish());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers turn any
        // nonzero value back into true.
        _tmp = value.getUserInitiated() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // download_count is a primitive and is always written, 0 included.
        stmt.bindLong(8, value.getDownloadCount());
        if (value.getLastUpdated() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastUpdated());
        }
        if (value.getError() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getError());
        }
      }
    };
  }

  @Override
  public long replaceSyncAction(SyncAction action) {
    // The insert runs inside a transaction that is only marked successful after insertAndReturnId
    // returns, so an exception skips setTransactionSuccessful and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      // The result is the row id of the written row: inserting an action with id 0 returns the new
      // rowid SQLite chose, and re-saving id 5 returns 5.
      long _result = __insertionAdapterOfSyncAction.insertAndReturnId(action);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction in finally ends the transaction on both paths, so a failing insert never
      // leaves it open.
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<SyncAction>> failedSyncActions(List<String> types) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM sync_actions WHERE type IN (");
    // The number of placeholders follows the list size: three types give IN (?,?,?); an empty list
    // gives IN (), which SQLite treats as matching nothing, so the Flowable emits an empty list.
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // strftime('%s', ...) converts both times to Unix seconds, so finish must be in a form SQLite
    // can parse; an unparsable or NULL finish makes the difference NULL and the row drops out.
    _stringBuilder.append(") AND state = 3 AND user_initiated = 1 AND finish IS NOT NULL AND (strftime('%s', 'now') - strftime('%s', finish)) <= 10 ORDER BY id ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The statement is taken from Room's pool sized for exactly the bound arguments; it is reused
    // by every emission and returned only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite argument indices start at 1, so the first type binds to index 1 and the n-th to index
    // n.
    int _argIndex = 1;
    for (String _item : types) {
      // A null entry binds NULL, and type IN (NULL) never matches, so null types add no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Passing sync_actions as the observed table makes RxRoom run the Callable again and emit a
    // fresh list whenever that table is written, starting with an initial emission.
    return RxRoom.createFlowable(__db, new String[]{"sync_actions"}, new Callable<List<SyncAction>>() {
      @Override
      public List<SyncAction> call() throws Exception {
        // The same bound statement is queried on every emission, so the bindings made above apply
        // to each re-run.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up once per query rather than per row; getColumnIndexOrThrow
          // fails fast if the table no longer has a column the mapping needs.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfArgsJson = _cursor.getColumnIndexOrThrow("args_json");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
          final int _cursorIndexOfFinish = _cursor.getColumnIndexOrThrow("finish");
          final int _cursorIndexOfUserInitiated = _cursor.getColumnIndexOrThrow("user_initiated");
          final int _cursorIndexOfDownloadCount = _cursor.getColumnIndexOrThrow("download_count");
          final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("last_updated");
          final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
          // The list is presized to the row count, so adding rows does not resize it.
          final List<SyncAction> _result = new ArrayList<SyncAction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SyncAction _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpArgsJson;
            _tmpArgsJson = _cursor.getString(_cursorIndexOfArgsJson);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpStart;
            _tmpStart = _cursor.getString(_cursorIndexOfStart);
            final String _tmpFinish;
            _tmpFinish = _cursor.getString(_cursorIndexOfFinish);
            final boolean _tmpUserInitiated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUserInitiated);
            // Any nonzero stored value reads as true, matching the 1/0 written by the insert
            // adapter.
            _tmpUserInitiated = _tmp != 0;
            final int _tmpDownloadCount;
            _tmpDownloadCount = _cursor.getInt(_cursorIndexOfDownloadCount);
            final String _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
            final String _tmpError;
            _tmpError = _cursor.getString(_cursorIndexOfError);
            // The constructor arguments follow the column order of the insert, so the entity read
            // back matches what was written.
            _item_1 = new SyncAction(_tmpId,_tmpType,_tmpArgsJson,_tmpState,_tmpStart,_tmpFinish,_tmpUserInitiated,_tmpDownloadCount,_tmpLastUpdated,_tmpError);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor is closed after every emission, even when mapping throws, while the
          // statement stays open for the next run.
          _cursor.close();
        }
      }

      // The statement cannot be released after one query because RxRoom reuses the Callable, so it
      // goes back to the pool only when the Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Integer> loadingSyncActionCount(List<String> types) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT count(*) FROM sync_actions WHERE type IN (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows whose start is NULL or unparsable give a NULL age and are not counted.
    _stringBuilder.append(") AND state = 1 AND (strftime('%s', 'now') - strftime('%s', start)) <= 90 ORDER BY id ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return RxRoom.createFlowable(__db, new String[]{"sync_actions"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          // count(*) returns exactly one row, so this branch reads the count; the null result is
          // reached only if the cursor is empty.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // Column 0 is the count(*) value, the query's only column.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<SyncAction>> pendingSyncActions(List<String> types) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM sync_actions WHERE type IN (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The parentheses keep the user_initiated test tied to state 3 only, so a state 1 row
    // qualifies whatever its user_initiated value.
    _stringBuilder.append(") AND (state = 1 OR (state = 3 AND user_initiated = 1)) AND (strftime('%s', 'now') - strftime('%s', start)) <= 90 ORDER BY id ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return RxRoom.createFlowable(__db, new String[]{"sync_actions"}, new Callable<List<SyncAction>>() {
      @Override
      public List<SyncAction> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfArgsJson = _cursor.getColumnIndexOrThrow("args_json");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
          final int _cursorIndexOfFinish = _cursor.getColumnIndexOrThrow("finish");
          final int _cursorIndexOfUserInitiated = _cursor.getColumnIndexOrThrow("user_initiated");
          final int _cursorIndexOfDownloadCount = _cursor.getColumnIndexOrThrow("download_count");
          final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("last_updated");
          final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
          final List<SyncAction> _result = new ArrayList<SyncAction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SyncAction _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpArgsJson;
            _tmpArgsJson = _cursor.getString(_cursorIndexOfArgsJson);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpStart;
            _tmpStart = _cursor.getString(_cursorIndexOfStart);
            final String _tmpFinish;
            _tmpFinish = _cursor.getString(_cursorIndexOfFinish);
            final boolean _tmpUserInitiated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUserInitiated);
            _tmpUserInitiated = _tmp != 0;
            final int _tmpDownloadCount;
            _tmpDownloadCount = _cursor.getInt(_cursorIndexOfDownloadCount);
            final String _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
            final String _tmpError;
            _tmpError = _cursor.getString(_cursorIndexOfError);
            // Each row becomes its own SyncAction instance added in query order, which is
            // ascending id.
            _item_1 = new SyncAction(_tmpId,_tmpType,_tmpArgsJson,_tmpState,_tmpStart,_tmpFinish,_tmpUserInitiated,_tmpDownloadCount,_tmpLastUpdated,_tmpError);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only on garbage collection for the same reason as in failedSyncActions: every
      // re-run of the Flowable needs the statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public SyncAction loadingSyncAction(String type, String argsJson) {
    // ORDER BY id DESC LIMIT 1 picks the highest id; with rows 3 and 8 both matching, row 8 is
    // returned.
    final String _sql = "SELECT * FROM sync_actions WHERE type = ? AND args_json = ? AND state = 1 ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (argsJson == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, argsJson);
    }
    // The query runs synchronously on the calling thread, unlike the Flowable methods.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfArgsJson = _cursor.getColumnIndexOrThrow("args_json");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfFinish = _cursor.getColumnIndexOrThrow("finish");
      final int _cursorIndexOfUserInitiated = _cursor.getColumnIndexOrThrow("user_initiated");
      final int _cursorIndexOfDownloadCount = _cursor.getColumnIndexOrThrow("download_count");
      final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("last_updated");
      final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
      final SyncAction _result;
      // moveToFirst is false when nothing matched, which is how the null return is chosen.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpArgsJson;
        _tmpArgsJson = _cursor.getString(_cursorIndexOfArgsJson);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpStart;
        _tmpStart = _cursor.getString(_cursorIndexOfStart);
        final String _tmpFinish;
        _tmpFinish = _cursor.getString(_cursorIndexOfFinish);
        final boolean _tmpUserInitiated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUserInitiated);
        _tmpUserInitiated = _tmp != 0;
        final int _tmpDownloadCount;
        _tmpDownloadCount = _cursor.getInt(_cursorIndexOfDownloadCount);
        final String _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final String _tmpError;
        _tmpError = _cursor.getString(_cursorIndexOfError);
        _result = new SyncAction(_tmpId,_tmpType,_tmpArgsJson,_tmpState,_tmpStart,_tmpFinish,_tmpUserInitiated,_tmpDownloadCount,_tmpLastUpdated,_tmpError);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // This statement is used for a single query, so it goes back to the pool right after the
      // cursor closes, even on failure.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SyncAction successfulSyncAction(String type, String argsJson) {
    final String _sql = "SELECT * FROM sync_actions WHERE type = ? AND args_json = ? AND state = 2 AND last_updated IS NOT NULL ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (argsJson == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, argsJson);
    }
    // Blocking like loadingSyncAction; the same null-argument rule applies, so null inputs return
    // null.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfArgsJson = _cursor.getColumnIndexOrThrow("args_json");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfFinish = _cursor.getColumnIndexOrThrow("finish");
      final int _cursorIndexOfUserInitiated = _cursor.getColumnIndexOrThrow("user_initiated");
      final int _cursorIndexOfDownloadCount = _cursor.getColumnIndexOrThrow("download_count");
      final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("last_updated");
      final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
      final SyncAction _result;
      // Only the first row is read, since LIMIT 1 leaves at most one.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpArgsJson;
        _tmpArgsJson = _cursor.getString(_cursorIndexOfArgsJson);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpStart;
        _tmpStart = _cursor.getString(_cursorIndexOfStart);
        final String _tmpFinish;
        _tmpFinish = _cursor.getString(_cursorIndexOfFinish);
        final boolean _tmpUserInitiated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUserInitiated);
        _tmpUserInitiated = _tmp != 0;
        final int _tmpDownloadCount;
        _tmpDownloadCount = _cursor.getInt(_cursorIndexOfDownloadCount);
        final String _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final String _tmpError;
        _tmpError = _cursor.getString(_cursorIndexOfError);
        _result = new SyncAction(_tmpId,_tmpType,_tmpArgsJson,_tmpState,_tmpStart,_tmpFinish,_tmpUserInitiated,_tmpDownloadCount,_tmpLastUpdated,_tmpError);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing in finally returns the statement to the pool even if the column lookup throws.
      _statement.release();
    }
  }

  @Override
  public SyncAction successfulOrLoadingSyncAction(String type, String argsJson) {
    final String _sql = "SELECT * FROM sync_actions WHERE type = ? AND args_json = ? AND state IN (1, 2) ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (argsJson == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, argsJson);
    }
    // Null type or argsJson again binds NULL and returns null, because "= NULL" never matches.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfArgsJson = _cursor.getColumnIndexOrThrow("args_json");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfFinish = _cursor.getColumnIndexOrThrow("finish");
      final int _cursorIndexOfUserInitiated = _cursor.getColumnIndexOrThrow("user_initiated");
      final int _cursorIndexOfDownloadCount = _cursor.getColumnIndexOrThrow("download_count");
      final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("last_updated");
      final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
      final SyncAction _result;
      // The row's state is read back as stored, so the caller can tell from it whether the
      // returned action was state 1 or state 2.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpArgsJson;
        _tmpArgsJson = _cursor.getString(_cursorIndexOfArgsJson);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpStart;
        _tmpStart = _cursor.getString(_cursorIndexOfStart);
        final String _tmpFinish;
        _tmpFinish = _cursor.getString(_cursorIndexOfFinish);
        final boolean _tmpUserInitiated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUserInitiated);
        _tmpUserInitiated = _tmp != 0;
        final int _tmpDownloadCount;
        _tmpDownloadCount = _cursor.getInt(_cursorIndexOfDownloadCount);
        final String _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final String _tmpError;
        _tmpError = _cursor.getString(_cursorIndexOfError);
        _result = new SyncAction(_tmpId,_tmpType,_tmpArgsJson,_tmpState,_tmpStart,_tmpFinish,_tmpUserInitiated,_tmpDownloadCount,_tmpLastUpdated,_tmpError);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally so single-shot statements never stay held from the pool.
      _statement.release();
    }
  }

  @Override
  public SyncAction findSyncActionByType(String type) {
    final String _sql = "SELECT * FROM sync_actions WHERE type = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // A null type binds NULL, matches nothing and returns null.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfArgsJson = _cursor.getColumnIndexOrThrow("args_json");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfFinish = _cursor.getColumnIndexOrThrow("finish");
      final int _cursorIndexOfUserInitiated = _cursor.getColumnIndexOrThrow("user_initiated");
      final int _cursorIndexOfDownloadCount = _cursor.getColumnIndexOrThrow("download_count");
      final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("last_updated");
      final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
      final SyncAction _result;
      // When the cursor is empty the method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpArgsJson;
        _tmpArgsJson = _cursor.getString(_cursorIndexOfArgsJson);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpStart;
        _tmpStart = _cursor.getString(_cursorIndexOfStart);
        final String _tmpFinish;
        _tmpFinish = _cursor.getString(_cursorIndexOfFinish);
        final boolean _tmpUserInitiated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUserInitiated);
        _tmpUserInitiated = _tmp != 0;
        final int _tmpDownloadCount;
        _tmpDownloadCount = _cursor.getInt(_cursorIndexOfDownloadCount);
        final String _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final String _tmpError;
        _tmpError = _cursor.getString(_cursorIndexOfError);
        _result = new SyncAction(_tmpId,_tmpType,_tmpArgsJson,_tmpState,_tmpStart,_tmpFinish,_tmpUserInitiated,_tmpDownloadCount,_tmpLastUpdated,_tmpError);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to the pool once the single read is done.
      _statement.release();
    }
  }
}
