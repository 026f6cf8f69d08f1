/*
 * Shows one saved plant's care schedule and taxonomy, and lets the user set watering and
 * fertilizing intervals and mark both tasks as done. The plant arrives as JSON in the "plant_data"
 * extra and is shown by initView. Every change is written back with DBManager.update and scheduled
 * through PlantService alarms. Each task has an interval in days (day1, day2), a last-time string
 * (time, time2) and a status that onDone moves from 0 to 1. getTimeNotify turns these into the
 * notice text and also shows or hides the done button, so it is called after each change.
 */
package coma.palnt.app.plant.ui.main.planCareDetail;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import coma.palnt.app.plant.R;
import coma.palnt.app.plant.data.local.DBManager;
import coma.palnt.app.plant.data.modal.PlantData;
import coma.palnt.app.plant.ui.base.BaseActivity;
import coma.palnt.app.plant.ui.custom.SpinnerTextDialog;
import coma.palnt.app.plant.util.DateTime;
import coma.palnt.app.plant.util.PlantService;

import java.util.Date;

import timber.log.Timber;

public class PlantCareDetailActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_notify)
    TextView tvNotify;

    @BindView(R.id.tv_time_watering)
    TextView tvWatering;

    @BindView(R.id.tv_time_fertilizing)
    TextView tvFertilizing;

    @BindView(R.id.tv_name_2)
    TextView tvName2;

    @BindView(R.id.tv_latin)
    TextView tvLatin;

    @BindView(R.id.tv_genus)
    TextView tvGenus;

    @BindView(R.id.tv_family)
    TextView tvFamily;

    @BindView(R.id.tv_order)
    TextView tvOrder;

    @BindView(R.id.img_background)
    ImageView imgBack;

    @BindView(R.id.img_user)
    ImageView imgUser;

    @BindView(R.id.card_setting)
    CardView cvSetting;

    @BindView(R.id.btn_done)
    Button btnDone;

    private DBManager dbManager;

    /**
     * Replaced by the parsed extra in onCreate. It keeps this empty instance if parsing throws,
     * and becomes null if the extra is absent.
     */
    private PlantData plantData = new PlantData();

    /**
     * Remaining milliseconds computed by the last getTimeNotify call; the value is negative once a
     * task is overdue.
     */
    private long timeWatering = 0;
    private long timeFertilizing = 0;


    @OnClick(R.id.img_setting)
    public void onSetting() {
        cvSetting.setVisibility(View.GONE);
        chooseTimeWatering();
    }

    @OnClick(R.id.btn_done)
    public void onDone() {
        // Only tasks still at status 0 are completed. Their time is reset to now, the old alarm is
        // cancelled and a new one is set from the new time, and the notice is redrawn.
        if (plantData.getStatus1() == 0) {
            plantData.setStatus1(1);
            plantData.setTime(DateTime.dateToString(new Date()));
            PlantService.cancelAlarmWatering(this, plantData);
            PlantService.setAlarmWatering(this, plantData);
            tvNotify.setText(getTimeNotify());
        }
        if (plantData.getStatus2() == 0) {
            plantData.setStatus2(1);
            plantData.setTime2(DateTime.dateToString(new Date()));
            PlantService.cancelAlarmFertilizing(this, plantData);
            PlantService.setAlarmFertilizing(this, plantData);
            tvNotify.setText(getTimeNotify());
        }
        Timber.e("timeeeee 122222: " + plantData.getTime() + " - " + plantData.getTime2());
        // One update stores both tasks' changes, after both blocks have run.
        dbManager.update(plantData);
        Toast.makeText(this, getString(R.string.noti_fine), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.layout_time_watering)
    public void chooseTimeWatering() {
        cvSetting.setVisibility(View.GONE);
        SpinnerTextDialog dialog = new SpinnerTextDialog(this);
        // The picker opens at the stored interval, or at 1 when none is set yet.
        int day = plantData.getDay1() == 0 ? 1 : plantData.getDay1();
        // The watering picker ranges from 1 to 30 days.
        dialog.setupValue(getString(R.string.watering_frequency), 1, 30, day);
        // Confirming stores the interval, restarts the cycle from now with status 1, and saves.
        // The alarm is then scheduled from that saved state.
        dialog.getBtnOk().setOnClickListener(view -> {
            plantData.setDay1(dialog.getSelectedValue());
            plantData.setTime(DateTime.dateToString(new Date()));
            plantData.setStatus1(1);
            dbManager.update(plantData);

            PlantService.setAlarmWatering(getApplicationContext(), plantData);


            // The label reads every + day for 1, and every + " 7" + days for 7.
            tvWatering.setText(new StringBuilder().append(getString(R.string.every)).append(dialog.getSelectedValue() == 1 ? getString(R.string.day) : " " + dialog.getSelectedValue() + getString(R.string.days)).toString());
            tvNotify.setText(getTimeNotify());

            dialog.dismiss();
        });
        dialog.show();
    }

    @OnClick(R.id.layout_time_fertilizing)
    public void chooseTimeFertilizing() {
        cvSetting.setVisibility(View.GONE);
        SpinnerTextDialog dialog = new SpinnerTextDialog(this);
        // Works like the watering picker, with a range of 1 to 60 days and the fertilizing fields.
        int fer = plantData.getDay2() == 0 ? 1 : plantData.getDay2();
        dialog.setupValue(getString(R.string.fertilizing_frequency), 1, 60, fer);
        dialog.getBtnOk().setOnClickListener(view -> {
            plantData.setDay2(dialog.getSelectedValue());
            plantData.setTime2(DateTime.dateToString(new Date()));
            plantData.setStatus2(1);
            dbManager.update(plantData);

            PlantService.setAlarmFertilizing(getApplicationContext(), plantData);


            tvFertilizing.setText(new StringBuilder().append(getString(R.string.every)).append(dialog.getSelectedValue() == 1 ? getString(R.string.day) : " " + dialog.getSelectedValue() + getString(R.string.days)).toString());
            tvNotify.setText(getTimeNotify());

            dialog.dismiss();
        });
        dialog.show();
    }

    public String getTimeNotify() {
        long currentDay = new Date().getTime();
        Date timeCheckWater = DateTime.stringToDate(plantData.getTime());
        Date timeCheckFertilizing = DateTime.stringToDate(plantData.getTime2());
        long checkTime1 = 0;
        long checkTime2 = 0;
        // A missing or unparsable time counts as 0, which means never set.
        if (timeCheckWater == null) {
            checkTime1 = 0;
        } else {
            checkTime1 = timeCheckWater.getTime();
        }

        if (timeCheckFertilizing == null) {
            checkTime2 = 0;
        } else {
            checkTime2 = timeCheckFertilizing.getTime();
        }

        // The done button stays visible while either task is still at status 0.
        if (plantData.getStatus1() == 1 && plantData.getStatus2() == 1) {
            btnDone.setVisibility(View.GONE);
        } else {
            btnDone.setVisibility(View.VISIBLE);
        }

        // Checks run in order: no time set at all, then watering waiting, then fertilizing
        // waiting. Only when both are done does it count days.
        if ((checkTime1 == 0) && (checkTime2 == 0)) {
            return getString(R.string.let_set_value);
        } else if (plantData.getStatus1() == 0) {

            return getString(R.string.wait_water);
        } else if (plantData.getStatus2() == 0) {

            return getString(R.string.wait_firti);
        } else {
            // DAY_VALUE_IN_LONG is long, so the interval multiplication is done in long; 60 days
            // is 5,184,000,000 ms and does not overflow.
            // Remaining time until the next watering and the next fertilizing
            timeWatering = checkTime1 + plantData.getDay1() * DateTime.DAY_VALUE_IN_LONG - currentDay;
            timeFertilizing = checkTime2 + plantData.getDay2() * DateTime.DAY_VALUE_IN_LONG - currentDay;
            // Positive when fertilizing is due sooner than watering. The branches show the task
            // due sooner unless that task is already overdue. For example, watering set 2 days ago
            // every 3 days leaves about 1 day, and fertilizing set today every 10 days leaves 10.
            // The result is negative and timeWatering is positive, so the last branch shows the
            // watering count.
            long result = timeWatering - timeFertilizing;


            // Fertilizing comes sooner but is already past, so the watering countdown is shown.
            if (result > 0 && timeFertilizing < 0) {
                long day = DateTime.dayNumber(timeWatering);
                return new StringBuilder().append(day).append(day == 1 ? getString(R.string.day) : getString(R.string.days)).append(getString(R.string.before_water)).toString();


            } else if (result > 0 && timeFertilizing > 0) {
                long day = DateTime.dayNumber(timeFertilizing);
                return new StringBuilder().append(day).append(day == 1 ? getString(R.string.day) : getString(R.string.days)).append(getString(R.string.before_firti)).toString();


            } else if (result < 0 && timeWatering < 0) {
                long day = DateTime.dayNumber(timeFertilizing);
                return new StringBuilder().append(day).append(day == 1 ? getString(R.string.day) : getString(R.string.days)).append(getString(R.string.before_firti)).toString();


            } else {
                long day = DateTime.dayNumber(timeWatering);
                return new StringBuilder().append(day).append(day == 1 ? getString(R.string.day) : getString(R.string.days)).append(getString(R.string.before_water)).toString();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_plant_care);
        ButterKnife.bind(this);
        setStatusBarTranslucent();
        dbManager = new DBManager(this);
        try {
            // Parse errors are swallowed, and plantData then keeps its empty default.
            plantData = new Gson().fromJson(getIntent().getStringExtra("plant_data"), PlantData.class);
        } catch (Exception ignored) {
        }
        initView();
    }

    private void initView() {
        if (plantData != null) {
            // The settings card is hidden once either interval is set, so it only prompts plants
            // with no schedule.
            if (plantData.getDay1() > 0 || plantData.getDay2() > 0) {
                cvSetting.setVisibility(View.GONE);
            }
            Glide.with(this).load(plantData.getImage()).apply(new RequestOptions().placeholder(R.drawable.placeholder).override(400, 300)).into(imgBack);
            Glide.with(this).load(plantData.getImage()).apply(new RequestOptions().placeholder(R.drawable.placeholder).override(100, 100)).into(imgUser);

            int day1 = plantData.getDay1();
            int day2 = plantData.getDay2();

            // Keeps the text before the first "(", so "Rose (Rosa)" gives "Rose".
            tvName.setText(plantData.getTitle().split("\\(")[0].trim());
            tvNotify.setText(getTimeNotify());
            // tvName2 shows no_name for an empty title, while tvName above shows the empty text.
            tvName2.setText(plantData.getTitle().equals("") ? getString(R.string.no_name) : plantData.getTitle().split("\\(")[0].trim());
            tvLatin.setText(plantData.getSpecies().equals("") ? getString(R.string.no_latin_name) : plantData.getSpecies());
            tvGenus.setText(plantData.getGenus());
            tvFamily.setText(plantData.getFamily());
            tvOrder.setText(plantData.getOrder());
            // A value of 0 shows none, 1 shows every + day, and larger values show every + " n" +
            // days.
            tvWatering.setText(day1 == 0 ? getString(R.string.none) : new StringBuilder().append(getString(R.string.every)).append(day1 == 1 ? getString(R.string.day) : " " + day1 + getString(R.string.days)).toString());
            tvFertilizing.setText(day2 == 0 ? getString(R.string.none) : new StringBuilder().append(getString(R.string.every)).append(day2 == 1 ? getString(R.string.day) : " " + day2 + getString(R.string.days)).toString());
        }
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller whenever the screen is left with back.
        setResult(RESULT_OK);
        finish();
    }
}
