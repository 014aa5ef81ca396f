/*
 * Maps rows of the users table to User objects and holds the SQL and column names that describe
 * that table. Each static finder passes a projection and a parameter map, together with
 * TABLE_NAME, to the four-argument findByParams. The resulting row set goes to createFromRowSet or
 * createAllFromRowSet, which create each object through getEmptyInstance and fill it with
 * initFromRowSet. PROJECTION covers only the ten stored columns, while the A_COL names stand for
 * values computed from other tables, and PROJECTION_MAP gives the select expression for every
 * name. DbOperation lists and single operations are handed to DbHelper.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields are public and also have getters and setters. A field whose column never appears in a row
 * set keeps its Java default of 0, false or null.
 */
public class BaseUser extends BaseModel {

  /**
   * These are the names of the stored columns, matching CREATE_SQL. initFromRowSet compares row
   * set column names against these exact strings, so renaming one here without renaming the column
   * breaks reading.
   */
  public static final String COL_ID = "_id";
  public static final String COL_FIRST_NAME = "first_name";
  public static final String COL_LAST_NAME = "last_name";
  public static final String COL_SUFFIX = "suffix";
  public static final String COL_SALUTATION = "salutation";
  public static final String COL_POSITION = "position";
  public static final String COL_ORGANIZATION = "organization";
  public static final String COL_CURRENT_STATE = "current_state";
  public static final String COL_MEMBERSHIP_ROLE_ID = "membership_role_id";
  public static final String COL_JSON = "json";

  public static final String TABLE_NAME = "users";

  /**
   * The database assigns _id because it is INTEGER PRIMARY KEY AUTOINCREMENT. first_name and
   * last_name are NOT NULL, so a row lacking either is rejected, while every other column may hold
   * NULL.
   */
  public static final String CREATE_SQL = "CREATE TABLE users (_id INTEGER PRIMARY KEY AUTOINCREMENT, first_name TEXT NOT NULL, last_name TEXT NOT NULL, suffix TEXT, salutation TEXT, position TEXT, organization TEXT, current_state TEXT, membership_role_id INTEGER, json TEXT);";

  /**
   * IF EXISTS makes the drop a no-op when the table is absent.
   */
  public static final String DROP_SQL = "DROP TABLE IF EXISTS users;";

  /**
   * Removes every row but keeps the table and its schema, unlike DROP_SQL.
   */
  public static final String DELETE_SQL = "DELETE FROM users;";

