/*
 * Placement data access. Stores PlacementDTO batches, syncs them with a single job run, and
 * deletes rows by id. placements() queries a UI section in a chosen order, loads each placement's
 * campaign, and keeps only placements whose campaign isApplicable to the session user; their
 * creative and section are then attached. decrementCurrentWeight lowers one placement's current
 * weight and resets the whole group to full weights once every member is used up. It then passes
 * the placements' campaigns to Campaign.decrementCurrentWeight, so each campaign must already be
 * loaded.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.PlacementDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.jobs.SyncPlacementsJob;
import com.galvotor.db.models.gen.BasePlacement;
import com.galvotor.db.readers.PlacementReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Placement extends BasePlacement {
    /**
     * Index 0 orders by fixed weights and index 1 by current weights, with the campaign sorted
     * before the placement in both.
     */
    public static final List<String> SORT_OPTIONS = new ArrayList<>();

    static {
        SORT_OPTIONS.add("campaigns.weight DESC, placements.weight DESC");
        SORT_OPTIONS.add("campaigns.current_weight DESC, placements.current_weight DESC");
    }

    /**
     * These three fields stay null until loadCampaign, loadCreative or placements() fills them.
     */
    public Campaign campaign;
    public Creative creative;
    public UiSection section;

    public static void createOrUpdate(DbHelper dbHelper, List<PlacementDTO> records) throws Exception {
        PlacementReader placementReader = new PlacementReader(dbHelper);
        List<DbOperation> operations = placementReader.parse(records);
        dbHelper.batchProcess(operations, "placements");
    }

    public static void sync(AppConfig appConfig, String newSyncTimestamp) throws Exception {
        SyncJob syncJob;
        String lastUpdatedOn = ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncPlacementsJob.class);

        // Unlike the paged syncs, only one job run is made when the new timestamp compares as
        // later.
        if (DateUtils.compare(newSyncTimestamp, lastUpdatedOn) == 1) {
            syncJob = new SyncPlacementsJob(appConfig, 1, lastUpdatedOn);
            syncJob.execute();
        }
    }

    public static void delete(DbHelper dbHelper, List<Long> ids) throws Exception {
        List<DbOperation> operations = new ArrayList<>();

        for (Long id: ids) {
            operations.addAll(getDeleteOperations(id));
        }

        dbHelper.batchProcess(operations, "placements");
    }

    public static List<DbOperation> getDeleteOperations(Long id) {
        List<DbOperation> operations = new ArrayList<>();

        DbOperation delete = DbOperation.newDelete("placements");
        delete.setSelection("_id = ?", id);
        operations.add(delete);

        return operations;
    }

    public void loadCampaign(DbHelper dbHelper) {
        // The campaign's tags and roles are loaded straight after lookup, so it is complete before
        // any applicability check.
        campaign = Campaign.findById(dbHelper,getCampaignId());
        campaign.loadCampaignTags(dbHelper);
        campaign.loadCampaignRoles(dbHelper);
    }

    public void loadCreative(DbHelper dbHelper) {
        // The creative is loaded with its assets and exhibitor.
        creative = Creative.findById(dbHelper, getCreativeId());
        creative.loadAssets(dbHelper);
        creative.loadExhibitor(dbHelper);
    }

    /**
     * Writes only the columns in cv to the row matching this placement's id.
     */
    public static void update(DbHelper dbHelper, Placement placement, ColumnValues cv) throws Exception {
        DbOperation update = DbOperation.newUpdate("placements");
        update.setSelection("placements._id = ?", placement.getId());
        update.setColumnValues(cv);
        processOperation(dbHelper, update);
    }

    public static void decrementCurrentWeight(DbHelper dbHelper, Placement placement, List<Placement> placements) throws Exception {
        // The in-memory weight is changed first, so a list that holds this same object sees the
        // new value in the check below.
        placement.setCurrentWeight(placement.getCurrentWeight() - 1);
        boolean zeroWeight = false;

        // Clamps at zero: a current weight of 0 becomes -1 and is stored as 0.
        if (placement.getCurrentWeight() < 0) {
            placement.setCurrentWeight(0);
        }

        // zeroWeight ends true only if every placement in the list has a current weight of 0 or
        // less; the first positive weight breaks the loop, and an empty list leaves it false. For
        // example, with weights 3 and 2 and current weights 1 and 0, decrementing the first gives
        // 0 and 0, so both reset to 3 and 2 in one batch.
        if (placement.getCurrentWeight() == 0) {
            for (Placement p: placements) {
                if (p.getCurrentWeight() <= 0) {
                    zeroWeight = true;
                } else {
                    zeroWeight = false;
                    break;
                }
            }
        } else {
            zeroWeight = false;
        }

        if (zeroWeight) {
            List<DbOperation> operations = new ArrayList<>();

            for (Placement p: placements) {
                DbOperation update = DbOperation.newUpdate("placements");
                update.setSelection("placements._id = ?", p.getId());
                ColumnValues cv = dbHelper.newColumnValues();
                cv.put("current_weight", p.getWeight());
                update.setColumnValues(cv);
                operations.add(update);
            }

            batchProcess(dbHelper, operations);
        } else {
            // Otherwise only this placement's new current weight is written.
            ColumnValues cv = dbHelper.newColumnValues();
            cv.put("current_weight", placement.getCurrentWeight());
            update(dbHelper, placement, cv);
       }

        ArrayList<Campaign> campaigns = new ArrayList<>();

        Campaign campaign = placement.campaign;

        // One campaign is added per placement, in list order, with duplicates kept; the field is
        // null for any placement not passed through loadCampaign.
        for (Placement p: placements) {
            campaigns.add(p.campaign);
        }

        Campaign.decrementCurrentWeight(dbHelper, campaign, campaigns);
    }

    public static List<Placement> placements(AppConfig appConfig, UiSection uiSection, int sortIndex) {
        List<Placement> placements = new ArrayList<>();

        Map<String, Object> params = new HashMap<>();
        params.put("ui_section_id", uiSection.getId());
        // sortIndex must be 0 or 1; any other value makes SORT_OPTIONS.get throw
        // IndexOutOfBoundsException.
        params.put("order", SORT_OPTIONS.get(sortIndex));

        List<Placement> result = findAllByParams(appConfig.getDbHelper(), params);

        User user = null;
        long userId = appConfig.getSession().getUserId();

        // A user id of -1 is taken as no user. In that case, or when the lookup finds nothing,
        // null is what isApplicable receives.
        if (userId != -1L) {
            user = User.findById(appConfig.getDbHelper(), userId);
            if (user != null) {
                user.loadTagIds(appConfig.getDbHelper());
            }
        }

        for (Placement placement: result) {
            placement.loadCampaign(appConfig.getDbHelper());
            // The creative is loaded only for placements that pass the campaign check, so rejected
            // ones cost just a campaign load.
            if (placement.campaign.isApplicable(user)) {
                placement.loadCreative(appConfig.getDbHelper());
                placement.section = uiSection;

                placements.add(placement);
            }
        }

        return placements;
    }
}
