package com.elmevia.collagemaker.gridphotomaker.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Lies over the crop view and draws the mask bitmap, stretched to the view, in one colour.
 */
public class ChangeColorImageView extends ImageView {

    public int color = Color.WHITE;
    public Bitmap maskBitmap;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public ChangeColorImageView(Context context) {
        super(context);
    }

    public ChangeColorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskBitmap == null || maskBitmap.isRecycled()) {
            return;
        }
        // Every visible mask pixel takes the colour and keeps its own alpha.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(maskBitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
    }
}
