/*
 * Non-cancelable dialog showing the dialog_custom layout, with no extra setup in its hooks.
 */
package coma.palnt.app.plant.ui.base.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import coma.palnt.app.plant.R;

public class LoadDialog extends BaseAlertDialog {
    public LoadDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    boolean isCancel() {
        // Back press and outside taps cannot close it; callers must call dismiss().
        return false;
    }

    @Override
    int setContentView() {
        return R.layout.dialog_custom;
    }

    @Override
    void initVariable() {

    }

    @Override
    void initData() {

    }
}
