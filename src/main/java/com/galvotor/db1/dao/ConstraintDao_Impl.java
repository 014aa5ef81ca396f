/*
 * Stores constraint rows, each made of a type string and an options JSON string, in the
 * constraints table on a RoomDatabase. Single writes go through a reusable insert helper, and
 * replaceConstraints runs the parent class's logic for a list of ConstraintDto inside one
 * transaction. deleteAllConstraints empties the table, and findConstraintByType reads one row back
 * by its type.
 */
package com.galvotor.db1.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.galvotor.api.dto.ConstraintDto;
import com.galvotor.db1.vo.Constraint;

import java.util.List;

@SuppressWarnings("unchecked")
public class ConstraintDao_Impl extends ConstraintDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfConstraint;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllConstraints;

  public ConstraintDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConstraint = new EntityInsertionAdapter<Constraint>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a write whose key conflicts with a stored row replace that row instead
        // of failing.
        return "INSERT OR REPLACE INTO `constraints`(`type`,`options_json`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Constraint value) {
        // A null type or options string is stored as SQL NULL, not as an empty string.
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        if (value.getOptionsJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOptionsJson());
        }
      }
    };
    this.__preparedStmtOfDeleteAllConstraints = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM constraints";
        return _query;
      }
    };
  }

  @Override
  public void replaceConstraint(Constraint constraint) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfConstraint.insert(constraint);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceConstraints(List<ConstraintDto> constraints) {
    // All writes made by the parent class's replaceConstraints for the list commit together, or
    // roll back together if any one throws.
    __db.beginTransaction();
    try {
      super.replaceConstraints(constraints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllConstraints() {
    // The statement takes no arguments, so nothing is bound; the pooled statement is released
    // after the transaction ends, on success or failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllConstraints.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllConstraints.release(_stmt);
    }
  }

  @Override
  public Constraint findConstraintByType(String type) {
    final String _sql = "SELECT * FROM constraints WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, but type = NULL is never true in SQL, so a call with null always
    // returns null.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfOptionsJson = _cursor.getColumnIndexOrThrow("options_json");
      final Constraint _result;
      // Only the first matching row is read, and null is returned when no row matches;
      // getColumnIndexOrThrow above throws if either column is missing.
      if(_cursor.moveToFirst()) {
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpOptionsJson;
        _tmpOptionsJson = _cursor.getString(_cursorIndexOfOptionsJson);
        _result = new Constraint(_tmpType,_tmpOptionsJson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
