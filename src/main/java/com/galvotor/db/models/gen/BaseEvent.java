/*
 * Maps rows of the events table to Event objects and passes write operations for that table to
 * DbHelper. Column-name constants feed the table SQL, the default projection and PROJECTION_MAP,
 * which turns each requested name into a qualified column or a computed expression from other
 * tables. Each finder runs the four-argument findByParams with TABLE_NAME and then turns the
 * returned row set into Event instances through createFromRowSet or createAllFromRowSet. Those two
 * methods create each Event with getEmptyInstance and fill it with initFromRowSet, which matches
 * result column names against the same constants.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one events row plus optional computed values, and static helpers to query and write the
 * table.
 */
public class BaseEvent extends BaseModel {

  /**
   * The one table name used by CREATE_SQL, DROP_SQL and DELETE_SQL, and passed to every finder and
   * to the batch and single write delegates.
   */
  public static final String TABLE_NAME = "events";
  
  /**
   * Real columns of the events table, named as the database stores them; initFromRowSet compares
   * result column names against these exact strings.
   */
  public static final String COL_ID = "_id";
  public static final String COL_TRACK_ID = "track_id";
  public static final String COL_START = "start";
  public static final String COL_FINISH = "finish";
  public static final String COL_LOCATION_ID = "location_id";
  public static final String COL_LOCATION = "location";
  public static final String COL_HASH_TAGS = "hash_tags";
  public static final String COL_PARENT_ID = "parent_id";
  public static final String COL_IS_MEETING = "is_meeting";
  public static final String COL_MEETING_STATE = "meeting_state";
  public static final String COL_OLD_ATTENDEE_STATE = "old_attendee_state";

  /**
   * Aliases for values not stored in events; only the PROJECTION_MAP expressions produce them, and
   * those expressions name item_roles, items, my_items, check_ins, collateral_owners, tracks,
   * map_features, maps and grouped_actions, so a query selecting them must bring those tables in.
   */
  public static final String A_COL_ATTENDEE_STATE = "attendee_state";
  public static final String A_COL_TITLE = "title";
  public static final String A_COL_CONTENT = "content";
  public static final String A_COL_ICON_URI = "icon_uri";
  public static final String A_COL_UPDATED_ON = "updated_on";
  public static final String A_COL_IS_MY_EVENT = "is_my_event";
  public static final String A_COL_CHECKED_IN = "checked_in";
  public static final String A_COL_HAS_COLLATERAL = "has_collateral";
  public static final String A_COL_TRACK = "track";
  public static final String A_COL_TRACK_COLOR = "track_color";
  public static final String A_COL_MAP_ID = "map_id";
  public static final String A_COL_MAP_VIEWER = "map_viewer";
  public static final String A_COL_SPEAKER_NAMES = "speaker_names";
  public static final String A_COL_PENDING_ACTIONS = "pending_actions";

  /**
   * Table-qualified names keep a column unambiguous when a joined table has a column of the same
   * name, as users._id in the speaker subquery does.
   */
  public static final String Q_COL_ID = Event.TABLE_NAME + "." + Event.COL_ID;
  public static final String Q_COL_TRACK_ID = Event.TABLE_NAME + "." + Event.COL_TRACK_ID;
  public static final String Q_COL_START = Event.TABLE_NAME + "." + Event.COL_START;
  public static final String Q_COL_FINISH = Event.TABLE_NAME + "." + Event.COL_FINISH;
  public static final String Q_COL_LOCATION_ID = Event.TABLE_NAME + "." + Event.COL_LOCATION_ID;
  public static final String Q_COL_LOCATION = Event.TABLE_NAME + "." + Event.COL_LOCATION;
  public static final String Q_COL_HASH_TAGS = Event.TABLE_NAME + "." + Event.COL_HASH_TAGS;
  public static final String Q_COL_PARENT_ID = Event.TABLE_NAME + "." + Event.COL_PARENT_ID;
  public static final String Q_COL_IS_MEETING = Event.TABLE_NAME + "." + Event.COL_IS_MEETING;
  public static final String Q_COL_MEETING_STATE = Event.TABLE_NAME + "." + Event.COL_MEETING_STATE;
  public static final String Q_COL_OLD_ATTENDEE_STATE = Event.TABLE_NAME + "." + Event.COL_OLD_ATTENDEE_STATE;

