/*
 * Shows the stored care-type plants in a list and lets the user mark each one cared for, delete or
 * rename it, or start adding a new one through the camera. onCreateView and onResume both call
 * initData, which reloads plantList from DBManager and builds a fresh adapter, so changes made in
 * other screens show up when the fragment returns. The adapter callbacks read and write through
 * the same dbManager and plantList, so list positions must stay in step with the adapter rows.
 * Adding first checks the camera and storage permissions and, if any is missing, requests them and
 * opens the camera from onRequestPermissionsResult once all are granted.
 */
package coma.palnt.app.plant.ui.main.plantCare;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import coma.palnt.app.plant.R;
import coma.palnt.app.plant.data.local.DBManager;
import coma.palnt.app.plant.data.modal.PlantData;
import coma.palnt.app.plant.ui.main.adapter.PlantAdapter;
import coma.palnt.app.plant.ui.main.camera.CameraCustomActivity;
import coma.palnt.app.plant.ui.main.camera.CameraFragment;
import coma.palnt.app.plant.ui.main.planCareDetail.PlantCareDetailActivity;
import coma.palnt.app.plant.ui.main.plantCare.imageDetector.ConfirmActivity;
import coma.palnt.app.plant.util.DateTime;
import coma.palnt.app.plant.util.DialogFactory;
import coma.palnt.app.plant.util.Other;
import coma.palnt.app.plant.util.PlantService;

import java.util.ArrayList;
import java.util.Date;

import timber.log.Timber;

