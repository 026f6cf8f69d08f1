/*
 * Lists the plants that DBManager stores under the COLLECTION type in a RecyclerView, reloading
 * them each time the fragment creates its view or resumes. Tapping a row opens
 * ImageDetectorActivity with that plant. Delete asks for confirmation, then removes the plant from
 * the database and the adapter. The snap button checks camera permissions and then opens
 * CameraCustomActivity.
 */
package coma.palnt.app.plant.ui.main.myPlant.collectionFragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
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
import coma.palnt.app.plant.ui.main.camera.imageDetector.ImageDetectorActivity;
import coma.palnt.app.plant.ui.main.plantCare.PlantCareFragment;
import coma.palnt.app.plant.util.DialogFactory;

import java.util.ArrayList;

import timber.log.Timber;

public class CollectionFragment extends Fragment {
    @BindView(R.id.rc_view) RecyclerView recyclerView;
    PlantAdapter plantAdapter;
    DBManager dbManager;
    /**
     * initData replaces this list, and initView hands the same list to a new adapter, so click
     * positions index it directly.
     */
    ArrayList<PlantData> plantList = new ArrayList<>();
    private PlantAdapter.PlantClickInterface plantClickInterface = new PlantAdapter.PlantClickInterface() {
        @Override
        public void onClickItem(int position) {
            PlantData plantData = plantList.get(position);
            // Passes the image path as "file_path" and the whole plant serialized to JSON with
            // Gson as "plant_data".
            startActivity(new Intent(getActivity(), ImageDetectorActivity.class).putExtra("file_path", plantData.getImage()).putExtra("plant_data", new Gson().toJson(plantData)));
        }

        @Override
        public void onDelete(int position) {
            Timber.e("deleteeeeeeeeee");
            DialogFactory.createDialog(getContext(), getString(R.string.delete_title_col), null,
                    getString(R.string.delete), getString(R.string.cancel), null,
                    (dialog, keyCode) -> {
                        // Cancel only closes the dialog. Only the positive button changes data.
                        switch (keyCode) {
                            case Dialog.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                            case Dialog.BUTTON_POSITIVE:
                                dialog.dismiss();
                                // The plant is read at position before plantAdapter.remove is
                                // called. After the removal, showHideRecycleView hides the
                                // RecyclerView if nothing is left.
                                dbManager.deletePlant(plantList.get(position));
                                plantAdapter.remove(position);
                                plantAdapter.notifyDataSetChanged();
                                showHideRecycleView(plantList);
                                break;
                        }
                    }).show();
        }
    };

    @OnClick(R.id.btn_snap) public void snap(){
        getPermission(1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection, container, false);
        ButterKnife.bind(this, view);

        initData();
        return view;
    }

    private void initView() {
        plantAdapter = new PlantAdapter(getContext(), plantList, plantClickInterface);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(plantAdapter);
    }

    private void initData() {
        // The previous list is emptied before plantList points at the freshly loaded one. initView
        // then builds a new adapter over that new list.
        plantList.clear();
        // A new DBManager is created on every load.
        dbManager = new DBManager(getContext());
        plantList = dbManager.getAllPlantType(PlantAdapter.COLLECTION);
        showHideRecycleView(plantList);
        initView();
    }

    final void showHideRecycleView(ArrayList<PlantData> plantList) {
        // An empty result makes the RecyclerView GONE rather than showing an empty list.
        if (plantList.size() > 0) {
            Timber.e("lisssstttttt: "+plantList.toString());
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Reloading here picks up plants added or deleted while another activity was in front.
        initData();
        Timber.e("ressummmmmm");
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.e("startttttttt");
    }

    /**
     * The camera opens only when every permission in the shared list is already held; otherwise
     * they are requested with code MY_CAMERA_REQUEST_CODE and the outcome arrives in
     * onRequestPermissionsResult. With an empty list it opens straight away.
     */
    protected void getPermission(int requestCode){
        boolean granted = true;
        String[] permissionList = PlantCareFragment.permissionListCamera;
        for (int i=0; i<permissionList.length; i++){
            // The && short-circuits, so once one permission is missing the rest are not checked
            // and granted stays false.
            granted = granted && ContextCompat.checkSelfPermission(getContext(), permissionList[i]) == PackageManager.PERMISSION_GRANTED;
        }

        if(granted) {
            getImageCamera();
        } else {
            // The request is made on the fragment, so the answer comes back to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(permissionList, CameraFragment.MY_CAMERA_REQUEST_CODE);
        }
    }

    public void getImageCamera() {
        Intent intent = new Intent(getActivity(), CameraCustomActivity.class);
        startActivityForResult(intent, CameraFragment.START_EDIT_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // An empty result array, as when the request is interrupted, counts as a denial. Example:
        // [GRANTED, DENIED] leaves granted false and shows the toast.
        if(grantResults.length > 0){
            boolean granted = true;
            for(int i=0; i<grantResults.length; i++){
                granted = granted && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            if(granted){
                getImageCamera();
            }else{
                Toast.makeText(getContext(),"App need some permissions to run !", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getContext(),"App need some permissions to run !", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