  /**
   * start, finish and is_meeting are NOT NULL, so an insert without any of them fails;
   * AUTOINCREMENT makes _id values increase and not be reused after deletes.
   */
  public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + 
      COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
      COL_TRACK_ID + " INTEGER, " +
      COL_START + " TEXT NOT NULL, " +
      COL_FINISH + " TEXT NOT NULL, " +
      COL_LOCATION_ID + " INTEGER, " +
      COL_LOCATION + " TEXT, " +
      COL_HASH_TAGS + " TEXT, " +
      COL_PARENT_ID + " INTEGER, " +
      COL_IS_MEETING + " INTEGER NOT NULL, " +
      COL_MEETING_STATE + " TEXT, " +
      COL_OLD_ATTENDEE_STATE + " TEXT);";
  /**
   * IF EXISTS keeps the drop from failing when the table is absent.
   */
  public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
  /**
   * Removes every row but keeps the table and its schema.
   */
  public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

  /**
   * Default column list for the finders; it holds only real columns, so a query built from it
   * needs no joins and leaves every virtual field at its default.
   */
  public static final String[] PROJECTION = {
    COL_ID,
    COL_TRACK_ID,
    COL_START,
    COL_FINISH,
    COL_LOCATION_ID,
    COL_LOCATION,
    COL_HASH_TAGS,
    COL_PARENT_ID,
    COL_IS_MEETING,
    COL_MEETING_STATE,
    COL_OLD_ATTENDEE_STATE
  };

