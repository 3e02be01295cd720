// Stand-in for uCrop's OverlayView: dims the outside of the crop rectangle and draws its frame
// and grid.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {
    public boolean freestyleCropEnabled, circleDimmedLayer, showCropFrame = true, showCropGrid = true;
    public int dimmedColor = 0x8C000000, cropGridRowCount = 2, cropGridColumnCount = 2;
    public float targetAspectRatio = 1f;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x80ffffff);
    }

    /** The largest rectangle of {@code ratio} (width / height) centred in {@code width} x {@code height}. */
    public static RectF cropRect(float width, float height, float ratio) {
        if (ratio <= 0) ratio = width / Math.max(height, 1);
        float w = Math.min(width, height * ratio);
        float h = w / ratio;
        return new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
    }

    public RectF getCropViewRect() {
        return cropRect(getWidth(), getHeight(), targetAspectRatio);
    }

    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        invalidate();
    }

    public void setFreestyleCropEnabled(boolean enabled) { freestyleCropEnabled = enabled; }
    public void setDimmedColor(int color) { dimmedColor = color; invalidate(); }
    public void setCircleDimmedLayer(boolean circle) { circleDimmedLayer = circle; invalidate(); }
    public void setShowCropFrame(boolean show) { showCropFrame = show; invalidate(); }
    public void setCropFrameColor(int color) { framePaint.setColor(color); invalidate(); }
    public void setCropFrameStrokeWidth(int width) { framePaint.setStrokeWidth(width); invalidate(); }
    public void setShowCropGrid(boolean show) { showCropGrid = show; invalidate(); }
    public void setCropGridRowCount(int count) { cropGridRowCount = count; invalidate(); }
    public void setCropGridColumnCount(int count) { cropGridColumnCount = count; invalidate(); }
    public void setCropGridColor(int color) { gridPaint.setColor(color); invalidate(); }
    public void setCropGridStrokeWidth(int width) { gridPaint.setStrokeWidth(width); invalidate(); }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF r = getCropViewRect();
        // The view minus the crop rectangle (or the circle inside it) is dimmed.
        Path dim = new Path();
        dim.setFillType(Path.FillType.EVEN_ODD);
        dim.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circleDimmedLayer) {
            dim.addCircle(r.centerX(), r.centerY(), Math.min(r.width(), r.height()) / 2, Path.Direction.CW);
        } else {
            dim.addRect(r, Path.Direction.CW);
        }
        dimPaint.setColor(dimmedColor);
        canvas.drawPath(dim, dimPaint);
        if (showCropGrid) {
            for (int i = 1; i <= cropGridRowCount; i++) {
                float y = r.top + r.height() * i / (cropGridRowCount + 1);
                canvas.drawLine(r.left, y, r.right, y, gridPaint);
            }
            for (int i = 1; i <= cropGridColumnCount; i++) {
                float x = r.left + r.width() * i / (cropGridColumnCount + 1);
                canvas.drawLine(x, r.top, x, r.bottom, gridPaint);
            }
        }
        if (showCropFrame) canvas.drawRect(r, framePaint);
    }
}
