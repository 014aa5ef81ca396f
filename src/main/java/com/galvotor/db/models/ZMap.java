/*
 * Stores maps as rows whose JSON payload is parsed lazily into a MapDTO, and reads Mapwize venue
 * and key settings from that DTO's data sources. Static helpers turn server DTOs into database
 * operations through MapReader and build paired deletes for a map and its features. A map sync job
 * starts when the incoming update time compares ahead of the last recorded sync. Facet codes map
 * to display labels, and SORT_OPTIONS holds the single default ordering by facet.
 */
package com.galvotor.db.models;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.DataSourceDTO;
import com.galvotor.api.dto.MapDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.jobs.SyncMapsJob;
import com.galvotor.db.models.gen.BaseZMap;
import com.galvotor.db.readers.MapReader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ZMap extends BaseZMap
{
    private static final String TAG = "Map";

    private MapDTO mapDTO;
    public static final List<String> SORT_OPTIONS = new ArrayList<>();

    static {
        SORT_OPTIONS.add("maps.facet ASC");
    }

    /**
     * Matches the facet code exactly, case included. An unrecognised code yields null, and a null
     * facet throws NullPointerException because equals is called on it.
     */
    public static String getFriendlyFacetName(String facet)
    {
        if (facet.equals("PERSONAL"))
            return "Personal Maps";
        else if (facet.equals("PERSONAL_EVENTS"))
            return "Personal Event Maps";
        else if (facet.equals("CONFERENCE_EVENTS"))
            return "Venue Maps";
        else if (facet.equals("CONFERENCE_LOCAL_GUIDE"))
            return "Local Guides";
        else if (facet.equals("CONFERENCE_ATTENDEE"))
            return "Attendee Maps";
        else if (facet.equals("CONFERENCE_EXHIBITOR"))
            return "Exhibition Hall Maps";
        else if (facet.equals("CONFERENCE_BOOTH"))
            return "Booth Maps";
        else
            return null;
    }

    /**
     * Parses json only on the first call and caches the result, so later calls return the same
     * object even if json changes afterwards.
     */
    public MapDTO mapDTO()
    {
        if (mapDTO == null)
        {
            mapDTO = Galvotor.GSON.fromJson(json, MapDTO.class);
        }
        return mapDTO;
    }

    /**
     * Returns the venue id of the first data source that reports itself as Mapwize, and only when
     * the viewer is the Mapwize viewer. Any other viewer, or no such source, gives null, and a
     * null viewer throws because equals is called on it.
     */
    public String mapwizeVenueId()
    {
        if (viewer.equals(MapDTO.VIEWER_MAPWIZE))
        {
            for (DataSourceDTO ds: mapDTO().dataSources)
            {
                if (ds.isMapwize())
                {
                    return ds.settings.venueId;
                }
            }
        }

        return null;
    }

    /**
     * Same lookup and null cases as mapwizeVenueId, but returns the settings key.
     */
    public String mapwizeApiKey()
    {
        if (viewer.equals(MapDTO.VIEWER_MAPWIZE))
        {
            for (DataSourceDTO ds: mapDTO().dataSources)
            {
                if (ds.isMapwize())
                {
                    return ds.settings.key;
                }
            }
        }

        return null;
    }

    public static void createOrUpdate(DbHelper dbHelper, List<MapDTO> mapDTOs) throws Exception
    {
        MapReader mapReader = new MapReader(dbHelper);
        List<DbOperation> operations = mapReader.parse(mapDTOs);
        batchProcess(dbHelper, operations);
    }

    /**
     * Each id adds two operations, so ids 5 and 7 give four deletes, all run in one batch.
     */
    public static void delete(DbHelper dbHelper, List<Long> ids) throws Exception
    {
        List<DbOperation> operations = new ArrayList<DbOperation>();
        for (Long id: ids)
        {
            operations.addAll(getDeleteOperations(id));
        }
        batchProcess(dbHelper, operations);
    }

    public static List<DbOperation> getDeleteOperations(Long mapId)
    {
        List<DbOperation> deleteOperations = new ArrayList<DbOperation>();

        // The map row is deleted first and then every map_features row pointing at the same id.
        DbOperation mapOperation = DbOperation.newDelete("maps");
        mapOperation.setSelection("maps._id = ?", mapId);
        deleteOperations.add(mapOperation);

        DbOperation mapFeatureOperation = DbOperation.newDelete("map_features");
        mapFeatureOperation.setSelection("map_features.map_id = ?", mapId);
        deleteOperations.add(mapFeatureOperation);

        return deleteOperations;
    }

    public static void sync(AppConfig config, String lastUpdatedRecordTime) throws Exception
    {
        String lastSyncRecordTime = ZSyncResult.getLastUpdatedRecordTime(config, SyncMapsJob.class);
        if (DateUtils.compare(lastUpdatedRecordTime, lastSyncRecordTime) == 1) {
            new SyncMapsJob(config, 1).execute();
        }
    }
}
