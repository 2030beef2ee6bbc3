/*
 * Gives overlay items a shared base: bounds, centre, anchor and selection state that subclasses
 * fill in, plus the draw, hit-test, move, scale and release operations that OverlayManager calls
 * on each item.
 */
package app.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

public abstract class OverlayItem {

    public RectF bounds;
    public boolean selected;
    public PointF center;
    /**
     * Left null here; TextItem sets it but BitmapItem does not, so getAnchor returns null for
     * bitmaps.
     */
    public PointF anchor;

    public boolean locked = false;

    public OverlayItem() {

    }

    public PointF getAnchor() {
        return anchor;
    }

    public PointF getCenter() {
        return center;
    }

    public RectF getBounds() {
        return bounds;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public abstract void release();

    public abstract boolean hitTest(float x, float y);

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract void translate(float dx, float dy);

    public abstract void scale(float sx, float sy);
}
