/*
 * Takes a photo path from the launching intent, shows the photo, uploads it through the presenter
 * and then lists the plants it returns in a swipeable pager. onCreate binds the views, injects and
 * attaches the presenter, shows the "detecting" panel and starts the upload. The presenter answers
 * through showLoading, hideLoading and onUploadImageComplete. That callback either removes
 * duplicates, fills the detail text and builds the pager, or deletes the intent's plant from the
 * local database and shows the empty panel. Swiping refreshes the text through initData, and the
 * two buttons act on the plant of the current page.
 */
package coma.palnt.app.plant.ui.main.plantCare.imageDetector;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.transformer.UltraDepthScaleTransformer;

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
import coma.palnt.app.plant.util.Other;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

public class ImageDetectorPlantCareActivity extends BaseActivity implements CameraMvpView {

    /**
     * Each view field is assigned by ButterKnife.bind in onCreate and is null before that call.
     */
    @BindView(R.id.ultra_vp)
    UltraViewPager ultraViewPager;
    @BindView(R.id.card_sub)
    CardView cardSub;
    @BindView(R.id.no_image)
    LinearLayout noImage;
    @BindView(R.id.detect_image)
    LinearLayout detectImage;
    @BindView(R.id.img_background_sub)
    ImageView imgViewSub;
    @BindView(R.id.result)
    ScrollView scrollView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_latin)
    TextView tvLatin;
    @BindView(R.id.tv_genus)
    TextView tvGenus;
    @BindView(R.id.tv_family)
    TextView tvFamily;
    @BindView(R.id.tv_order)
    TextView tvOrder;

    private PagerAdapter adapter;
    @Inject
    CameraPresenter cameraPresenter;

    private PlantAdapter plantAdapter, plantAdapter2;

    /**
     * Read from the intent in onCreate, then used for the thumbnail, the upload and the confirm
     * screen.
     */
    private String filePath;

    /**
     * Replaced by the response list in onUploadImageComplete; the pager adapter wraps this same
     * list, so a page index is also an index into it.
     */
    private ArrayList<ImageData> imageList = new ArrayList<>();
    private ArrayList<PlantData> plantList = new ArrayList<>();
    private ArrayList<PlantData> plantList2 = new ArrayList<>();

    private DBManager dbManager;
    /**
     * The plant passed in by the intent, or a default instance if parsing fails; it is deleted
     * from the database when detection finds nothing.
     */
    private PlantData plantData = new PlantData();

    @OnClick(R.id.tv_more)
    public void onMoreInfo() {
        // getCurrentItem indexes imageList directly because the adapter was built on that list.
        startActivity(new Intent(this, PlantDetailActivity.class)
                .putExtra("plant_data", new Gson().toJson(
                        imageList.get(ultraViewPager.getCurrentItem()).getPlant()))
                .putExtra("no_favorite", true));
    }

    @OnClick(R.id.btn_match)
    public void onMatch() {
        // The result comes back to onActivityResult under REQUEST_CODE_MATCH.
        startActivityForResult(new Intent(this, ConfirmActivity.class)
                .putExtra("plant_data", new Gson().toJson(imageList.get(ultraViewPager.getCurrentItem()).getPlant()))
                .putExtra("file_path", filePath), REQUEST_CODE_MATCH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detect_plant_care);
        ButterKnife.bind(this);
        setStatusBarTranslucent();
        // Places the bar below the translucent status bar: top margin = status bar height, height
        // = action bar height, e.g. 24 px and 56 px put it at 24–80 px.
        LinearLayout linearLayout = findViewById(R.id.bellow_actionbar);
        if (linearLayout != null) {
            int statusBarHeight = Other.getStatusBarHeight(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    Other.getActionBarHeight(this));
            params.setMargins(0, statusBarHeight, 0, 0);
            linearLayout.setLayoutParams(params);
        }
        // Injection must come before attachView, since cameraPresenter is null until then.
        activityComponent().inject(this);
        cameraPresenter.attachView(this);
        dbManager = new DBManager(this);
        initView();
        // filePath must be set before the Glide load and the upload below, which both build a File
        // from it.
        filePath = getIntent().getStringExtra("file_path");
        try {
            plantData = new Gson().fromJson(getIntent().getStringExtra("plant_data"), PlantData.class);
        } catch (Exception e) {
            // keep the default PlantData when the extra can't be parsed
        }
        Glide.with(this).load(Uri.fromFile(new File(filePath)))
                .apply(new RequestOptions().placeholder(R.drawable.placeholder))
                .into(imgViewSub);
        // The answer arrives in onUploadImageComplete.
        cameraPresenter.uploadImage(new File(filePath));
    }

    private void initView() {
        // Starts in the "detecting" state: empty panel and results hidden.
        noImage.setVisibility(View.GONE);
        detectImage.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    private void initData(int pos) {
        // Ignores positions past the end; for an empty list size-1 is -1, so nothing is shown.
        if (pos <= imageList.size() - 1) {
            PlantData plantData = imageList.get(pos).getPlant();
            // Keeps the title text before the first "(", e.g. "Rose (Rosa)" becomes "Rose ".
            tvName.setText(plantData.getTitle().split("\\(")[0]);
            tvLatin.setText(plantData.getSpecies().equals("") ? "No latin name" : plantData.getSpecies());
            tvGenus.setText(plantData.getGenus());
            tvFamily.setText(plantData.getFamily());
            tvOrder.setText(plantData.getOrder());
        }
    }

    /**
     * Each page takes 0.6 of the width so neighbours peek in, and selecting a page reloads the
     * detail text for it.
     */
    private void initViewPager() {
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        adapter = new UltraPagerAdapter(this, true, imageList);
        ultraViewPager.setAdapter(adapter);
        ultraViewPager.setMultiScreen(0.6f);
        ultraViewPager.setItemRatio(1.0d);
        ultraViewPager.setRatio(2.0f);
        ultraViewPager.setMaxHeight(800);
        ultraViewPager.setAutoMeasureHeight(true);
        ultraViewPager.setPageTransformer(false, new UltraDepthScaleTransformer());
        ultraViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                initData(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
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
    public void onUploadImageComplete(PlantResponse response) {
        // The detecting panel is hidden whatever the outcome.
        detectImage.setVisibility(View.GONE);
        if (response != null) {
            if (response.getData().size() > 0) {
                scrollView.setVisibility(View.VISIBLE);
                noImage.setVisibility(View.GONE);
                // The previous list is emptied, then replaced by the response list.
                imageList.clear();
                imageList = response.getData();
                if (imageList.size() > 1) {
                    // Keeps the first entry for each plant id and removes later ones; j--
                    // re-checks the slot an element shifted into. Ids [5,7,5,5]: i=0 removes index
                    // 2, the next 5 moves to index 2 and is removed too, leaving [5,7].
                    for (int i = 0; i < imageList.size() - 1; i++) {
                        for (int j = i + 1; j < imageList.size(); j++) {
                            if (imageList.get(j).getPlant().getId() == imageList.get(i).getPlant().getId()) {
                                imageList.remove(j);
                                j--;
                            }
                        }
                    }
                }
                // The text for page 0 is set here because building the pager does not fire
                // onPageSelected for the first page.
                initData(0);
                initViewPager();
            } else {
                dbManager.deletePlant(plantData);
                cardSub.setVisibility(View.GONE);
                ultraViewPager.setVisibility(View.GONE);
                noImage.setVisibility(View.VISIBLE);
            }
        } else {
            dbManager.deletePlant(plantData);
            cardSub.setVisibility(View.GONE);
            ultraViewPager.setVisibility(View.GONE);
            noImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the highest confidence in the list, or 0 for an empty list or when none is above 0.
     */
    private float getMaxConfidence(ArrayList<ImageData> imageList) {
        float max = 0.0f;
        for (ImageData data : imageList) {
            max = data.getConfidence() > max ? data.getConfidence() : max;
        }
        return max;
    }

    @Override
    public void onBackPressed() {
        // Going back reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    public static int REQUEST_CODE_MATCH = 12;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK from request START_EDIT_REQUEST_CODE or from the match screen is passed up, and
        // this screen closes.
        if (requestCode == CameraFragment.START_EDIT_REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        if (requestCode == REQUEST_CODE_MATCH && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
