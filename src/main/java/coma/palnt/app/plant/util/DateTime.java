/*
 * Converts between Date and the text pattern dd-MM-yyyy HH:mm in the default locale and time zone,
 * and turns a millisecond span into a one-based day count.
 */
package coma.palnt.app.plant.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {
    /**
     * This is 86,400,000 ms, and the int product stays below 2^31 before it is widened to long.
     */
    public static final long DAY_VALUE_IN_LONG = 24 * 60 * 60 * 1000;

    @SuppressLint("SimpleDateFormat")
    public static String dateToString(Date date){
        SimpleDateFormat sdf=new SimpleDateFormat("dd-MM-yyyy HH:mm");
        return sdf.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static Date stringToDate(String date){
        Date mDate = null;
        SimpleDateFormat sdf=new SimpleDateFormat("dd-MM-yyyy HH:mm");
        try {
            mDate = sdf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDate;
    }

    /**
     * Whole days elapsed plus one. For example, 0 ms gives day 1, and 129,600,000 ms (1.5 days)
     * divides to 1 and gives day 2.
     */
    public static int dayNumber(long timeValue){
        return (int) (timeValue/DAY_VALUE_IN_LONG + 1);
    }
}
