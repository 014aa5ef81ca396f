/*
 * Shows a titled card with a survey button for one exhibitor and user pair. The button label comes
 * from a translation key. A tap opens the lead survey page in the app's link view, titled with the
 * section title.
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
import com.galvotor.config.Config;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.util.UIUtils;

public class LeadSurveySectionItem extends UiSectionItem {
    private UiSection section;
    private long exhibitorId;
    private long userId;

    public LeadSurveySectionItem(UiSection section, long exhibitorId, long userId) {
        this.section = section;
        this.exhibitorId = exhibitorId;
        this.userId = userId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh) {
        ViewHolder holder = (ViewHolder) vh;

        // A Config is built from the view's context only to translate the button label.
        Config config = new Config(holder.sectionTitleView.getContext());

        holder.sectionTitleView.setText(section.getTitle());
        holder.surveyButtonView.setText(config.t("lead.survey.link_text"));
        holder.surveyButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity activity = (BaseActivity) UIUtils.getActivity(v);

                Config config = activity.getConfig();

                // The host comes from the activity config's subdomain and domain. The two ids are
                // appended as query values, e.g. exhibitor 7 and user 3 give
                // exhibitor_id=7&user_id=3.
                String surveyUrl = "https://" + config.getSubdomain() + "." + config.getDomain()
                        + "/survey_response/lead_creator?exhibitor_id=" + exhibitorId
                        + "&user_id=" + userId;

                // The title is read from the section's field, not through getTitle() as the label
                // above is.
                activity.getRouter().showLink(LeadSurveySectionItem.this.section.title, surveyUrl);
            }
        });
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_lead_survey;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.section_title)
        TextView sectionTitleView;

        @BindView(R.id.survey_button)
        Button surveyButtonView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
