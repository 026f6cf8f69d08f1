/*
 * Lets the user rotate and crop one image, then stores the crop and hands it to a detector screen.
 * onCreate loads the Uri from the intent into the CropImageView asynchronously, and
 * onSetImageUriComplete gives captured images a quarter turn. The select button starts an
 * asynchronous crop. Its completion listener saves the bitmap, records it as a collection
 * PlantData row, and opens ImageDetectorPlantCareActivity or ImageDetectorActivity depending on
 * from_care. An OK or canceled result from the detector is passed back to the caller and closes
 * this screen.
 */
package coma.palnt.app.plant.ui.main.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImageView;

import coma.palnt.app.plant.R;
import coma.palnt.app.plant.data.local.DBManager;
import coma.palnt.app.plant.data.modal.PlantData;
import coma.palnt.app.plant.ui.base.BaseActivity;
import coma.palnt.app.plant.ui.main.adapter.PlantAdapter;
import coma.palnt.app.plant.ui.main.camera.imageDetector.ImageDetectorActivity;
import coma.palnt.app.plant.ui.main.plantCare.imageDetector.ImageDetectorPlantCareActivity;
import coma.palnt.app.plant.util.DateTime;
import coma.palnt.app.plant.util.Other;

import java.io.File;
import java.util.Date;

import timber.log.Timber;

public class ImageEditActivity extends BaseActivity implements CropImageView.OnSetImageUriCompleteListener {
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    private DBManager dbManager;
    /**
     * Set from the file_name extra; gallery picks carry none, so it stays null for them.
     */
    private String fileName = null;
    private boolean fromCare = false;
    private boolean isGallery = false;

    @OnClick(R.id.btn_rotate)
    public void rotateImage() {
        cropImageView.rotateImage(90);
    }

    @OnClick(R.id.btn_select)
    public void selectImage() {
        cropImageView.getCroppedImageAsync();
    }

    @OnClick(R.id.btn_cancel)
    public void cancelImage() {
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        ButterKnife.bind(this);
        dbManager = new DBManager(this);
        setStatusBarTranslucent();


        Uri uri = getIntent().getData();
        fileName = getIntent().getStringExtra("file_name");
        fromCare = getIntent().getBooleanExtra("from_care", false);
        isGallery = getIntent().getBooleanExtra("isGallery", false);

        cropImageView.setOnSetImageUriCompleteListener(this);
        cropImageView.setImageUriAsync(uri);

        cropImageView.setOnCropImageCompleteListener((view, result) -> {
            // A null result, or a failed crop that holds no bitmap, saves and records nothing.
            if (result != null && result.getBitmap() != null) {
                String filePath = Other.saveImageToLocal(getApplicationContext(),
                        result.getBitmap(),
                        fileName);
                PlantData plantData = new PlantData();
                plantData.setTitle("Unknown name");
                plantData.setImage(filePath);
                plantData.setTime(DateTime.dateToString(new Date()));
                plantData.setType(PlantAdapter.COLLECTION);
                // The row id from addPlant is stored before the record is serialised, so the
                // detector receives the saved row's id in plant_data.
                plantData.setId(dbManager.addPlant(plantData));

                Other.showImageInGallery(new File(filePath), getApplicationContext());

                // Either detector is started under START_EDIT_REQUEST_CODE so its result comes
                // back to onActivityResult below.
                if (fromCare) {
                    startActivityForResult(new Intent(ImageEditActivity.this, ImageDetectorPlantCareActivity.class)
                            .putExtra("file_path", filePath)
                            .putExtra("plant_data", new Gson().toJson(plantData)), CameraFragment.START_EDIT_REQUEST_CODE);
                } else {
                    startActivityForResult(new Intent(ImageEditActivity.this, ImageDetectorActivity.class)
                            .putExtra("file_path", filePath)
                            .putExtra("plant_data", new Gson().toJson(plantData)), CameraFragment.START_EDIT_REQUEST_CODE);
                }
            }
        });
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        Timber.e("onSetImageUriComplete: " + isGallery);
        // Runs when the async load ends, whether or not it succeeded. Images opened without
        // isGallery, which are captures from CameraCustomActivity, get one 90-degree turn; gallery
        // picks are shown as stored.
        if (!isGallery) view.rotateImage(90);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the editor open so the image can be cropped again.
        if (requestCode == CameraFragment.START_EDIT_REQUEST_CODE
                && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)) {
            setResult(resultCode);
            finish();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super finishes the activity. A value of 1 is neither
        // RESULT_OK (-1) nor RESULT_CANCELED (0), so CameraCustomActivity reopens its camera
        // instead of closing, and CameraFragment skips its page switch.
        setResult(1);
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
