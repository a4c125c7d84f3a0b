// Skeleton of the MPAndroidChart stand-in: the props helper replaces it.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    public PieDataSet(List<PieEntry> values, String label) {
    }

    public void setColors(int... colors) {
    }

    public void setXValuePosition(ValuePosition position) {
    }

    public void setYValuePosition(ValuePosition position) {
    }

    public void setSliceSpace(float space) {
    }

    public void setAutomaticallyDisableSliceSpacing(boolean disable) {
    }

    public void setValueLinePart2Length(float length) {
    }

    public void setSelectionShift(float shift) {
    }
}
