/*
 * Builds the conference schema in an in-memory SQLite database behind JdbcDbHelper. Three users
 * parsed by UserReader are written with batchProcess. One more batch then holds an update and a
 * delete, each limited by a selection. Reading the table back in id order must leave only the
 * renamed user and the untouched one.
 */
package com.galvotor.db;

import static org.junit.Assert.assertEquals;

import com.galvotor.api.dto.IconDTO;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.db.gen.ConferenceDatabase;
import com.galvotor.db.models.User;
import com.galvotor.db.readers.UserReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The schema and the operations readers and models build, run through JDBC (selection args bound as strings). */
@RunWith(RobolectricTestRunner.class) // JDBC drivers load in the same class loader as the other tests
@Config(application = android.app.Application.class)
public class JdbcDbHelperTest {

    @Test
    public void operationsWithSelectionsChangeOnlyTheSelectedRows() throws Exception {
        JdbcDbHelper db = new JdbcDbHelper(DriverManager.getConnection("jdbc:sqlite::memory:"), "conference");
        db.executeSqlStatements(ConferenceDatabase.CREATE_STATEMENTS);
        // UserReader.parse turns the three DTOs into insert operations, and batchProcess runs them
        // as a batch.
        db.batchProcess(new UserReader(db, 0L).parse(Arrays.asList(user(1, "Ada"), user(2, "Sam"), user(3, "Nina"))));

        List<DbOperation> ops = new ArrayList<>();
        DbOperation rename = DbOperation.newUpdate("users");
        ColumnValues values = db.newColumnValues();
        values.put("first_name", "Samuel");
        rename.setColumnValues(values);
        // The update names only _id 2, so rows 1 and 3 keep their first names.
        rename.setSelection("_id = ?", 2L);
        ops.add(rename);
        DbOperation delete = DbOperation.newDelete("users");
        // Both conditions must hold. Every user gets last name "Tester" from user(), so only _id 3
        // is deleted.
        delete.setSelection("_id = ? AND last_name = ?", 3, "Tester");
        ops.add(delete);
        db.batchProcess(ops);

        Map<String, Object> params = new HashMap<>();
        // Ordering by users._id makes the result order fixed: Ada (1), then Samuel (2).
        params.put("order", "users._id ASC");
        List<String> names = new ArrayList<>();
        for (User u : User.createAllFromRowSet(db.query("users", null, params))) {
            names.add(u.getFirstName());
        }
        assertEquals(Arrays.asList("Ada", "Samuel"), names);
    }

    /**
     * Fills the required DTO fields with empty values, an empty tag list and a new IconDTO. It
     * gives every user the same last name, which the delete's selection depends on.
     */
    private static UserDTO user(long id, String firstName) {
        UserDTO user = new UserDTO();
        user.id = id;
        user.firstName = firstName;
        user.lastName = "Tester";
        user.tags = new ArrayList<>();
        user.icon = new IconDTO();
        return user;
    }
}
