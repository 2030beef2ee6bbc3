/*
 * Formats the current local time as year/month/day hour:minute, padding only the minutes to two
 * digits.
 */
package app.storage;

import java.util.Calendar;

public class TimeUtil {

    public static String getCurrentTimeText() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added to show January as 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String stringMinute;
        // Minute 5 becomes 05, so hour 7 shows as 7:05; hours, days and months stay unpadded.
        if (minute < 10) {
            stringMinute = "0" + minute;
        } else {
            stringMinute = minute + "";
        }
        return year + "/" + month + "/" + day + " " + hour + ":" + stringMinute;
    }


}