public class PlantCareFragment extends Fragment {
    @BindView(R.id.rc_view)
    RecyclerView recyclerView;
    /**
     * Created again on every initData call, and used by all the item callbacks for reads, updates
     * and deletes.
     */
    DBManager dbManager;
    PlantAdapter plantAdapter;
    /**
     * Index i here is row i of the adapter, which is why the callbacks can use the adapter
     * position directly.
     */
    ArrayList<PlantData> plantList = new ArrayList<>();
    /**
     * Request code for the detail screen opened from a row tap.
     */
    public static int REQUEST_CODE_PLANT_CARE = 99;
    /**
     * All three must be granted before the camera opens. The same array is requested in one call
     * with code MY_CAMERA_REQUEST_CODE.
     */
    public static final String[] permissionListCamera = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,};
    @OnClick(R.id.fab_add)
    public void addPlantCare() {
        getPermission(1);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plant_care, container, false);
        ButterKnife.bind(this, view);
        // The bar is pushed down by the status bar height and given the action bar height; the
        // null check lets the layout leave it out.
        LinearLayout belowActionBar = view.findViewById(R.id.bellow_actionbar);
        if (belowActionBar != null) {
            int paddingActionBar = Other.getStatusBarHeight(this.getActivity());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Other.getActionBarHeight(getContext()));
            layoutParams.setMargins(0, paddingActionBar, 0, 0);
            belowActionBar.setLayoutParams(layoutParams);
        }
        initData();
        return view;
    }
    private void initView() {
        plantAdapter = new PlantAdapter(getContext(), plantList, plantClickInterface);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(plantAdapter);
    }
    private void initData() {
        // Empties the list the current adapter still holds before the field is pointed at a fresh
        // query result.
        plantList.clear();
        dbManager = new DBManager(getContext());
        plantList = dbManager.getAllPlantType(PlantAdapter.CARE);
        // Must run after the query, because the new adapter is handed the list object plantList
        // refers to at this moment.
        initView();
    }
    private PlantAdapter.PlantClickInterface plantClickInterface = new PlantAdapter.PlantClickInterface() {
        @Override
        public void onClickItem(int position) {
            // The row is read again by id and type, so the detail screen gets the stored state
            // rather than the list copy; it travels as JSON under "plant_data".
            PlantData selectedPlantData = dbManager.getPlantById(plantList.get(position).getId(), plantList.get(position).getType());
            startActivityForResult(new Intent(getContext(), PlantCareDetailActivity.class)
                    .putExtra("plant_data", new Gson().toJson(selectedPlantData)), REQUEST_CODE_PLANT_CARE);
        }
        @Override
        public void onCare(int position) {
            // Each status flag only moves from 0 to 1. With status1 = 0 and status2 = 1, only the
            // watering time is stamped with now and its alarm cancelled and set again; fertilizing
            // is left alone. With both already 1, nothing changes, yet the row is still written
            // back and the toast still shows.
            PlantData careData = dbManager.getPlantById(plantList.get(position).getId(), plantList.get(position).getType());
            if (careData.getStatus1() == 0) {
                careData.setStatus1(1);
                careData.setTime(DateTime.dateToString(new Date()));
                PlantService.cancelAlarmWatering(getContext(), careData);
                PlantService.setAlarmWatering(getContext(), careData);
            }
            if (careData.getStatus2() == 0) {
                careData.setStatus2(1);
                careData.setTime2(DateTime.dateToString(new Date()));
                PlantService.cancelAlarmFertilizing(getContext(), careData);
                PlantService.setAlarmFertilizing(getContext(), careData);
            }
            // Puts the freshly read copy into the list so the row redraws with the new flags.
            plantList.set(position, careData);
            plantAdapter.notifyDataSetChanged();
            dbManager.update(careData);
            Toast.makeText(getContext(), getString(R.string.noti_fine), Toast.LENGTH_SHORT).show();
        }

        @SuppressLint("RestrictedApi")
        @Override
        public void onSetting(int position, View view) {
            // The plant and the position are captured when the menu opens; both delete and rename
            // act on these captured values.
            PlantData plantData = plantList.get(position);
            PopupMenu popupMenu = new PopupMenu(getContext(), view);
            popupMenu.inflate(R.menu.menu_plant_care);
            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.item_remove:
                        DialogFactory.createDialog(getContext(), getString(R.string.delete_title_care),
                                null, getString(R.string.delete), getString(R.string.cancel),
                                null, (dialogInterface, i1) -> {
                                    switch (i1) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            dialogInterface.dismiss();
                                            // The row is deleted and both alarms cancelled before
                                            // the entry leaves the list, so nothing stays
                                            // scheduled for a plant that no longer exists.
                                            dbManager.deletePlant(plantData);
                                            PlantService.cancelAlarmWatering(getContext(), plantData);
                                            PlantService.cancelAlarmFertilizing(getContext(), plantData);
                                            plantList.remove(position);
                                            plantAdapter.notifyDataSetChanged();
                                            popupMenu.dismiss();
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            dialogInterface.dismiss();
                                            popupMenu.dismiss();
                                            break;
                                    }
                                }).show();
                        break;
                    case R.id.item_rename:
                        popupMenu.dismiss();
                        // With "rename" set to true, ConfirmActivity updates the existing row
                        // instead of inserting a new one.
                        startActivity(new Intent(getContext(), ConfirmActivity.class)
                                .putExtra("plant_data", new Gson().toJson(plantData))
                                .putExtra("rename", true));
                        break;
                }
                // Every item click is reported as handled, including ids not listed here.
                return true;
            });
            // Forces the popup menu to show its item icons
            MenuPopupHelper menuPopupHelper = new MenuPopupHelper(getContext(), (MenuBuilder) popupMenu.getMenu(), view);
            menuPopupHelper.setForceShowIcon(true);
            // The helper, not popupMenu.show(), displays the menu anchored to the row's view.
            menuPopupHelper.show();
        }
    };

    public void getImageCamera() {
        Intent intent = new Intent(getActivity(), CameraCustomActivity.class);
        // START_EDIT_REQUEST_CODE marks the camera request. Its result is only passed to the
        // superclass here.
        startActivityForResult(intent.putExtra("from_care",true), CameraFragment.START_EDIT_REQUEST_CODE);
    }
    protected void getPermission(int type) {
        // The camera opens only when every permission is already granted
        boolean allPermissionGranted = true;
        for (int i = 0; i < permissionListCamera.length; i++) {
            // One denied permission turns the flag false for good, whatever the order of the
            // array.
            allPermissionGranted &= ContextCompat.checkSelfPermission(getContext(), permissionListCamera[i]) == PackageManager.PERMISSION_GRANTED;
        }
        if (allPermissionGranted) {
            getImageCamera();
        } else {
            requestPermissions(permissionListCamera,
                    CameraFragment.MY_CAMERA_REQUEST_CODE);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The Android framework delivers empty result arrays when the request is interrupted; that
        // case gets the same message as a denial.
        if(grantResults.length > 0) {
            boolean allPermissionGranted = true;
            for(int i =0; i < grantResults.length; i++) {
                // The camera opens only when every returned result is a grant.
                allPermissionGranted &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            if(allPermissionGranted){
                getImageCamera();
            } else {
                Toast.makeText(getContext(), "App need some permissions to run !", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getContext(), "App need some permissions to run !", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Only forwards to the superclass; the list refresh after the detail screen comes from
     * onResume instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the camera, detail or rename screens shows
        // the current rows.
        initData();
        Timber.e("ressummmmmm");
    }
}
