/*
 * Rejects a recommendation, mirroring the accept action. Creation deletes any queued accept or
 * review for the same target, and the save and destroy hooks signal "users". Sync looks up the
 * local recommendation by target id and target type id, rejects it through the service, and stores
 * the returned record.
 */
package com.galvotor.db.models.actions;

import com.galvotor.api.dto.RecommendationDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbOperation;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Recommendation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendationReject extends Action {

    public static Action newAction(AppConfig config, long recommendationId) {
    	Action action = Action.newAction(config, "RECOMMENDATION_REJECT");
        action.setTargetId(recommendationId);
        action.setTargetTypeId(2);

        return action;
    }
    
    @Override
    public void beforeCreate() throws Exception {
    	DbOperation dbOperation = DbOperation.newDelete("actions");
        // Grouping the two types keeps the target filters applied to both; without the parentheses
        // a RECOMMENDATION_ACCEPT row for any target would be deleted.
        String selection = "(actions.action_type = ? OR "
        		+ "actions.action_type = ?) AND "
        		+ "actions.target_id = ? AND "
        		+ "actions.target_type_id = ?";

        // Values bind in order: the accept and review types, then the target id and the target
        // type id.
        dbOperation.setSelection(
        		selection,
        		"RECOMMENDATION_ACCEPT",
        		"RECOMMENDATION_REVIEW",
                getTargetId(),
                getTargetTypeId()
        );

        processOperation(getConfig().getDbHelper(), dbOperation);
    }

    @Override
    public void afterSave() throws Exception {
        AppConfig config = getConfig();
        config.getDbHelper().notifyChange("users");
    }

    @Override
    public void afterDestroy() throws Exception {
        AppConfig config = getConfig();
        config.getDbHelper().notifyChange("users");
    }

	@Override
	public void syncToNetwork() throws Exception {
		Map<String, Object> paramsFilter = new HashMap<String, Object>();
		paramsFilter.put("target_id", getTargetId());
		paramsFilter.put("target_type_id", getTargetTypeId());
		
		Recommendation recommendation = Recommendation.findByParams(getConfig().getDbHelper(), paramsFilter);
		
		// A missing local recommendation skips the network call entirely; when one is found, its
		// own id is sent and the answer replaces the stored record through a one-element list.
		if (recommendation != null) {
			RecommendationDTO recommendationDTO = (RecommendationDTO) getService().rejectRecommendation(recommendation.id).body();

			List<RecommendationDTO> recommendationList = new ArrayList<RecommendationDTO>();
			recommendationList.add(recommendationDTO);
			Recommendation.createOrUpdate(getConfig().getDbHelper(), recommendationList);
		}
	}
}