  /**
   * Keyed by the name a caller asks for; each value ends in "AS" plus that same name, so result
   * columns come back under the constants initFromRowSet checks. It is a mutable static map filled
   * once in the static block below.
   */
  public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();
  static {
    // For example, a request for _id becomes Q_COL_ID followed by " AS _id", so the result column
    // is still named _id.
    PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
    PROJECTION_MAP.put(COL_TRACK_ID, Q_COL_TRACK_ID + " AS " + COL_TRACK_ID);
    PROJECTION_MAP.put(COL_START, Q_COL_START + " AS " + COL_START);
    PROJECTION_MAP.put(COL_FINISH, Q_COL_FINISH + " AS " + COL_FINISH);
    PROJECTION_MAP.put(COL_LOCATION_ID, Q_COL_LOCATION_ID + " AS " + COL_LOCATION_ID);
    PROJECTION_MAP.put(COL_LOCATION, Q_COL_LOCATION + " AS " + COL_LOCATION);
    PROJECTION_MAP.put(COL_HASH_TAGS, Q_COL_HASH_TAGS + " AS " + COL_HASH_TAGS);
    PROJECTION_MAP.put(COL_PARENT_ID, Q_COL_PARENT_ID + " AS " + COL_PARENT_ID);
    PROJECTION_MAP.put(COL_IS_MEETING, Q_COL_IS_MEETING + " AS " + COL_IS_MEETING);
    PROJECTION_MAP.put(COL_MEETING_STATE, Q_COL_MEETING_STATE + " AS " + COL_MEETING_STATE);
    PROJECTION_MAP.put(COL_OLD_ATTENDEE_STATE, Q_COL_OLD_ATTENDEE_STATE + " AS " + COL_OLD_ATTENDEE_STATE);
    // virtual attributes
    PROJECTION_MAP.put(A_COL_ATTENDEE_STATE, "item_roles.info AS " + A_COL_ATTENDEE_STATE);
    // these are also virtual but map to the actual columns on the items table
    PROJECTION_MAP.put(A_COL_TITLE, "items.display_value AS " + A_COL_TITLE);
    PROJECTION_MAP.put(A_COL_CONTENT, "items.content AS " + A_COL_CONTENT);
    PROJECTION_MAP.put(A_COL_ICON_URI, "items.icon_uri AS " + A_COL_ICON_URI);
    PROJECTION_MAP.put(A_COL_UPDATED_ON, "items.updated_on AS " + A_COL_UPDATED_ON);
    // When no my_items row matches, its z_id is NULL and the column is 0; any match gives 1, which
    // initFromRowSet turns into true.
    PROJECTION_MAP.put(A_COL_IS_MY_EVENT, "CASE WHEN my_items.z_id" +
        " IS NULL THEN 0 ELSE 1 END AS " + A_COL_IS_MY_EVENT);
    // Same 0/1 pattern, keyed on whether a check_ins row with a location_id is present.
    PROJECTION_MAP.put(A_COL_CHECKED_IN, "CASE WHEN check_ins.location_id" +
        " IS NULL THEN 0 ELSE 1 END AS " + A_COL_CHECKED_IN);
    // Same 0/1 pattern, keyed on whether a collateral_owners row is present.
    PROJECTION_MAP.put(A_COL_HAS_COLLATERAL, "CASE WHEN collateral_owners.z_id" +
        " IS NULL THEN 0 ELSE 1 END AS " + A_COL_HAS_COLLATERAL);
    PROJECTION_MAP.put(A_COL_TRACK, "tracks.name AS " + A_COL_TRACK);
    PROJECTION_MAP.put(A_COL_TRACK_COLOR, "tracks.color AS " + A_COL_TRACK_COLOR);
    PROJECTION_MAP.put(A_COL_MAP_ID, "map_features.map_id AS " + A_COL_MAP_ID);
    PROJECTION_MAP.put(A_COL_MAP_VIEWER, "maps.viewer AS " + A_COL_MAP_VIEWER);
    // Correlated subquery: for the current event (source_id equal to Q_COL_ID) it finds item_roles
    // rows with role_id 4001 and source_type_id 4, joins each to an items row of z_type_id 2 and
    // its users row, and joins one JSON-like object per speaker with commas. Two speakers give
    // "{...},{...}" with no enclosing brackets. In SQLite, a NULL part makes the whole object
    // NULL, which group_concat skips, and no match gives NULL.
    PROJECTION_MAP.put(A_COL_SPEAKER_NAMES,
        "(SELECT group_concat('{\"full_name\": \"' || sni.display_value || '\", " +
        "\"last_name\": \"' || users.last_name || '\", " +
        "\"speaker_type\": \"' || snir.info || '\"}', ',') " +
        "FROM items AS sni " +
        "JOIN users ON users._id = sni.z_id" + 
        " AND sni.z_type_id = 2 " +
        "JOIN item_roles AS snir ON snir.target_type_id" + 
        " = sni.z_type_id AND snir.target_id" + 
        " = sni.z_id " +
        "WHERE snir.role_id = 4001 " +
        "AND snir.source_type_id = 4 " +
        "AND snir.source_id = " + Q_COL_ID + ") " +
        "AS " + A_COL_SPEAKER_NAMES);
    // Reads action_types from grouped_actions and returns it as pending_actions.
    PROJECTION_MAP.put(A_COL_PENDING_ACTIONS, "grouped_actions.action_types" + 
        " AS " + A_COL_PENDING_ACTIONS);
  }

  /**
   * Fields for the real columns; a column left out of the projection keeps its Java default (0 or
   * null), because initFromRowSet sets only the columns that are present.
   */
  public long id;
  public long trackId;
  public String start;
  public String finish;
  public long locationId;
  public String location;
  public String hashTags;
  public long parentId;
  public int isMeeting;
  public String meetingState;
  public String oldAttendeeState;
  // virtual attributes
  public String attendeeState;
  public String title;
  public String content;
  public String iconUri;
  public String updatedOn;
  /**
   * These three come from the 0/1 CASE expressions; they are false unless the column was selected
   * and equal to 1.
   */
  public boolean isMyEvent;
  public boolean checkedIn;
  public boolean hasCollateral;
  public String track;
  public String trackColor;
  /**
   * Stays 0 when map_id is not selected.
   */
  public long mapId;
  public String mapViewer;
  public String speakerNames;
  public String pendingActions;
  
