// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart (MPAndroidChart is not
// served by the Maven registry): a view, declared in layouts, that draws one PieDataSet as a ring of
// slices in proportion to their values, with the centre text, the formatted values, the legend, and
// its no-data text while it has no data.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChart extends View {

    /**
     * The hole size is fixed here. The library lets setHoleRadius change it and also draws a
     * translucent ring around the hole by default.
     */
    private static final float HOLE_RADIUS_SHARE = 0.5f;

    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF outer = new RectF();
    private final RectF inner = new RectF();
    private PieData data;
    private String description;
    private String noDataText = "No chart data available.";
    private CharSequence centerText = "";
    private boolean touchEnabled = true;
    private boolean drawEntryLabels = true;
    private float rotationAngle = 270f;
    private float phaseY = 1f;
    private int holeColor = Color.WHITE;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only View's own handling runs here, so dragging never turns the ring and a tap never
        // highlights a slice. MPAndroidChart's PieChart does both by default.
        return touchEnabled && super.onTouchEvent(event);
    }

    public void setDrawEntryLabels(boolean draw) {
        drawEntryLabels = draw;
    }

    /** Text drawn at the bottom right; null draws none. */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** Angle in degrees, clockwise from 3 o'clock, where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Grows the slices from nothing to their full size over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setChartDimens(w, h, getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        RectF area = new RectF(viewPortHandler.getContentRect());
        textPaint.setTextSize(12f * dp);
        textPaint.setTypeface(null);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (data == null || data.getDataSet().getEntryCount() == 0 || data.getYValueSum() <= 0f) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText(noDataText, area.centerX(), area.centerY(), textPaint);
            return;
        }
        PieDataSet set = data.getDataSet();
        if (description != null) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, area.right, area.bottom - textPaint.descent(), textPaint);
        }
        if (legend.isEnabled()) {
            area.bottom -= drawLegend(canvas, set, area, dp);
        }
        int count = set.getEntryCount();
        String[] outside = new String[count];
        String[] inside = new String[count];
        float widest = 0f;
        for (int i = 0; i < count; i++) {
            PieEntry e = set.getEntryForIndex(i);
            IValueFormatter f = data.getValueFormatter();
            // With no formatter the raw float is printed, as in "12.0", whereas the library falls
            // back to its default value formatter.
            String value = f != null ? f.getFormattedValue(e.getValue(), e, 0, viewPortHandler)
                    : String.valueOf(e.getValue());
            String label = drawEntryLabels && e.getLabel() != null ? e.getLabel() : null;
            boolean labelOut = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            boolean valueOut = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            outside[i] = join(labelOut ? label : null, valueOut ? value : null);
            inside[i] = join(labelOut ? null : label, valueOut ? null : value);
            if (outside[i] != null) {
                widest = Math.max(widest, textPaint.measureText(outside[i]));
            }
        }
        float part2 = set.getValueLinePart2Length() * 0.1f;
        float textHeight = textPaint.descent() - textPaint.ascent();
        float radius = Math.min(area.width(), area.height()) / 2f - set.getSelectionShift() * dp;
        if (widest > 0f) {
            radius = Math.min(radius, Math.min((area.width() / 2f - widest - 4f * dp) / (1.1f + part2),
                    (area.height() / 2f - textHeight) / 1.1f));
        }
        if (radius <= 0f) {
            return;
        }
        float cx = area.centerX();
        float cy = area.centerY();
        float holeRadius = radius * HOLE_RADIUS_SHARE;
        outer.set(cx - radius, cy - radius, cx + radius, cy + radius);
        inner.set(cx - holeRadius, cy - holeRadius, cx + holeRadius, cy + holeRadius);

        float total = data.getYValueSum();
        float spaceAngle = (float) Math.toDegrees(set.getSliceSpace() * dp / radius);
        int visible = 0;
        for (int i = 0; i < count; i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f;
            if (sweep > 0f) {
                visible++;
                if (set.isAutomaticallyDisableSliceSpacingEnabled() && sweep < 2f * spaceAngle) {
                    spaceAngle = 0f;
                }
            }
        }
        if (visible < 2) {
            spaceAngle = 0f;
        }
        float start = rotationAngle;
        for (int i = 0; i < count; i++) {
            float value = set.getEntryForIndex(i).getValue();
            float sweep = value / total * 360f * phaseY;
            if (value <= 0f) {
                continue;
            }
            float drawn = Math.max(0f, sweep - spaceAngle * phaseY);
            float from = start + spaceAngle * phaseY / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            path.reset();
            if (drawn >= 360f) {
                path.addCircle(cx, cy, radius, Path.Direction.CW);
                path.addCircle(cx, cy, holeRadius, Path.Direction.CCW);
            } else {
                path.arcTo(outer, from, drawn);
                path.arcTo(inner, from + drawn, -drawn);
                path.close();
            }
            canvas.drawPath(path, paint);

            double mid = Math.toRadians(start + sweep / 2f);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            if (inside[i] != null) {
                float r = (radius + holeRadius) / 2f;
                canvas.drawText(inside[i], cx + r * cos, cy + r * sin - (textPaint.ascent() + textPaint.descent()) / 2f,
                        textPaint);
            }
            if (outside[i] != null) {
                float x1 = cx + radius * cos;
                float y1 = cy + radius * sin;
                float x2 = cx + radius * 1.1f * cos;
                float y2 = cy + radius * 1.1f * sin;
                float x3 = x2 + (cos >= 0f ? 1f : -1f) * radius * part2;
                paint.setColor(Color.BLACK);
                paint.setStrokeWidth(dp);
                canvas.drawLine(x1, y1, x2, y2, paint);
                canvas.drawLine(x2, y2, x3, y2, paint);
                textPaint.setColor(Color.BLACK);
                textPaint.setTextAlign(cos >= 0f ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(outside[i], x3 + (cos >= 0f ? 2f : -2f) * dp,
                        y2 - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            }
            start += sweep;
        }

        paint.setColor(holeColor);
        canvas.drawCircle(cx, cy, holeRadius, paint);
        String[] lines = centerText.toString().split("\n");
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float widestLine = 0f;
        for (String line : lines) {
            widestLine = Math.max(widestLine, textPaint.measureText(line));
        }
        // The centre text is shrunk to fit inside the hole.
        float fit = Math.min(1.6f * holeRadius / Math.max(widestLine, 1f),
                1.6f * holeRadius / (textHeight * lines.length));
        // Here the centre text only shrinks. MPAndroidChart keeps its centre text size and wraps
        // the text inside the hole instead.
        if (fit < 1f) {
            textPaint.setTextSize(textPaint.getTextSize() * fit);
            textHeight = textPaint.descent() - textPaint.ascent();
        }
        float y = cy - textHeight * lines.length / 2f - textPaint.ascent();
        for (String line : lines) {
            canvas.drawText(line, cx, y, textPaint);
            y += textHeight;
        }
    }

    /** Draws one row of colour forms and labels at the bottom of area; returns the height it takes. */
    private float drawLegend(Canvas canvas, PieDataSet set, RectF area, float dp) {
        float formSize = 8f * dp;
        float gap = 5f * dp;
        textPaint.setTypeface(legend.getTypeface());
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float width = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            width += formSize + gap + textPaint.measureText(String.valueOf(set.getEntryForIndex(i).getLabel()))
                    + (i > 0 ? 3f * gap : 0f);
        }
        float x;
        switch (legend.getHorizontalAlignment()) {
            case CENTER:
                x = area.centerX() - width / 2f;
                break;
            case RIGHT:
                x = area.right - width;
                break;
            default:
                x = area.left;
        }
        float height = Math.max(formSize, textPaint.descent() - textPaint.ascent()) + 2f * gap;
        // The legend always sits at the bottom in a single row. Its vertical alignment,
        // orientation and wrapping, which the library honours, are never read here.
        float cy = area.bottom - height / 2f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            paint.setColor(set.getColor(i));
            // Any form but CIRCLE, including NONE and LINE, draws a square here. The library draws
            // a line for LINE and nothing for NONE.
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + formSize / 2f, cy, formSize / 2f, paint);
            } else {
                canvas.drawRect(x, cy - formSize / 2f, x + formSize, cy + formSize / 2f, paint);
            }
            x += formSize + gap;
            String label = String.valueOf(set.getEntryForIndex(i).getLabel());
            canvas.drawText(label, x, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            x += textPaint.measureText(label) + 3f * gap;
        }
        textPaint.setTypeface(null);
        return height;
    }

    private static String join(String a, String b) {
        if (a == null) {
            return b;
        }
        return b == null ? a : a + " " + b;
    }
}
