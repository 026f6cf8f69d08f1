/*
 * Static helpers for JSON parsing, bitmap conversion and scaling, saving images into a folder on
 * external storage, registering files with the media store, and measuring system bars.
 * byteArrayToUri and saveImageToLocal both write into the folder from getFileDir. When no file
 * name is given, both name the file Config.DEVICE_ID followed by the current milliseconds and
 * .jpg. showImageInGallery can then add such a file to the MediaStore images table.
 */
package coma.palnt.app.plant.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;

import timber.log.Timber;

public class Other {


    /**
     * Parses into the runtime class of objDefault, so generic type arguments are lost. Any
     * exception, including one from a null objDefault, returns objDefault, but Gson returns null
     * for null or empty json.
     */
    public static <T> T parseJson(String json, T objDefault){
        T obj;
        try {
            obj = (T) new Gson().fromJson(json, objDefault.getClass());
        }catch (Exception ignore){
            obj = objDefault;
        }

        return obj;
    }

    /**
     * Result of byteArrayToUri, holding the file Uri, the file name used and the full path. uri
     * and fileName are null when writing failed, and toString gives the JSON form.
     */
    public static class UriObj{

        private Uri uri;
        private String name;
        private String fileName;

        public UriObj(Uri uri, String name, String fileName) {
            this.uri = uri;
            this.name = name;
            this.fileName = fileName;
        }

        public Uri getUri() {
            return uri;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    /**
     * Expects encoded image bytes such as JPEG or PNG; BitmapFactory returns null if they cannot
     * be decoded.
     */
    public static Bitmap byteArrayToBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Copies raw pixels in the bitmap's own config, with no width, height or format stored, so the
     * result is not an encoded image.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());

        bitmap.copyPixelsToBuffer(byteBuffer);
        return byteBuffer.array();
    }

    /**
     * Scales only when both sides exceed maxp, and then by the larger of the two ratios, so the
     * shorter side lands on maxp. For example, 4000x2000 with maxp 1000 gives ratios 0.25 and 0.5,
     * and 0.5 yields 2000x1000. A 3000x800 image keeps its full size.
     */
    public static Bitmap getResizedBitmap(Bitmap bmp, int maxp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        Timber.e("getResizedBitmap: " + width + " - " + height);

        float maxRatio = 1;
        if(width > maxp && height > maxp) {
            float ratioW = (float)((double)maxp / width);
            float ratioH = (float)((double)maxp / height);
            maxRatio = ratioW > ratioH ? ratioW : ratioH;
        }

        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(maxRatio, maxRatio);

        Timber.e("getResizedBitmap: " + width + " - " + height + " - " + maxRatio);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
        // createBitmap returns the source itself when nothing changes. Otherwise the input is
        // recycled, so callers must not use bmp afterwards.
        if(resizedBitmap != bmp){
            bmp.recycle();
        }
        return resizedBitmap;
    }


    /**
     * Inserts a MediaStore row that points at an existing file through the _data column; the file
     * itself is not copied. The bucket id is the hash of the lowercased full path, and the title
     * has the current milliseconds appended.
     */
    public static void showImageInGallery(File file, Context context){
        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.TITLE, "id plant identification" + System.currentTimeMillis());
        values.put(MediaStore.Images.Media.DESCRIPTION, "");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());

        values.put(MediaStore.Images.ImageColumns.BUCKET_ID, file.toString().toLowerCase(Locale.US).hashCode());
        values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, file.getName().toLowerCase(Locale.US));
        // 데이터셋을 지정하고 Uri 정보 더하기.
        values.put("_data", file.getAbsolutePath());

        ContentResolver cr = context.getContentResolver();
        cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        // An identifier of 0 means the platform has no such resource, and the height then stays 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // The height stays 0 when the theme does not define actionBarSize.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        return actionBarHeight;
    }

    /**
     * Writes data unchanged to a file in getFileDir, using the device-id-plus-timestamp name when
     * fileName is null. On IOException the returned UriObj has a null uri and path but keeps the
     * name.
     */
    public static UriObj byteArrayToUri(byte[] data, Context context, String fileName){
        Uri uri = null;

        Timber.e("data: " + data.length);

        FileOutputStream fos = null;
        File mPath = null;
        String absPath = null;

        try {

            File direct = new File(getFileDir());

            if (!direct.exists()) {
                direct.mkdirs();
            }
            if(fileName == null){
                fileName = String.format(Config.DEVICE_ID + "%d.jpg", System.currentTimeMillis());
            }

            mPath = new File(direct, fileName);
            absPath = mPath.getPath();

            fos = new FileOutputStream(mPath);
            // The inner finally closes the stream even when write throws; the outer catch then
            // clears absPath.
            try {
                fos.write(data);
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            absPath = null;
        }

        Timber.e("file name: " + absPath);

        if(absPath != null){
            uri = Uri.fromFile(new File(absPath));
        }

        return new UriObj(uri, fileName, absPath);
    }

    /**
     * Saves bitmap as a quality-100 JPEG after getResizedBitmap scales it with a limit of 1000.
     * The path is returned even when writing failed, and the scaling step may recycle the bitmap
     * that was passed in.
     */
    public static String saveImageToLocal(Context context, Bitmap bitmap, String fileName){
        /** Make a directory in the external storage
         */
        File direct = new File(getFileDir());

        if (!direct.exists()) {
            direct.mkdirs();
        }
        if(fileName == null){
            fileName = String.format(Config.DEVICE_ID + "%d.jpg", System.currentTimeMillis());
        }
        File mPath = new File(direct, fileName);
        String absPath = mPath.getPath();

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(mPath, false);
            Bitmap resizeBitmap = getResizedBitmap(bitmap, 1000);
            resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close(); // Always close the new file.
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return absPath;
    }

    /**
     * Returns the path of the id plant identification folder at the external storage root,
     * creating it if needed. It returns an empty string when the storage root or the folder is not
     * writable.
     */
    public static String getFileDir() {
        File folder = null;
        File sdcard = Environment.getExternalStorageDirectory();

        String fileDir = "";

        if (sdcard.canWrite()) {
            String folderPath = sdcard.getPath() + "/id plant identification";
            folder = new File(folderPath);
        }

        if(folder != null){
            if (!folder.exists()) {
                folder.mkdirs();
            }
            if (folder.canWrite()) {
                fileDir = folder.getPath();
            }
        }
        return fileDir;
    }
}
