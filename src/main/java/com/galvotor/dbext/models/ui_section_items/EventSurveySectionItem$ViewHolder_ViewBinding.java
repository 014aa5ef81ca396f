/*
 * Wires EventSurveySectionItem.ViewHolder to its layout. The constructor finds the section_title
 * TextView and the survey_button Button in the source view, failing if either is missing or of the
 * wrong type. unbind clears both fields.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotor.R;

public class EventSurveySectionItem$ViewHolder_ViewBinding implements Unbinder {
	private EventSurveySectionItem.ViewHolder target;

	@UiThread
	public EventSurveySectionItem$ViewHolder_ViewBinding(EventSurveySectionItem.ViewHolder target, View source) {
		this.target = target;

		target.sectionTitleView = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'sectionTitleView'", TextView.class);
		target.surveyButtonView = Utils.findRequiredViewAsType(source, R.id.survey_button, "field 'surveyButtonView'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		EventSurveySectionItem.ViewHolder target = this.target;
		// unbind can succeed only once, because the first call nulls target and a second call then
		// throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.sectionTitleView = null;
		target.surveyButtonView = null;
	}
}
