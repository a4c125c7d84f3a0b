// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.ViewPortHandler (MPAndroidChart is
// not served by the Maven registry): the area of a chart view its content is drawn in.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    /** Sets the content area to the chart's size less its padding. */
    public void setChartDimens(float width, float height, float left, float top, float right, float bottom) {
        // MPAndroidChart splits this into setChartDimens(width, height) and restrainViewPort.
        contentRect.set(left, top, width - right, height - bottom);
    }

    public RectF getContentRect() {
        return contentRect;
    }
}
