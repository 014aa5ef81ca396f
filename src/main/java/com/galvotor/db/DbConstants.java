/*
 * Numbers the kinds of record the database stores and maps between those numbers and their
 * lowercase names. TYPES goes from name to number and getTypeClass goes back, and both cover the
 * same thirteen names, so a round trip returns the starting value: getTypeClass(12) gives "scan"
 * and TYPES.get("scan") gives 12.
 */
package com.galvotor.db;

import java.util.HashMap;

public class DbConstants {
    /**
     * Each constant is a distinct int, and both the map values and the switch cases below use
     * these constants, so changing a number changes both directions at once.
     */
    public static final int TYPE_ITEM            = 0;
    public static final int TYPE_CONFERENCE      = 1;
    public static final int TYPE_USER            = 2;
    public static final int TYPE_EXHIBITOR       = 3;
    public static final int TYPE_EVENT           = 4;
    public static final int TYPE_FEATURE         = 5;
    public static final int TYPE_MEETING         = 6;
    public static final int TYPE_POSTER          = 7;
    public static final int TYPE_NOTE            = 8;
    public static final int TYPE_COMMENT         = 9;
    public static final int TYPE_POST            = 10;
    public static final int TYPE_MESSAGE         = 11;
    public static final int TYPE_SCAN            = 12;
    public static final int TYPE_ACHIEVEMENT     = 13;
    public static final int TYPE_LEAD            = 14;
    public static final int TYPE_CHECK_IN        = 15;
    public static final int TYPE_RECOMMENDATION  = 16;
    public static final int TYPE_RECOMMENDED_USER = 17;
    public static final int TYPE_RECOMMENDED_EXHIBITOR = 18;
    public static final int TYPE_RECOMMENDED_SPONSOR = 19;
    public static final int TYPE_SPONSOR = 30;


    /**
     * Filled once by the static block below when the class loads; a name that is not listed, such
     * as "lead", makes get return null.
     */
    public static final HashMap<String,Integer> TYPES = new HashMap<String,Integer>();
    static {
        TYPES.put("conference",  TYPE_CONFERENCE);
        TYPES.put("user",        TYPE_USER);
        TYPES.put("exhibitor",   TYPE_EXHIBITOR);
        TYPES.put("event",       TYPE_EVENT);
        TYPES.put("feature",     TYPE_FEATURE);
        TYPES.put("meeting",     TYPE_MEETING);
        TYPES.put("poster",      TYPE_POSTER);
        TYPES.put("note",        TYPE_NOTE);
        TYPES.put("comment",     TYPE_COMMENT);
        TYPES.put("post",        TYPE_POST);
        TYPES.put("scan",        TYPE_SCAN);
        TYPES.put("achievement", TYPE_ACHIEVEMENT);
        TYPES.put("check_in",    TYPE_CHECK_IN);
    }

    /**
     * Codes with no name, such as TYPE_ITEM (0), TYPE_MESSAGE (11), TYPE_LEAD (14), the
     * recommendation codes 16 to 19 and TYPE_SPONSOR (30), fall to the default branch and return
     * null, so callers must handle null.
     */
    public static String getTypeClass(int type) {
        switch (type) {
            case TYPE_CONFERENCE:
                return "conference";
            case TYPE_USER:
                return "user";
            case TYPE_EXHIBITOR:
                return "exhibitor";
            case TYPE_EVENT:
                return "event";
            case TYPE_FEATURE:
                return "feature";
            case TYPE_MEETING:
                return "meeting";
            case TYPE_POSTER:
                return "poster";
            case TYPE_NOTE:
                return "note";
            case TYPE_COMMENT:
                return "comment";
            case TYPE_POST:
                return "post";
            case TYPE_SCAN:
                return "scan";
            case TYPE_ACHIEVEMENT:
                return "achievement";
            case TYPE_CHECK_IN:
                return "check_in";
            default:
                return null;
        }
    }
}
