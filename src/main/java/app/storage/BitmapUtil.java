/*
 * Handles image orientation: readExifRotation() turns the EXIF orientation read from a stream into
 * degrees, and rotateBitmap() applies such an angle to produce a rotated copy of a bitmap.
 */
package app.storage;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    /**
     * Only the four plain rotation values map to angles; mirrored orientations, unknown values and
     * an IOException all give 0. The stream is not closed here, so the caller closes it.
     */
    public static int readExifRotation(InputStream inputStream) {
        int degree = 0;
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(inputStream);
            int orientation = exifInterface.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
            // EXIF orientation values: 1 normal, 6 rotated 90, 3 rotated 180, 8 rotated 270
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }


    /**
     * Returns a new filtered bitmap turned by angle degrees; 90 or 270 swaps the sides, so a
     * 4000x3000 image becomes 3000x4000.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

}
