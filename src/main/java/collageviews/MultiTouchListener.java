package collageviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on: one finger drags it, two fingers scale and turn it about its
 * centre.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY;
    private float startSpacing, startAngle, startScale, startRotation;
    private boolean dragStarted;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touch points come in the view's own coordinates, which move, grow and turn with it;
        // the parent's coordinates don't.
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(view.getMatrix());
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(e);
                startAngle = angle(e);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() > 1) {
                    float scale = startScale * spacing(e) / startSpacing;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(startRotation + angle(e) - startAngle);
                } else if (dragStarted) {
                    view.setTranslationX(view.getTranslationX() + e.getX() - lastX);
                    view.setTranslationY(view.getTranslationY() + e.getY() - lastY);
                }
                break;
        }
        // A drag goes on from the finger's last point, and starts again after a second finger
        // comes or goes.
        dragStarted = e.getPointerCount() == 1 && e.getActionMasked() != MotionEvent.ACTION_UP;
        lastX = e.getX();
        lastY = e.getY();
        e.recycle();
        return true;
    }

    private static float spacing(MotionEvent e) {
        return (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
