/*
 * Implements a Room DAO for the menu_items table using one database handle, an insertion adapter
 * and a reusable DELETE statement, all built in the constructor. Each public method runs its work
 * inside a database transaction that commits only if no exception escapes. For example,
 * replaceMenuItems runs the superclass logic inside that transaction, so all of its writes commit
 * together or roll back together.
 */
package com.galvotor.db1.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

import com.galvotor.api.dto.MenuItemDto;
import com.galvotor.db1.vo.MenuItem;

import java.util.List;

@SuppressWarnings("unchecked")
public class MenuItemDao_Impl extends MenuItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMenuItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMenuItems;

  public MenuItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMenuItem = new EntityInsertionAdapter<MenuItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing one replace it instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `menu_items`(`id`,`path`,`i18n_label`,`i18n_key`,`action_type`,`menu_id`,`parameters_json`,`icon`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MenuItem value) {
        // Placeholders are 1-based and follow the column order in the query above; each nullable
        // field binds an explicit NULL, because the statement is reused and old bindings must not
        // leak.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        if (value.getI18nLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getI18nLabel());
        }
        if (value.getI18nKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getI18nKey());
        }
        if (value.getActionType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getActionType());
        }
        // menuId and icon are bound with no null check, unlike the other columns.
        stmt.bindLong(6, value.getMenuId());
        if (value.getParametersJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParametersJson());
        }
        stmt.bindLong(8, value.getIcon());
      }
    };
    // Compiled once and shared; callers must acquire before use and release afterwards.
    this.__preparedStmtOfDeleteAllMenuItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM menu_items";
        return _query;
      }
    };
  }

  @Override
  public void replace(MenuItem entity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMenuItem.insert(entity);
      // Reached only when insert does not throw; endTransaction then commits, otherwise it rolls
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceMenuItems(List<MenuItemDto> items) {
    __db.beginTransaction();
    try {
      // Whatever the superclass does runs inside this transaction, so a throw partway leaves the
      // table unchanged.
      super.replaceMenuItems(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllMenuItems() {
    // The statement is acquired before the transaction begins and released in finally, so it
    // returns to the pool even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMenuItems.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMenuItems.release(_stmt);
    }
  }
}
