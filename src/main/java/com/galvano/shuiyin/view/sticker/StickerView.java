package com.galvano.shuiyin.view.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import stickers.Sticker;
import stickers.StickerManager;

import java.util.List;

public class StickerView extends AppCompatImageView implements View.OnTouchListener {
    private static final int ID = 1;
    private static final int PINCH = 2;

    public Context context;
    public Sticker activeSticker;

    public int touchMode;  // mark how sticker is touched (by one finger, two finger or not touched)

    public final PointF touchDown = new PointF();      // coordinates of touch (or pinch point)
    public final PointF pinchVector = new PointF();    // vector between the two points when pinching
    public final PointF dragOffset = new PointF();

    public float lastPinchDistance;
    public final PointF firstPointer = new PointF();   // first touched point when pinching
    public final PointF secondPointer = new PointF();  // second touched point when pinching

    public StickerView(Context context) {
        super(context);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void addSticker(Sticker sticker) {
        if (StickerManager.getInstance().getStickerList().size() < 5) {
            StickerManager.getInstance().add(sticker);
            StickerManager.getInstance().setActive(sticker);    // set active sticker to current sticker
            // The layout pass calls onMeasure, which hands the new sticker its parent size.
            requestLayout();  //  measure size of sticker
        } else {
            Toast.makeText(context, "A maximum of 5 stickers can be added", Toast.LENGTH_SHORT).show();
        }
    }

    public float distance(PointF point1, PointF point2) {
        final float x = point1.x - point2.x;
        final float y = point1.y - point2.y;
        return (float) Math.sqrt(x * x + y * y);
    }

    public final void init(Context context) {
        this.context = context;
        setOnTouchListener(this);   // listen to all touch event
    }

    // pass the measured size of this view to every sticker
    public final void updateStickerSizes() {
        for (final Sticker sticker : StickerManager.getInstance().getStickers()) {
            sticker.setParentSize(this.getMeasuredWidth(), this.getMeasuredHeight());
        }
    }

    public void clearStickers() {
        StickerManager.getInstance().clear();
        invalidate();
    }

    public void resetTouchState() {
        touchDown.set(0, 0);
        pinchVector.set(0, 0);
        dragOffset.set(0, 0);
        lastPinchDistance = 0;
        // Mode 0 means no gesture is in progress.
        touchMode = 0;
    }

    // The method manages the dragging and pinching of stickers
    public void handleMotion(MotionEvent motionEvent) {
        // Masking strips the pointer index, so ACTION_POINTER_DOWN matches for whichever finger
        // goes down.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                touchMode = ID;
                touchDown.set(motionEvent.getX(), motionEvent.getY());  // just set touch position
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // compute the vector of pinch operation
                if (motionEvent.getPointerCount() == 2) {
                    touchMode = PINCH;
                    firstPointer.set(motionEvent.getX(0), motionEvent.getY(0));
                    secondPointer.set(motionEvent.getX(1), motionEvent.getY(1));
                    pinchVector.set(firstPointer.x - secondPointer.x, firstPointer.y - secondPointer.y);
                    lastPinchDistance = distance(firstPointer, secondPointer);
                }
                break;

            // When one finger of a pinch lifts, the remaining finger drags from where it is.
            case MotionEvent.ACTION_POINTER_UP:
                if (touchMode == PINCH && motionEvent.getPointerCount() == 2) {
                    touchMode = ID;
                    final int remaining = motionEvent.getActionIndex() == 0 ? 1 : 0;
                    touchDown.set(motionEvent.getX(remaining), motionEvent.getY(remaining));
                }
                break;

            // ACTION_UP arrives only when the last finger lifts.
            case MotionEvent.ACTION_UP:
                // reset touch state and pinching operations
                resetTouchState();
                break;

            case MotionEvent.ACTION_MOVE:
                // This is never null here, because onTouch calls handleMotion only when a sticker
                // is active.
                activeSticker.beingMoved = true;
                // apply transformations based on current mode
                // for identity or pinch we compute the new position and apply transformation
                if (touchMode == ID) {
                    final float sw = (activeSticker.box.centerX()); // position of sticker center
                    final float sh = (activeSticker.box.centerY());
                    // If the finger would push the sticker center past the right edge, dx stops
                    // the center exactly on the edge, and likewise at the left edge. For example,
                    // with width 1000 and center 950, an 80 px drag gives dx = 50, not 80.
                    final float dx = motionEvent.getX() + sw - touchDown.x >= getWidth() ? getWidth() - sw : motionEvent.getX() + sw - touchDown.x <= 0 ? 0-sw : motionEvent.getX() - touchDown.x; // compute sticker position based on touch position
                    final float dy = motionEvent.getY() + sh - touchDown.y >= getHeight() ? getHeight() - sh : motionEvent.getY() + sh - touchDown.y <= 0 ? 0-sh : motionEvent.getY() - touchDown.y;

                    // The offset is passed as a fraction of the view size, so the 50 px above
                    // becomes 0.05.
                    activeSticker.move(dx/getWidth(), dy/getHeight());  // set sticker position
                    // Resetting the anchor on every move keeps each dx and dy relative to the
                    // previous event rather than to the first touch.
                    touchDown.set(motionEvent.getX(), motionEvent.getY());  // new touch position
                }

                // With any pointer count other than two, a pinch move is ignored.
                if (touchMode == PINCH && motionEvent.getPointerCount() == 2) {
                    firstPointer.set(motionEvent.getX(0), motionEvent.getY(0));
                    secondPointer.set(motionEvent.getX(1), motionEvent.getY(1));

                    final float newPinchDistance = distance(firstPointer, secondPointer);  // compute distance between fingers
                    // The ratio is relative to the last event, so scaling builds up step by step.
                    // Going from 200 px to 220 px apart gives a scale of 1.1.
                    final float newScale = newPinchDistance / lastPinchDistance;

                    activeSticker.scale(newScale);  // scale sticker
                    lastPinchDistance = newPinchDistance;
                }
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw inactive stickers
        final List<Sticker> stickerList = StickerManager.getInstance().getStickerList();
        Sticker activeStk = null;
        for (int i = 0; i < stickerList.size(); i++) {
            final Sticker sticker = stickerList.get(i);
            if (sticker.isActive()) {
                activeStk = sticker;
            } else {
                sticker.draw(canvas);
            }
        }

        // rendering active sticker on the top
        if (activeStk != null) {
            // The active sticker is drawn last so it appears above the others.
            activeStk.draw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This runs after super.onMeasure so the measured width and height are already set.
        updateStickerSizes();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    // The sticker touch process logic
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        final int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        // when first (primary or second finger) is pressed down
        // activate the sticker at designated position
        if (action == MotionEvent.ACTION_DOWN ||
                action == MotionEvent.ACTION_POINTER_DOWN) {
            // search the sticker that intersects the point of touch
            activeSticker = StickerManager.getInstance().findStickerAt(motionEvent.getX(), motionEvent.getY());

            // when two fingers are used - try the second point
            if (activeSticker == null && motionEvent.getPointerCount() == 2) {
                activeSticker = StickerManager.getInstance().findStickerAt(motionEvent.getX(1), motionEvent.getY(1));
            }

            // make the found sticker the active one (drawn on top of others)
            if (activeSticker != null) {
                StickerManager.getInstance().setActive(activeSticker);
            }
        }

        // handle interaction with sticker (if sticker active)
        if (activeSticker != null) {
            handleMotion(motionEvent);
        } else {
            //  deactivate all stickers
            StickerManager.getInstance().deactivateAll();
        }

        invalidate();
        // Consuming the event is what makes the later MOVE and UP events arrive.
        return true;
    }
}
