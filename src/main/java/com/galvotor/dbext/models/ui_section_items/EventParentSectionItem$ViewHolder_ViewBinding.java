/*
 * Wires EventParentSectionItem.ViewHolder to its layout. The constructor looks up
 * parent_event_title in the source view and stores it in the holder, failing if it is missing or
 * is not a TextView. unbind clears that field.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotor.R;

public class EventParentSectionItem$ViewHolder_ViewBinding implements Unbinder {
	private EventParentSectionItem.ViewHolder target;

	@UiThread
	public EventParentSectionItem$ViewHolder_ViewBinding(EventParentSectionItem.ViewHolder target, View source) {
		this.target = target;

		target.parentEventTitleView = Utils.findRequiredViewAsType(source, R.id.parent_event_title, "field 'parentEventTitleView'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		EventParentSectionItem.ViewHolder target = this.target;
		// unbind can succeed only once, because the first call nulls target and a second call then
		// throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.parentEventTitleView = null;
	}
}
