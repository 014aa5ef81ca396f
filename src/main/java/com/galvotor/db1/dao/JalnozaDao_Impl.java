/*
 * Stores providers, their action types and linked auth accounts in three tables through Room, as
 * the concrete JalnozaDao. Writes follow one pattern: open a transaction, run an INSERT OR REPLACE
 * adapter or a reusable DELETE statement, mark success and end the transaction in finally. Bulk
 * replace methods wrap the superclass logic in a single transaction.
 * jalnozaProviderListItemsForSharing returns a Flowable that runs its join query again whenever
 * any of the three tables is invalidated.
 */
package com.galvotor.db1.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.galvotor.api.dto.JalnozaAuthDto;
import com.galvotor.api.dto.JalnozaProviderDto;
import com.galvotor.db1.vo.JalnozaAuth;
import com.galvotor.db1.vo.JalnozaProvider;
import com.galvotor.db1.vo.JalnozaProviderAction;
import com.galvotor.db1.vo.JalnozaProviderListItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class JalnozaDao_Impl extends JalnozaDao {
    /**
     * The database every adapter, delete statement and query here is bound to.
     */
    private final RoomDatabase __db;
    /**
     * The three insertion adapters write with INSERT OR REPLACE, so rows with a clashing key are
     * replaced rather than rejected.
     */
    private final EntityInsertionAdapter __insertionAdapterOfJalnozaProvider;
    private final EntityInsertionAdapter __insertionAdapterOfJalnozaProviderAction;
    private final EntityInsertionAdapter __insertionAdapterOfJalnozaAuth;
    /**
     * Reusable DELETE statements. Each is acquired per call and released in finally.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllJalnozaProviders;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllJalnozaAuths;
    private final SharedSQLiteStatement __preparedStmtOfDeleteJalnozaAuthByProviderId;

    public JalnozaDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfJalnozaProvider = new EntityInsertionAdapter<JalnozaProvider>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `jalnoza_providers`(`id`,`name`,`descriptive_name`) VALUES (?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, JalnozaProvider value) {
                // id is a primitive and is always bound. name and descriptive_name can each be
                // written as NULL.
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }

                if (value.getDescriptiveName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescriptiveName());
                }

            }
        };
        this.__insertionAdapterOfJalnozaProviderAction = new EntityInsertionAdapter<JalnozaProviderAction>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `jalnoza_provider_actions`(`provider_id`,`action_type`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, JalnozaProviderAction value) {
                // An action row is just a provider_id and an action_type. The sharing query keeps
                // a provider only if such a row exists with the action type it filters on.
                stmt.bindLong(1, value.getProviderId());
                if (value.getActionType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getActionType());
                }

            }
        };
        this.__insertionAdapterOfJalnozaAuth = new EntityInsertionAdapter<JalnozaAuth>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `jalnoza_auths`(`id`,`identifier`,`provider_id`,`username`) VALUES (?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, JalnozaAuth value) {
                // A null id is bound as SQL NULL, so no null Long is ever unboxed into bindLong.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }

                if (value.getIdentifier() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIdentifier());
                }

                // provider_id is always written as a number. identifier and username may be NULL.
                stmt.bindLong(3, value.getProviderId());
                if (value.getUsername() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUsername());
                }

            }
        };
        this.__preparedStmtOfDeleteAllJalnozaProviders = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String _query = "DELETE FROM jalnoza_providers";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllJalnozaAuths = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String _query = "DELETE FROM jalnoza_auths";
                return _query;
            }
        };
        // Deletes only the auth rows of one provider. The provider itself is filled in by
        // deleteJalnozaAuthByProviderId.
        this.__preparedStmtOfDeleteJalnozaAuthByProviderId = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String _query = "DELETE FROM jalnoza_auths WHERE provider_id = ?";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces a single provider in its own transaction, which is rolled back if the
     * insert throws.
     */
    public void replaceJalnozaProvider(final JalnozaProvider jalnozaProvider) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfJalnozaProvider.insert(jalnozaProvider);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void replaceJalnozaProviderAction(final JalnozaProviderAction jalnozaProviderAction) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfJalnozaProviderAction.insert(jalnozaProviderAction);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void replaceJalnozaAuth(final JalnozaAuth jalnozaAuth) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfJalnozaAuth.insert(jalnozaAuth);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The superclass method runs inside this transaction, so all the writes it makes for the
     * provider list succeed or fail together.
     */
    public void replaceJalnozaProviders(final List<JalnozaProviderDto> providers) {
        __db.beginTransaction();
        try {
            super.replaceJalnozaProviders(providers);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same wrapping as replaceJalnozaProviders, applied to the auth list.
     */
    public void replaceJalnozaAuths(final List<JalnozaAuthDto> auths) {
        __db.beginTransaction();
        try {
            super.replaceJalnozaAuths(auths);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void deleteAllJalnozaProviders() {
        // The statement is returned in finally after endTransaction, so a failed delete still
        // frees it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllJalnozaProviders.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllJalnozaProviders.release(_stmt);
        }
    }

    public void deleteAllJalnozaAuths() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllJalnozaAuths.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllJalnozaAuths.release(_stmt);
        }
    }

    public void deleteJalnozaAuthByProviderId(final long providerId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteJalnozaAuthByProviderId.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // The bound providerId replaces whatever the reused statement held from the previous
            // call.
            _stmt.bindLong(_argIndex, providerId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteJalnozaAuthByProviderId.release(_stmt);
        }
    }

    /**
     * Returns a stream of provider list items that emits again each time one of the three tables
     * changes.
     */
    public Flowable<List<JalnozaProviderListItem>> jalnozaProviderListItemsForSharing() {
        // The inner join with actions keeps only providers that have a JALNOZA_AUTHS_VIEW action.
        // The left join keeps providers without an auth, giving username NULL and is_linked 0. A
        // provider with two auth rows, or with the action listed twice, appears twice.
        final String _sql = "\n        SELECT jalnoza_providers.id, jalnoza_providers.name, jalnoza_providers.descriptive_name,\n            jalnoza_auths.username, jalnoza_auths.username IS NOT NULL AS is_linked FROM jalnoza_providers\n        JOIN jalnoza_provider_actions ON jalnoza_provider_actions.provider_id = jalnoza_providers.id\n        LEFT OUTER JOIN jalnoza_auths ON jalnoza_auths.provider_id = jalnoza_providers.id\n        WHERE jalnoza_provider_actions.action_type = 'JALNOZA_AUTHS_VIEW'\n        ORDER BY jalnoza_providers.id ASC\n    ";
        // The query is acquired once and reused for every emission. That is why it is released in
        // finalize and not after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array decides which changes trigger a new emission. If a table is added to the
        // query, it must be listed here as well.
        return RxRoom.createFlowable(__db, new String[]{"jalnoza_providers","jalnoza_provider_actions","jalnoza_auths"}, new Callable<List<JalnozaProviderListItem>>() {
            public List<JalnozaProviderListItem> call() throws Exception {
                // A fresh cursor is opened on each emission and closed in finally. The shared
                // _statement stays open.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfDescriptiveName = _cursor.getColumnIndexOrThrow("descriptive_name");
                    final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
                    final int _cursorIndexOfIsLinked = _cursor.getColumnIndexOrThrow("is_linked");
                    final List<JalnozaProviderListItem> _result = new ArrayList<JalnozaProviderListItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final JalnozaProviderListItem _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpDescriptiveName;
                        _tmpDescriptiveName = _cursor.getString(_cursorIndexOfDescriptiveName);
                        final String _tmpUsername;
                        // For unlinked providers getString returns null here. is_linked already
                        // holds 1 or 0 from the IS NOT NULL test.
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        final boolean _tmpIsLinked;
                        _tmpIsLinked = _cursor.getInt(_cursorIndexOfIsLinked) != 0;
                        _item = new JalnozaProviderListItem(_tmpId,_tmpName,_tmpDescriptiveName,_tmpUsername,_tmpIsLinked);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is given back only when this callable is garbage-collected, not
            // when a subscriber disposes.
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
