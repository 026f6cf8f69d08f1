/*
 * Pinch-zoom surface. Every touch goes to a ScaleGestureDetector, whose listener multiplies a
 * running scale and applies it to the view as scaleX and scaleY.
 */
package coma.palnt.app.plant.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

/**
 * Camera preview surface that a pinch zooms in, up to four times, and back out to its own size.
 */
public class ZoomableSurfaceView extends SurfaceView {
    private static final float MAX_SCALE = 4f;
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public ZoomableSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped to the range 1 to 4. For example, scale 3 times a factor of 1.5 gives
                // 4.5, held at 4; scale 2 times 0.2 gives 0.4, raised to 1.
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches feed only the scale detector, so the view answers to pinches and not to other
        // gestures.
        return scaleDetector.onTouchEvent(event);
    }
}
