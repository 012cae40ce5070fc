/*
 * Draws a horizontal bar with fully rounded ends. The whole view is first filled in the background
 * colour, then a second rounded bar in the progress colour is drawn from the left, covering the
 * share progress/max of the width. setMax and setProgress each store their value and call
 * invalidate, so onDraw repaints with it.
 */
package com.valtalia.sky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.valtalia.sky.R;

/**
 * 横向进度条：灰色底条上画出 progress / max 比例的橙色进度，两端圆角
 */
public class LineProgressBar extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;

    public LineProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(ContextCompat.getColor(context, R.color.text_bg_gray));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.progress_bar_color_progress));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // Half the height as the corner radius turns each end into a semicircle.
        float radius = height / 2;
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        // Nothing is drawn over the background while max or progress is zero or negative, which
        // also keeps the division below from ever using a zero max.
        if (max > 0 && progress > 0) {
            // Progress above max is capped, so the bar stops at the right edge; for example width
            // 300, progress 25 and max 100 give right 75, and progress 150 gives 300.
            rect.right = width * Math.min(progress, max) / max;
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
