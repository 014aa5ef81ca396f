/*
 * Meeting time slot whose text form is its display value; match compares the start and finish
 * strings exactly.
 */
package com.galvotor.api.dto;

public class MeetingTimeSlotDTO {
    public String start;
    public String finish;
    public String displayValue;
    public String dayDisplayValue;
    public String timeDisplayValue;

    @Override
    public String toString() {
        return displayValue;
    }

    /**
     * Both slots need non-null start and finish for this to return.
     */
    public boolean match(MeetingTimeSlotDTO timeSlotDTO) {
        return timeSlotDTO.start.equals(start) && timeSlotDTO.finish.equals(finish);
    }

    /**
     * Cuts each value at its first dot and appends Z, so anything after the dot, an offset
     * included, is lost. For example, ...10:00:00.500Z becomes ...10:00:00Z.
     */
    public void removePrecision() {
        // drops fractional seconds so that times compare equal in match
        if (start.contains(".")) {
            start = start.substring(0, start.indexOf(".")) + "Z";
        }
        if (finish.contains(".")) {
            finish = finish.substring(0, finish.indexOf(".")) + "Z";
        }
    }

}
