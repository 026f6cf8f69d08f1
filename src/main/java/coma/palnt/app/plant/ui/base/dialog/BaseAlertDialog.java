/*
 * Base builder for custom-layout dialogs: the constructor inflates the subclass layout, runs its
 * setup hooks and sets cancelability; show() keeps the created dialog for dismiss().
 */
package coma.palnt.app.plant.ui.base.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseAlertDialog extends AlertDialog.Builder {
    protected AlertDialog alertDialog;

    public BaseAlertDialog(@NonNull Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(setContentView(), null, false);
        setView(v);
        // Runs during the superclass constructor, before subclass field initializers, so these
        // hooks cannot rely on subclass fields.
        initVariable();
        initData();
        setCancelable(isCancel());
    }

    abstract boolean isCancel();

    abstract int setContentView();

    abstract void initVariable();

    abstract void initData();

    @Override
    public AlertDialog show() {
        alertDialog = create();
        alertDialog.show();
        return alertDialog;
    }

    public void dismiss() {
        alertDialog.dismiss();
    }
}
