/*
 * Adds behaviour to the user model: sort-order SQL fragments for user lists, tag lookups for a
 * user through Tag queries, and display helpers that combine position, organization and location.
 * Delete operations remove the user row together with its items. Static sync methods compare a
 * server timestamp with the last recorded time for a job class and run the matching job only when
 * the server is newer; the user sync also refreshes the main user first and pages through results.
 * A public static field caches the first computed tag string, and nothing here clears it.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.jobs.SyncMainUserJob;
import com.galvotor.db.jobs.SyncMyContactsFromNetworkJob;
import com.galvotor.db.jobs.SyncUsersJob;
import com.galvotor.db.models.gen.BaseUser;
import com.galvotor.db.readers.UserReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class User extends BaseUser {
    private static final String TAG = User.class.getSimpleName();

    /**
     * ORDER BY fragments for user queries; those naming items or addresses only work in queries
     * that join those tables.
     */
    public static final ArrayList<String> SORT_OPTIONS;
    public static final ArrayList<String> RECOMMENDATION_SORT_OPTIONS;
    static {
        SORT_OPTIONS = new ArrayList<String>();
        SORT_OPTIONS.add("UPPER(users.first_name) ASC, UPPER(users.last_name) ASC");
        SORT_OPTIONS.add("UPPER(users.last_name) ASC, UPPER(users.first_name) ASC");
        // Sorting on the IS NULL test first puts rows that have a value before rows without one,
        // since false sorts before true in ascending order; the state and country code entries use
        // the same pattern.
        SORT_OPTIONS.add("UPPER(users.organization) IS NULL, UPPER(users.organization) ASC, UPPER(users.last_name) ASC");
        SORT_OPTIONS.add("items.updated_on DESC, UPPER(users.last_name) ASC");
        SORT_OPTIONS.add("UPPER(addresses.state) IS NULL, UPPER(addresses.state) ASC, UPPER(users.last_name) ASC");
        SORT_OPTIONS.add("UPPER(addresses.country_code) IS NULL, UPPER(addresses.country_code) ASC, UPPER(users.last_name) ASC");

        // Starts as a copy of the six SORT_OPTIONS entries, so indexes 0 to 5 match, and adds the
        // recommendation-weight order at index 6, which needs a recommendations join.
        RECOMMENDATION_SORT_OPTIONS = new ArrayList<String>();
        RECOMMENDATION_SORT_OPTIONS.addAll(SORT_OPTIONS);
        RECOMMENDATION_SORT_OPTIONS.add("recommendations.weight DESC, UPPER(users.last_name) ASC, UPPER(users.first_name) ASC");
    }

    /**
     * Filled by loadTagNames and loadTagIds; null until those are called.
     */
    public List<String> tagNameList;
    public List<Long> tagIds;
    public String tagNames;

    /**
     * Lead and address are only set and read here; nothing in this class loads them from the
     * database.
     */
    private Lead lead;
    public Lead getLead(){
        return lead;
    }
    public void setLead(Lead myLead){
        lead = myLead;
    }

    private Address address;
    public void setAddress(Address addressIn){
        address = addressIn;
    }

    public Address getAddress(){
        return address;
    }

    /**
     * Static cache for getCurrentUserTags, shared by every caller; once set, it is returned
     * unchanged, whatever user id is passed later.
     */
    public static String currentUserTags = null;

    public static void createOrUpdate(final DbHelper db, final List<UserDTO> userDTOs, final Long organizationId) throws Exception {
        UserReader reader = new UserReader(db, organizationId);
        List<DbOperation> dbOperations = reader.parse(userDTOs);
        batchProcess(db, dbOperations);
    }

    public static void createOrUpdate(final DbHelper db, UserDTO userDTO, final Long organizationId) throws Exception {
        UserReader reader = new UserReader(db, organizationId);
        List<DbOperation> dbOperations = reader.parse(userDTO);
        batchProcess(db, dbOperations);
    }

    /**
     * Joins the names of the user's tags with a bare comma; tags golf and tennis give
     * "golf,tennis".
     */
    public static String getInterestTagsForSync(final DbHelper db, final Long userId){
        List<Tag> tags = Tag.findAllUserTags(db, userId);
        List<String> names = new ArrayList<String>();
        for(Tag tag : tags){
            names.add(tag.getName());
        }

        return StringUtils.join(names,",");
    }

    //The tagnames this user has
    public static String getCurrentUserTags(final DbHelper db, final Long userId){
        if(currentUserTags == null){
            currentUserTags = getInterestTagsForSync(db, userId);
        }

        return currentUserTags;
    }

    /**
     * Matches tags on three params: the user id as z_id, a z_type_id of 2 (the same number
     * getDeleteOperations passes to Item), and the purpose.
     */
    public static List<Tag> tagsWithPurpose(final DbHelper db, long userId, String purpose){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("z_id", userId);
        params.put("z_type_id", 2);
        params.put("purpose", purpose);

        return Tag.findAllByParams(db, params);
    }

    /**
     * Collects the names in a HashSet so duplicates collapse, which also drops the order the query
     * returned.
     */
    public static List<String> tagNamesWithPurpose(final DbHelper db, long userId, String purpose){
        List<Tag> tags = tagsWithPurpose(db, userId, purpose);
        Set<String> names = new HashSet<String>();
        for( Tag tag : tags){
            names.add(tag.getName());
        }

        return new ArrayList<String>(names);
    }

    /**
     * Unlike tagNamesWithPurpose, keeps duplicates and the query's order.
     */
    public static List<String> getUserTagNames(final DbHelper db, final Long userId) {

        List<Tag> tags = Tag.findAllUserTags(db, userId);
        List<String> names = new ArrayList<String>();
        for(Tag tag : tags){
            names.add(tag.getName());
        }

        return names;
    }

    /**
     * Returns tag ids, not names, as a comma-joined string; ids 4 and 9 give "4,9".
     */
    public static String getCurrentUserTagIds(final DbHelper db, final Long userId) {

        List<Tag> tags = Tag.findAllUserTags(db, userId);
        List<String> names = new ArrayList<String>();
        for(Tag tag : tags){
            names.add(String.valueOf(tag.getId()));
        }

        return StringUtils.join(names,",");
    }

    /**
     * Uses this instance's id and replaces tagIds with a new list on each call.
     */
    public void loadTagIds(DbHelper db){
        List<Tag> tags = Tag.findAllUserTags(db, id);
        tagIds = new ArrayList<Long>();
        for(Tag tag : tags){
            tagIds.add(tag.id);
        }
    }

    /**
     * Uses display names rather than names, and joins them with a comma and a space, unlike the
     * sync string.
     */
    public void loadTagNames(DbHelper db){
        List<Tag> tags = Tag.findAllUserTags(db, id);
        tagNameList = new ArrayList<String>();
        for(Tag tag : tags){
            tagNameList.add(tag.getDisplayName());
        }
        tagNames = StringUtils.join(tagNameList,", ");
    }

    /**
     * Queries users with query_type "1", passed as a string, and reads _id from each row. Any
     * exception is printed rather than thrown, and the ids gathered so far, possibly none, are
     * returned.
     */
    public static List<Long> getUserIdsForSync(final DbHelper db) {

        List<Long> ids = new ArrayList<Long>();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("query_type", String.valueOf(1));
        try {
            DbRowSet userIds = db.query("users", null, params);
            for( userIds.moveToFirst() ; !userIds.isAfterLast() ; userIds.moveToNext() ) {
                ids.add(userIds.getLong("_id"));
            }
            userIds.cleanup();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }


    /**
     * Treats null parts as empty: "Manager" and "Acme" give "Manager - Acme", and an empty
     * position with "Acme" gives "Acme".
     */
    public String getPositionAndOrganization() {
        String position = getPosition();
        String organization = getOrganization();

        if(position == null) {
            position = "";
        }

        if(organization == null) {
            organization = "";
        }

        // separate position and organization when both are present
        if (!StringUtils.isEmpty(position)) {
            position += " - " ;
        }

        position += organization;

        return position;
    }

    /**
     * Joins city, state and country code in that order with ", "; how empty parts come out depends
     * on StringUtils.join.
     */
    public String getLocation(){
        ArrayList<String> locationParts = new ArrayList<String>();
        locationParts.add(getCity());
        locationParts.add(getState());
        locationParts.add(getCountryCode());
        return StringUtils.join(locationParts,", ");
    }

    /**
     * Applies the user row delete and its item deletes together in one batch that names the users
     * table.
     */
    public static void delete(final DbHelper db, Long id) throws Exception {
        List<DbOperation> dbOperations = User.getDeleteOperations(id);
        if (!dbOperations.isEmpty()) {
            db.batchProcess(dbOperations, "users");
        }
    }

    public static void delete(final DbHelper db, List<Long> ids) throws Exception {
        List<DbOperation> dbOperations = new ArrayList<DbOperation>();
        for(Long id : ids) {
            List<DbOperation> operations = User.getDeleteOperations(id);
            dbOperations.addAll(operations);
        }
        if (!dbOperations.isEmpty()) {
            db.batchProcess(dbOperations, "users");
        }
    }

    /**
     * The user delete matches a bare _id column. Item deletes for the same id with type 2 are then
     * appended, so they run in the same batch.
     */
    public static List<DbOperation> getDeleteOperations(Long id) {
        List<DbOperation> dbOperations = new ArrayList<DbOperation>();
        DbOperation dbOperation = DbOperation.newDelete("users");
        dbOperation.setSelection("_id = ?", id);
        dbOperations.add(dbOperation);

        // and delete any items
        dbOperations.addAll(Item.getDeleteOperations(id, 2));

        return dbOperations;
    }

    /**
     * The last recorded time is read once before any job runs, so every page request gets the same
     * cutoff. When the server is newer, the main user is synced first unless the session is
     * anonymous, and the user pages follow.
     */
    public static void sync(AppConfig appConfig, String updatedSince) throws Exception {
        String lastUpdatedRecordTime = ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncUsersJob.class);
        int compare = DateUtils.compare(updatedSince, lastUpdatedRecordTime);

        if (compare == 1) {
            if(!appConfig.getSession().isAnonymousUser())
                new SyncMainUserJob(appConfig).execute();

            // fetch pages until one comes back empty, at most 20
            for(int page = 1; page <= 20; page++) {
                SyncJob syncUsersJob = new SyncUsersJob(appConfig, page, lastUpdatedRecordTime);
                syncUsersJob.execute();

                if(syncUsersJob.getDownloadCount() <= 0) {
                    break;
                }
            }

        }
    }

    /**
     * Runs the contacts job only when the server timestamp is newer than that job's own last
     * recorded time.
     */
    public static void syncMyContacts(AppConfig appConfig, String updatedSince) throws Exception {
        int compare = DateUtils.compare(updatedSince, ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncMyContactsFromNetworkJob.class));
        if(compare == 1) {
            SyncMyContactsFromNetworkJob syncMyContactsFromNetworkJob = new SyncMyContactsFromNetworkJob(appConfig);
            syncMyContactsFromNetworkJob.execute();
        }
    }

    /**
     * Same gating as syncMyContacts, keyed on SyncMainUserJob's last recorded time; sync runs this
     * job directly, without this check.
     */
    public static void syncMainUser(AppConfig appConfig, String updatedSince) throws Exception {
        int compare = DateUtils.compare(updatedSince, ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncMainUserJob.class));
        if(compare == 1) {
            SyncMainUserJob syncMainUserJob = new SyncMainUserJob(appConfig);
            syncMainUserJob.execute();
        }
    }

    /**
     * Finds one user whose client_id column equals the given value, through the inherited
     * findByParams.
     */
    public static User findByClientId(final DbHelper db, String clientId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("client_id", clientId);
        return findByParams(db, params);
    }

}
