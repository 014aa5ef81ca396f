/*
 * Overrides only delayBeforeNotify, returning true for this section.
 */
package com.galvotor.dbext.models.ui_sections;

public class HomeSection extends UiSection {

    @Override
    public boolean delayBeforeNotify() {
        return true;
    }
}
