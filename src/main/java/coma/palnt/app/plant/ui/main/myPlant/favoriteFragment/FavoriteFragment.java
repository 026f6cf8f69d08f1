/*
 * Shows the plants stored with the FAVORITE type in a vertical list, lets the user open or delete
 * one, and starts a camera screen once the camera permissions are granted. The list is loaded from
 * DBManager when the view is created, on every resume, and when a "from_search" string arrives on
 * the EventBus. Each load builds a fresh adapter over the new list. Deleting removes the row from
 * the database and from the adapter, then posts "from_favorite" so other subscribers can react.
 * The snap button runs the permission check, which either opens the camera at once or asks the
 * system and continues in onRequestPermissionsResult.
 */
package coma.palnt.app.plant.ui.main.myPlant.favoriteFragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import coma.palnt.app.plant.ui.main.plantCare.PlantCareFragment;
import coma.palnt.app.plant.ui.main.plantDetail.PlantDetailActivity;
import coma.palnt.app.plant.util.DialogFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class FavoriteFragment extends Fragment {
    @BindView(R.id.rc_view)
    RecyclerView recyclerView;

    /**
     * Rebuilt by initView on each load, so it always wraps the list object that plantList
     * currently holds.
     */
    PlantAdapter plantAdapter;
    ArrayList<PlantData> plantList = new ArrayList<>();
    private PlantData plantData = new PlantData();
    DBManager dbManager;

    @OnClick(R.id.btn_snap)
    public void snap() {
        getPermission(1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, because the initData call in onCreateView already
        // reads from it.
        dbManager = new DBManager(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection, container, false);
        ButterKnife.bind(this, view);
        // Must run after binding, since initData sets the RecyclerView's visibility and adapter.
        initData();
        return view;
    }

    private void initView() {
        plantAdapter = new PlantAdapter(getContext(), plantList, plantClickInterface);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(plantAdapter);
    }

    private PlantAdapter.PlantClickInterface plantClickInterface = new PlantAdapter.PlantClickInterface() {
        @Override
        public void onClickItem(int position) {
            // The plant is passed to the detail screen as a JSON string under the "plant_data"
            // extra.
            PlantData plantData = plantList.get(position);
            startActivity(new Intent(getActivity(), PlantDetailActivity.class).putExtra("plant_data", new Gson().toJson(plantData)));

        }

        @Override
        public void onCancel(int position) {
            Timber.e("cancelllllll");
            // Asks for confirmation first. Only the positive button deletes; the negative one just
            // closes the dialog.
            DialogFactory.createDialog(getContext(), getString(R.string.delete_title_fav), null, getString(R.string.delete), getString(R.string.cancel), null, (dialog, which) -> {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;

                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        // The row is read from plantList at position before the adapter's removal
                        // runs.
                        dbManager.deletePlant(plantList.get(position));
                        plantAdapter.remove(position);
                        plantAdapter.notifyDataSetChanged();
                        // Rechecks plantList so the RecyclerView is hidden once it holds no
                        // plants.
                        showHideRecycleView(plantList);
                        // Broadcast as a plain string, and subscribers compare the text, so the
                        // exact value matters.
                        EventBus.getDefault().post("from_favorite");
                        break;
                }
            }).show();
        }
    };

    /**
     * Called from onCreateView, onResume and onMessageEvent, so a new fragment loads twice: once
     * when the view is created and again on resume.
     */
    private void initData() {
        plantList.clear();
        // The list is replaced by a new one from the database rather than filled in place. FAVORITE
        // is the plant type this fragment shows.
        plantList = dbManager.getAllPlantType(PlantAdapter.FAVORITE);

        showHideRecycleView(plantList);
        initView();
    }

    /**
     * Shows the RecyclerView for a non-empty list and sets it to GONE for an empty one. A null
     * list throws.
     */
    final void showHideRecycleView(ArrayList<PlantData> list) {
        if (list.size() > 0) {
            Timber.e("lisssstttttt: " + list.toString());
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus refuses to register the same subscriber twice, and onStart can run many times
        // per instance, so this check keeps later starts from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread whatever thread posted, because initData touches views. Any
     * other string event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (event.equals("from_search")) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        initData();
    }

    @Override
    public void onDestroy() {
        // Unregisters once, at destroy, against the guarded register in onStart.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * requestCode is not used here; the permission request always goes out with
     * MY_CAMERA_REQUEST_CODE.
     */
    protected void getPermission(int requestCode) {
        // Stays true only while every permission checked so far is granted, and once one fails it
        // stays false. For example, with two permissions where the first is granted and the second
        // denied, the loop ends false and the system request is made. An empty list would leave it
        // true and open the camera directly.
        boolean checkPermission = true;
        String[] permissionList = PlantCareFragment.permissionListCamera;
        for (int i = 0; i < permissionList.length; i++) {
            if (checkPermission && ContextCompat.checkSelfPermission(getContext(), permissionList[i]) == PackageManager.PERMISSION_GRANTED) {
                checkPermission = true;
            } else {
                checkPermission = false;
            }

        }
        if (checkPermission) {
            getImageCamera();
        } else {
            requestPermissions(permissionList, CameraFragment.MY_CAMERA_REQUEST_CODE);
        }
    }

    /**
     * The result returns to onActivityResult with START_EDIT_REQUEST_CODE, which here only
     * forwards it to the superclass.
     */
    public void getImageCamera() {
        Intent intent = new Intent(getActivity(), CameraCustomActivity.class);
        startActivityForResult(intent, CameraFragment.START_EDIT_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Uses the same all-granted rule as getPermission, whatever the request code: one denied
        // entry leads to the toast. An empty grantResults array is treated as a refusal too.
        boolean checkPermission = true;
        if (grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (checkPermission && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    checkPermission = true;
                } else {
                    checkPermission = false;
                }
            }
            if (checkPermission) {
                getImageCamera();
            } else {
                Toast.makeText(getContext(), "App need some permissions to run !", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getContext(), "App need some permissions to run !", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
