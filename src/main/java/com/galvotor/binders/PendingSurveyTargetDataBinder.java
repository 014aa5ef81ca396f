/*
 * Shows a pending survey target's display value in a row and tags the row with the target itself,
 * building the target from a cursor row when needed.
 */
package com.galvotor.binders;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.db.models.PendingSurveyTarget;
import com.galvotor.dbext.AndroidDbRowSet;

public class PendingSurveyTargetDataBinder {

    private Context mContext;

    public PendingSurveyTargetDataBinder(Context context) {
        mContext = context;
    }

    public void bindListItem(View view, Context context, PendingSurveyTarget target) {
        TextView displayValue = (TextView) view.findViewById(R.id.item_display_value);
        displayValue.setText(target.getDisplayValue());

        // Stores the whole object, not an id, so a click handler can read it back from the view.
        view.setTag(R.id.tag_pending_survey_target, target);
    }

    public void bindListItem(View view, Context context, Cursor cursor) {
        PendingSurveyTarget target = new PendingSurveyTarget();
        target.initFromRowSet(new AndroidDbRowSet(cursor));
        bindListItem(view, context, target);
    }
}
