/*
 * Records a review of one recommendation as a local action and sends it to the service on sync.
 * newAction builds a RECOMMENDATION_REVIEW action whose target is the recommendation id, with
 * target type 2. Before creation, beforeCreate deletes any accept or reject action for the same
 * target, so only the review remains. Save and destroy notify watchers of "users". syncToNetwork
 * finds the local recommendation by target, calls the review endpoint and writes the returned
 * record back.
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

public class RecommendationReview extends Action {

	/* Public Methods ********************************************************************************************************/

	public static Action newAction(AppConfig appConfig, long recommendationId) {

		Action a = Action.newAction(appConfig, "RECOMMENDATION_REVIEW");

		a.setTargetId(recommendationId);
		a.setTargetTypeId(2);

		return a;
	}

	@Override
	public void beforeCreate() throws Exception {

		DbOperation op = DbOperation.newDelete("actions");

		// The parentheses keep the OR in one clause. Without them AND binds tighter, so the target
		// conditions would apply only to the accept branch and every reject action in the table
		// would be deleted.
		op.setSelection("(actions.action_type = ? OR "
				+ "actions.action_type = ?) AND "
				+ "actions.target_id = ? AND "
				+ "actions.target_type_id = ?",
				"RECOMMENDATION_REJECT", "RECOMMENDATION_ACCEPT", getTargetId(), getTargetTypeId());

		processOperation(getConfig().getDbHelper(), op);
	}

	@Override
	public void afterSave() throws Exception {
        getConfig().getDbHelper().notifyChange("users");
	}

	@Override
	public void afterDestroy() throws Exception {
        getConfig().getDbHelper().notifyChange("users");
	}

	@Override
	public void syncToNetwork() throws Exception {

		Map<String, Object> params = new HashMap<String, Object>();

		params.put("target_id", getTargetId());
		params.put("target_type_id", getTargetTypeId());

		// Nothing is sent when this lookup yields null. createOrUpdate takes a list, so the single
		// returned record is wrapped in one.
		Recommendation r = Recommendation.findByParams(getConfig().getDbHelper(), params);

		if (r != null) {

			RecommendationDTO ret = getService().reviewRecommendation(r.id).body();

			List<RecommendationDTO> rList = new ArrayList<RecommendationDTO>();

			rList.add(ret);

			Recommendation.createOrUpdate(getConfig().getDbHelper(), rList);
		}
	}
}
