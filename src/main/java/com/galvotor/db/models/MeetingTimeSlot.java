/*
 * Loads time slots through the generated base class and turns them into DTOs whose display text is
 * a localized date range in a given time zone.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.MeetingTimeSlotDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.DbHelper;
import com.galvotor.db.models.gen.BaseMeetingTimeSlot;
import com.galvotor.db.readers.MeetingTimeSlotReader;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class MeetingTimeSlot extends BaseMeetingTimeSlot {

    public static final ArrayList<String> SORT_OPTIONS;
    static {
        SORT_OPTIONS = new ArrayList<String>();
        SORT_OPTIONS.add("meeting_time_slots.start ASC");
    }

    public static void createOrUpdate(DbHelper dbHelper, List<MeetingTimeSlotDTO> dtoList) throws Exception {
        batchProcess(dbHelper, new MeetingTimeSlotReader(dbHelper).parse(dtoList));
    }

    /**
     * Returns an empty list when timeZoneId is empty. Otherwise it formats every slot with one
     * DateFormat built for that zone. An unknown zone id makes TimeZone.getTimeZone fall back to
     * GMT.
     */
    public static List<MeetingTimeSlotDTO> slots(DbHelper dbHelper, String timeZoneId) {
        List<MeetingTimeSlotDTO> slotList = new ArrayList<MeetingTimeSlotDTO>();

        if (!StringUtils.isEmpty(timeZoneId)) {

            List<MeetingTimeSlot> slots = findAllByParams(dbHelper, null);

            final DateFormat mediumDateFormat = DateUtils.getMediumDateInstanceWithoutYears();
            mediumDateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));

            for(MeetingTimeSlot slot : slots) {
                MeetingTimeSlotDTO dto = new MeetingTimeSlotDTO();
                dto.start = slot.getStart();
                dto.finish = slot.getFinish();
                dto.displayValue = DateUtils.formatDateRangeLocalizedWithFormat(dto.start, dto.finish, timeZoneId, mediumDateFormat, "yyyy-MM-dd'T'HH:mm:ss'Z'");
                slotList.add(dto);
            }
        }

        return slotList;
    }

    // temporary cache (use with caution)
    private DateFormat mediumDateFormat;
    /**
     * The format is built once per instance using the zone of the first call. Later calls with a
     * different zone id get back the first zone's format.
     */
    public DateFormat getMediumDateFormat(String timeZoneId) {
        if (mediumDateFormat == null) {
            mediumDateFormat = DateUtils.getMediumDateInstanceWithoutYears();
            mediumDateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        }
        return mediumDateFormat;
    }

    /**
     * Formats start and finish through the cached format, so the zone of the first
     * getMediumDateFormat call applies here.
     */
    public String getTimeRange(String timeZoneId) {
        return DateUtils.formatDateRangeLocalizedWithoutDateAndFormat(getStart(),
                getFinish(), timeZoneId, getMediumDateFormat(timeZoneId), "yyyy-MM-dd'T'HH:mm:ss'Z'");
    }
}
