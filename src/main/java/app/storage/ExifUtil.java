package app.storage;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ExifUtil {

    /**
     * Copies a fixed set of camera and GPS EXIF tags from the source image onto the file at
     * outputPath; IO, permission and null failures are printed and swallowed.
     */
    public static void copyExifInfo(Context context, Uri inputUri, String outputPath) {
        try {
            d.l.a.a inputExifInterface = null;
            InputStream inputStream = null;
            // From Android Q on, location tags are redacted unless the original is requested with
            // setRequireOriginal, which needs the media location permission.
            Uri originalUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? MediaStore.setRequireOriginal(inputUri) : inputUri;
            try {
                inputStream = context.getContentResolver().openInputStream(originalUri);
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
                Toast.makeText(context, "权限获取失败，无法读取EXIF位置信息", Toast.LENGTH_SHORT).show();
                // fall back to the plain uri, which may lack location data
                inputStream = context.getContentResolver().openInputStream(inputUri);
            }

            inputExifInterface = new d.l.a.a(inputStream);
            d.l.a.a outputExifInterface = new d.l.a.a(outputPath);
            inputStream.close();

            outputExifInterface.a0("FNumber", inputExifInterface.j("FNumber"));
            outputExifInterface.a0("DateTime", inputExifInterface.j("DateTime"));
            outputExifInterface.a0("ExposureTime", inputExifInterface.j("ExposureTime"));
            outputExifInterface.a0("Flash", inputExifInterface.j("Flash"));
            outputExifInterface.a0("FocalLength", inputExifInterface.j("FocalLength"));
            outputExifInterface.a0("PhotographicSensitivity", inputExifInterface.j("PhotographicSensitivity"));
            outputExifInterface.a0("Make", inputExifInterface.j("Make"));
            outputExifInterface.a0("Model", inputExifInterface.j("Model"));
            // DateTimeDigitized is copied only on API 23 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                outputExifInterface.a0("DateTimeDigitized", inputExifInterface.j("DateTimeDigitized"));
            }
            outputExifInterface.a0("GPSLatitude", inputExifInterface.j("GPSLatitude"));
            outputExifInterface.a0("GPSLongitude", inputExifInterface.j("GPSLongitude"));
            outputExifInterface.a0("GPSLatitudeRef", inputExifInterface.j("GPSLatitudeRef"));
            outputExifInterface.a0("GPSLongitudeRef", inputExifInterface.j("GPSLongitudeRef"));
            outputExifInterface.a0("GPSAltitude", inputExifInterface.j("GPSAltitude"));
            outputExifInterface.a0("GPSAltitudeRef", inputExifInterface.j("GPSAltitudeRef"));
            outputExifInterface.a0("GPSTimeStamp", inputExifInterface.j("GPSTimeStamp"));
            outputExifInterface.a0("GPSDateStamp", inputExifInterface.j("GPSDateStamp"));
            outputExifInterface.a0("WhiteBalance", inputExifInterface.j("WhiteBalance"));
            outputExifInterface.a0("GPSProcessingMethod", inputExifInterface.j("GPSProcessingMethod"));
            outputExifInterface.W();
        } catch (IOException | UnsupportedOperationException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reformats the source's DateTime from yyyy:MM:dd HH:mm:ss to yyyy/MM/dd HH:mm, dropping
     * seconds; returns null when the stream cannot be read, the tag is absent or it does not
     * parse.
     */
    public static String getExifDateTime(Context context, Uri uri) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            d.l.a.a exifInterface = new d.l.a.a(inputStream);
            String dateTime = exifInterface.j("DateTime");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.CHINA);
            Date dateTaken = simpleDateFormat.parse(dateTime);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
            return simpleDateFormat2.format(dateTaken);
        } catch (IOException | ParseException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

}
