/*
 * Writes and removes unavailable time slot rows. DTOs pass through UnavailableTimeSlotReader to
 * become database operations, and deletes are built per id. Every path ends in one db.batchProcess
 * call that names both the unavailable_time_slots and meeting_time_slots tables.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.UnavailableTimeSlotDTO;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.models.gen.BaseUnavailableTimeSlot;
import com.galvotor.db.readers.UnavailableTimeSlotReader;

import java.util.ArrayList;
import java.util.List;

public class UnavailableTimeSlot extends BaseUnavailableTimeSlot {

    /**
     * Parses the whole list with a fresh reader and applies every resulting operation in one
     * batch.
     */
    public static void createOrUpdate(final DbHelper db, List<UnavailableTimeSlotDTO> unavailableTimeSlotDTOs) throws Exception {
        UnavailableTimeSlotReader reader = new UnavailableTimeSlotReader(db);
        List<DbOperation> dbOperations = reader.parse(unavailableTimeSlotDTOs);
        db.batchProcess(dbOperations, "unavailable_time_slots", "meeting_time_slots");
    }

    /**
     * Same flow as the list version, but for a single DTO, using the reader's single-item parse.
     */
    public static void createOrUpdate(final DbHelper db, UnavailableTimeSlotDTO unavailableTimeSlotDTO) throws Exception {
        UnavailableTimeSlotReader reader = new UnavailableTimeSlotReader(db);
        List<DbOperation> dbOperations = reader.parse(unavailableTimeSlotDTO);
        db.batchProcess(dbOperations, "unavailable_time_slots", "meeting_time_slots");
    }

    /**
     * The deletes for every id go into one list, so a single batch call covers them all.
     */
    public static void delete(final DbHelper db, List<Long> ids) throws Exception {
        List<DbOperation> dbOperations = new ArrayList<DbOperation>();
        for(Long id : ids) {
            List<DbOperation> operations = UnavailableTimeSlot.getDeleteOperations(id);
            dbOperations.addAll(operations);
        }
        db.batchProcess(dbOperations, "unavailable_time_slots", "meeting_time_slots");
    }

    /**
     * Wraps the id in a one-element list so the list overload does the work.
     */
    public static void delete(final DbHelper db, long id) throws Exception {
        List<Long> ids = new ArrayList<Long>();
        ids.add(id);
        delete(db, ids);
    }

    /**
     * One delete on unavailable_time_slots matching _id, returned as a list so callers can addAll
     * it.
     */
    public static List<DbOperation> getDeleteOperations(Long id) {
        List<DbOperation> dbOperations = new ArrayList<DbOperation>();
        DbOperation dbOperation = DbOperation.newDelete("unavailable_time_slots");
        dbOperation.setSelection("unavailable_time_slots._id = ?", id);
        dbOperations.add(dbOperation);
        return dbOperations;
    }

}
