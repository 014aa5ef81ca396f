/*
 * Declares a section type that adds nothing to UiSection's own behaviour.
 */
package com.galvotor.dbext.models.ui_sections;

public class EventsSection extends UiSection {
}
