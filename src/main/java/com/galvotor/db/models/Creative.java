/*
 * Creative rows are stored here, and each row carries a JSON parameters blob that is decoded into
 * a ParametersDTO when the row is loaded. The target URI, content, exhibitor id and actions are
 * all read from that decoded object, and valid actions are filtered once and cached. The loaders
 * attach the related exhibitor and assets, and the asset checks depend on assets having been
 * loaded. initFromRowSet must run before any parameter getter, because until then parameters is
 * null.
 */
package com.galvotor.db.models;

import com.google.gson.reflect.TypeToken;
import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.CreativeDTO;
import com.galvotor.api.dto.CreativeDTO.ActionDTO;
import com.galvotor.api.dto.CreativeDTO.ParametersDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.jobs.SyncCreativesJob;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.models.gen.BaseCreative;
import com.galvotor.db.querybuilders.ExhibitorQueryBuilder;
import com.galvotor.db.readers.CreativeReader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Creative extends BaseCreative
{

    public Exhibitor exhibitor;

    public List<Asset> assets;

    public List<Action> actions;

    /**
     * Never null once initFromRowSet has run, because a missing blob is replaced with an empty
     * ParametersDTO.
     */
    private ParametersDTO parameters;

    /**
     * A lazy cache filled on the first getValidActions call and never rebuilt, so later changes to
     * the actions are not reflected.
     */
    private List<ActionDTO> validActions;

    @Override
    public void initFromRowSet(DbRowSet rs)
    {
        // The base class must populate the row first so that getParametersJson returns this row's
        // blob.
        super.initFromRowSet(rs);

        // Map the JSON blob back into an obj. graph for transient access
        Type parametersType = new TypeToken<ParametersDTO>() {}.getType();
        parameters = Galvotor.GSON.fromJson(getParametersJson(), parametersType);
        // Gson returns null for a null or empty JSON string; the default object keeps the getters
        // below from throwing.
        if ( parameters == null ) {
            parameters = new ParametersDTO();
        }
    }

    /**
     * True only when every requested type has at least one asset, and false if assets were never
     * loaded. Example: types [1,2] against assets of types [1,1,3] counts 1, giving false. An
     * empty type list gives true, and a repeated type is counted once per entry.
     */
    public boolean hasAssets(List<Long> assetTypes)
    {
        if ( assets == null ) {
            return false;
        }

        int count = 0;
        for ( Long assetType : assetTypes ) {
            if ( findByAssetByType(assetType) != null ) {
                count++;
            }
        }

        return count == assetTypes.size();
    }

    /**
     * Returns the first match in list order. assets must be loaded, since only hasAssets guards
     * against null.
     */
    public Asset findByAssetByType(long assetType)
    {
        for ( Asset asset : assets ) {
            if ( asset.typeId == assetType ) {
                return asset;
            }
        }
        return null;
    }

    public String getTargetUri()
    {
        return parameters.targetUri;
    }

    public String getContent()
    {
        return parameters.content;
    }

    public long getExhibitorId()
    {
        return parameters.exhibitorId;
    }

    public List<ActionDTO> getActions()
    {
        return parameters.actions;
    }

    /**
     * Keeps, in their original order, only the actions whose label and targetUri are both
     * non-empty.
     */
    public List<ActionDTO> getValidActions()
    {
        if ( validActions == null ) {
            validActions = new ArrayList<ActionDTO>();

            if ( getActions() != null ) {
                for ( ActionDTO action : getActions() ) {
                    if ( !StringUtils.isEmpty(action.label) && !StringUtils.isEmpty(action.targetUri) ) {
                        validActions.add(action);
                    }
                }
            }
        }

        return validActions;
    }

    //
    // Relationship loaders
    //

    public void loadExhibitor(DbHelper dbHelper)
    {
        final long exhibitorId = getExhibitorId();

        // An id of 0 means no exhibitor, and the exhibitor field is left as it was.
        if ( exhibitorId != 0 ) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("id", exhibitorId);
            params.put("full_query", true);
            exhibitor = Exhibitor.findByParams(dbHelper, ExhibitorQueryBuilder.LIST_PROJECTION, params);
        }
    }

    /**
     * Replaces assets with every asset row whose creative_id equals this creative's id.
     */
    public void loadAssets(DbHelper dbHelper)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("creative_id", id);
        assets = Asset.findAllByParams(dbHelper, params);
    }

    //
    // Static methods
    //

    public static void createOrUpdate(DbHelper dbHelper, List<CreativeDTO> dtos) throws Exception
    {
        CreativeReader reader = new CreativeReader(dbHelper);
        List<DbOperation> operations = reader.parse(dtos);

        // All operations from the reader go in one batch tagged with the "creatives" table.
        dbHelper.batchProcess(operations, "creatives");
    }

    /**
     * A newer remote time starts a single job for page 1 only.
     */
    public static void sync(AppConfig appConfig, String remoteTime) throws Exception
    {
        String lastUpdatedAt = ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncCreativesJob.class);

        if ( DateUtils.compare(remoteTime, lastUpdatedAt) == 1 ) {
            // Run the job
            SyncJob job = new SyncCreativesJob(appConfig, 1, lastUpdatedAt);
            job.execute();
        }
    }

    public static void delete(DbHelper dbHelper, List<Long> recordIds) throws Exception
    {
        List<DbOperation> operations = new ArrayList<DbOperation>();

        for ( Long id : recordIds ) {
            operations.addAll(getDeleteOperations(id));
        }

        dbHelper.batchProcess(operations, "creatives");
    }

    /**
     * The creatives row delete comes first, followed by a delete of every asset row carrying the
     * same creative_id.
     */
    public static List<DbOperation> getDeleteOperations(Long id)
    {
        List<DbOperation> operations = new ArrayList<DbOperation>();
        DbOperation op = DbOperation.newDelete("creatives");
        op.setSelection("_id = ?", id);
        operations.add(op);

        op = DbOperation.newDelete("assets");
        op.setSelection("creative_id = ?", id);
        operations.add(op);

        return operations;
    }

}
