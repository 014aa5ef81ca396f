/*
 * Maps the conferences and conference_days tables to Conference, ConferenceDay and
 * ConferenceListItem objects on top of a RoomDatabase. Writes go through prebuilt insert adapters
 * or a shared delete statement, and each one runs in its own transaction.
 * createOrUpdateConferences runs the parent class's logic inside one transaction. Reads come in
 * three forms: a single row returned at once, a LiveData list that re-queries whenever
 * conference_days changes, and RxJava Flowables that re-run a caller-supplied query whenever
 * conferences changes. All members share the one database handle passed to the constructor, which
 * also owns the invalidation tracker that the observable reads depend on.
 */
package com.galvotor.db1.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.db1.vo.Conference;
import com.galvotor.db1.vo.ConferenceDay;
import com.galvotor.db1.vo.ConferenceListItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class ConferenceDao_Impl extends ConferenceDao {
  /**
   * Database handle used by every query and transaction here; its invalidation tracker drives the
   * LiveData and Flowable reads.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert helper for the conferences table, built once in the constructor so its SQL
   * text and binding logic are not rebuilt on each call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfConference;

  /**
   * Insert helper for conference_days rows, each made of a conference id and a day string.
   */
  private final EntityInsertionAdapter __insertionAdapterOfConferenceDay;

  /**
   * Pooled DELETE statement for one conference's days; it must be acquired before use and released
   * afterwards so the pool can hand it out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDaysByConferenceId;

  /**
   * Builds all statement helpers eagerly against the given database; no SQL is executed until a
   * DAO method is called.
   */
  public ConferenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConference = new EntityInsertionAdapter<Conference>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a write whose key conflicts with a stored row overwrite that row
        // instead of failing, so replaceConference acts as an upsert. The twenty column names here
        // must stay in the same order as the placeholder indexes used in bind below.
        return "INSERT OR REPLACE INTO `conferences`(`id`,`name`,`subdomain`,`sso`,`start`,`finish`,`timezone`,`current_state`,`icon_uri`,`ems_activated`,`is_public`,`is_parent`,`updated_on`,`hashtags`,`host`,`host_internal`,`login_help_link`,`parent_id`,`preferences_json`,`json`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conference value) {
        // Placeholders are 1-based and follow the column list, so id goes to 1 and json to 20; a
        // null string binds SQL NULL rather than an empty string.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSubdomain() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubdomain());
        }
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as integers: true becomes 1 and false 0,
        // and findById reads any non-zero value back as true.
        _tmp = value.getSso() ? 1 : 0;
        stmt.bindLong(4, _tmp);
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
        if (value.getTimezone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimezone());
        }
        if (value.getCurrentState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrentState());
        }
        if (value.getIconUri() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIconUri());
        }
        final int _tmp_1;
        _tmp_1 = value.getEmsActivated() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isPublic() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isParent() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        if (value.getUpdatedOn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdatedOn());
        }
        if (value.getHashtags() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHashtags());
        }
        if (value.getHost() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHost());
        }
        if (value.getHostInternal() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getHostInternal());
        }
        if (value.getLoginHelpLink() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLoginHelpLink());
        }
        // parentId is a boxed Long, so a conference without a parent is written as NULL rather
        // than as a number.
        if (value.getParentId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getParentId());
        }
        if (value.getPreferencesJson() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPreferencesJson());
        }
        if (value.getJson() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getJson());
        }
      }
    };
    this.__insertionAdapterOfConferenceDay = new EntityInsertionAdapter<ConferenceDay>(__db) {
      @Override
      public String createQuery() {
        // Same OR REPLACE rule as for conferences: a day row whose key conflicts with an existing
        // one replaces it.
        return "INSERT OR REPLACE INTO `conference_days`(`conference_id`,`day`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConferenceDay value) {
        stmt.bindLong(1, value.getConferenceId());
        if (value.getDay() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDay());
        }
      }
    };
    this.__preparedStmtOfDeleteDaysByConferenceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every day row of one conference; deleteDaysByConferenceId binds the id to the
        // single placeholder.
        final String _query = "DELETE FROM conference_days WHERE conference_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void replaceConference(Conference conf) {
    // Even a single-row insert is wrapped in a transaction. endTransaction in finally commits only
    // if setTransactionSuccessful was reached, so an exception from insert rolls the write back
    // and still propagates to the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConference.insert(conf);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as replaceConference, for one conference_days row.
   */
  @Override
  public void replaceConferenceDay(ConferenceDay day) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfConferenceDay.insert(day);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void createOrUpdateConferences(List<ConferenceDto> dtos) {
    // The parent class's createOrUpdateConferences runs inside this one transaction, so all the
    // writes it makes for the whole list commit together or, if any of them throws, none of them
    // do.
    __db.beginTransaction();
    try {
      super.createOrUpdateConferences(dtos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDaysByConferenceId(long conferenceId) {
    // The statement is taken from the shared pool before the transaction opens and handed back in
    // finally after it closes, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDaysByConferenceId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, conferenceId);
      // An id with no day rows simply affects zero rows; this is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDaysByConferenceId.release(_stmt);
    }
  }

  /**
   * Returns the conference with the given id, or null when there is none; only the first matching
   * row is read.
   */
  @Override
  public Conference findById(long id) {
    final String _sql = "SELECT * FROM conferences WHERE id = ?";
    // Acquires a pooled query with one argument slot; the finally block below releases it after
    // the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read; getColumnIndexOrThrow
      // throws if the table lacks any of these columns, because a full Conference needs every one
      // of them.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSubdomain = _cursor.getColumnIndexOrThrow("subdomain");
      final int _cursorIndexOfSso = _cursor.getColumnIndexOrThrow("sso");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfFinish = _cursor.getColumnIndexOrThrow("finish");
      final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
      final int _cursorIndexOfCurrentState = _cursor.getColumnIndexOrThrow("current_state");
      final int _cursorIndexOfIconUri = _cursor.getColumnIndexOrThrow("icon_uri");
      final int _cursorIndexOfEmsActivated = _cursor.getColumnIndexOrThrow("ems_activated");
      final int _cursorIndexOfIsPublic = _cursor.getColumnIndexOrThrow("is_public");
      final int _cursorIndexOfIsParent = _cursor.getColumnIndexOrThrow("is_parent");
      final int _cursorIndexOfUpdatedOn = _cursor.getColumnIndexOrThrow("updated_on");
      final int _cursorIndexOfHashtags = _cursor.getColumnIndexOrThrow("hashtags");
      final int _cursorIndexOfHost = _cursor.getColumnIndexOrThrow("host");
      final int _cursorIndexOfHostInternal = _cursor.getColumnIndexOrThrow("host_internal");
      final int _cursorIndexOfLoginHelpLink = _cursor.getColumnIndexOrThrow("login_help_link");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
      final int _cursorIndexOfPreferencesJson = _cursor.getColumnIndexOrThrow("preferences_json");
      final int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
      final Conference _result;
      // moveToFirst is false for an empty result, which yields null rather than an exception.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpSubdomain;
        _tmpSubdomain = _cursor.getString(_cursorIndexOfSubdomain);
        final boolean _tmpSso;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSso);
        _tmpSso = _tmp != 0;
        final String _tmpStart;
        _tmpStart = _cursor.getString(_cursorIndexOfStart);
        final String _tmpFinish;
        _tmpFinish = _cursor.getString(_cursorIndexOfFinish);
        final String _tmpTimezone;
        _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        final String _tmpCurrentState;
        _tmpCurrentState = _cursor.getString(_cursorIndexOfCurrentState);
        final String _tmpIconUri;
        _tmpIconUri = _cursor.getString(_cursorIndexOfIconUri);
        final boolean _tmpEmsActivated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEmsActivated);
        _tmpEmsActivated = _tmp_1 != 0;
        final boolean _tmpIsPublic;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPublic);
        _tmpIsPublic = _tmp_2 != 0;
        final boolean _tmpIsParent;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsParent);
        _tmpIsParent = _tmp_3 != 0;
        final String _tmpUpdatedOn;
        _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
        final String _tmpHashtags;
        _tmpHashtags = _cursor.getString(_cursorIndexOfHashtags);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        final String _tmpHostInternal;
        _tmpHostInternal = _cursor.getString(_cursorIndexOfHostInternal);
        final String _tmpLoginHelpLink;
        _tmpLoginHelpLink = _cursor.getString(_cursorIndexOfLoginHelpLink);
        final Long _tmpParentId;
        // getLong returns a primitive and cannot report NULL, so NULL is checked first to keep a
        // conference without a parent as null instead of a number.
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        }
        final String _tmpPreferencesJson;
        _tmpPreferencesJson = _cursor.getString(_cursorIndexOfPreferencesJson);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _result = new Conference(_tmpId,_tmpName,_tmpSubdomain,_tmpSso,_tmpStart,_tmpFinish,_tmpTimezone,_tmpCurrentState,_tmpIconUri,_tmpEmsActivated,_tmpIsPublic,_tmpIsParent,_tmpUpdatedOn,_tmpHashtags,_tmpHost,_tmpHostInternal,_tmpLoginHelpLink,_tmpParentId,_tmpPreferencesJson,_tmpJson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both calls run on every path, exceptions included, so neither the cursor nor the pooled
      // query is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData that holds every day row of one conference and recomputes the list whenever
   * a write invalidates the conference_days table.
   */
  @Override
  public LiveData<List<ConferenceDay>> conferenceDays(long conferenceId) {
    final String _sql = "SELECT * FROM conference_days WHERE conference_id = ?";
    // The query is bound once here and kept for the LiveData's whole lifetime, because compute
    // re-runs this same statement on each invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conferenceId);
    return new ComputableLiveData<List<ConferenceDay>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ConferenceDay> compute() {
        // The observer is registered lazily, on the first compute only; later computes reuse it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("conference_days") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate schedules another compute, which re-runs the query and delivers the
              // fresh list to active observers.
              invalidate();
            }
          };
          // A weak registration lets the tracker drop the observer once this LiveData is no longer
          // referenced, instead of keeping it alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfConferenceId = _cursor.getColumnIndexOrThrow("conference_id");
          final int _cursorIndexOfDay = _cursor.getColumnIndexOrThrow("day");
          // Sized from the row count; a conference with no days gives an empty list, never null.
          final List<ConferenceDay> _result = new ArrayList<ConferenceDay>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConferenceDay _item;
            final long _tmpConferenceId;
            _tmpConferenceId = _cursor.getLong(_cursorIndexOfConferenceId);
            final String _tmpDay;
            _tmpDay = _cursor.getString(_cursorIndexOfDay);
            _item = new ConferenceDay(_tmpConferenceId,_tmpDay);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every compute shares the bound statement, so it goes back to the pool only when the
      // garbage collector finalizes this object.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Runs a query supplied by the caller and maps each row to a ConferenceListItem. The Flowable
   * emits a list on subscription and a new one each time the conferences table is invalidated.
   */
  @Override
  public Flowable<List<ConferenceListItem>> pastConferenceListItems(
      final SupportSQLiteQuery query) {
    // Only conferences is watched, so if the caller's query also reads other tables, changes in
    // those tables do not trigger a new emission.
    return RxRoom.createFlowable(__db, new String[]{"conferences"}, new Callable<List<ConferenceListItem>>() {
      @Override
      public List<ConferenceListItem> call() throws Exception {
        // The caller's query object is used as it is and is not released here, unlike the pooled
        // queries above.
        final Cursor _cursor = __db.query(query);
        try {
          // getColumnIndex returns -1 instead of throwing, because a custom query may select only
          // some columns; each missing column leaves its field at a default value.
          final int _cursorIndexOfId = _cursor.getColumnIndex("id");
          final int _cursorIndexOfName = _cursor.getColumnIndex("name");
          final int _cursorIndexOfStart = _cursor.getColumnIndex("start");
          final int _cursorIndexOfFinish = _cursor.getColumnIndex("finish");
          final int _cursorIndexOfSubdomain = _cursor.getColumnIndex("subdomain");
          final int _cursorIndexOfHost = _cursor.getColumnIndex("host");
          final int _cursorIndexOfTimezone = _cursor.getColumnIndex("timezone");
          final int _cursorIndexOfIconUri = _cursor.getColumnIndex("icon_uri");
          final int _cursorIndexOfJson = _cursor.getColumnIndex("json");
          final List<ConferenceListItem> _result = new ArrayList<ConferenceListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConferenceListItem _item;
            final long _tmpId;
            // Example: a query selecting only name and start gives items with id 0 and null for
            // finish, subdomain, host, timezone, icon URI and json.
            if (_cursorIndexOfId == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpStart;
            if (_cursorIndexOfStart == -1) {
              _tmpStart = null;
            } else {
              _tmpStart = _cursor.getString(_cursorIndexOfStart);
            }
            final String _tmpFinish;
            if (_cursorIndexOfFinish == -1) {
              _tmpFinish = null;
            } else {
              _tmpFinish = _cursor.getString(_cursorIndexOfFinish);
            }
            final String _tmpSubdomain;
            if (_cursorIndexOfSubdomain == -1) {
              _tmpSubdomain = null;
            } else {
              _tmpSubdomain = _cursor.getString(_cursorIndexOfSubdomain);
            }
            final String _tmpHost;
            if (_cursorIndexOfHost == -1) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final String _tmpTimezone;
            if (_cursorIndexOfTimezone == -1) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpIconUri;
            if (_cursorIndexOfIconUri == -1) {
              _tmpIconUri = null;
            } else {
              _tmpIconUri = _cursor.getString(_cursorIndexOfIconUri);
            }
            final String _tmpJson;
            if (_cursorIndexOfJson == -1) {
              _tmpJson = null;
            } else {
              _tmpJson = _cursor.getString(_cursorIndexOfJson);
            }
            _item = new ConferenceListItem(_tmpId,_tmpName,_tmpStart,_tmpFinish,_tmpSubdomain,_tmpHost,_tmpTimezone,_tmpIconUri,_tmpJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Same row mapping and re-emission rules as pastConferenceListItems; which conferences count as
   * upcoming depends entirely on the query the caller passes in.
   */
  @Override
  public Flowable<List<ConferenceListItem>> upcomingConferenceListItems(
      final SupportSQLiteQuery query) {
    return RxRoom.createFlowable(__db, new String[]{"conferences"}, new Callable<List<ConferenceListItem>>() {
      @Override
      public List<ConferenceListItem> call() throws Exception {
        final Cursor _cursor = __db.query(query);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndex("id");
          final int _cursorIndexOfName = _cursor.getColumnIndex("name");
          final int _cursorIndexOfStart = _cursor.getColumnIndex("start");
          final int _cursorIndexOfFinish = _cursor.getColumnIndex("finish");
          final int _cursorIndexOfSubdomain = _cursor.getColumnIndex("subdomain");
          final int _cursorIndexOfHost = _cursor.getColumnIndex("host");
          final int _cursorIndexOfTimezone = _cursor.getColumnIndex("timezone");
          final int _cursorIndexOfIconUri = _cursor.getColumnIndex("icon_uri");
          final int _cursorIndexOfJson = _cursor.getColumnIndex("json");
          final List<ConferenceListItem> _result = new ArrayList<ConferenceListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConferenceListItem _item;
            final long _tmpId;
            if (_cursorIndexOfId == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpStart;
            if (_cursorIndexOfStart == -1) {
              _tmpStart = null;
            } else {
              _tmpStart = _cursor.getString(_cursorIndexOfStart);
            }
            final String _tmpFinish;
            if (_cursorIndexOfFinish == -1) {
              _tmpFinish = null;
            } else {
              _tmpFinish = _cursor.getString(_cursorIndexOfFinish);
            }
            final String _tmpSubdomain;
            if (_cursorIndexOfSubdomain == -1) {
              _tmpSubdomain = null;
            } else {
              _tmpSubdomain = _cursor.getString(_cursorIndexOfSubdomain);
            }
            final String _tmpHost;
            if (_cursorIndexOfHost == -1) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final String _tmpTimezone;
            if (_cursorIndexOfTimezone == -1) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpIconUri;
            if (_cursorIndexOfIconUri == -1) {
              _tmpIconUri = null;
            } else {
              _tmpIconUri = _cursor.getString(_cursorIndexOfIconUri);
            }
            final String _tmpJson;
            if (_cursorIndexOfJson == -1) {
              _tmpJson = null;
            } else {
              _tmpJson = _cursor.getString(_cursorIndexOfJson);
            }
            _item = new ConferenceListItem(_tmpId,_tmpName,_tmpStart,_tmpFinish,_tmpSubdomain,_tmpHost,_tmpTimezone,_tmpIconUri,_tmpJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
