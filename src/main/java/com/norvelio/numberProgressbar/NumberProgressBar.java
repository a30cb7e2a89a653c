/*
 * Draws a thin horizontal bar split by its percentage text: the reached part in blue on the left,
 * the text, then the grey unreached part to the right end. setMax and setProgress store values
 * only inside their ranges and redraw; onDraw derives every position from them on each pass.
 */
package com.norvelio.numberProgressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar that shows its percentage as text between the reached part of the
 * bar and the unreached rest.
 */
public class NumberProgressBar extends View {

    private int mMaxProgress = 100;
    private int mCurrentProgress = 0;

    private final Paint mReachedBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bar thickness of 2 dp and the gap on each side of the text of 3 dp, converted to pixels
     * once.
     */
    private final float mBarHeight;
    private final float mTextOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mBarHeight = 2 * density;
        mTextOffset = 3 * density;
        mReachedBarPaint.setColor(Color.rgb(66, 145, 241));
        mUnreachedBarPaint.setColor(Color.rgb(204, 204, 204));
        mTextPaint.setColor(Color.rgb(66, 145, 241));
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int maxProgress) {
        // A zero or negative max is ignored, which keeps onDraw from dividing by zero.
        if (maxProgress > 0) {
            mMaxProgress = maxProgress;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        // Values outside 0 to max are ignored, not clamped, so the bar keeps its last value.
        if (progress <= mMaxProgress && progress >= 0) {
            mCurrentProgress = progress;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer percentage, rounded down: progress 1 of max 3 shows 33%.
        String text = mCurrentProgress * 100 / mMaxProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2.0f;

        // The text width and both gaps are taken out before scaling. Example, 300 px wide, no
        // padding, text 20 px, gap 3 px, progress 50 of 100: (300 - 20 - 6) * 50 / 100 = 137, so
        // the blue part ends at 137, the text starts at 140 and the grey part runs from 163 to
        // 300. At 0 no blue part is drawn.
        float reachedEnd = left + (right - left - textWidth - 2 * mTextOffset) * mCurrentProgress / mMaxProgress;
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - mBarHeight / 2, reachedEnd, centerY + mBarHeight / 2, mReachedBarPaint);
        }
        float textStart = reachedEnd + mTextOffset;
        // Subtracting half of descent plus ascent centres the text vertically on the bar.
        canvas.drawText(text, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        float unreachedStart = textStart + textWidth + mTextOffset;
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - mBarHeight / 2, right, centerY + mBarHeight / 2, mUnreachedBarPaint);
        }
    }
}
