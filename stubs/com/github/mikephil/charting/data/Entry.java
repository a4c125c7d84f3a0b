// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.Entry (MPAndroidChart is not served
// by the Maven registry): one value of a chart, with the extra data a formatter may read.
package com.github.mikephil.charting.data;

public class Entry {

    private final float y;
    private Object data;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }

    /**
     * Always null here; MPAndroidChart's Entry also has setData.
     */
    public Object getData() {
        return data;
    }
}
