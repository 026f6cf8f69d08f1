package coma.palnt.app.plant.ui.base.dialog;

import android.content.Context;

/**
 * The one loading dialog on screen: show replaces any that is up, hide closes it.
 */
public class LoadingDialog {
    private static LoadDialog loadDialog;

    public static void show(Context context) {
        hide();
        loadDialog = new LoadDialog(context);
        loadDialog.show();
    }

    public static void hide() {
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
    }
}
