/*
 * Draws a line of text centred on center with its own Paint, keeping bounds and anchor in step
 * with style changes. Each setter that can change the text's size or shape calls updateBounds,
 * which remeasures and puts anchor at the bottom-right of a box of that size centred on center.
 * hitTest and the selection outline both use that same centred box. translate moves center and
 * anchor together, while scale leaves the item unchanged.
 */
package app.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

public class TextItem extends OverlayItem {

    public Paint paint;

    public String text;


    public TextItem(String text) {

        this.text = text;

        paint = new Paint();
        paint.setStrokeWidth(5f);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);

        Rect rect = new Rect();
        // getTextBounds measures relative to a baseline at the origin, so top is usually negative;
        // only the width and height are used afterwards. text must not be null, since its length
        // is read.
        paint.getTextBounds(text, 0, text.length(), rect);
        bounds = new RectF(rect.left, rect.top, rect.right, rect.bottom);
        float w = bounds.right - bounds.left;
        float h = bounds.bottom - bounds.top;
        // Text 80 wide and 30 tall gives center (40, 15) and anchor (80, 30), so the box first
        // spans from 0,0 to 80,30.
        center = new PointF(w / 2f, h / 2f);
        anchor = new PointF(w, h);
    }

    public void release() {

    }

    public boolean hitTest(float x, float y) {
        RectF hitbounds = new RectF(
                center.x - (bounds.right - bounds.left) / 2f,
                center.y - (bounds.bottom - bounds.top) / 2f,
                center.x + (bounds.right - bounds.left) / 2f,
                center.y + (bounds.bottom - bounds.top) / 2f
        );
        return hitbounds.contains(x, y);
    }

    public void draw(Canvas canvas, Paint paint) {
        Paint.FontMetrics fm = this.paint.getFontMetrics();
        // shift the baseline so the text is vertically centred on the centre point
        float offsetY = (fm.bottom - fm.top) / 2.0f - fm.bottom;
        canvas.drawText(text, center.x, center.y + offsetY, this.paint);
        if (isSelected()) {
            // The caller's paint is recoloured here and keeps that colour after the call returns.
            paint.setColor(Color.YELLOW);
            float w = bounds.right - bounds.left;
            float h = bounds.bottom - bounds.top;
            canvas.drawLine(center.x - w / 2f, center.y - h / 2f, center.x + w / 2f, center.y - h / 2f, paint);
            canvas.drawLine(center.x + w / 2f, center.y - h / 2f, center.x + w / 2f, center.y + h / 2f, paint);
            canvas.drawLine(center.x + w / 2f, center.y + h / 2f, center.x - w / 2f, center.y + h / 2f, paint);
            canvas.drawLine(center.x - w / 2f, center.y + h / 2f, center.x - w / 2f, center.y - h / 2f, paint);
        }
    }

    public void translate(float dx, float dy) {
        // Both points move by the same amount so the half-size offset between them is kept.
        center.x += dx;
        center.y += dy;
        anchor.x += dx;
        anchor.y += dy;
    }

    public void scale(float sx, float sy) {

    }

    public Paint getPaint() {
        return paint;
    }

    public void setBold(boolean bold) {
        paint.setFakeBoldText(bold);
        updateBounds();
    }

    public void setColor(int color) {
        paint.setColor(color);
        updateBounds();
    }

    public void setItalic(boolean italic) {
        if (italic) {
            // A negative skew leans the glyph tops to the right, giving a slanted look without an
            // italic typeface.
            paint.setTextSkewX(-0.25f);
        } else {
            paint.setTextSkewX(0.0f);
        }
        updateBounds();
    }

    public void setText(String text) {
        this.text = text;
        // Bounds and anchor both follow the new text.
        updateBounds();
    }

    public void setTextSize(float size) {
        paint.setTextSize(size);
        updateBounds();
    }

    public void setTypeface(Typeface typeface) {
        this.paint.setTypeface(typeface);
        updateBounds();
    }

    public void moveTo(float x, float y) {
        float w = bounds.right - bounds.left;
        float h = bounds.bottom - bounds.top;
        // With 80x30 text, moveTo(100, 100) sets center to (60, 85) and anchor to (100, 100).
        center.x = x - w / 2f;
        center.y = y - h / 2f;
        anchor.x = x;
        anchor.y = y;
    }

    public final void updateBounds() {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        this.bounds = new RectF(rect.left, rect.top, rect.right, rect.bottom);
        float w = bounds.right - bounds.left;
        float h = bounds.bottom - bounds.top;
        // A new PointF replaces anchor, so a reference taken earlier through getAnchor no longer
        // follows it.
        anchor = new PointF(center.x + w / 2f, center.y + h / 2f);
    }
}
