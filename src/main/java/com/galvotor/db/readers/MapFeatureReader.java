/*
 * Records which features belong to a map: a delete on map_features limited to the map id, then,
 * for each data source, one replace per feature decoded from that source's JSON. Each row links a
 * feature id, a data source id and the map id, and MapReader calls this once per map.
 */
package com.galvotor.db.readers;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.DataSourceDTO;
import com.galvotor.api.dto.FeatureCollectionDTO;
import com.galvotor.api.dto.MapDTO;
import com.galvotor.api.dto.MapFeatureDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class MapFeatureReader extends BaseReader {
    public MapFeatureReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    /*
     * Each data source carries its features as a JSON string, which is
     * parsed here and stored as one row per feature under the map.
     */
    public List<DbOperation> parse(MapDTO map) {
        List<DbOperation> operations = new ArrayList<>();

        DbOperation operation = newDeleteOperation("map_features");
        operation.setSelection("map_id = ?", String.valueOf(map.id));
        operations.add(operation);

        for (DataSourceDTO dataSource : map.dataSources) {
            final String featuresJson = dataSource.featuresJson;
            // A source with empty JSON is skipped without being parsed.
            if (StringUtils.isEmpty(featuresJson)) {
                continue;
            }

            // Gson's fromJson returns null for empty input and throws on malformed text; the null
            // case is handled below, while an exception propagates out of parse.
            FeatureCollectionDTO featureCollection = Galvotor.GSON.fromJson(featuresJson, FeatureCollectionDTO.class);

            // A source whose JSON decodes to null, or to a collection without a features array,
            // adds no rows, and the loop moves on to the next source.
            if (featureCollection == null || featureCollection.features == null) {
                continue;
            }

            for (MapFeatureDTO mapFeature : featureCollection.features) {
                operation = newReplaceOperation("map_features");
                operation.setColumnValues(getColumnValues(map, mapFeature, dataSource));
                operations.add(operation);
            }
        }

        return operations;
    }

    public ColumnValues getColumnValues(MapDTO map, MapFeatureDTO feature, DataSourceDTO dataSource) {
        ColumnValues cv = newColumnValues();
        // The feature id is read from feature.properties.id, the id held in the feature's
        // properties object.
        cv.put("feature_id", feature.properties.id);
        cv.put("data_source_id", dataSource.id);
        cv.put("map_id", map.id);
        return cv;
    }
}
