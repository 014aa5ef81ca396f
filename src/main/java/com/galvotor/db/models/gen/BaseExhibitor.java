/*
 * Maps rows of the exhibitors table to Exhibitor objects and holds the SQL text that defines,
 * clears and queries that table. The finders build a parameter map and run it through the
 * inherited four-argument findByParams against TABLE_NAME. The resulting DbRowSet goes to
 * createFromRowSet or createAllFromRowSet, which create objects via Exhibitor.getEmptyInstance and
 * fill them with initFromRowSet. Besides the six stored columns, PROJECTION_MAP supplies SQL
 * expressions for derived values drawn from other tables, and initFromRowSet fills the matching
 * fields whenever a row set carries those column names. Write operations are passed straight to
 * DbHelper.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Exhibitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseExhibitor extends BaseModel {
    public static final String TABLE_NAME = "exhibitors";

    /**
     * Table-qualified column names, used in PROJECTION_MAP so that columns stay unambiguous when
     * other tables are joined; for example, the contact-count subquery compares
     * item_roles.source_id against exhibitors._id.
     */
    public static final String Q_COL_ID = TABLE_NAME + "._id";
    public static final String Q_COL_BOOTH = TABLE_NAME + ".booth";
    public static final String Q_COL_SPONSORSHIP_ID = TABLE_NAME + ".sponsorship_id";
    public static final String Q_COL_SPONSOR = TABLE_NAME + ".sponsor";
    public static final String Q_COL_EXHIBITOR = TABLE_NAME + ".exhibitor";
    public static final String Q_COL_JSON = TABLE_NAME + ".json";

    /**
     * Bare column names that match both the schema in CREATE_SQL and the aliases PROJECTION_MAP
     * gives, so initFromRowSet recognises a column whichever form produced it.
     */
    public static final String COL_ID = "_id";
    public static final String COL_BOOTH = "booth";
    public static final String COL_SPONSORSHIP_ID = "sponsorship_id";
    public static final String COL_SPONSOR = "sponsor";
    public static final String COL_EXHIBITOR = "exhibitor";
    public static final String COL_JSON = "json";

    /**
     * Names for derived columns that are not stored in the exhibitors table; their values come
     * from the expressions PROJECTION_MAP assigns to each name.
     */
    public static final String A_COL_NAME = "name";
    public static final String A_COL_CONTENT = "content";
    public static final String A_COL_ICON_URI = "icon_uri";
    public static final String A_COL_IS_MY_EXHIBITOR = "is_my_exhibitor";
    public static final String A_COL_BOOTH_NAMES = "booth_names";
    public static final String A_COL_BUILDING_NAMES = "building_names";
    public static final String A_COL_FEATURE_IDS = "feature_ids";
    public static final String A_COL_MAP_IDS = "map_ids";
    public static final String A_COL_MAP_VIEWERS = "map_viewers";
    public static final String A_COL_RECOMMENDATION_WEIGHT = "recommendation_weight";
    public static final String A_COL_RECOMMENDATION_REASON = "recommendation_reason";
    public static final String A_COL_HAS_COLLATERAL = "has_collateral";
    public static final String A_COL_SPONSORSHIP_NAME = "sponsorship_name";
    public static final String A_COL_CONTACT_COUNT = "contact_count";
    public static final String A_COL_PENDING_ACTIONS = "pending_actions";

    /**
     * Stored values, one per column of CREATE_SQL; initFromRowSet sets each only when the row set
     * has its column, otherwise the field keeps its current value, which is the Java default (0 or
     * null) on a fresh object.
     */
    public long id;
    public String booth;
    public long sponsorshipId;
    public int sponsor;
    public int exhibitor;
    public String json;

    /**
     * Derived values, filled only when a row set carries the matching A_COL name, so an object
     * loaded with PROJECTION leaves all of them at null, 0 or false.
     */
    public String name;
    public String content;
    public String iconUri;
    public boolean isMyExhibitor;
    public String boothNames;
    public String buildingNames;
    public String featureIds;
    public String mapIds;
    public String mapViewers;
    public int recommendationWeight;
    public String recommendationReason;
    public boolean hasCollateral;
    public String sponsorshipName;
    public int contactCount;
    public String pendingActions;

    /**
     * _id is assigned by AUTOINCREMENT; booth and sponsorship_id may be NULL, while sponsor,
     * exhibitor and json must be given on every insert.
     */
    public static final String CREATE_SQL = "CREATE TABLE exhibitors (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "booth TEXT, sponsorship_id INTEGER, sponsor INTEGER NOT NULL, exhibitor INTEGER NOT NULL, " +
            "json TEXT NOT NULL);";

    public static final String DROP_SQL = "DROP TABLE IF EXISTS exhibitors;";

    public static final String DELETE_SQL = "DELETE FROM exhibitors;";

    /**
     * Default projection, used by every finder overload without a projection argument; it names
     * only stored columns, so no derived field is loaded by default.
     */
    public static final String[] PROJECTION = new String[] { COL_ID, COL_BOOTH, COL_SPONSORSHIP_ID, COL_SPONSOR,
            COL_EXHIBITOR, COL_JSON };

    /**
     * Maps each column name a caller may request to the SQL expression that produces it, aliased
     * back to that same name so initFromRowSet can match the result. Entries beyond the six stored
     * columns refer to other tables (items, my_items, booths, features, map_features, maps,
     * recommendations, collateral_owners, sponsorships, grouped_actions), so they only work in a
     * query that joins those tables.
     */
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();
    static {
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_BOOTH, Q_COL_BOOTH + " AS " + COL_BOOTH);
        PROJECTION_MAP.put(COL_SPONSORSHIP_ID, Q_COL_SPONSORSHIP_ID + " AS " + COL_SPONSORSHIP_ID);
        PROJECTION_MAP.put(COL_SPONSOR, Q_COL_SPONSOR + " AS " + COL_SPONSOR);
        PROJECTION_MAP.put(COL_EXHIBITOR, Q_COL_EXHIBITOR + " AS " + COL_EXHIBITOR);
        PROJECTION_MAP.put(COL_JSON, Q_COL_JSON + " AS " + COL_JSON);
        PROJECTION_MAP.put(A_COL_NAME, "items.display_value AS " + A_COL_NAME);
        PROJECTION_MAP.put(A_COL_CONTENT, "items.content AS " + A_COL_CONTENT);
        PROJECTION_MAP.put(A_COL_ICON_URI, "items.icon_uri AS " + A_COL_ICON_URI);
        // Turns the presence of a joined my_items row into 1 and its absence into 0;
        // initFromRowSet reads this as a boolean by comparing with 1.
        PROJECTION_MAP.put(A_COL_IS_MY_EXHIBITOR, "CASE WHEN my_items.z_id IS NULL THEN 0 ELSE 1 END AS " + A_COL_IS_MY_EXHIBITOR);
        // group_concat is an aggregate, so this and the next four entries fit only a grouped
        // query; each joins the values of all grouped rows with '||'. coalesce replaces NULL with
        // a placeholder because group_concat otherwise skips NULLs, which would let the lists fall
        // out of step. Two booth rows where the second lacks a building give booth_names 'A1||B2'
        // and building_names 'Hall 1||0', so position two still lines up.
        PROJECTION_MAP.put(A_COL_BOOTH_NAMES, "group_concat(coalesce(booths.booth_name, '0'), '||') AS " +
                A_COL_BOOTH_NAMES);
        PROJECTION_MAP.put(A_COL_BUILDING_NAMES, "group_concat(coalesce(booths.building_name, '0'), '||') AS " +
                A_COL_BUILDING_NAMES);
        PROJECTION_MAP.put(A_COL_FEATURE_IDS, "group_concat(coalesce(features._id, '0'), '||') AS " +
                A_COL_FEATURE_IDS);
        PROJECTION_MAP.put(A_COL_MAP_IDS, "group_concat(coalesce(map_features.map_id, '0'), '||') AS " +
                A_COL_MAP_IDS);
        // Same pattern, but a NULL viewer becomes 'leaflet' instead of '0'.
        PROJECTION_MAP.put(A_COL_MAP_VIEWERS, "group_concat(coalesce(maps.viewer, 'leaflet'), '||') AS " +
                A_COL_MAP_VIEWERS);
        PROJECTION_MAP.put(A_COL_RECOMMENDATION_WEIGHT, "recommendations.weight AS " +
                A_COL_RECOMMENDATION_WEIGHT);
        PROJECTION_MAP.put(A_COL_RECOMMENDATION_REASON, "recommendations.reason AS " +
                A_COL_RECOMMENDATION_REASON);
        // 1 when a collateral_owners row was joined for this exhibitor, otherwise 0, read back
        // into hasCollateral.
        PROJECTION_MAP.put(A_COL_HAS_COLLATERAL, "CASE WHEN collateral_owners.z_id IS NULL THEN 0 ELSE 1 END AS " +
                A_COL_HAS_COLLATERAL);
        PROJECTION_MAP.put(A_COL_SPONSORSHIP_NAME, "sponsorships.name AS " +
                A_COL_SPONSORSHIP_NAME);
        // Correlated subquery counting item_roles rows whose source_id equals this row's
        // exhibitors._id and whose source type and role equal the fixed codes shown; it needs no
        // join, and an exhibitor with no matching rows gets 0.
        PROJECTION_MAP.put(A_COL_CONTACT_COUNT, "(SELECT count(*) FROM item_roles" +
                " WHERE item_roles.source_id = " + Q_COL_ID +
                " AND item_roles.source_type_id = 3" +
                " AND item_roles.role_id = 3001) AS " +
                A_COL_CONTACT_COUNT);
        PROJECTION_MAP.put(A_COL_PENDING_ACTIONS, "grouped_actions.action_types AS " +
                A_COL_PENDING_ACTIONS);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBooth() {
        return booth;
    }

    public void setBooth(String booth) {
        this.booth = booth;
    }

    public long getSponsorshipId() {
        return sponsorshipId;
    }

    public void setSponsorshipId(long sponsorshipId) {
        this.sponsorshipId = sponsorshipId;
    }

    public int getSponsor() {
        return sponsor;
    }

    public void setSponsor(int sponsor) {
        this.sponsor = sponsor;
    }

    public int getExhibitor() {
        return exhibitor;
    }

    public void setExhibitor(int exhibitor) {
        this.exhibitor = exhibitor;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public boolean isMyExhibitor() {
        return isMyExhibitor;
    }

    public void setIsMyExhibitor(boolean isMyExhibitor) {
        this.isMyExhibitor = isMyExhibitor;
    }

    public String getBoothNames() {
        return boothNames;
    }

    public void setBoothNames(String boothNames) {
        this.boothNames = boothNames;
    }

    public String getBuildingNames() {
        return buildingNames;
    }

    public void setBuildingNames(String buildingNames) {
        this.buildingNames = buildingNames;
    }

    public String getFeatureIds() {
        return featureIds;
    }

    public void setFeatureIds(String featureIds) {
        this.featureIds = featureIds;
    }

    public String getMapIds() {
        return mapIds;
    }

    public void setMapIds(String mapIds) {
        this.mapIds = mapIds;
    }

    public String getMapViewers() {
        return mapViewers;
    }

    public void setMapViewers(String mapViewers) {
        this.mapViewers = mapViewers;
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

    public boolean hasCollateral() {
        return hasCollateral;
    }

    public void setHasCollateral(boolean hasCollateral) {
        this.hasCollateral = hasCollateral;
    }

    public String getSponsorshipName() {
        return sponsorshipName;
    }

    public void setSponsorshipName(String sponsorshipName) {
        this.sponsorshipName = sponsorshipName;
    }

    public int getContactCount() {
        return contactCount;
    }

    public void setContactCount(int contactCount) {
        this.contactCount = contactCount;
    }

    public String getPendingActions() {
        return pendingActions;
    }

    public void setPendingActions(String pendingActions) {
        this.pendingActions = pendingActions;
    }

    /**
     * Uses PROJECTION, so only stored columns are loaded; returns null when the helper yields no
     * row set or no row matches.
     */
    public static Exhibitor findById(DbHelper dbHelper, long exhibitorId) {
        return findById(dbHelper, PROJECTION, exhibitorId);
    }

    public static Exhibitor findById(DbHelper dbHelper, String[] projection, long exhibitorId) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The key is "id", not the column name "_id"; how keys become conditions is decided by the
        // inherited findByParams.
        params.put("id", exhibitorId);
        return findByParams(dbHelper, projection, params);
    }

    /**
     * Ignores its argument and returns a blank Exhibitor. The create methods call
     * Exhibitor.getEmptyInstance, so a static method of that name declared in Exhibitor hides this
     * one and is used instead.
     */
    public static Exhibitor getEmptyInstance(DbRowSet dbRowSet) {
        return new Exhibitor();
    }

    public static Exhibitor findByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findByParams(dbHelper, PROJECTION, params);
    }

    /**
     * A null row set yields null; otherwise only the first row becomes an object, and the row set
     * is then cleaned up.
     */
    public static Exhibitor findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        DbRowSet exhibitorRowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        if (exhibitorRowSet == null) {
            return null;
        }
        return createFromRowSet(exhibitorRowSet);
    }

    public static List<Exhibitor> findAllByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findAllByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Returns null when the row set itself is null but an empty list when the query matched no
     * rows, so callers must handle both.
     */
    public static List<Exhibitor> findAllByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        DbRowSet exhibitorRowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        if (exhibitorRowSet == null) {
            return null;
        }
        return createAllFromRowSet(exhibitorRowSet);
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findRowSetByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Returns the raw row set without conversion or cleanup, leaving both to the caller.
     */
    public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        return findByParams(dbHelper, TABLE_NAME, projection, params);
    }

    /**
     * Reads only the first row, so an empty row set gives null. With cleanup true, the row set is
     * passed to cleanup even when empty, so a caller that still needs it must pass false.
     */
    public static Exhibitor createFromRowSet(DbRowSet dbRowSet, boolean cleanup) {
        dbRowSet.moveToFirst();
        Exhibitor m = null;
        if (!dbRowSet.isAfterLast()) {
            m = Exhibitor.getEmptyInstance(dbRowSet);
            m.initFromRowSet(dbRowSet);
            dbRowSet.moveToNext();
        }
        if (cleanup) {
            dbRowSet.cleanup();
        }
        return m;
    }

    /**
     * Defaults cleanup to true.
     */
    public static Exhibitor createFromRowSet(DbRowSet dbRowSet) {
        return createFromRowSet(dbRowSet, true);
    }

    public static List<Exhibitor> createAllFromRowSet(DbRowSet dbRowSet) {
        return createAllFromRowSet(dbRowSet, true);
    }

    /**
     * Walks every row from the first, creating one object per row in row order; the cursor is
     * rewound first, so rows the caller already passed are included again.
     */
    public static List<Exhibitor> createAllFromRowSet(DbRowSet dbRowSet, boolean cleanup) {
        final List<Exhibitor> ms = new ArrayList<Exhibitor>();
        for(dbRowSet.moveToFirst(); !dbRowSet.isAfterLast(); dbRowSet.moveToNext()) {
            Exhibitor m = Exhibitor.getEmptyInstance(dbRowSet);
            m.initFromRowSet(dbRowSet);
            ms.add(m);
        }
        if (cleanup) {
            dbRowSet.cleanup();
        }
        return ms;
    }

    /**
     * Passes all operations with this table's name to DbHelper; any exception from the helper
     * propagates unchanged.
     */
    public static void batchProcess(DbHelper dbHelper, List<DbOperation> ops) throws Exception {
        dbHelper.batchProcess(ops, TABLE_NAME);
    }

    public static void processOperation(DbHelper dbHelper, DbOperation op) throws Exception {
        dbHelper.processOperation(op, TABLE_NAME);
    }

    /**
     * No table name is passed here; the helper's long result is returned as is.
     */
    public static long processInsertOperation(DbHelper dbHelper, DbOperation op) throws Exception {
        return dbHelper.processInsertOperation(op);
    }

    /**
     * Sets fields by looping over the columns the row set actually has, so a projection with a
     * subset of columns fills only those fields and leaves the rest untouched, and names that
     * match no constant are skipped. Each value is read by column name, not position.
     */
    public void initFromRowSet(DbRowSet dbRowSet) {
        String[] propertyNames = dbRowSet.getColumnNames();
        for(String propertyName : propertyNames) {
            if(propertyName.equals(COL_ID)) {
                this.id = dbRowSet.getLong(COL_ID);
            } else if (propertyName.equals(COL_BOOTH)) {
                this.booth = dbRowSet.getString(COL_BOOTH);
            } else if (propertyName.equals(COL_SPONSORSHIP_ID)) {
                this.sponsorshipId = dbRowSet.getLong(COL_SPONSORSHIP_ID);
            } else if (propertyName.equals(COL_SPONSOR)) {
                this.sponsor = dbRowSet.getInt(COL_SPONSOR);
            } else if (propertyName.equals(COL_EXHIBITOR)) {
                this.exhibitor = dbRowSet.getInt(COL_EXHIBITOR);
            } else if (propertyName.equals(COL_JSON)) {
                this.json = dbRowSet.getString(COL_JSON);
            }

            else if (propertyName.equals(A_COL_NAME)) {
                name = dbRowSet.getString(A_COL_NAME);
            } else if (propertyName.equals(A_COL_CONTENT)) {
                content = dbRowSet.getString(A_COL_CONTENT);
            } else if (propertyName.equals(A_COL_ICON_URI)) {
                iconUri = dbRowSet.getString(A_COL_ICON_URI);
            } else if (propertyName.equals(A_COL_IS_MY_EXHIBITOR)) {
                // The CASE expressions in PROJECTION_MAP yield 0 or 1, so any other value reads as
                // false.
                isMyExhibitor = dbRowSet.getInt(A_COL_IS_MY_EXHIBITOR) == 1;
            } else if (propertyName.equals(A_COL_BOOTH_NAMES)) {
                boothNames = dbRowSet.getString(A_COL_BOOTH_NAMES);
            } else if (propertyName.equals(A_COL_BUILDING_NAMES)) {
                buildingNames = dbRowSet.getString(A_COL_BUILDING_NAMES);
            } else if (propertyName.equals(A_COL_FEATURE_IDS)) {
                featureIds = dbRowSet.getString(A_COL_FEATURE_IDS);
            } else if (propertyName.equals(A_COL_MAP_IDS)) {
                mapIds = dbRowSet.getString(A_COL_MAP_IDS);
            } else if (propertyName.equals(A_COL_MAP_VIEWERS)) {
                mapViewers = dbRowSet.getString(A_COL_MAP_VIEWERS);
            } else if (propertyName.equals(A_COL_RECOMMENDATION_WEIGHT)) {
                recommendationWeight = dbRowSet.getInt(A_COL_RECOMMENDATION_WEIGHT);
            } else if (propertyName.equals(A_COL_RECOMMENDATION_REASON)) {
                recommendationReason = dbRowSet.getString(A_COL_RECOMMENDATION_REASON);
            } else if (propertyName.equals(A_COL_HAS_COLLATERAL)) {
                hasCollateral = dbRowSet.getInt(A_COL_HAS_COLLATERAL) == 1;
            } else if (propertyName.equals(A_COL_SPONSORSHIP_NAME)) {
                sponsorshipName = dbRowSet.getString(A_COL_SPONSORSHIP_NAME);
            } else if (propertyName.equals(A_COL_CONTACT_COUNT)) {
                contactCount = dbRowSet.getInt(A_COL_CONTACT_COUNT);
            } else if (propertyName.equals(A_COL_PENDING_ACTIONS)) {
                pendingActions = dbRowSet.getString(A_COL_PENDING_ACTIONS);
            }
        }
    }
}
