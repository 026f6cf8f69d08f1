/*
 * Builds, but does not show, an AlertDialog styled with AlertDialogStyle that has positive,
 * negative and neutral buttons; the caller must call show().
 */
package coma.palnt.app.plant.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import coma.palnt.app.plant.R;

public class DialogFactory {
    public static Dialog createDialog(Context context,
                                      String title,
                                      String message,
                                      String positiveText,
                                      String negativeText,
                                      String neutralText,
                                      DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        // All three buttons share one listener, so it must tell them apart by its which argument:
        // BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL.
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, listener)
                .setNegativeButton(negativeText, listener)
                .setNeutralButton(neutralText, listener);
        return builder.create();
    }
}
