/*
 * Campaign rows are stored, synced and matched against users by the static helpers and instance
 * methods below. Static helpers turn DTO lists into batched operations on the "campaigns" table,
 * delete by id, start a sync job when the remote time is newer, and rotate the current_weight
 * value among siblings. Instance loaders fetch the tag and role link rows and flatten them into
 * tagIds and roleIds, which isApplicable then checks against a user. Call loadCampaignTags and
 * loadCampaignRoles, or set the link lists and call the init methods, before isApplicable, because
 * it iterates both id lists.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.CampaignDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.jobs.SyncCampaignsJob;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.models.gen.BaseCampaign;
import com.galvotor.db.readers.CampaignReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Campaign extends BaseCampaign
{

    /**
     * Filled by initTagIds from campaignTags and null until then; roleIds is filled the same way
     * by initRoleIds.
     */
    public List<Long> tagIds;
    public List<Long> roleIds;

    public List<CampaignTag> campaignTags;

    public List<CampaignRole> campaignRoles;

    /**
     * The reader turns every DTO into DbOperations, and all of them go to the database in one
     * batch tagged with the "campaigns" table.
     */
    public static void createOrUpdate(DbHelper dbHelper, List<CampaignDTO> dtos) throws Exception
    {
        CampaignReader reader = new CampaignReader(dbHelper);
        List<DbOperation> operations = reader.parse(dtos);

        dbHelper.batchProcess(operations, "campaigns");
    }

    /**
     * The job runs only when DateUtils.compare returns exactly 1, meaning the remote time is later
     * than the last recorded sync; an equal or earlier time does nothing.
     */
    public static void sync(AppConfig appConfig, String remoteTime) throws Exception
    {
        String lastUpdatedAt = ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncCampaignsJob.class);

        // Only page 1 is requested here, with no loop over later pages as in the check-in and
        // collateral syncs.
        if ( DateUtils.compare(remoteTime, lastUpdatedAt) == 1 ) {
            // Run the job
            SyncJob job = new SyncCampaignsJob(appConfig, 1, lastUpdatedAt);
            job.execute();
        }
    }

    /**
     * Operations for all ids are gathered first so the whole deletion goes through a single
     * batchProcess call; an empty id list sends an empty batch.
     */
    public static void delete(DbHelper dbHelper, List<Long> recordIds) throws Exception
    {
        List<DbOperation> operations = new ArrayList<DbOperation>();

        for ( Long id : recordIds ) {
            operations.addAll(getDeleteOperations(id));
        }

        dbHelper.batchProcess(operations, "campaigns");
    }

    /**
     * Returns a list so callers can addAll it into a larger batch; it holds one delete matched on
     * _id.
     */
    public static List<DbOperation> getDeleteOperations(Long id)
    {
        List<DbOperation> operations = new ArrayList<DbOperation>();
        DbOperation op = DbOperation.newDelete("campaigns");
        op.setSelection("_id = ?", id);
        operations.add(op);

        return operations;
    }

    /**
     * Queries the link rows by campaign_id and then rebuilds tagIds, so tagIds is replaced on
     * every call.
     */
    public void loadCampaignTags(DbHelper dbHelper)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("campaign_id", this.id);
        this.campaignTags = CampaignTag.findAllByParams(dbHelper, params);
        initTagIds();
    }

    /**
     * campaignTags must be non-null or the loop throws; order is kept and duplicate tag ids are
     * not removed.
     */
    public void initTagIds()
    {
        tagIds = new ArrayList<Long>();
        for ( CampaignTag tag : campaignTags ) {
            tagIds.add(tag.tagId);
        }
    }

    public void loadCampaignRoles(DbHelper dbHelper)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("campaign_id", this.id);
        this.campaignRoles = CampaignRole.findAllByParams(dbHelper, params);
        initRoleIds();
    }

    public void initRoleIds()
    {
        roleIds = new ArrayList<Long>();
        for ( CampaignRole role : campaignRoles ) {
            roleIds.add(role.roleId);
        }
    }

    /**
     * Three gates apply in order: the current time must lie inside the start–finish window (both
     * ends inclusive), the user's role must match, and the user's tags must match. Example:
     * roleIds [3,5], user role 5, campaign tagIds [8] and user tags [7] gives false, because no
     * tag overlaps.
     */
    public boolean isApplicable(User user)
    {
        // Is it in range?
        String now = DateUtils.getCurrentTime();
        boolean applicable =
                (DateUtils.compare(start, now) <= 0) && (DateUtils.compare(finish, now) >= 0);
        if ( !applicable ) return false;

        // Now is the user a valid user (e.g. are they in a defined role/tag or all roles/tags
        // if none are defined)?
        List<Long> userTagIds = (user == null) ? new ArrayList<Long>() : user.tagIds;
        // A null user becomes role 0 with no tags, so it passes only when roleIds is empty or
        // contains 0, and tagIds is empty.
        long userRoleId = (user == null) ? 0L : user.membershipRoleId;
        // A user whose tagIds is null is treated like a user with no tags, which keeps the loop
        // below from throwing.
        userTagIds = (userTagIds == null) ? new ArrayList<Long>() : userTagIds;

        boolean validUser = false;

        // Matches at least one role, or no roles defined
        for ( long roleId : roleIds ) {
            if ( roleId == userRoleId ) {
                validUser = true;
                break;
            }
        }
        // An empty roleIds list means the campaign allows every role, so this overrides the loop's
        // result.
        if ( roleIds.isEmpty() ) validUser = true;
        if ( !validUser ) return false;

        // Does the user have at least one valid tag? Or no tags?
        validUser = false;
        for ( long tagId : userTagIds ) {
            if ( tagIds.contains(tagId) ) {
                validUser = true;
                break;
            }
        }
        // An empty tagIds list allows any user; otherwise at least one of the user's tags must
        // appear in the campaign's tags.
        if ( tagIds.isEmpty() ) validUser = true;

        return validUser;
    }

    /**
     * Updates the single campaign row matched by id through the inherited processOperation.
     */
    public static void update(DbHelper db, Campaign campaign, ColumnValues values) throws Exception
    {
        DbOperation op = DbOperation.newUpdate("campaigns");
        op.setSelection("campaigns._id = ?", campaign.id);
        op.setColumnValues(values);
        processOperation(db, op);
    }

    /**
     * Weighted rotation: the weight drops by one and is clamped at 0. When it reaches 0 and every
     * sibling is also at 0, each sibling's current_weight is set back to its weight. Example:
     * weight goes 1→0 while siblings are at 0 and 0, so they reset; if a sibling is at 2, only
     * this row is saved as 0.
     */
    public static void decrementCurrentWeight(DbHelper dbHelper, Campaign campaign,
                                              List<Campaign> siblings) throws Exception
    {
        campaign.currentWeight -= 1;
        if ( campaign.currentWeight < 0 ) {
            campaign.currentWeight = 0;
        }

        if ( campaign.currentWeight == 0 ) {
            // Reset only when there are siblings and all of them are exhausted
            boolean reset = !siblings.isEmpty();
            for  ( Campaign c : siblings ) {
                if ( c.currentWeight > 0 ) {
                    reset = false;
                    break;
                }
            }

            // Only the siblings' rows are written here, so this campaign is reset only if it is in
            // the siblings list; the currentWeight values held in memory are not changed.
            if ( reset ) {
                List<DbOperation> ops = new ArrayList<DbOperation>();
                for ( Campaign c : siblings ) {
                    DbOperation op = DbOperation.newUpdate("campaigns");
                    op.setSelection("campaigns._id = ?", c.id);
                    ColumnValues values = dbHelper.newColumnValues();
                    values.put("current_weight", c.weight);
                    op.setColumnValues(values);
                    ops.add(op);
                }
                batchProcess(dbHelper, ops);
            } else {
                ColumnValues values = dbHelper.newColumnValues();
                values.put("current_weight", campaign.currentWeight);

                update(dbHelper, campaign, values);
            }
        } else {
            ColumnValues values = dbHelper.newColumnValues();
            values.put("current_weight", campaign.currentWeight);

            update(dbHelper, campaign, values);
        }
    }

}
