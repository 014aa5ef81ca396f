/*
 * Receives the positive or negative outcome of a confirmation dialog, with the dialog and its
 * which value.
 */
package com.galvotor.interfaces;

import android.content.DialogInterface;

public interface ConfirmationDialogHandler {
    void onPositiveConfirmation(DialogInterface dialog, int which);
    void onNegativeConfirmation(DialogInterface dialog, int which);
}
