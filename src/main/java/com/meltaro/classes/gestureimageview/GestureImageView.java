/*
 * Pinching updates one scale factor, clamped to the range 1 to 4 and applied through the view's
 * own scale properties. One-finger moves shift the view's translation by the raw pointer movement,
 * but only while zoomed and no pinch is running. Returning to 1x recentres the picture.
 */
package com.meltaro.classes.gestureimageview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with a pinch (1x to 4x) and, while zoomed, pans with one finger.
 */
public class GestureImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX, lastY;

    public GestureImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: 3.5 times a factor of 1.5 gives 5.25, stored as 4; 1.2 times 0.5 gives
                // 0.6, stored as 1.
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                // Back at 1x the pan is cleared, so the unzoomed picture cannot stay shifted.
                if (scale == 1f) {
                    setTranslationX(0);
                    setTranslationY(0);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && scale > 1f && !scaleDetector.isInProgress()) {
            // Raw screen coordinates are used because the view's own translation and scale change
            // its local coordinates as it moves.
            setTranslationX(getTranslationX() + event.getRawX() - lastX);
            setTranslationY(getTranslationY() + event.getRawY() - lastY);
        }
        // Updated on every event, touch-down included, so a move measures from this gesture's last
        // point, not the previous gesture's end.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
