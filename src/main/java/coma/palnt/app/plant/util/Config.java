/*
 * Settings shared by the network and file code. BASE_URL and DEVICE_ID are mutable statics, and
 * SplashActivity assigns DEVICE_ID at launch.
 */
package coma.palnt.app.plant.util;

import android.os.Environment;

public class Config {
    public static String BASE_URL = "https://api.service.example/api/";

    public static final int PLATFORM = 1;

    public static final String HEADER_OBJ_PATH = "./requestHeader.obj";

    public static String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/header.obj";

    public static String DEVICE_ID = "";
}
