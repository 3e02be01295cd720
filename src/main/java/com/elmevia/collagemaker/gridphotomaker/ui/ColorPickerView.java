/*
 * hsv holds the only colour state. setColor and touches write it, and onDraw reads it to shade the
 * square in the current hue and place both markers. onTouchEvent decides on ACTION_DOWN which part
 * is being dragged and keeps that in dragging until the finger lifts. So a drag that leaves the
 * square still changes saturation and value. Each touch event redraws the view and sends the
 * listener a copy of hsv.
 */
package com.elmevia.collagemaker.gridphotomaker.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hue, saturation and value picker: a square on the left (saturation across, value down) and a
 * hue bar on the right. Touching either part changes the colour and tells the listener.
 */
public class ColorPickerView extends View {

    /**
     * Hue runs 0 to 360, saturation and value 0 to 1. The picker starts at full red.
     */
    public float[] hsv = {0f, 1f, 1f};
    public OnColorChangedListener listener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 0 while nothing is held, 1 while dragging in the square, 2 in the hue bar.
    public int dragging;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    /** Left edge of the hue bar; the square takes the width before it. */
    public float hueLeft() {
        // Example: a 400 px wide view puts the bar from x 340 to 400.
        return getWidth() * 0.85f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The square stops 5% of the height short of the bar, leaving a gap. onTouchEvent repeats
        // this same sum, so the two must change together.
        float square = hueLeft() - getHeight() * 0.05f;
        float h = getHeight();
        Shader across = new LinearGradient(0, 0, square, 0, Color.WHITE,
                Color.HSVToColor(new float[]{hsv[0], 1f, 1f}), Shader.TileMode.CLAMP);
        Shader down = new LinearGradient(0, 0, 0, h, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        // Multiply combines white-to-hue across with white-to-black down, giving full hue at top
        // right and black along the bottom.
        paint.setShader(new ComposeShader(across, down, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0, 0, square, h, paint);
        int[] hues = new int[7];
        for (int i = 0; i < 7; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f % 360f, 1f, 1f});
        }
        // Stops at 0, 60, … 300 and back to red make the bar run the whole hue circle from top to
        // bottom.
        hues[6] = Color.RED;
        paint.setShader(new LinearGradient(0, 0, 0, h, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hueLeft(), 0, getWidth(), h, paint);
        paint.setShader(null);
        // The ring is black on bright colours and white on dark ones, so it stays visible.
        markPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        // The ring's radius is three stroke widths. Saturation sets its x, and value sets its y
        // upside down.
        canvas.drawCircle(hsv[1] * square, (1f - hsv[2]) * h, markPaint.getStrokeWidth() * 3, markPaint);
        markPaint.setColor(Color.BLACK);
        // Example: hue 120 on a 300 px tall view draws the line at y 100.
        float y = hsv[0] / 360f * h;
        canvas.drawLine(hueLeft(), y, getWidth(), y, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout both sizes are 0, and the divisions below would give NaN or infinity.
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float x = event.getX();
        // y is clamped so hue and value stay in range when a drag leaves the top or bottom. x is
        // clamped only for the square.
        float y = Math.max(0f, Math.min(event.getY(), getHeight()));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragging = x >= hueLeft() ? 2 : 1;
        }
        if (dragging == 1) {
            float square = hueLeft() - getHeight() * 0.05f;
            // Example: a 300 px square and x 150 give saturation 0.5.
            hsv[1] = Math.max(0f, Math.min(x / square, 1f));
            hsv[2] = 1f - y / getHeight();
        } else if (dragging == 2) {
            // Example: y at half the height gives hue 180. The cap keeps the bottom edge just
            // under 360.
            hsv[0] = Math.min(y / getHeight() * 360f, 359.9f);
        }
        // The lifting event is still applied above before dragging is reset.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = 0;
        }
        invalidate();
        if (listener != null) {
            // Sent as a clone, so a listener that keeps the array does not see later touches
            // change it.
            listener.onColorChanged(hsv.clone());
        }
        return true;
    }

    public interface OnColorChangedListener {
        void onColorChanged(float[] hsv);
    }
}
