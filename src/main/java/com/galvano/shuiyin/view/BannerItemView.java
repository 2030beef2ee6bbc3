/*
 * Draws one indicator dot as a white rounded rectangle whose corner radius is half the view
 * height, so a zero rectWidth gives a circle and larger values stretch it into a pill. location
 * picks where the shape is anchored, and setRectWidth, driven by BannerIndicator's animators,
 * invalidates so each animation frame redraws.
 */
package com.galvano.shuiyin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BannerItemView extends View {
    public int location = 0;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float rectWidth;
    public RectF rect = new RectF();

    public BannerItemView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public BannerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public BannerItemView(Context context, int location) {
        this(context);
        this.location = location;
    }

    public int getLocation() {
        return location;
    }

    public float getRectWidth() {
        return rectWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example for a 36×12 view: location 0 with rectWidth 0 spans 12..24, a centred circle,
        // and with rectWidth 12 it spans 0..36. Location 1 keeps the right edge fixed and grows
        // leftwards, and location 2 keeps the left edge fixed. Any other value leaves rect
        // unchanged, which is zero-sized until set.
        switch (location) {
            case 0:
                rect.left = getWidth() / 2 - getHeight() / 2 - rectWidth;
                rect.right = getWidth() / 2 + getHeight() / 2 + rectWidth;
                rect.top = 0;
                rect.bottom = getHeight();
                break;
            case 1:
                rect.left = getWidth() - getHeight() - rectWidth;
                rect.right = getWidth();
                rect.top = 0;
                rect.bottom = getHeight();
                break;
            case 2:
                rect.left = 0;
                rect.right = getHeight() + rectWidth;
                rect.top = 0;
                rect.bottom = getHeight();
                break;
        }
        canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setRectWidth(float rectWidth) {
        this.rectWidth = rectWidth;
        invalidate();
    }
}
