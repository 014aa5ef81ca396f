/*
 * Adds nothing to UiSection; all its behaviour comes from the base class.
 */
package com.galvotor.dbext.models.ui_sections;

public class AdBaseSection extends UiSection {

}
