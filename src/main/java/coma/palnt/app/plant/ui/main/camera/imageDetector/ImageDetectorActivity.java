/*
 * Shows a captured photo, uploads it for plant detection and lists the matches. onCreate binds
 * views, injects and attaches the presenter and prepares two adapters, then reads the intent
 * extras and starts the upload; the presenter calls back showLoading, hideLoading and
 * onUploadImageComplete. Results are deduplicated by plant id and split by fillDataToRecycleView
 * into a best-match list, holding every result at the top confidence, and a maybe-match list for
 * the rest. Row callbacks mark plants favorite or undo it through DBManager, and an OK from the
 * detail screen closes this one with RESULT_OK.
 */
package coma.palnt.app.plant.ui.main.camera.imageDetector;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import coma.palnt.app.plant.R;
import coma.palnt.app.plant.data.local.DBManager;
import coma.palnt.app.plant.data.modal.ImageData;
import coma.palnt.app.plant.data.modal.PlantData;
import coma.palnt.app.plant.data.modal.PlantResponse;
import coma.palnt.app.plant.ui.base.BaseActivity;
import coma.palnt.app.plant.ui.base.dialog.LoadingDialog;
import coma.palnt.app.plant.ui.main.adapter.PlantAdapter;
import coma.palnt.app.plant.ui.main.camera.CameraFragment;
import coma.palnt.app.plant.ui.main.plantDetail.PlantDetailActivity;
import coma.palnt.app.plant.util.DialogFactory;
import coma.palnt.app.plant.util.Other;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class ImageDetectorActivity extends BaseActivity implements CameraMvpView {

    /**
     * Filled by activityComponent().inject in onCreate, which must happen before attachView uses
     * it.
     */
    @Inject
    CameraPresenter cameraPresenter;
    @BindView(R.id.img_background)
    ImageView imgView;
    @BindView(R.id.no_image)
    LinearLayout noImage;
    @BindView(R.id.detect_image)
    LinearLayout detectImage;

    @BindView(R.id.sv_plant_list)
    ScrollView scrollView;
    @BindView(R.id.rc_best_match)
    RecyclerView recyclerViewBest;
    @BindView(R.id.tv_maybe_match)
    TextView tvMatch;
    @BindView(R.id.rc_maybe_match)
    RecyclerView recyclerViewMaybe;

    /**
     * Kept for the dialog builder in the onCancel callbacks, where this refers to the anonymous
     * listener.
     */
    Context mContext;
    private String filePath;
    private PlantData plant;
    /**
     * Plant handed in as JSON, deleted from dbManager when detection finds nothing. It stays a
     * blank PlantData if parsing throws and becomes null when the extra is absent, since Gson
     * returns null for null input.
     */
    private PlantData plantData = new PlantData();
    /**
     * Detection results for the current photo; replaced by the response list, then pruned of
     * repeated plants.
     */
    private ArrayList<ImageData> imageList = new ArrayList<>();
    /**
     * Backing lists owned by the two adapters: plantList holds the top-confidence matches,
     * plantList2 the rest. They are cleared and refilled in place, never reassigned, so the
     * adapters keep seeing them.
     */
    ArrayList<PlantData> plantList = new ArrayList<>();
    ArrayList<PlantData> plantList2 = new ArrayList<>();

    PlantAdapter plantAdapter;
    PlantAdapter plantAdapter2;
    DBManager dbManager;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detect);
        ButterKnife.bind(this);

        setStatusBarTranslucent();
        mContext = this;
        // Pads the exit icon down by the status bar height so it clears the translucent status
        // bar; the other sides get 10 px.
        ImageView imgBack = findViewById(R.id.img_exit);
        if (imgBack != null) {
            int h = Other.getStatusBarHeight(this);
            int p = 10;
            imgBack.setPadding(p, h, p, p);
        }
        dbManager = new DBManager(this);

        // Injection must precede attachView, and initView must precede the upload, because the
        // result callback fills the adapters built there.
        activityComponent().inject(this);
        cameraPresenter.attachView(this);
        initView();

        // The caller must supply file_path; a null path makes new File throw.
        filePath = getIntent().getStringExtra("file_path");
        try {
            plantData = new Gson().fromJson(getIntent().getStringExtra("plant_data"),PlantData.class);
        } catch (Exception e) {

        }
        File imgFile = new File(filePath);
        Glide.with(this).load(Uri.fromFile(imgFile)).apply(new RequestOptions().placeholder(R.drawable.placeholder))
                .into(imgView);
        // The result returns through onUploadImageComplete, possibly as null when the upload
        // failed.
        cameraPresenter.uploadImage(imgFile);
    }

    private void initView() {
        scrollView.setVisibility(View.GONE);
        noImage.setVisibility(View.GONE);
        detectImage.setVisibility(View.VISIBLE);
        plantAdapter = new PlantAdapter(this, plantList, plantClickInterface);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewBest.setLayoutManager(linearLayoutManager);
        recyclerViewBest.setAdapter(plantAdapter);

        plantAdapter2 = new PlantAdapter(this, plantList2, plantClickInterface2);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        recyclerViewMaybe.setLayoutManager(linearLayoutManager2);
        recyclerViewMaybe.setAdapter(plantAdapter2);
    }

    @OnClick(R.id.img_exit)
    public void onExit() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.hide();
    }

    @Override
    public void onUploadImageComplete(PlantResponse data) {
        Timber.e("onUploadImageComplete: " + data);
        // The detecting indicator is hidden in every outcome; then either the list or the empty
        // view is shown.
        detectImage.setVisibility(View.GONE);
        if (data != null) {
            if (data.getData().size() > 0) {
                scrollView.setVisibility(View.VISIBLE);
                imageList.clear();
                imageList = data.getData();
                // Drop later results that refer to a plant already in the list
                if (imageList.size() > 1) {
                    for (int i = 0; i < imageList.size() - 1; i++) {
                        for (int j = i + 1; j < imageList.size(); j++) {
                            if (imageList.get(j).getPlant().getId() == imageList.get(i).getPlant().getId()) {
                                imageList.remove(j);
                                // Stepping j back re-checks the element that shifted into slot j.
                                // Example with ids 5,7,5,5: i=0 removes index 2, then the 5 that
                                // moved into index 2, leaving 5,7.
                                j--;
                            }
                        }
                    }
                }
                fillDataToRecycleView();
            } else {
                // With no match, the plant passed in is removed from dbManager before the empty
                // view appears; the null-response branch below does the same.
                if (plantData != null) {
                    dbManager.deletePlant(plantData);
                }
                noImage.setVisibility(View.VISIBLE);
            }
        } else {
            if (plantData != null) {
                dbManager.deletePlant(plantData);
            }
            noImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Get max value of confidence
     */
    private float getMaxConfidence(ArrayList<ImageData> imageDataArrayList) {
        float maxValue = 0;
        for (ImageData imageData : imageDataArrayList) {
            if (imageData.getConfidence() > maxValue) {
                maxValue = imageData.getConfidence();
            }
        }
        return maxValue;
    }

    /**
     * Rebuilds both lists from imageList and redraws. Every result whose confidence equals the
     * maximum goes to plantList, so ties all count as best: confidences 0.9, 0.9, 0.4 give two
     * best matches and one maybe. tvMatch shows only when plantList2 has items.
     */
    public void fillDataToRecycleView() {
        plantList.clear();
        plantList2.clear();
        float maxConfidence = getMaxConfidence(imageList);
        for (ImageData image : imageList) {
            PlantData item = image.getPlant();
            // FAVORITE means getPlantById found the plant as a favorite, and DETECT means it
            // did not. This changes the PlantData objects shared with imageList.
            item.setType(dbManager.getPlantById(item.getId(),PlantAdapter.FAVORITE) == null ? PlantAdapter.DETECT : PlantAdapter.FAVORITE);
            // Queries dbManager a second time just for the log line.
            Timber.e("getPlant by id: " + dbManager.getPlantById(item.getId(),PlantAdapter.FAVORITE));
            if (image.getConfidence() >= maxConfidence) {
                plantList.add(item);
            } else {
                plantList2.add(item);
            }
        }
        if (plantList2.size() == 0) {
            tvMatch.setVisibility(View.GONE);
        } else {
            tvMatch.setVisibility(View.VISIBLE);
        }
        plantAdapter.notifyDataSetChanged();
        plantAdapter2.notifyDataSetChanged();
    }

    /**
     * Rerun on each return to the screen so favorite flags are read again from dbManager after the
     * detail screen. If the upload has not returned yet, imageList is empty and both lists are
     * cleared.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fillDataToRecycleView();
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Handlers for rows of the best-match list; every position indexes plantList.
     */
    private PlantAdapter.PlantClickInterface plantClickInterface = new PlantAdapter.PlantClickInterface() {
        @Override
        public void onClickItem(int position) {
            PlantData plant = plantList.get(position);
            // Sends the plant as JSON; the detail screen's result comes back in onActivityResult
            // under START_EDIT_REQUEST_CODE.
            startActivityForResult(new Intent(getApplicationContext(), PlantDetailActivity.class).
                    putExtra("plant_data", new Gson().toJson(plant)), CameraFragment.START_EDIT_REQUEST_CODE);
        }

        @Override
        public void onSelected(int position) {
            PlantData plant = plantList.get(position);
            // Only a plant not yet FAVORITE is written. Its entry is deleted before it is added.
            if (plant.getType() != PlantAdapter.FAVORITE) {
                plant.setType(PlantAdapter.FAVORITE);
                //Favorite
                dbManager.deletePlant(plant);
                dbManager.addPlant(plant);
            }
            plantAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCancel(int position) {
            // Asks for confirmation first; the row is read from plantList only when the positive
            // button is pressed.
            DialogFactory.createDialog(mContext, getString(R.string.delete_title_fav), null,
                    getString(R.string.delete), getString(R.string.cancel), null, (dialog, which) -> {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                PlantData plant = plantList.get(position);
                                // Only a FAVORITE plant is removed from dbManager and reset to
                                // DETECT.
                                if (plant.getType() == PlantAdapter.FAVORITE) {
                                    plant.setType(PlantAdapter.DETECT);
                                    dbManager.deletePlant(plant);
                                }
                                plantAdapter.notifyDataSetChanged();
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                        }
                    }).show();

        }
    };

    /**
     * Same handlers for the maybe-match list; every lookup goes to plantList2 and redraws
     * plantAdapter2.
     */
    private PlantAdapter.PlantClickInterface plantClickInterface2 = new PlantAdapter.PlantClickInterface() {
        @Override
        public void onClickItem(int position) {
            PlantData plant = plantList2.get(position);
            startActivityForResult(new Intent(getApplicationContext(), PlantDetailActivity.class).
                    putExtra("plant_data", new Gson().toJson(plant)), CameraFragment.START_EDIT_REQUEST_CODE);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onSelected(int position) {
            PlantData plant = plantList2.get(position);
            // Only a plant not yet FAVORITE is written, removing its entry before adding it back
            // with the new type.
            if (plant.getType() != PlantAdapter.FAVORITE) {
                plant.setType(PlantAdapter.FAVORITE);
                //Favorite
                dbManager.deletePlant(plant);
                dbManager.addPlant(plant);
            }
            plantAdapter2.notifyDataSetChanged();
        }

        @Override
        public void onCancel(int position) {
            DialogFactory.createDialog(mContext, getString(R.string.delete_title_fav), null,
                    getString(R.string.delete), getString(R.string.cancel), null, (dialog, which) -> {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                PlantData plant = plantList2.get(position);
                                // Only a FAVORITE plant is deleted and reset to DETECT; any other
                                // plant is just redrawn.
                                if (plant.getType() == PlantAdapter.FAVORITE) {
                                    plant.setType(PlantAdapter.DETECT);
                                    dbManager.deletePlant(plant);
                                }
                                plantAdapter2.notifyDataSetChanged();
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                        }
                    }).show();

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the detail screen is passed up to this screen's caller and closes
        // it; any other result leaves the lists showing.
        switch (requestCode) {
            case CameraFragment.START_EDIT_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
        }
    }
}
