/*
 * Lets the user name a plant, then either renames an existing row or stores a new care plant and
 * opens its detail screen. The plant arrives as JSON in "plant_data", an optional "file_path"
 * shows a local photo in the small image, and "rename" picks the mode. When the detail screen
 * returns RESULT_OK, this screen passes RESULT_OK on to its caller and finishes.
 */
package coma.palnt.app.plant.ui.main.plantCare.imageDetector;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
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
import coma.palnt.app.plant.ui.main.adapter.PlantAdapter;
import coma.palnt.app.plant.ui.main.planCareDetail.PlantCareDetailActivity;

import java.io.File;

public class ConfirmActivity extends BaseActivity {
    @BindView(R.id.img_background)
    ImageView imgBackGround;
    @BindView(R.id.img_background_sub)
    ImageView imgSub;
    @BindView(R.id.edt_name)
    EditText edtName;
    /**
     * Replaced by the parsed intent extra in initData.
     */
    private PlantData plantData = new PlantData();
    private DBManager dbManager;
    private boolean rename;

    /**
     * Request code for the detail screen, checked in onActivityResult.
     */
    public static int REQUEST_CODE_CONFIRM = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);
        setStatusBarTranslucent();
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        ButterKnife.bind(this);
        initData();
    }
    private void initData() {
        dbManager = new DBManager(this);
        // If parsing throws, the empty default PlantData stays in place.
        try {
            plantData = new Gson().fromJson(getIntent().getStringExtra("plant_data"), PlantData.class);
        } catch (Exception e) {
        }
        rename = getIntent().getBooleanExtra("rename", false);


        String filePath = getIntent().getStringExtra("file_path");
        // The small image shows the photo file when "file_path" is given, otherwise the plant's
        // stored image. The background always shows the stored image. Both branches are cast to
        // Object so they share one load call.
        Glide.with(this).load(filePath == null ? (Object) plantData.getImage() : (Object) Uri.fromFile(new File(filePath))).apply(new RequestOptions().placeholder(R.drawable.placeholder)).into(imgSub);
        Glide.with(this).load(plantData.getImage()).apply(new RequestOptions().placeholder(R.drawable.placeholder)).into(imgBackGround);
    }
    @OnClick(R.id.tv_common)
    public void getCommonName() {
        // Fills the field with the plant's own title, or with an empty string when plantData is
        // null.
        edtName.setText(plantData == null ? "" : plantData.getTitle());
    }
    @OnClick(R.id.btn_confirm)
    public void confirm() {
        String name = edtName.getText().toString();
        // An empty name shows a toast and nothing is saved.
        if(name == null || name.length() <= 0){
            Toast.makeText(this, "Please input name",Toast.LENGTH_SHORT).show();
            return;
        }
        plantData.setTitle(name);
        if (rename) {
            // Rename writes the existing row in place and closes without setting a result.
            dbManager.update(plantData);
            finish();
        } else {
            // CARE is the type the care list loads. The id is reset to -1 before the insert,
            // then replaced by the id addPlant returns so the detail screen edits the stored row.
            plantData.setType(PlantAdapter.CARE);
            plantData.setId(-1);
            plantData.setId(dbManager.addPlant(plantData));
            startActivityForResult(new Intent(ConfirmActivity.this, PlantCareDetailActivity.class)
                    .putExtra("plant_data", new Gson().toJson(plantData)), REQUEST_CODE_CONFIRM);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so the closing uses the right-hand slide rather than the
        // default transition.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the detail screen closes this one; any other result leaves the
        // user here.
        if (requestCode == REQUEST_CODE_CONFIRM && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
