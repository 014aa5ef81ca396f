/*
 * Supplies a fixed default count of 1 for the note list.
 */
package com.galvotor.dbext.models.ui_sections;

@SuppressWarnings("UnusedDeclaration")
public class NoteListSection extends UiSection {
    public int getDefaultCount() {
        return 1;
    }
}
