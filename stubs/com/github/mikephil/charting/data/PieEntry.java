// Skeleton of the MPAndroidChart stand-in: the props helper replaces it.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value, String label) {
    }
}