  /**
   * These are table-qualified names; for example, Q_COL_FIRST_NAME is users.first_name. They
   * matter in joins because the leads expressions also use first_name and recommendations also has
   * _id, so a bare name could be ambiguous.
   */
  public static final String Q_COL_ID = TABLE_NAME + "." + COL_ID;
  public static final String Q_COL_FIRST_NAME = TABLE_NAME + "." + COL_FIRST_NAME;
  public static final String Q_COL_LAST_NAME = TABLE_NAME + "." + COL_LAST_NAME;
  public static final String Q_COL_SUFFIX = TABLE_NAME + "." + COL_SUFFIX;
  public static final String Q_COL_SALUTATION = TABLE_NAME + "." + COL_SALUTATION;
  public static final String Q_COL_POSITION = TABLE_NAME + "." + COL_POSITION;
  public static final String Q_COL_ORGANIZATION = TABLE_NAME + "." + COL_ORGANIZATION;
  public static final String Q_COL_CURRENT_STATE = TABLE_NAME + "." + COL_CURRENT_STATE;
  public static final String Q_COL_MEMBERSHIP_ROLE_ID = TABLE_NAME + "." + COL_MEMBERSHIP_ROLE_ID;
  public static final String Q_COL_JSON = TABLE_NAME + "." + COL_JSON;
  /**
   * These aliases name values that are not stored in users. Each one is produced by a
   * PROJECTION_MAP expression over another table and appears in a row set only when a query
   * selects it.
   */
  public static final String A_COL_FULL_NAME = "full_name";
  public static final String A_COL_BIO = "bio";
  public static final String A_COL_ICON_URI = "icon_uri";
  public static final String A_COL_UPDATED_ON = "updated_on";
  public static final String A_COL_IS_CONTACT = "is_contact";
  public static final String A_COL_CITY = "city";
  public static final String A_COL_STATE = "state";
  public static final String A_COL_COUNTRY_CODE = "country_code";
  public static final String A_COL_COUNTRY_NAME = "country_name";
  public static final String A_COL_IS_LEAD = "is_lead";
  public static final String A_COL_LEAD_EMAIL = "lead_email";
  public static final String A_COL_LEAD_PHONE = "lead_phone";
  public static final String A_COL_LEAD_FULL_NAME = "lead_full_name";
  public static final String A_COL_EXHIBITOR_ID = "exhibitor_id";
  public static final String A_COL_SPEAKER_TYPE = "speaker_type";
  public static final String A_COL_PENDING_ACTIONS = "pending_actions";
  public static final String A_COL_HAS_COLLATERAL = "has_collateral";
  public static final String A_COL_RECOMMENDATION_ID = "recommendation_id";
  public static final String A_COL_RECOMMENDATION_WEIGHT = "recommendation_weight";
  public static final String A_COL_RECOMMENDATION_REASON = "recommendation_reason";
  public static final String A_COL_REVIEWED_STATE = "reviewed_state";
  public static final String A_COL_REVIEWED_INVERSE_STATE = "reviewed_inverse_state";
  /**
   * This is the default projection for the finders and holds only the ten stored columns. A User
   * built from it leaves every A_COL field at its default.
   */
  public static final String[] PROJECTION = new String[] {
      COL_ID,
      COL_FIRST_NAME,
      COL_LAST_NAME,
      COL_SUFFIX,
      COL_SALUTATION,
      COL_POSITION,
      COL_ORGANIZATION,
      COL_CURRENT_STATE,
      COL_MEMBERSHIP_ROLE_ID,
      COL_JSON
  };
  /**
   * Maps each column or alias name to a select expression that renames its result with AS; for
   * example, first_name maps to users.first_name AS first_name. This way the row set carries the
   * plain names that initFromRowSet matches on.
   */
  public static final Map<String, String> PROJECTION_MAP;

