// Skeleton of the MPAndroidChart stand-in: the props helper replaces it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;

public class PieChart extends View {
    private final Legend legend = new Legend();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    public void setDescription(Object description) {
    }

    public void setNoDataText(String text) {
    }

    public void setRotationAngle(float angle) {
    }

    public void setHoleColor(int color) {
    }

    public Legend getLegend() {
        return legend;
    }

    public void animateY(int durationMillis) {
    }

    public void setCenterText(CharSequence text) {
    }

    public void setData(PieData data) {
    }
}
