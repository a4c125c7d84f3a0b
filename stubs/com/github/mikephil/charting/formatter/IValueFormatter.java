// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.IValueFormatter (3.0.x form;
// MPAndroidChart is not served by the Maven registry): turns a drawn value into its text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
