// Stand-in for uCrop's HorizontalProgressWheelView: a tick wheel that reports horizontal drags.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HorizontalProgressWheelView extends View {
    public interface ScrollingListener {
        /** A drag started. */
        void onScrollStart();

        /** The wheel moved by {@code delta}; {@code totalDistance} is the sum of all moves. */
        void onScroll(float delta, float totalDistance);

        /** The drag ended. */
        void onScrollEnd();
    }

    public ScrollingListener listener;
    public float lastX, totalScrollDistance;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressWheelView(Context context) {
        this(context, null);
    }

    public HorizontalProgressWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setScrollingListener(ScrollingListener listener) {
        this.listener = listener;
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (listener != null) listener.onScrollStart();
                break;
            case MotionEvent.ACTION_MOVE:
                // As in uCrop, a drag to the left turns the wheel forward (positive delta).
                float distance = event.getX() - lastX;
                if (distance != 0) {
                    lastX = event.getX();
                    totalScrollDistance -= distance;
                    invalidate();
                    if (listener != null) listener.onScroll(-distance, totalScrollDistance);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onScrollEnd();
                break;
        }
        return true;
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ticks every 10dp that slide with the drag; the centre mark stays put.
        float step = 10 * getResources().getDisplayMetrics().density;
        float offset = -totalScrollDistance % step;
        float h = getHeight();
        paint.setColor(Color.GRAY);
        for (float x = offset - step; x < getWidth() + step; x += step) {
            canvas.drawLine(x, h / 4, x, h * 3 / 4, paint);
        }
        paint.setColor(Color.WHITE);
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, h, paint);
    }
}
