/*
 * Robolectric UI tests that drive real activities through clicks, permission results and activity
 * results, then read the started intents back from shadows. They cover the camera tab's permission
 * and ad flow, the ad screen going offline, and the custom camera's surface lifecycle, flash, lens
 * switch and capture. They also cover the crop screen's rotation and the introduction pager.
 * TestSupport supplies the clicks, waits and test pictures, and every test begins with App's
 * static interstitial cleared.
 */
package coma.palnt.app.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.PageIndicatorView;
import com.theartofdev.edmodo.cropper.CropImageView;

import coma.palnt.app.plant.ui.ads.AdmobActivity;
import coma.palnt.app.plant.ui.introduction.IntroductionActivity;
import coma.palnt.app.plant.ui.main.MainActivity;
import coma.palnt.app.plant.ui.main.camera.CameraCustomActivity;
import coma.palnt.app.plant.ui.main.camera.CameraFragment;
import coma.palnt.app.plant.ui.main.camera.ImageEditActivity;
import coma.palnt.app.plant.util.Other;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {

    @Before
    public void setUp() {
        // A first visit: no interstitial loaded by an earlier test.
        App.setInterstitialAd(null);
    }

    /** The interstitial that the camera tab opened shows and closes; its result goes back to the tab. */
    private static void passAd(MainActivity main) {
        // Peeked rather than taken, so TestSupport.next still finds the intent in the queue, while
        // this copy is kept to route the ad's result back to main.
        Intent adIntent = shadowOf(main).peekNextStartedActivity();
        Activity ad = TestSupport.next(main);
        assertTrue(ad instanceof AdmobActivity);
        // With no interstitial set in App, the ad screen must finish by itself and report
        // RESULT_OK.
        assertTrue(ad.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ad).getResultCode());
        // Delivering this result is what lets the camera tab go on to its next step.
        shadowOf(main).receiveResult(adIntent, shadowOf(ad).getResultCode(), null);
    }

    @Test
    public void cameraTabAsksPermissionsShowsTheAdThenOpensCameraOrPicker() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No permissions are granted yet, so this first click only asks for them.
        TestSupport.click(main.findViewById(R.id.btn_camera));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
        // Takes whatever the click started, so the null check below sees only what the permission
        // result starts.
        shadowOf(main).getNextStartedActivity();
        // Three results with only the last one denied; one denial is enough to get the toast and
        // to open nothing.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("App need some permissions to run !", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // Granting through the application shadow makes the next click skip the request and go
        // straight to the ad.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CameraFragment.permissionListCamera);
        TestSupport.click(main.findViewById(R.id.btn_camera));
        passAd(main);
        // Camera button: after the ad, the custom camera screen opens.
        assertEquals(CameraCustomActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The gallery button takes the same ad step, then opens the system picker for images.
        TestSupport.click(main.findViewById(R.id.btn_gallery));
        passAd(main);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Returning a picked image opens the editor with that same URI and isGallery set to true.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(picked, edit.getData());
        assertTrue(edit.getBooleanExtra("isGallery", false));
        // An OK result from the editor moves the main pager to position 3, the my-plants tab.
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, null);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());

        // The info button goes back to the introduction and finishes the main screen.
        TestSupport.click(main.findViewById(R.id.img_get_info));
        assertEquals(IntroductionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void adScreenClosesWhenNoAdLoadsOffline() throws Exception {
        // No active network, so the ad cannot load and the screen has to give up on its own.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AdmobActivity ad = Robolectric.buildActivity(AdmobActivity.class).setup().get();
        // Polled, because the screen finishes only after setup has returned.
        TestSupport.waitUntil(ad::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(ad).getResultCode());
    }

    @Test
    public void customCameraPreviewsSwitchesAndCaptures() {
        // from_care is passed in here and must come back on the editor intent after capture.
        CameraCustomActivity activity = Robolectric.buildActivity(CameraCustomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraCustomActivity.class).putExtra("from_care", true)).setup().get();
        SurfaceHolder holder = ((android.view.SurfaceView) activity.findViewById(R.id.surface_view)).getHolder();
        // These are the activity's surface listeners; calling them by hand plays the surface being
        // created and destroyed.
        java.util.Set<SurfaceHolder.Callback> callbacks = shadowOf((android.view.SurfaceView) activity.findViewById(R.id.surface_view)).getFakeSurfaceHolder().getCallbacks();
        // Before the surface exists no camera is open, and capture does nothing.
        TestSupport.click(activity.findViewById(R.id.btn_capture));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        for (SurfaceHolder.Callback callback : callbacks) {
            callback.surfaceCreated(holder);
        }
        // Read by reflection from the activity's private field "camera".
        Camera camera = ReflectionHelpers.getField(activity, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        // The preview is expected to be turned 90 degrees for display.
        assertEquals(90, shadowOf(camera).getDisplayOrientation());

        // Turning on the flash reopens the camera: the old one is released and the new one is in
        // torch mode.
        TestSupport.click(activity.findViewById(R.id.img_flash));
        Camera torch = ReflectionHelpers.getField(activity, "camera");
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, torch.getParameters().getFlashMode());

        // Rotating switches to the front camera, which opens with the flash off.
        TestSupport.click(activity.findViewById(R.id.img_rotate));
        Camera front = ReflectionHelpers.getField(activity, "camera");
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, org.robolectric.shadows.ShadowCamera.getLastOpenedCameraId());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, front.getParameters().getFlashMode());

        // Capture now works: the shot is saved in Other.getFileDir(), and its path, its file URI
        // and from_care all go to the editor.
        TestSupport.click(activity.findViewById(R.id.btn_capture));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), edit.getComponent().getClassName());
        File shot = new File(edit.getStringExtra("file_path"));
        assertTrue(shot.exists());
        assertEquals(new File(Other.getFileDir()), shot.getParentFile());
        assertEquals(Uri.fromFile(shot), edit.getData());
        assertTrue(edit.getBooleanExtra("from_care", false));

        // Back from the editor (result 1): the camera opened then is let go when the surface returns.
        for (SurfaceHolder.Callback callback : callbacks) {
            // The surface goes away while the editor is open.
            callback.surfaceDestroyed(holder);
        }
        // The camera opened on this result comes before the surface is back.
        shadowOf(activity).receiveResult(edit, 1, null);
        Camera early = ReflectionHelpers.getField(activity, "camera");
        for (SurfaceHolder.Callback callback : callbacks) {
            callback.surfaceCreated(holder);
        }
        assertTrue(shadowOf(early).isReleased());
        assertTrue(shadowOf((Camera) ReflectionHelpers.getField(activity, "camera")).isPreviewing());

        // Gallery on the camera screen opens the picker directly, with no ad step.
        TestSupport.click(activity.findViewById(R.id.btn_gallery));
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
        // Exit simply finishes the camera screen.
        TestSupport.click(activity.findViewById(R.id.img_exit));
        assertTrue(activity.isFinishing());
    }

    /**
     * Size of the bitmap that the crop view shows, as width then height.
     */
    private static int[] shownSize(ImageEditActivity edit) {
        android.graphics.Bitmap bitmap = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.cropImageView)).getDrawable()).getBitmap();
        return new int[]{bitmap.getWidth(), bitmap.getHeight()};
    }

    @Test
    public void cropScreenTurnsCameraShotsAndRotatesAndCancels() throws Exception {
        // One test picture, opened first as a camera shot and then as a gallery image.
        File shot = TestSupport.picture("shot.jpg", 0xFF27AE60);
        ImageEditActivity camera = Robolectric.buildActivity(ImageEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageEditActivity.class).setData(Uri.fromFile(shot))).setup().get();
        // Called with a condition that is already true, so the only effect is letting pending work
        // run before the size is read.
        TestSupport.waitUntil(() -> true);
        // The same file shows 30 by 40 here but 40 by 30 as a gallery image, so a camera shot is
        // shown turned a quarter.
        assertEquals(java.util.Arrays.toString(new int[]{30, 40}), java.util.Arrays.toString(shownSize(camera)));
        // Rotate swaps the sides, so 30 by 40 becomes 40 by 30.
        TestSupport.click(camera.findViewById(R.id.btn_rotate));
        assertEquals(java.util.Arrays.toString(new int[]{40, 30}), java.util.Arrays.toString(shownSize(camera)));
        // Cancel finishes the editor without opening anything else.
        TestSupport.click(camera.findViewById(R.id.btn_cancel));
        assertTrue(camera.isFinishing());

        // Opened as a gallery image, the file is shown at 40 by 30 with no turn.
        ImageEditActivity gallery = Robolectric.buildActivity(ImageEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageEditActivity.class).setData(Uri.fromFile(shot)).putExtra("isGallery", true)).setup().get();
        TestSupport.waitUntil(() -> true);
        assertEquals(java.util.Arrays.toString(new int[]{40, 30}), java.util.Arrays.toString(shownSize(gallery)));
    }

    @Test
    public void introductionPagesFollowTheDotsAndSkipOpensTheMainScreen() throws Exception {
        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.viewPager);
        PageIndicatorView dots = intro.findViewById(R.id.pageIndicatorView);
        // One dot for each of the five introduction pages.
        assertEquals(5, dots.getCount());
        // Moving the pager should move the selected dot to 3 once the change has been processed.
        pager.setCurrentItem(3);
        TestSupport.waitUntil(() -> true);
        assertEquals(3, dots.getSelection());
        // Finds the fourth page by its class among the fragments that the adapter added to the
        // manager.
        android.view.View page = intro.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof coma.palnt.app.plant.ui.introduction.Fragment4).findFirst().get().getView();
        // The fourth page shows entry 3 of the introduction list: its text begins with "Plant
        // care" and its background is a bitmap.
        assertTrue(((TextView) page.findViewById(R.id.tv_info)).getText().toString().startsWith("Plant care"));
        assertTrue(page.findViewById(R.id.layout_bg).getBackground() instanceof BitmapDrawable);

        // Skip on that page starts MainActivity and finishes the introduction.
        TestSupport.click(page.findViewById(R.id.btn_skip));
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