  static {
    PROJECTION_MAP = new HashMap<String, String>();
    PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
    PROJECTION_MAP.put(COL_FIRST_NAME, Q_COL_FIRST_NAME + " AS " + COL_FIRST_NAME);
    PROJECTION_MAP.put(COL_LAST_NAME, Q_COL_LAST_NAME + " AS " + COL_LAST_NAME);
    PROJECTION_MAP.put(COL_SUFFIX, Q_COL_SUFFIX + " AS " + COL_SUFFIX);
    PROJECTION_MAP.put(COL_SALUTATION, Q_COL_SALUTATION + " AS " + COL_SALUTATION);
    PROJECTION_MAP.put(COL_POSITION, Q_COL_POSITION + " AS " + COL_POSITION);
    PROJECTION_MAP.put(COL_ORGANIZATION, Q_COL_ORGANIZATION + " AS " + COL_ORGANIZATION);
    PROJECTION_MAP.put(COL_CURRENT_STATE, Q_COL_CURRENT_STATE + " AS " + COL_CURRENT_STATE);
    PROJECTION_MAP.put(COL_MEMBERSHIP_ROLE_ID, Q_COL_MEMBERSHIP_ROLE_ID + " AS " + COL_MEMBERSHIP_ROLE_ID);
    PROJECTION_MAP.put(COL_JSON, Q_COL_JSON + " AS " + COL_JSON);
    // The expressions from here on refer to tables named items, my_items, addresses, leads,
    // exhibitor_items, es_ir, grouped_actions, collateral_owners and recommendations. They only
    // resolve in a query that joins or aliases tables under those names.
    PROJECTION_MAP.put(A_COL_FULL_NAME, "items.display_value AS " + A_COL_FULL_NAME);
    PROJECTION_MAP.put(A_COL_BIO, "items.content AS " + A_COL_BIO);
    PROJECTION_MAP.put(A_COL_ICON_URI, "items.icon_uri AS " + A_COL_ICON_URI);
    PROJECTION_MAP.put(A_COL_UPDATED_ON, "items.updated_on AS " + A_COL_UPDATED_ON);
    // Gives 0 when my_items.z_id is NULL, such as when no my_items row is joined, and 1 otherwise.
    // initFromRowSet turns this into isContact.
    PROJECTION_MAP.put(A_COL_IS_CONTACT, "CASE WHEN my_items.z_id IS NULL THEN 0 ELSE 1 END AS " + A_COL_IS_CONTACT);
    PROJECTION_MAP.put(A_COL_CITY, "addresses.city AS " + A_COL_CITY);
    PROJECTION_MAP.put(A_COL_STATE, "addresses.state AS " + A_COL_STATE);
    PROJECTION_MAP.put(A_COL_COUNTRY_CODE, "addresses.country_code AS " + A_COL_COUNTRY_CODE);
    PROJECTION_MAP.put(A_COL_COUNTRY_NAME, "addresses.country_name AS " + A_COL_COUNTRY_NAME);
    // The comparison itself is the selected value: 1 when leads.user_id is present and 0
    // otherwise. initFromRowSet treats only 1 as true.
    PROJECTION_MAP.put(A_COL_IS_LEAD, "leads.user_id IS NOT NULL AS " + A_COL_IS_LEAD);
    PROJECTION_MAP.put(A_COL_LEAD_EMAIL, "leads.email AS " + A_COL_LEAD_EMAIL);
    PROJECTION_MAP.put(A_COL_LEAD_PHONE, "leads.phone AS " + A_COL_LEAD_PHONE);
    // Joins the two names with a space, so Ann and Lee give Ann Lee. Under standard SQL
    // concatenation, a NULL in either part makes the whole value NULL.
    PROJECTION_MAP.put(A_COL_LEAD_FULL_NAME, "leads.first_name || ' ' || leads.last_name AS " + A_COL_LEAD_FULL_NAME);
    PROJECTION_MAP.put(A_COL_EXHIBITOR_ID, "exhibitor_items.z_id AS " + A_COL_EXHIBITOR_ID);
    PROJECTION_MAP.put(A_COL_SPEAKER_TYPE, "es_ir.info AS " + A_COL_SPEAKER_TYPE);
    PROJECTION_MAP.put(A_COL_PENDING_ACTIONS, "grouped_actions.action_types AS " + A_COL_PENDING_ACTIONS);
    // Uses the same 0 or 1 pattern as is_contact, keyed on collateral_owners.z_id being NULL.
    PROJECTION_MAP.put(A_COL_HAS_COLLATERAL, "CASE WHEN collateral_owners.z_id IS NULL THEN 0 ELSE 1 END AS " + A_COL_HAS_COLLATERAL);
    PROJECTION_MAP.put(A_COL_RECOMMENDATION_ID, "recommendations._id AS " + A_COL_RECOMMENDATION_ID);
    PROJECTION_MAP.put(A_COL_RECOMMENDATION_WEIGHT, "recommendations.weight AS " + A_COL_RECOMMENDATION_WEIGHT);
    PROJECTION_MAP.put(A_COL_RECOMMENDATION_REASON, "recommendations.reason AS " + A_COL_RECOMMENDATION_REASON);
    PROJECTION_MAP.put(A_COL_REVIEWED_STATE, "recommendations.reviewed_state AS " + A_COL_REVIEWED_STATE);
    PROJECTION_MAP.put(A_COL_REVIEWED_INVERSE_STATE, "recommendations.reviewed_inverse_state AS " + A_COL_REVIEWED_INVERSE_STATE);
  }

  /**
   * The first ten fields mirror PROJECTION and the rest mirror the A_COL aliases, in the same
   * order. id, membershipRoleId, exhibitorId and recommendationId are read with getLong.
   */
  public long id;
  public String firstName;
  public String lastName;
  public String suffix;
  public String salutation;
  public String position;
  public String organization;
  public String currentState;
  public long membershipRoleId;
  public String json;
  public String fullName;
  public String bio;
  public String iconUri;
  public String updatedOn;
  public boolean isContact;
  public String city;
  public String state;
  public String countryCode;
  public String countryName;
  public boolean isLead;
  public String leadEmail;
  public String leadPhone;
  public String leadFullName;
  public long exhibitorId;
  public String speakerType;
  public String pendingActions;
  public boolean hasCollateral;
  public long recommendationId;
  /**
   * This field is an int, unlike the other numeric fields, and initFromRowSet reads it with
   * getInt.
   */
  public int recommendationWeight;
  public String recommendationReason;
  public String reviewedState;
  public String reviewedInverseState;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public String getSuffix() {
    return suffix;
  }

  public void setSuffix(String suffix) {
    this.suffix = suffix;
  }

