/*
 * Shows a wheel picker of day counts under a title, with a choose button that callers reach
 * through getBtnOk to attach their own handling. The constructor inflates the layout and binds the
 * views, so setupValue can run before show. setupValue fills the wheel, and getSelectedValue or
 * getValue read the chosen number back.
 */
package coma.palnt.app.plant.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shawnlin.numberpicker.NumberPicker;

import coma.palnt.app.plant.R;

public class SpinnerTextDialog extends Dialog {

    private Context context;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wheelview)
    NumberPicker numPicker;
    @BindView(R.id.tv_choose)
    TextView btnOK;

    private String[] data = {};
    private int value = 1;

    public SpinnerTextDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();

    }
    protected void initView() {
        setContentView(R.layout.spinner_picker_dialog);
        // Binding has to follow setContentView, since the annotated fields are looked up in the
        // dialog's inflated layout.
        ButterKnife.bind(this);
    }

    public TextView getBtnOk() {
        return btnOK;
    }

    public Integer getSelectedValue() {
        value = numPicker.getValue();
        return value;
    }

    public int getValue() {
        return numPicker.getValue();
    }

    /**
     * min and max are the inclusive bounds, and startValue is the starting value. Min and
     * max are set before the labels, and the label array has max - min + 1 entries to match that
     * range.
     */
    public void setupValue(String textTitle, int min, int max, int startValue) {
        data = setUpData(min, max);
        tvTitle.setText(textTitle);
        numPicker.setMinValue(min);
        numPicker.setMaxValue(max);
        numPicker.setValue(startValue);
        numPicker.setDisplayedValues(data);
        numPicker.setWheelItemCount(5);
        numPicker.setWrapSelectorWheel(true);
    }

    private String[] setUpData(int min, int max) {
        // Builds one label per number from min to max inclusive, stored at index i - min. For min
        // 1 and max 3 the array has 3 entries: "1 " plus the singular day string, then "2 " and "3
        // " plus the plural one.
        int x = (max - min) + 1;
        String[] value = new String[x];
        for (int i = min; i <= max; i++) {
            if (i == 1)
                value[i - min] = i + " " + context.getString(R.string.day);
            else
                value[i - min] = i + " " + context.getString(R.string.days);

        }
        return value;
    }
}
