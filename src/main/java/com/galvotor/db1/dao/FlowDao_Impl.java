/*
 * Stores flows, their steps, their events and per-flow progress in four SQLite tables through
 * Room, as the concrete FlowDao. The constructor builds one insertion adapter per table and one
 * reusable DELETE statement per delete method, and these are kept for the life of the object. Each
 * write method opens a transaction, runs its statement, marks success and ends the transaction in
 * a finally block, so an exception rolls that write back. Each read method binds its arguments
 * into a pooled RoomSQLiteQuery, maps cursor rows into value objects by column name, and closes
 * the cursor and releases the query in finally. replaceFlows runs the superclass body inside one
 * transaction, so its writes commit or roll back together.
 */
package com.galvotor.db1.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.galvotor.api.dto.FlowDto;
import com.galvotor.api.dto.FlowEventDto;
import com.galvotor.api.dto.FlowProgressDto;
import com.galvotor.db1.vo.Flow;
import com.galvotor.db1.vo.FlowEvent;
import com.galvotor.db1.vo.FlowProgress;
import com.galvotor.db1.vo.FlowStep;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class FlowDao_Impl extends FlowDao {
    /**
     * The Room database that every statement below is compiled against and every read and write
     * runs through.
     */
    private final RoomDatabase __db;
    /**
     * Each adapter writes with INSERT OR REPLACE, so a row that clashes with an existing key
     * replaces it instead of failing with a constraint error.
     */
    private final EntityInsertionAdapter __insertionAdapterOfFlow;
    private final EntityInsertionAdapter __insertionAdapterOfFlowEvent;
    private final EntityInsertionAdapter __insertionAdapterOfFlowStep;
    private final EntityInsertionAdapter __insertionAdapterOfFlowProgress;
    /**
     * Reusable compiled DELETE statements. acquire hands out the statement and release returns it,
     * so every acquire below is paired with a release in a finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllFlows;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllFlowSteps;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllFlowEvents;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllFlowProgresses;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllFlowStepsByFlow;

    public FlowDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Column order in the SQL fixes the bind indexes: id is 1, name is 2 and start_step_id is
        // 3.
        this.__insertionAdapterOfFlow = new EntityInsertionAdapter<Flow>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `flows`(`id`,`name`,`start_step_id`) VALUES (?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, Flow value) {
                // id and start_step_id are bound with bindLong directly, so both are always
                // written as numbers. Only name can be written as SQL NULL.
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }

                stmt.bindLong(3, value.getStartStepId());
            }
        };
        this.__insertionAdapterOfFlowEvent = new EntityInsertionAdapter<FlowEvent>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `flow_events`(`id`,`flow_id`,`from_step_id`,`event`,`to_step_id`) VALUES (?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, FlowEvent value) {
                // A null id is bound as SQL NULL. Passing it to bindLong, which takes a primitive
                // long, would throw a NullPointerException while unboxing.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }

                stmt.bindLong(2, value.getFlowId());
                stmt.bindLong(3, value.getFromStepId());
                if (value.getEvent() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEvent());
                }

                // to_step_id may be null, so it is guarded in the same way as id. flow_id and
                // from_step_id above are always bound as numbers.
                if (value.getToStepId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getToStepId());
                }

            }
        };
        this.__insertionAdapterOfFlowStep = new EntityInsertionAdapter<FlowStep>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `flow_steps`(`id`,`flow_id`,`resource`) VALUES (?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, FlowStep value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getFlowId());
                // resource is the only column of a step that can be written as NULL.
                if (value.getResource() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getResource());
                }

            }
        };
        this.__insertionAdapterOfFlowProgress = new EntityInsertionAdapter<FlowProgress>(__db) {
            public String createQuery() {
                // flow_progresses has no id column here. The row is identified through flow_id and
                // step_id, and completed is the only stored flag.
                return "INSERT OR REPLACE INTO `flow_progresses`(`flow_id`,`step_id`,`completed`) VALUES (?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, FlowProgress value) {
                stmt.bindLong(1, value.getFlowId());
                stmt.bindLong(2, value.getStepId());
                int _tmp;
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                // findFlowProgressByFlowId turns any nonzero value back into true.
                _tmp = value.getCompleted() ? 1 : 0;
                stmt.bindLong(3, _tmp);
            }
        };
        // This DELETE and the three below it have no WHERE clause and empty their whole table.
        this.__preparedStmtOfDeleteAllFlows = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String _query = "DELETE FROM flows";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllFlowSteps = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String _query = "DELETE FROM flow_steps";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllFlowEvents = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String _query = "DELETE FROM flow_events";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllFlowProgresses = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String _query = "DELETE FROM flow_progresses";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllFlowStepsByFlow = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // The single placeholder is filled by deleteAllFlowStepsByFlow on every call.
                String _query = "DELETE FROM flow_steps WHERE flow_id = ?";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces one flow in its own transaction. If the insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the write back.
     */
    public void replaceFlow(final Flow flow) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfFlow.insert(flow);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void replaceFlowEvent(final FlowEvent flowEvent) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfFlowEvent.insert(flowEvent);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void replaceFlowStep(final FlowStep flowStep) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfFlowStep.insert(flowStep);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void replaceFlowProgress(final FlowProgress flowProgress) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfFlowProgress.insert(flowProgress);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the superclass implementation inside one transaction. Whatever writes it performs for
     * the three DTO lists either all commit, or are all rolled back if any step throws.
     */
    public void replaceFlows(final List<FlowDto> flows,
            final List<FlowEventDto> flowEvents, final List<FlowProgressDto> flowProgresses) {
        __db.beginTransaction();
        try {
            super.replaceFlows(flows, flowEvents, flowProgresses);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void deleteAllFlows() {
        // The statement is acquired before the transaction starts and released in finally after
        // endTransaction. It therefore goes back to its shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFlows.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllFlows.release(_stmt);
        }
    }

    public void deleteAllFlowSteps() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFlowSteps.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllFlowSteps.release(_stmt);
        }
    }

    public void deleteAllFlowEvents() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFlowEvents.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllFlowEvents.release(_stmt);
        }
    }

    public void deleteAllFlowProgresses() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFlowProgresses.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllFlowProgresses.release(_stmt);
        }
    }

    public void deleteAllFlowStepsByFlow(final long flowId) {
        // The same compiled statement is reused, so flowId is bound afresh at index 1 on every
        // call and replaces the previous call's value.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFlowStepsByFlow.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, flowId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllFlowStepsByFlow.release(_stmt);
        }
    }

    /**
     * Returns the first flow whose name matches, or null when none does. A null name is bound as
     * SQL NULL, and name = NULL is never true in SQL, so findFlowByName(null) always returns null.
     */
    public Flow findFlowByName(final String name) {
        final String _sql = "SELECT * FROM flows WHERE name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Columns are looked up by name. getColumnIndexOrThrow throws IllegalArgumentException
            // if the table lacks one of them.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfStartStepId = _cursor.getColumnIndexOrThrow("start_step_id");
            final Flow _result;
            // Only the first row is used. If several flows share a name, the others are ignored,
            // and which one comes first is not fixed because the query has no ORDER BY.
            if(_cursor.moveToFirst()) {
                _result = new Flow(_cursor.getLong(_cursorIndexOfId),_cursor.getString(_cursorIndexOfName),_cursor.getLong(_cursorIndexOfStartStepId));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the query returns the pooled RoomSQLiteQuery
            // for reuse, including when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every event of one flow. When the flow has no events it returns an empty list, never
     * null.
     */
    public List<FlowEvent> findFlowEventsByFlowId(final long flowId) {
        final String _sql = "SELECT * FROM flow_events WHERE flow_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, flowId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfFlowId = _cursor.getColumnIndexOrThrow("flow_id");
            final int _cursorIndexOfFromStepId = _cursor.getColumnIndexOrThrow("from_step_id");
            final int _cursorIndexOfEvent = _cursor.getColumnIndexOrThrow("event");
            final int _cursorIndexOfToStepId = _cursor.getColumnIndexOrThrow("to_step_id");
            // The list is presized to the cursor's row count, so adding the rows never resizes it.
            final List<FlowEvent> _result = new ArrayList<FlowEvent>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FlowEvent _item;
                final Long _tmpId;
                // id is read through isNull so that a NULL column becomes a null Long.
                // Cursor.getLong would return 0 for it instead.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                // to_step_id is also nullable, so it gets the same isNull check. flow_id and
                // from_step_id are read straight as primitives.
                final Long _tmpToStepId;
                if (_cursor.isNull(_cursorIndexOfToStepId)) {
                    _tmpToStepId = null;
                } else {
                    _tmpToStepId = _cursor.getLong(_cursorIndexOfToStepId);
                }
                // event comes from getString, which returns null for a NULL column, so no check is
                // needed for it.
                _item = new FlowEvent(_tmpId,_cursor.getLong(_cursorIndexOfFlowId),_cursor.getLong(_cursorIndexOfFromStepId),_cursor.getString(_cursorIndexOfEvent),_tmpToStepId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one step by id and returns null when the cursor is empty.
     */
    public FlowStep findFlowStepById(final long id) {
        final String _sql = "SELECT * FROM flow_steps WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfFlowId = _cursor.getColumnIndexOrThrow("flow_id");
            final int _cursorIndexOfResource = _cursor.getColumnIndexOrThrow("resource");
            final FlowStep _result;
            if(_cursor.moveToFirst()) {
                _result = new FlowStep(_cursor.getLong(_cursorIndexOfId),_cursor.getLong(_cursorIndexOfFlowId),_cursor.getString(_cursorIndexOfResource));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public FlowStep findFlowStepByFlowNameAndResource(final String flowName,
            final String resource) {
        // Joins steps to flows on flow_id, so a step is found through its flow's name together
        // with its own resource. If either argument is null it binds NULL, which matches no row,
        // so the result is null.
        final String _sql = "SELECT flow_steps.* FROM flow_steps JOIN flows ON flows.id = flow_steps.flow_id WHERE flows.name = ? AND flow_steps.resource = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (flowName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, flowName);
        }
        _argIndex = 2;
        if (resource == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, resource);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfFlowId = _cursor.getColumnIndexOrThrow("flow_id");
            final int _cursorIndexOfResource = _cursor.getColumnIndexOrThrow("resource");
            final FlowStep _result;
            // Only the first matching row is mapped. Any further steps with the same flow name and
            // resource are ignored.
            if(_cursor.moveToFirst()) {
                _result = new FlowStep(_cursor.getLong(_cursorIndexOfId),_cursor.getLong(_cursorIndexOfFlowId),_cursor.getString(_cursorIndexOfResource));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Only the first progress row of the flow is returned, or null if it has none.
     */
    public FlowProgress findFlowProgressByFlowId(final long flowId) {
        final String _sql = "SELECT * FROM flow_progresses WHERE flow_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, flowId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfFlowId = _cursor.getColumnIndexOrThrow("flow_id");
            final int _cursorIndexOfStepId = _cursor.getColumnIndexOrThrow("step_id");
            final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
            final FlowProgress _result;
            if(_cursor.moveToFirst()) {
                final boolean _tmpCompleted;
                // completed is read as an int and any nonzero value counts as true: a stored 1
                // gives true and a stored 0 gives false.
                _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted) != 0;
                _result = new FlowProgress(_cursor.getLong(_cursorIndexOfFlowId),_cursor.getLong(_cursorIndexOfStepId),_tmpCompleted);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts all flows. count(*) always yields exactly one row, so the fallback of 0 only applies
     * if the cursor comes back empty.
     */
    public int flowCount() {
        final String _sql = "SELECT count(*) FROM flows";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                // Column index 0 is used directly because the query returns a single unnamed
                // column.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
