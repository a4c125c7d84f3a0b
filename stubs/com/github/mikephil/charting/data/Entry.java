// Skeleton of the MPAndroidChart stand-in: the props helper replaces it.
package com.github.mikephil.charting.data;

public class Entry {
    public Object getData() {
        return null;
    }
}
