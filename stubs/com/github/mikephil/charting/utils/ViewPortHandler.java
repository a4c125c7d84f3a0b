// Skeleton of the MPAndroidChart stand-in: the props helper replaces it.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
