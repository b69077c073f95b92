/*
 * Scroll view whose measured height is clamped to a pixel limit after normal measurement. With the
 * default of -1 there is no limit. For a 300-pixel child and a 200-pixel limit, the view measures
 * 200 and the remaining 100 pixels scroll.
 */
package com.dalsabex.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MaxHeightScrollView extends ScrollView {
    private int maxHeightPixels=-1;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxHeight(int maxHeightPixels) {
        this.maxHeightPixels = maxHeightPixels;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (maxHeightPixels > -1) {
            if (getMeasuredHeight() > maxHeightPixels)
                setMeasuredDimension(getMeasuredWidth(), maxHeightPixels);
        }
    }
}
