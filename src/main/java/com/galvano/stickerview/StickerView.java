/*
 * Draws the stickers held by the OverlayManager singleton and lets the user drag or pinch-scale
 * the one that was touched. onTouch picks the sticker under a down or second-pointer-down
 * position, selects it and forwards each event to dispatchMotion. dispatchMotion keeps per-gesture
 * state between events in the PointF fields, lastDistance and touchMode. onDraw paints unselected
 * stickers first and the selected one last so it sits on top, and touches that hit no sticker
 * clear the selection instead.
 */
package com.galvano.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import app.overlay.OverlayItem;
import app.overlay.OverlayManager;

import java.util.List;

public class StickerView extends View implements View.OnTouchListener {
    private static final int TOUCH_MODE_NONE = 0;
    private static final int TOUCH_MODE_DRAG = 1;
    private static final int TOUCH_MODE_MULTI_TOUCH = 2;

    /**
     * Holds the pointer position of the previous drag event and is moved forward after each
     * translation, so every move applies only the step since the last event.
     */
    public PointF downPoint = new PointF();
    public PointF deltaPoint = new PointF();
    public PointF midPoint = new PointF();
    public PointF firstPoint = new PointF();
    public PointF secondPoint = new PointF();

    public Context context;
    /**
     * Finger spacing at the previous two-pointer event; the ratio of the new spacing to this one
     * gives each scale step.
     */
    public float lastDistance;

    public OverlayItem currentSticker;

    public Paint paint;

    /**
     * Holds one of the TOUCH_MODE constants; it is set on down or second pointer down and returns
     * to NONE on up.
     */
    public int touchMode;

    public StickerView(Context context) {
        super(context);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Each constructor calls this, so every instance registers itself as its own touch listener
     * and receives events in onTouch.
     */
    public final void init(Context context) {
        this.context = context;
        setOnTouchListener(this);
    }

    public void addSticker(OverlayItem sticker) {
        // At five stickers nothing is added and a toast is shown; otherwise the new sticker also
        // becomes the selected one.
        if (OverlayManager.getInstance().getItems().size() < 5) {
            OverlayManager.getInstance().addItem(sticker);
            OverlayManager.getInstance().selectItem(sticker);
            invalidate();
        } else {
            Toast.makeText(context, "A maximum of 5 stickers can be added", Toast.LENGTH_SHORT).show();
        }
    }

    public void clearStickers() {
        OverlayManager.getInstance().releaseAll();
        invalidate();
    }

    public float distance(PointF p1, PointF p2) {
        float x = p1.x - p2.x;
        float y = p1.y - p2.y;
        // Euclidean distance, e.g. (0,0) and (3,4) give 5.
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * With touchMode at NONE, later move events neither drag nor scale until a new down arrives.
     */
    public void resetTouchState() {
        downPoint.set(0, 0);
        deltaPoint.set(0, 0);
        midPoint.set(0, 0);
        lastDistance = 0f;
        touchMode = TOUCH_MODE_NONE;
    }

    public void dispatchMotion(MotionEvent event) {
        // ACTION_MASK strips the pointer index bits, so a second finger going down matches
        // ACTION_POINTER_DOWN whichever index it has.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchMode = TOUCH_MODE_DRAG;
                downPoint.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A pinch starts only when exactly two pointers are down; a third pointer leaves
                // the current state as it was.
                if (event.getPointerCount() == 2) {
                    touchMode = TOUCH_MODE_MULTI_TOUCH;
                    firstPoint.set(event.getX(0), event.getY(0));
                    secondPoint.set(event.getX(1), event.getY(1));
                    deltaPoint.set(firstPoint.x - secondPoint.x, firstPoint.y - secondPoint.y);
                    lastDistance = distance(firstPoint, secondPoint);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                resetTouchState();
                break;
            case MotionEvent.ACTION_MOVE: {
                // Every move event sets locked on the current sticker, whatever the touch mode.
                currentSticker.locked = true;
                if (touchMode == TOUCH_MODE_DRAG) {
                    // keep the sticker's center inside the view bounds
                    float dx, dy;
                    // Clamps so the center stops at the edge, e.g. width 100, center x 90 and a
                    // 20px move right give 110 >= 100, so dx becomes 10 and the center lands
                    // exactly on the right edge.
                    if (currentSticker.getCenter().x + event.getX() - downPoint.x >= getWidth()) {
                        dx = getWidth() - currentSticker.getCenter().x;
                    } else if (currentSticker.getCenter().x + event.getX() - downPoint.x <= 0) {
                        dx = 0 - currentSticker.getCenter().x;
                    } else {
                        dx = event.getX() - downPoint.x;
                    }

                    if (currentSticker.getCenter().y + event.getY() - downPoint.y >= getHeight()) {
                        dy = getHeight() - currentSticker.getCenter().y;
                    } else if (currentSticker.getCenter().y + event.getY() - downPoint.y <= 0) {
                        dy = 0 - currentSticker.getCenter().y;
                    } else {
                        dy = event.getY() - downPoint.y;
                    }
                    currentSticker.translate(dx, dy);
                    // Resetting the reference point here keeps the next move relative to this
                    // event rather than to the original down.
                    downPoint.set(event.getX(), event.getY());
                }

                if (touchMode == TOUCH_MODE_MULTI_TOUCH && event.getPointerCount() == 2) {
                    //图片缩放
                    firstPoint.set(event.getX(0), event.getY(0));
                    secondPoint.set(event.getX(1), event.getY(1));
                    float newDistance = distance(firstPoint, secondPoint);
                    // E.g. lastDistance 100 and newDistance 120 give sx 1.2, applied equally on
                    // both axes so the sticker keeps its aspect ratio.
                    float sx = newDistance / lastDistance;
                    currentSticker.scale(sx, sx);
                    lastDistance = newDistance;
                }
                break;
            }
        }
    }

    public Paint getPaint() {
        // Created lazily on first use as a black anti-aliased paint with a 2px stroke; setPaint
        // can replace it.
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(2f);
        }
        return paint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<OverlayItem> stickers = OverlayManager.getInstance().getItems();
        OverlayItem selectItem = null;
        // The selected sticker is held back in the loop and drawn after the others so it appears
        // on top.
        for (int i = 0; i < stickers.size(); i++) {
            OverlayItem sticker = stickers.get(i);
            if (sticker.isSelected()) {
                selectItem = sticker;
            } else {
                sticker.draw(canvas, getPaint());
            }
        }
        if (selectItem != null) {
            selectItem.draw(canvas, getPaint());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            // Looks up the sticker under the first pointer, falling back to the second pointer's
            // position when two are down and the first hit nothing.
            currentSticker = OverlayManager.getInstance().findItemAt(event.getX(), event.getY());
            if (currentSticker == null && event.getPointerCount() == 2) {
                currentSticker = OverlayManager.getInstance().findItemAt(event.getX(1), event.getY(1));
            }
            if (currentSticker != null) {
                OverlayManager.getInstance().selectItem(currentSticker);
            }
        }
        // Events after a down reuse the sticker chosen then; with no sticker the event is not
        // dispatched and the selection is cleared.
        if (currentSticker != null) {
            dispatchMotion(event);
        } else {
            OverlayManager.getInstance().clearSelection();
        }
        invalidate();
        // Returning true consumes every event, so the view keeps receiving the move and up events
        // of the gesture.
        return true;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }
}
