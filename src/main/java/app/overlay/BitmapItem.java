/*
 * Draws a bitmap through a Matrix and keeps the on-screen positions of its four corners and its
 * centre in step with that matrix. translate and scale post their change onto the matrix and then
 * call updateCorners, which maps sourcePoints into corners and copies the last pair into the
 * shared center, so each scale pivots on the current on-screen centre. hitTest undoes the matrix
 * on the touch point and tests it against the untransformed bitmap bounds.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

public class BitmapItem extends OverlayItem {

    public Matrix matrix;

    public Bitmap bitmap;

    /**
     * Ten floats in bitmap pixels, x,y pairs for top-left, top-right, bottom-right, bottom-left
     * and then the centre; a 200x100 bitmap gives a centre pair of 100, 50.
     */
    public float[] sourcePoints;

    public float[] corners;

    public BitmapItem(Context context, Bitmap bitmap) {

        this.bitmap = bitmap;

        matrix = new Matrix();

        center = new PointF();

        // four corners of the bitmap followed by its centre
        sourcePoints = new float[]{
                0, 0,
                bitmap.getWidth(), 0,
                bitmap.getWidth(), bitmap.getHeight(),
                0, bitmap.getHeight(),
                bitmap.getWidth() / 2f, bitmap.getHeight() / 2f,
        };
        // A separate copy, so mapping into corners never overwrites the source points; with the
        // identity matrix both hold the same values.
        corners = sourcePoints.clone();

        bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    public void release() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public boolean hitTest(float x, float y) {
        float[] ps = new float[2];
        float[] sourcePs = {x, y};
        Matrix inverse = new Matrix();
        // If the matrix cannot be inverted, for example after a scale by zero, invert returns
        // false and leaves inverse as the identity, so the raw point is tested.
        getMatrix().invert(inverse);
        inverse.mapPoints(ps, sourcePs);
        return getBounds().contains(ps[0], ps[1]);
    }

    public void draw(Canvas canvas, Paint paint) {
        paint.setColor(Color.YELLOW);
        canvas.drawBitmap(bitmap, matrix, paint);
        if (isSelected()) {
            // The four lines join the corner pairs in order, top-left to top-right to bottom-right
            // to bottom-left and back, outlining the bitmap as rotated or scaled.
            canvas.drawLine(corners[0], corners[1], corners[2], corners[3], paint);
            canvas.drawLine(corners[2], corners[3], corners[4], corners[5], paint);
            canvas.drawLine(corners[4], corners[5], corners[6], corners[7], paint);
            canvas.drawLine(corners[6], corners[7], corners[0], corners[1], paint);
        }
    }

    public void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        updateCorners();
    }

    public void scale(float sx, float sy) {
        // center is in screen space, so the bitmap grows or shrinks about where it currently
        // appears rather than about its own origin.
        matrix.postScale(sx, sy, center.x, center.y);
        updateCorners();
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public final void updateCorners() {
        matrix.mapPoints(corners, sourcePoints);
        center.set(corners[8], corners[9]);
    }
}
