// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieData (MPAndroidChart is not
// served by the Maven registry): the data set of a pie chart and the formatter of its value texts.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

public class PieData {

    private final PieDataSet dataSet;
    private IValueFormatter valueFormatter;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        // The formatter is kept on PieData only; MPAndroidChart's PieData passes it on to each of
        // its data sets.
        valueFormatter = formatter;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** Sum of all slice values. */
    public float getYValueSum() {
        float sum = 0f;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            sum += dataSet.getEntryForIndex(i).getValue();
        }
        return sum;
    }
}
