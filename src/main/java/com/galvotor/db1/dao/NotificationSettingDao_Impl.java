/*
 * Implements a Room DAO for the notification_settings table. It offers a single-row insert, a bulk
 * replace that runs the superclass logic in a transaction, and a delete of every row. It also
 * offers a lookup by notification type and delivery that returns one mapped row or null. The write
 * methods share one pattern: begin a transaction, mark it successful only after the work
 * completes, and end it in finally. The insert adapter and the DELETE statement are built once in
 * the constructor and reused on each call.
 */
package com.galvotor.db1.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.galvotor.api.dto.NotificationSettingDto;
import com.galvotor.db1.vo.NotificationSetting;

import java.util.List;

@SuppressWarnings("unchecked")
public class NotificationSettingDao_Impl extends NotificationSettingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNotificationSetting;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationSettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationSetting = new EntityInsertionAdapter<NotificationSetting>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflicting insert throw a constraint error; insert then skips
        // setTransactionSuccessful, so endTransaction rolls back.
        return "INSERT OR ABORT INTO `notification_settings`(`id`,`action_type_id`,`notification_type`,`delivery`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationSetting value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // actionTypeId is bound unconditionally as a long, while the other columns may bind NULL.
        stmt.bindLong(2, value.getActionTypeId());
        if (value.getNotificationType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNotificationType());
        }
        if (value.getDelivery() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDelivery());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification_settings";
        return _query;
      }
    };
  }

  @Override
  public void insert(NotificationSetting setting) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationSetting.insert(setting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(List<NotificationSettingDto> notificationSettingDtos) {
    __db.beginTransaction();
    try {
      // The superclass logic runs inside this transaction, so its writes commit together or not at
      // all.
      super.replace(notificationSettingDtos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally, so it is
    // returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public NotificationSetting findByNotificationTypeAndDelivery(String notificationType,
      String delivery) {
    // A null argument binds SQL NULL, and because "= NULL" is never true, no row matches; for
    // example findByNotificationTypeAndDelivery(null, "x") returns null.
    final String _sql = "SELECT * FROM notification_settings WHERE notification_type = ? AND delivery = ?";
    // Takes a pooled query object sized for two arguments; it is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (notificationType == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, notificationType);
    }
    if (delivery == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, delivery);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before reading, and a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfActionTypeId = _cursor.getColumnIndexOrThrow("action_type_id");
      final int _cursorIndexOfNotificationType = _cursor.getColumnIndexOrThrow("notification_type");
      final int _cursorIndexOfDelivery = _cursor.getColumnIndexOrThrow("delivery");
      final NotificationSetting _result;
      // Only the first row is mapped; since the query has no ORDER BY, which row comes first is
      // not defined when several match.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        // Only id is checked for NULL so it can stay a nullable Long; actionTypeId is read
        // directly as a primitive long.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpActionTypeId;
        _tmpActionTypeId = _cursor.getLong(_cursorIndexOfActionTypeId);
        final String _tmpNotificationType;
        _tmpNotificationType = _cursor.getString(_cursorIndexOfNotificationType);
        final String _tmpDelivery;
        _tmpDelivery = _cursor.getString(_cursorIndexOfDelivery);
        _result = new NotificationSetting(_tmpId,_tmpActionTypeId,_tmpNotificationType,_tmpDelivery);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even if reading or
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