  public String getSalutation() {
    return salutation;
  }

  public void setSalutation(String salutation) {
    this.salutation = salutation;
  }

  public String getPosition() {
    return position;
  }

  public void setPosition(String position) {
    this.position = position;
  }

  public String getOrganization() {
    return organization;
  }

  public void setOrganization(String organization) {
    this.organization = organization;
  }

  public String getCurrentState() {
    return currentState;
  }

  public void setCurrentState(String currentState) {
    this.currentState = currentState;
  }

  public long getMembershipRoleId() {
    return membershipRoleId;
  }

  public void setMembershipRoleId(long membershipRoleId) {
    this.membershipRoleId = membershipRoleId;
  }

  public String getJson() {
    return json;
  }

  public void setJson(String json) {
    this.json = json;
  }

  public String getFullName() {
    return fullName;
  }

  public void setFullName(String fullName) {
    this.fullName = fullName;
  }

  public String getBio() {
    return bio;
  }

  public void setBio(String bio) {
    this.bio = bio;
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

  public boolean isContact() {
    return isContact;
  }

  public void setIsContact(boolean isContact) {
    this.isContact = isContact;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public String getCountryName() {
    return countryName;
  }

  public void setCountryName(String countryName) {
    this.countryName = countryName;
  }

  public boolean isLead() {
    return isLead;
  }

  public void setIsLead(boolean isLead) {
    this.isLead = isLead;
  }

  public String getLeadEmail() {
    return leadEmail;
  }

  public void setLeadEmail(String leadEmail) {
    this.leadEmail = leadEmail;
  }

  public String getLeadPhone() {
    return leadPhone;
  }

  public void setLeadPhone(String leadPhone) {
    this.leadPhone = leadPhone;
  }

  public String getLeadFullName() {
    return leadFullName;
  }

  public void setLeadFullName(String leadFullName) {
    this.leadFullName = leadFullName;
  }

  public long getExhibitorId() {
    return exhibitorId;
  }

  public void setExhibitorId(long exhibitorId) {
    this.exhibitorId = exhibitorId;
  }

  public String getSpeakerType() {
    return speakerType;
  }

  public void setSpeakerType(String speakerType) {
    this.speakerType = speakerType;
  }

  public String getPendingActions() {
    return pendingActions;
  }

  public void setPendingActions(String pendingActions) {
    this.pendingActions = pendingActions;
  }

  public boolean hasCollateral() {
    return hasCollateral;
  }

  public void setHasCollateral(boolean hasCollateral) {
    this.hasCollateral = hasCollateral;
  }

  public long getRecommendationId() {
    return recommendationId;
  }

  public void setRecommendationId(long recommendationId) {
    this.recommendationId = recommendationId;
  }

  public int getRecommendationWeight() {
    return recommendationWeight;
  }

  public void setRecommendationWeight(int recommendationWeight) {
    this.recommendationWeight = recommendationWeight;
  }

  public String getRecommendationReason() {
    return recommendationReason;
  }

  public void setRecommendationReason(String recommendationReason) {
    this.recommendationReason = recommendationReason;
  }

  public String getReviewedState() {
    return reviewedState;
  }

  public void setReviewedState(String reviewedState) {
    this.reviewedState = reviewedState;
  }

  public String getReviewedInverseState() {
    return reviewedInverseState;
  }

  public void setReviewedInverseState(String reviewedInverseState) {
    this.reviewedInverseState = reviewedInverseState;
  }

  /**
   * Ignores rowSet and returns a new User on every call. The create methods call it as
   * User.getEmptyInstance for each row they read.
   */
  public static User getEmptyInstance(DbRowSet rowSet) {
    return new User();
  }

  /**
   * Uses the default PROJECTION, so the returned User has only its stored-column fields filled.
   */
  public static User findById(DbHelper dbHelper, long id) {
    return findById(dbHelper, PROJECTION, id);
  }

  /**
   * Wraps id in a one-entry parameter map under the key id, not COL_ID. Returns the first matching
   * User, or null when there is no row set or no row.
   */
  public static User findById(DbHelper dbHelper, String[] projection, long id) {
    Map<String, Object> params = new HashMap<String, Object>();
    params.put("id", id);
    return findByParams(dbHelper, projection, params);
  }

  public static User findByParams(DbHelper dbHelper, Map<String, Object> params) {
    return findByParams(dbHelper, PROJECTION, params);
  }

  /**
   * Returns null in two cases: when the four-argument findByParams returns null, and when the row
   * set has no rows. On the path through createFromRowSet the row set is cleaned up.
   */
  public static User findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
    DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
    if (rowSet == null) return null;
    return createFromRowSet(rowSet);
  }

  public static List<User> findAllByParams(DbHelper dbHelper, Map<String, Object> params) {
    return findAllByParams(dbHelper, PROJECTION, params);
  }

  /**
   * Unlike the single-row finder, this returns null only when no row set comes back. A row set
   * with zero rows gives an empty list.
   */
  public static List<User> findAllByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
    DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
    if (rowSet == null) return null;
    return createAllFromRowSet(rowSet);
  }