  /**
   * These accessors only read or assign the public fields; they neither check values nor write to
   * the database.
   */
  public long getId() {
    return id;
  }
  public void setId(long id) {
    this.id = id;
  }
  public long getTrackId() {
    return trackId;
  }
  public void setTrackId(long trackId) {
    this.trackId = trackId;
  }
  public String getStart() {
    return start;
  }
  public void setStart(String start) {
    this.start = start;
  }
  public String getFinish() {
    return finish;
  }
  public void setFinish(String finish) {
    this.finish = finish;
  }
  public long getLocationId() {
    return locationId;
  }
  public void setLocationId(long locationId) {
    this.locationId = locationId;
  }
  public String getLocation() {
    return location;
  }
  public void setLocation(String location) {
    this.location = location;
  }
  public String getHashTags() {
    return hashTags;
  }
  public void setHashTags(String hashTags) {
    this.hashTags = hashTags;
  }
  public long getParentId() {
    return parentId;
  }
  public void setParentId(long parentId) {
    this.parentId = parentId;
  }
  public int getIsMeeting() {
    return isMeeting;
  }
  public void setIsMeeting(int isMeeting) {
    this.isMeeting = isMeeting;
  }
  public String getMeetingState() {
    return meetingState;
  }
  public void setMeetingState(String meetingState) {
    this.meetingState = meetingState;
  }
  public String getOldAttendeeState() {
    return oldAttendeeState;
  }
  public void setOldAttendeeState(String oldAttendeeState) {
    this.oldAttendeeState = oldAttendeeState;
  }
  public String getAttendeeState() {
    return attendeeState;
  }
  public void setAttendeeState(String attendeeState) {
    this.attendeeState = attendeeState;
  }
  public String getTitle() {
    return title;
  }
  public void setTitle(String title) {
    this.title = title;
  }
  public String getContent() {
    return content;
  }
  public void setContent(String content) {
    this.content = content;
  }
  public String getIconUri() {
    return iconUri;
  }
  public void setIconUri(String iconUri) {
    this.iconUri = iconUri;
  }
  public String getUpdatedOn() {
    return updatedOn;
  }
  public void setUpdatedOn(String updatedOn) {
    this.updatedOn = updatedOn;
  }
  /**
   * The boolean getters drop the get prefix and use the field names, so they do not follow the
   * usual get or is naming.
   */
  public boolean isMyEvent() {
    return isMyEvent;
  }
  public void setIsMyEvent(boolean isMyEvent) {
    this.isMyEvent = isMyEvent;
  }
  public boolean checkedIn() {
    return checkedIn;
  }
  public void setCheckedIn(boolean checkedIn) {
    this.checkedIn = checkedIn;
  }
  public boolean hasCollateral() {
    return hasCollateral;
  }
  public void setHasCollateral(boolean hasCollateral) {
    this.hasCollateral = hasCollateral;
  }
  public String getTrack() {
    return track;
  }
  public void setTrack(String track) {
    this.track = track;
  }
  public String getTrackColor() {
    return trackColor;
  }
  public void setTrackColor(String trackColor) {
    this.trackColor = trackColor;
  }
  public long getMapId() {
    return mapId;
  }
  public void setMapId(long mapId) {
    this.mapId = mapId;
  }
  public String getMapViewer() {
    return mapViewer;
  }
  public void setMapViewer(String mapViewer) {
    this.mapViewer = mapViewer;
  }
  public String getSpeakerNames() {
    return speakerNames;
  }
  public void setSpeakerNames(String speakerNames) {
    this.speakerNames = speakerNames;
  }
  public String getPendingActions() {
    return pendingActions;
  }
  public void setPendingActions(String pendingActions) {
    this.pendingActions = pendingActions;
  }
  
