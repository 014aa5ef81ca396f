/*
 * Shows an event's survey as a section with a title and a button. onBindViewHolder sets the
 * section title and the survey's link text on the holder's views. Tapping the button builds the
 * survey URL with the target id appended and opens it through the router's showLink. The nested
 * ViewHolder gets its two views from the layout.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.db.models.Survey;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.util.UIUtils;

public class EventSurveySectionItem extends UiSectionItem {

    /**
     * Only the section's title is used, as the heading text.
     */
    private UiSection section;
    private Survey survey;

    public EventSurveySectionItem(UiSection section, Survey survey) {
        this.section = section;
        this.survey = survey;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.sectionTitleView.setText(section.getTitle());
        viewHolder.surveyButtonView.setText(survey.getLinkText());
        viewHolder.surveyButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);
                // The target id is added as a query parameter. For example, link URL L with target
                // id 42 becomes L?survey_target_id=42.
                String url = survey.getLinkUrl() + "?survey_target_id=" + survey.getEventSurveyTargetId();
                activity.getRouter().showLink(survey.getTitle(), url);
            }
        });
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_event_survey;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.section_title)
        TextView sectionTitleView;

        @BindView(R.id.survey_button)
        Button surveyButtonView;

        public ViewHolder(View view) {
            super(view);
            // This fills both annotated fields from the view and must run before onBindViewHolder
            // uses them.
            ButterKnife.bind(this, view);
        }

    }

}
