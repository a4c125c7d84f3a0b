// Skeleton of the MPAndroidChart stand-in: the props helper replaces it.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

public class PieData {
    public PieData(PieDataSet dataSet) {
    }

    public void setValueFormatter(IValueFormatter formatter) {
    }
}