  /**
   * Uses PROJECTION, so the returned Event has only real columns filled.
   */
  public static Event findById(DbHelper dbHelper, long id) {
    return findById(dbHelper, PROJECTION, id);
  }

  /**
   * Passes the id under the key "id" and returns the first matching row as an Event, or null.
   */
  public static Event findById(DbHelper dbHelper, String[] projection, long id) {
    Map<String, Object> params = new HashMap<String, Object>();
    params.put("id", id);
    return findByParams(dbHelper, projection, params);
  }

  /**
   * Ignores rowSet and always returns a new Event; createFromRowSet and createAllFromRowSet call
   * it once per row.
   */
  public static Event getEmptyInstance(DbRowSet rowSet) {
    return new Event();
  }

  public static Event findByParams(DbHelper dbHelper, Map<String, Object> params) {
    return findByParams(dbHelper, PROJECTION, params);
  }

  /**
   * Returns null when the query yields no row set, and also when the row set is empty; by default
   * the row set is cleaned up after the first row is read.
   */
  public static Event findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
    DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
    if (rowSet == null) {
      return null;
    }
    return createFromRowSet(rowSet);
  }

  public static List<Event> findAllByParams(DbHelper dbHelper, Map<String, Object> params) {
    return findAllByParams(dbHelper, PROJECTION, params);
  }

  /**
   * A null row set gives null but an empty one gives an empty list, so callers must handle both.
   */
  public static List<Event> findAllByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
    DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
    if (rowSet == null) {
      return null;
    }
    return createAllFromRowSet(rowSet);
  }

  public static DbRowSet findRowSetByParams(DbHelper dbHelper, Map<String, Object> params) {
    return findRowSetByParams(dbHelper, PROJECTION, params);
  }

  /**
   * Returns the raw row set without reading or cleaning it up; the caller must call cleanup when
   * done.
   */
  public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
    return findByParams(dbHelper, TABLE_NAME, projection, params);
  }

  /**
   * Reads at most the first row and ignores the rest; an empty row set gives null. Pass false for
   * shouldCleanup to keep using the row set afterwards.
   */
  public static Event createFromRowSet(DbRowSet rowSet, boolean shouldCleanup) {
    rowSet.moveToFirst();
    Event m = null;
    if (!rowSet.isAfterLast()) {
      m = getEmptyInstance(rowSet);
      m.initFromRowSet(rowSet);
      rowSet.moveToNext();
    }
    if (shouldCleanup) {
      rowSet.cleanup();
    }
    return m;
  }

  /**
   * Cleans up the row set after reading.
   */
  public static Event createFromRowSet(DbRowSet rowSet) {
    return createFromRowSet(rowSet, true);
  }

  public static List<Event> createAllFromRowSet(DbRowSet rowSet) {
    return createAllFromRowSet(rowSet, true);
  }

  /**
   * Walks every row from the first and builds one Event per row; an empty row set gives an empty
   * list. The row set is cleaned up only after the loop, since each step still reads from it.
   */
  public static List<Event> createAllFromRowSet(DbRowSet rowSet, boolean shouldCleanup) {
    List<Event> array = new ArrayList<Event>();
    rowSet.moveToFirst();
    while (!rowSet.isAfterLast()) {
      Event m = getEmptyInstance(rowSet);
      m.initFromRowSet(rowSet);
      array.add(m);
      rowSet.moveToNext();
    }
    if (shouldCleanup) {
      rowSet.cleanup();
    }
    return array;
  }

  /**
   * Passes the whole operation list and TABLE_NAME to DbHelper; any failure comes back as an
   * Exception.
   */
  public static void batchProcess(DbHelper dbHelper, List<DbOperation> dbOperations) throws Exception {
    dbHelper.batchProcess(dbOperations, TABLE_NAME);
  }

  /**
   * Same delegation as batchProcess, for one operation.
   */
  public static void processOperation(DbHelper dbHelper, DbOperation dbOp) throws Exception {
    dbHelper.processOperation(dbOp, TABLE_NAME);
  }

  /**
   * Unlike the other two delegates this passes no table name, so the operation itself must carry
   * what DbHelper needs; the long result is whatever DbHelper returns.
   */
  public static long processInsertOperation(DbHelper dbHelper, DbOperation dbOp) throws Exception {
    return dbHelper.processInsertOperation(dbOp);
  }

  /**
   * Loops over the row set's actual column names, so the projection's order does not matter and
   * unknown names such as extra joined columns are skipped; fields whose columns are absent keep
   * their current values.
   */
  public void initFromRowSet(DbRowSet rowSet) {
    for (String name : rowSet.getColumnNames()) {
      if (name.equals(COL_ID)) {
        id = rowSet.getLong(COL_ID);
      } else if (name.equals(COL_TRACK_ID)) {
        trackId = rowSet.getLong(COL_TRACK_ID);
      } else if (name.equals(COL_START)) {
        start = rowSet.getString(COL_START);
      } else if (name.equals(COL_FINISH)) {
        finish = rowSet.getString(COL_FINISH);
      } else if (name.equals(COL_LOCATION_ID)) {
        locationId = rowSet.getLong(COL_LOCATION_ID);
      } else if (name.equals(COL_LOCATION)) {
        location = rowSet.getString(COL_LOCATION);
      } else if (name.equals(COL_HASH_TAGS)) {
        hashTags = rowSet.getString(COL_HASH_TAGS);
      } else if (name.equals(COL_PARENT_ID)) {
        parentId = rowSet.getLong(COL_PARENT_ID);
      } else if (name.equals(COL_IS_MEETING)) {
        isMeeting = rowSet.getInt(COL_IS_MEETING);
      } else if (name.equals(COL_MEETING_STATE)) {
        meetingState = rowSet.getString(COL_MEETING_STATE);
      } else if (name.equals(COL_OLD_ATTENDEE_STATE)) {
        oldAttendeeState = rowSet.getString(COL_OLD_ATTENDEE_STATE);
      } else if (name.equals(A_COL_ATTENDEE_STATE)) {
        attendeeState = rowSet.getString(A_COL_ATTENDEE_STATE);
      } else if (name.equals(A_COL_TITLE)) {
        title = rowSet.getString(A_COL_TITLE);
      } else if (name.equals(A_COL_CONTENT)) {
        content = rowSet.getString(A_COL_CONTENT);
      } else if (name.equals(A_COL_ICON_URI)) {
        iconUri = rowSet.getString(A_COL_ICON_URI);
      } else if (name.equals(A_COL_UPDATED_ON)) {
        updatedOn = rowSet.getString(A_COL_UPDATED_ON);
      } else if (name.equals(A_COL_IS_MY_EVENT)) {
        // Only exactly 1 gives true; 0 or any other integer gives false.
        isMyEvent = rowSet.getInt(A_COL_IS_MY_EVENT) == 1;
      } else if (name.equals(A_COL_CHECKED_IN)) {
        checkedIn = rowSet.getInt(A_COL_CHECKED_IN) == 1;
      } else if (name.equals(A_COL_HAS_COLLATERAL)) {
        hasCollateral = rowSet.getInt(A_COL_HAS_COLLATERAL) == 1;
      } else if (name.equals(A_COL_TRACK)) {
        track = rowSet.getString(A_COL_TRACK);
      } else if (name.equals(A_COL_TRACK_COLOR)) {
        trackColor = rowSet.getString(A_COL_TRACK_COLOR);
      } else if (name.equals(A_COL_MAP_ID)) {
        mapId = rowSet.getLong(A_COL_MAP_ID);
      } else if (name.equals(A_COL_MAP_VIEWER)) {
        mapViewer = rowSet.getString(A_COL_MAP_VIEWER);
      } else if (name.equals(A_COL_SPEAKER_NAMES)) {
        speakerNames = rowSet.getString(A_COL_SPEAKER_NAMES);
      } else if (name.equals(A_COL_PENDING_ACTIONS)) {
        pendingActions = rowSet.getString(A_COL_PENDING_ACTIONS);
      }
    }
  }

}
