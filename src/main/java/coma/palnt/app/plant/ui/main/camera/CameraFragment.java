/*
 * Offers the camera and gallery entry points and chains the screens that follow. Each button
 * checks its permission list. With all of them granted, it first shows AdmobActivity, whose
 * request code records the chosen path; otherwise it asks for the permissions and resumes in
 * onRequestPermissionsResult. onActivityResult then moves along the chain: after the ad to
 * CameraCustomActivity or the image picker, from a picked image to ImageEditActivity, and after a
 * successful edit to page 3 of MainActivity.
 */
package coma.palnt.app.plant.ui.main.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import coma.palnt.app.plant.R;
import coma.palnt.app.plant.ui.ads.AdmobActivity;
import coma.palnt.app.plant.ui.introduction.IntroductionActivity;
import coma.palnt.app.plant.ui.main.MainActivity;
import coma.palnt.app.plant.util.Other;

import timber.log.Timber;

public class CameraFragment extends Fragment {

    /**
     * These request codes are shared with CameraCustomActivity and ImageEditActivity.
     * AdmobActivity's ADMOB_CODE and ADMOB_CODE_2 used below must stay distinct from them.
     */
    public static final int MY_CAMERA_REQUEST_CODE = 101;
    public static final int MY_GALLERY_REQUEST_CODE = 100;
    public static final int START_EDIT_REQUEST_CODE = 103;
    /**
     * Values for the type argument of getPermission; anything other than PERMISSION_CAMERA takes
     * the gallery path.
     */
    public static final int PERMISSION_GALLERY = 0, PERMISSION_CAMERA = 1;

    /**
     * The camera path needs CAMERA as well as storage access; the gallery path needs storage only.
     */
    public static final String[] permissionListCamera = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    public static final String[] permissionListGallery = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @OnClick(R.id.img_get_info)
    public void getInfo() {
        getActivity().startActivity(new Intent(getActivity(), IntroductionActivity.class));
        // The host activity is finished, so the introduction replaces it rather than sitting on
        // top of it.
        getActivity().finish();
    }

    @OnClick(R.id.btn_gallery)
    public void getGallery() {
        getPermission(PERMISSION_GALLERY);
    }

    @OnClick(R.id.btn_camera)
    public void getCamera() {
        getPermission(PERMISSION_CAMERA);
    }

    public CameraFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        ButterKnife.bind(this, view);
        RelativeLayout belowActionbar = view.findViewById(R.id.bellow_actionbar);
        if (belowActionbar != null) {
            // The top padding is the status-bar height plus 16 raw pixels, not dp; for example, a
            // 63-pixel status bar gives 79.
            belowActionbar.setPadding(0, Other.getStatusBarHeight(getActivity()) + 16, 0, 0);
        }
        return view;
    }

    public void getImageGallery() {
        // ADMOB_CODE_2 marks the gallery path. When AdmobActivity returns OK, onActivityResult
        // opens the picker.
        startActivityForResult(new Intent(getContext(), AdmobActivity.class), AdmobActivity.ADMOB_CODE_2);
    }

    public void getImageCamera() {
        // ADMOB_CODE marks the camera path. When AdmobActivity returns OK, onActivityResult opens
        // CameraCustomActivity.
        startActivityForResult(new Intent(getContext(), AdmobActivity.class), AdmobActivity.ADMOB_CODE);
    }

    protected void getPermission(int type) {
        boolean okPermission = true;
        String[] permissionLst = type == PERMISSION_CAMERA ? permissionListCamera : permissionListGallery;
        for (int i = 0; i < permissionLst.length; i++) {
            // AND-ing over the whole list means one missing permission is enough to request the
            // entire list again, including the ones already granted.
            okPermission &= (ContextCompat.checkSelfPermission(getContext(), permissionLst[i])
                    == PackageManager.PERMISSION_GRANTED);
        }
        if (type == PERMISSION_CAMERA) {
            if (okPermission) {
                getImageCamera();
            } else {
                // These permission request codes come back to onRequestPermissionsResult, not to
                // onActivityResult, so they don't mix with activity results that use the same
                // numbers.
                requestPermissions(permissionLst, MY_CAMERA_REQUEST_CODE);
            }
        } else {
            if (okPermission) {
                getImageGallery();
            } else {
                requestPermissions(permissionLst, MY_GALLERY_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Timber.e("onRequestPermissionsResult: " + grantResults);
        // An empty result array, as when the request is interrupted, is treated like a denial.
        if (grantResults.length > 0) {
            boolean okPermission = true;
            for (int i = 0; i < grantResults.length; i++)
                okPermission &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (okPermission) {
                Timber.e("okkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkk " + requestCode);
                // Only the gallery code is checked; any other request code takes the camera path.
                if (requestCode == MY_GALLERY_REQUEST_CODE) {
                    getImageGallery();
                } else {
                    getImageCamera();
                }
            } else {
                Toast.makeText(getContext(), "App need some permissions to run !", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getContext(), "App need some permissions to run !", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picks made from this fragment carry no from_care extra, so ImageEditActivity later opens
        // the general detector.
        if (requestCode == MY_GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                startActivityForResult(new Intent(getActivity(), ImageEditActivity.class)
                        .putExtra("isGallery", true).setData(uri), START_EDIT_REQUEST_CODE);
            }
        }
        // RESULT_OK can arrive here from ImageEditActivity and also from CameraCustomActivity,
        // which passes on its editor's result. The cast assumes the host is MainActivity.
        if (requestCode == START_EDIT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ((MainActivity) getActivity()).setCurrentPage(3);
        }
        // The camera screen is started under START_EDIT_REQUEST_CODE so the result it passes on
        // reaches the page switch above.
        if (requestCode == AdmobActivity.ADMOB_CODE && resultCode == Activity.RESULT_OK) {
            startActivityForResult(new Intent(getActivity(), CameraCustomActivity.class), START_EDIT_REQUEST_CODE);
        }

        if (requestCode == AdmobActivity.ADMOB_CODE_2 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, MY_GALLERY_REQUEST_CODE);
        }
    }
}