  public static DbRowSet findRowSetByParams(DbHelper dbHelper, Map<String, Object> params) {
    return findRowSetByParams(dbHelper, PROJECTION, params);
  }

  /**
   * Returns the raw row set without reading it or calling cleanup, so the caller decides when to
   * clean it up.
   */
  public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
    return findByParams(dbHelper, TABLE_NAME, projection, params);
  }

  /**
   * Rewinds first, so it reads the first row whatever the cursor position on entry, and returns
   * null when there are no rows. Pass cleanUp false to keep using the row set afterwards, for
   * example for a later createAllFromRowSet, which also rewinds.
   */
  public static User createFromRowSet(DbRowSet rowSet, boolean cleanUp) {
    rowSet.moveToFirst();
    User instance = null;
    if (!rowSet.isAfterLast()) {
      instance = User.getEmptyInstance(rowSet);
      instance.initFromRowSet(rowSet);
      rowSet.moveToNext();
    }
    // This runs whether or not a row was read, so an empty row set is also cleaned up.
    if (cleanUp) rowSet.cleanup();
    return instance;
  }

  /**
   * Defaults cleanUp to true, so callers should treat the row set as finished after this call.
   */
  public static User createFromRowSet(DbRowSet rowSet) {
    return createFromRowSet(rowSet, true);
  }

  public static List<User> createAllFromRowSet(DbRowSet rowSet) {
    return createAllFromRowSet(rowSet, true);
  }

  /**
   * Rewinds and builds one User per row, in row order. Zero rows give an empty list, never null.
   */
  public static List<User> createAllFromRowSet(DbRowSet rowSet, boolean cleanUp) {
    List<User> list = new ArrayList<User>();
    rowSet.moveToFirst();
    while (!rowSet.isAfterLast()) {
      User instance = User.getEmptyInstance(rowSet);
      instance.initFromRowSet(rowSet);
      list.add(instance);
      rowSet.moveToNext();
    }
    if (cleanUp) rowSet.cleanup();
    return list;
  }

  /**
   * Hands the whole list to DbHelper together with TABLE_NAME. Any exception it throws propagates
   * to the caller.
   */
  public static void batchProcess(DbHelper dbHelper, List<DbOperation> ops) throws Exception {
    dbHelper.batchProcess(ops, TABLE_NAME);
  }

  public static void processOperation(DbHelper dbHelper, DbOperation dbOperation) throws Exception {
    dbHelper.processOperation(dbOperation, TABLE_NAME);
  }

  /**
   * Returns the long result of DbHelper.processInsertOperation. Unlike the two methods above, this
   * call passes no table name.
   */
  public static long processInsertOperation(DbHelper dbHelper, DbOperation dbOperation) throws Exception {
    return dbHelper.processInsertOperation(dbOperation);
  }

  /**
   * Walks the row set's column names and copies each recognised one from the current row into its
   * field. Unknown columns are ignored, and fields whose column is absent keep their previous
   * values, so a partial projection updates only the fields it selects.
   */
  public void initFromRowSet(DbRowSet rowSet) {
    for (String column : rowSet.getColumnNames()) {
      if (column.equals(COL_ID)) {
        id = rowSet.getLong(COL_ID);
      } else if (column.equals(COL_FIRST_NAME)) {
        firstName = rowSet.getString(COL_FIRST_NAME);
      } else if (column.equals(COL_LAST_NAME)) {
        lastName = rowSet.getString(COL_LAST_NAME);
      } else if (column.equals(COL_SUFFIX)) {
        suffix = rowSet.getString(COL_SUFFIX);
      } else if (column.equals(COL_SALUTATION)) {
        salutation = rowSet.getString(COL_SALUTATION);
      } else if (column.equals(COL_POSITION)) {
        position = rowSet.getString(COL_POSITION);
      } else if (column.equals(COL_ORGANIZATION)) {
        organization = rowSet.getString(COL_ORGANIZATION);
      } else if (column.equals(COL_CURRENT_STATE)) {
        currentState = rowSet.getString(COL_CURRENT_STATE);
      } else if (column.equals(COL_MEMBERSHIP_ROLE_ID)) {
        membershipRoleId = rowSet.getLong(COL_MEMBERSHIP_ROLE_ID);
      } else if (column.equals(COL_JSON)) {
        json = rowSet.getString(COL_JSON);
      } else if (column.equals(A_COL_FULL_NAME)) {
        fullName = rowSet.getString(A_COL_FULL_NAME);
      } else if (column.equals(A_COL_BIO)) {
        bio = rowSet.getString(A_COL_BIO);
      } else if (column.equals(A_COL_ICON_URI)) {
        iconUri = rowSet.getString(A_COL_ICON_URI);
      } else if (column.equals(A_COL_UPDATED_ON)) {
        updatedOn = rowSet.getString(A_COL_UPDATED_ON);
      } else if (column.equals(A_COL_IS_CONTACT)) {
        // Only an integer value of exactly 1 sets true; 0 or any other number gives false. The
        // same rule applies to isLead and hasCollateral.
        isContact = rowSet.getInt(A_COL_IS_CONTACT) == 1;
      } else if (column.equals(A_COL_CITY)) {
        city = rowSet.getString(A_COL_CITY);
      } else if (column.equals(A_COL_STATE)) {
        state = rowSet.getString(A_COL_STATE);
      } else if (column.equals(A_COL_COUNTRY_CODE)) {
        countryCode = rowSet.getString(A_COL_COUNTRY_CODE);
      } else if (column.equals(A_COL_COUNTRY_NAME)) {
        countryName = rowSet.getString(A_COL_COUNTRY_NAME);
      } else if (column.equals(A_COL_IS_LEAD)) {
        isLead = rowSet.getInt(A_COL_IS_LEAD) == 1;
      } else if (column.equals(A_COL_LEAD_EMAIL)) {
        leadEmail = rowSet.getString(A_COL_LEAD_EMAIL);
      } else if (column.equals(A_COL_LEAD_PHONE)) {
        leadPhone = rowSet.getString(A_COL_LEAD_PHONE);
      } else if (column.equals(A_COL_LEAD_FULL_NAME)) {
        leadFullName = rowSet.getString(A_COL_LEAD_FULL_NAME);
      } else if (column.equals(A_COL_EXHIBITOR_ID)) {
        exhibitorId = rowSet.getLong(A_COL_EXHIBITOR_ID);
      } else if (column.equals(A_COL_SPEAKER_TYPE)) {
        speakerType = rowSet.getString(A_COL_SPEAKER_TYPE);
      } else if (column.equals(A_COL_PENDING_ACTIONS)) {
        pendingActions = rowSet.getString(A_COL_PENDING_ACTIONS);
      } else if (column.equals(A_COL_HAS_COLLATERAL)) {
        hasCollateral = rowSet.getInt(A_COL_HAS_COLLATERAL) == 1;
      } else if (column.equals(A_COL_RECOMMENDATION_ID)) {
        recommendationId = rowSet.getLong(A_COL_RECOMMENDATION_ID);
      } else if (column.equals(A_COL_RECOMMENDATION_WEIGHT)) {
        recommendationWeight = rowSet.getInt(A_COL_RECOMMENDATION_WEIGHT);
      } else if (column.equals(A_COL_RECOMMENDATION_REASON)) {
        recommendationReason = rowSet.getString(A_COL_RECOMMENDATION_REASON);
      } else if (column.equals(A_COL_REVIEWED_STATE)) {
        reviewedState = rowSet.getString(A_COL_REVIEWED_STATE);
      } else if (column.equals(A_COL_REVIEWED_INVERSE_STATE)) {
        reviewedInverseState = rowSet.getString(A_COL_REVIEWED_INVERSE_STATE);
      }
    }
  }
}
