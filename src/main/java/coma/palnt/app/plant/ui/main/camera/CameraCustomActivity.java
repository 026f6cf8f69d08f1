/*
 * Runs a full-screen photo screen on the legacy android.hardware.Camera API and draws the preview
 * into a ZoomableSurfaceView. The surface callbacks own the camera: surfaceCreated opens it and
 * starts the preview, and surfaceDestroyed releases it. The rotate and flash buttons change the
 * fields that start_camera reads, then reopen the device so the change takes effect. A capture
 * becomes a stored image through getImageData, and a gallery pick gives a Uri; both open
 * ImageEditActivity under START_EDIT_REQUEST_CODE, and an OK or canceled result from the editor is
 * passed on to the caller.
 */
package coma.palnt.app.plant.ui.main.camera;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import coma.palnt.app.plant.R;
import coma.palnt.app.plant.ui.base.BaseActivity;
import coma.palnt.app.plant.ui.custom.ZoomableSurfaceView;
import coma.palnt.app.plant.util.Other;

import java.util.List;

import timber.log.Timber;

public class CameraCustomActivity extends BaseActivity implements SurfaceHolder.Callback {

    private SurfaceHolder surfaceHolder;
    private Camera camera;
    @BindView(R.id.surface_view)
    ZoomableSurfaceView surfaceView;
    @BindView(R.id.img_flash)
    ImageView imgFlash;

    /**
     * Set by rotateCamera and read by the Camera.open call in start_camera; the screen starts on
     * the back camera.
     */
    private int currentCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean flashStatus = false;
    /**
     * True while the front camera is selected, so start_camera keeps the flash off even when
     * flashStatus is true. For example, with flash on, rotating leaves flashStatus true, sets
     * denyFlash to true, and FLASH_MODE_OFF is applied.
     */
    private boolean denyFlash = false;

    @OnClick(R.id.btn_capture)
    public void captureImage() {
        // No camera is open when start_camera failed or the surface isn't there yet.
        if (camera != null) {
            camera.takePicture(shutterCallback, rawCallback, jpegCallback);
        }
    }

    @OnClick(R.id.btn_gallery)
    public void toGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, CameraFragment.MY_GALLERY_REQUEST_CODE);
    }

    @OnClick(R.id.img_rotate)
    public void rotateCamera() {
        // The flash veto follows the facing, so rotating back to the rear camera brings back a
        // torch the user had switched on.
        if (currentCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            denyFlash = true;
            currentCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            denyFlash = false;
            currentCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        }

        // The facing and parameters are fixed when the device opens, so the old camera is released
        // and a new one is opened with the current fields.
        stop_camera();
        start_camera();
    }

    @OnClick(R.id.img_flash)
    public void toggleFlash() {
        flashStatus = !flashStatus;
        imgFlash.setImageResource(flashStatus ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);

        stop_camera();
        start_camera();
    }

    @OnClick(R.id.img_exit)
    public void exit() {
        finish();
    }

    /**
     * Handles data for raw picture
     */
    private Camera.PictureCallback rawCallback;
    /**
     * Handles data for jpeg picture
     */
    private Camera.PictureCallback jpegCallback;
    /**
     * Handles shutter events
     */
    private Camera.ShutterCallback shutterCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.e("on cre a te eee....");
        // Full screen
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_camera_custom);
        ButterKnife.bind(this);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setFormat(PixelFormat.RGBA_8888);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // initializing call backs
        rawCallback = (data, camera) -> Timber.d("onPictureTaken - raw");

        shutterCallback = () -> Timber.i("onShutter'd");

        jpegCallback = (byte[] data, Camera camera) -> getImageData(data);
    }

    /**
     * Other.byteArrayToUri turns the JPEG bytes into a Uri; a null result opens no editor. The
     * intent has no isGallery extra, so ImageEditActivity treats the image as a capture and turns
     * it 90 degrees. from_care is copied from this activity's own intent so the editor picks the
     * matching detector.
     */
    public void getImageData(byte[] data) {

        Other.UriObj obj = Other.byteArrayToUri(data, this, null);
        if (obj != null) {
            Timber.e("UriiiObj: " + obj.toString());
            Intent intent = new Intent(this, ImageEditActivity.class);
            intent.setData(obj.getUri());
            intent.putExtra("file_name", obj.getName());
            intent.putExtra("file_path", obj.getFileName());
            intent.putExtra("from_care", getIntent().getBooleanExtra("from_care", false));
            startActivityForResult(intent, CameraFragment.START_EDIT_REQUEST_CODE);
        }
    }

    private void start_camera() {
        try {
            // If opening fails, the method returns with no preview. The field stays as it was,
            // which is null after the stop_camera that comes before each call from the buttons and
            // from surfaceCreated.
            camera = Camera.open(currentCameraId);
        } catch (RuntimeException e) {
            Timber.e("init_camera: " + e);
            return;
        }
        Camera.Parameters param = camera.getParameters();

        List<String> focusModes = param.getSupportedFocusModes();
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            //set the focus mode
            param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        //setting parameters of camera
        param.setFlashMode((flashStatus && !denyFlash) ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);

        // Check what resolutions are supported by your camera
        List<Camera.Size> sizes = param.getSupportedPictureSizes();
        // Pick the supported resolution with the largest width
        Camera.Size maxSize = sizes.get(0);
        // Keeps the first size with the largest width and ignores height. For example, 1920x1080,
        // 4000x3000, 4000x2250 gives 4000x3000, because the later 4000-wide size is not strictly
        // wider.
        for (int i = 0; i < sizes.size(); i++) {
            if (sizes.get(i).width > maxSize.width) {
                maxSize = sizes.get(i);
            }
        }
        param.setPictureSize(maxSize.width, maxSize.height);

        try {
            //passing parameteres to camera; a device may reject one, and then no preview starts
            camera.setParameters(param);
            // The preview is turned a fixed 90 degrees for either camera.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            // The camera stays open in the field after this failure, so the next stop_camera still
            // releases it.
            Timber.e("init_camera: " + e);
            return;
        }
    }

    /**
     * The null check lets this run before any open or twice in a row; setting the field to null
     * marks the device as released.
     */
    private void stop_camera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera opens only once the surface exists, because setPreviewDisplay needs it. One
        // opened before, as onActivityResult does while the surface is gone, is released first,
        // since the device can't be opened twice.
        stop_camera();
        start_camera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing here frees the device while another activity is in front; surfaceCreated
        // reopens it when the user comes back.
        stop_camera();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == CameraFragment.START_EDIT_REQUEST_CODE) {
            // OK and canceled come from the editor or its detector and are handed up to
            // CameraFragment. A back press in ImageEditActivity returns 1, which falls through to
            // reopen the camera so the user can shoot again.
            if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                setResult(resultCode);
                finish();
            } else {
                start_camera();
            }
        }
        // Handles the result of this screen's own gallery picker. The Uri goes to the editor with
        // isGallery set, so it is not rotated.
        if (requestCode == CameraFragment.MY_GALLERY_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                startActivityForResult(new Intent(this, ImageEditActivity.class)
                        .setData(uri).putExtra("isGallery", true).putExtra("from_care", getIntent().getBooleanExtra("from_care", false)), CameraFragment.START_EDIT_REQUEST_CODE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
