// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (MPAndroidChart is not
// served by the Maven registry): how a chart draws the row of slice colours and labels below it.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class Legend {

    /**
     * Only SQUARE and CIRCLE exist here; MPAndroidChart's LegendForm also has NONE, EMPTY, DEFAULT
     * and LINE.
     */
    public enum LegendForm {
        SQUARE,
        CIRCLE
    }

    public enum LegendHorizontalAlignment {
        LEFT,
        CENTER,
        RIGHT
    }

    private boolean enabled = true;
    private LegendForm form = LegendForm.SQUARE;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private Typeface typeface;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
