/*
 * Moves EXIF metadata between images. copyExifInfo() reads tags from a content uri and writes a
 * fixed set of camera, time and GPS tags into a file on disk. getExifDateTime() reformats an
 * image's DateTime tag for display. Both open their own stream from the content resolver and close
 * it before returning, and both log failures instead of throwing them.
 */
package app.storage;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ExifUtil {

    /**
     * The output must be an existing image file at outputPath, since its EXIF block is rewritten
     * in place by saveAttributes(); only the tags listed below are copied.
     */
    public static void copyExifInfo(Context context, Uri inputUri, String outputPath) {
        try {
            ExifInterface inputExifInterface = null;
            InputStream inputStream = null;
            // From Android Q on, the media store strips location tags unless the original is
            // requested, and opening such a uri throws UnsupportedOperationException when that
            // access is not granted.
            Uri originalUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? MediaStore.setRequireOriginal(inputUri) : inputUri;
            try {
                inputStream = context.getContentResolver().openInputStream(originalUri);
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
                // Shows a short toast telling the user that location data could not be read, then
                // carries on with the plain uri.
                Toast.makeText(context, "权限获取失败，无法读取EXIF位置信息", Toast.LENGTH_SHORT).show();
                // fall back to the plain uri, which may lack location data
                inputStream = context.getContentResolver().openInputStream(inputUri);
            }

            try {
                inputExifInterface = new ExifInterface(inputStream);
            } finally {
                // Closed in finally so the stream is released even when EXIF parsing throws.
                inputStream.close();
            }
            // Parsed from the destination file path, so the save below writes straight back to
            // that file.
            ExifInterface outputExifInterface = new ExifInterface(outputPath);

            outputExifInterface.setAttribute("FNumber", inputExifInterface.getAttribute("FNumber"));
            outputExifInterface.setAttribute("DateTime", inputExifInterface.getAttribute("DateTime"));
            outputExifInterface.setAttribute("ExposureTime", inputExifInterface.getAttribute("ExposureTime"));
            outputExifInterface.setAttribute("Flash", inputExifInterface.getAttribute("Flash"));
            outputExifInterface.setAttribute("FocalLength", inputExifInterface.getAttribute("FocalLength"));
            outputExifInterface.setAttribute("PhotographicSensitivity", inputExifInterface.getAttribute("PhotographicSensitivity"));
            outputExifInterface.setAttribute("Make", inputExifInterface.getAttribute("Make"));
            outputExifInterface.setAttribute("Model", inputExifInterface.getAttribute("Model"));
            // This tag is only written on Android M and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                outputExifInterface.setAttribute("DateTimeDigitized", inputExifInterface.getAttribute("DateTimeDigitized"));
            }
            outputExifInterface.setAttribute("GPSLatitude", inputExifInterface.getAttribute("GPSLatitude"));
            outputExifInterface.setAttribute("GPSLongitude", inputExifInterface.getAttribute("GPSLongitude"));
            outputExifInterface.setAttribute("GPSLatitudeRef", inputExifInterface.getAttribute("GPSLatitudeRef"));
            outputExifInterface.setAttribute("GPSLongitudeRef", inputExifInterface.getAttribute("GPSLongitudeRef"));
            outputExifInterface.setAttribute("GPSAltitude", inputExifInterface.getAttribute("GPSAltitude"));
            outputExifInterface.setAttribute("GPSAltitudeRef", inputExifInterface.getAttribute("GPSAltitudeRef"));
            outputExifInterface.setAttribute("GPSTimeStamp", inputExifInterface.getAttribute("GPSTimeStamp"));
            outputExifInterface.setAttribute("GPSDateStamp", inputExifInterface.getAttribute("GPSDateStamp"));
            outputExifInterface.setAttribute("WhiteBalance", inputExifInterface.getAttribute("WhiteBalance"));
            outputExifInterface.setAttribute("GPSProcessingMethod", inputExifInterface.getAttribute("GPSProcessingMethod"));
            // Nothing reaches the file until this call; an exception before it leaves the output
            // file as it was.
            outputExifInterface.saveAttributes();
        } catch (IOException | UnsupportedOperationException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the DateTime tag rewritten from the EXIF form (colon-separated date, seconds
     * included) to a slash-separated date with hours and minutes, or null when the tag is absent,
     * the stream cannot be read or the text does not match.
     */
    public static String getExifDateTime(Context context, Uri uri) {
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            ExifInterface exifInterface = new ExifInterface(inputStream);
            String dateTime = exifInterface.getAttribute("DateTime");
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.CHINA);
            // parse(null) throws NullPointerException when the tag is missing, which the catch
            // turns into a null result.
            Date dateTaken = inputFormat.parse(dateTime);
            // This pattern drops the seconds and uses slashes in the date.
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
            return outputFormat.format(dateTaken);
        } catch (IOException | ParseException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

}
