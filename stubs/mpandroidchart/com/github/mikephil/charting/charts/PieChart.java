// A stand-in for MPAndroidChart's PieChart (com.github.PhilJay:MPAndroidChart), not that library's code.
// Written from the calls in DeliverySummaryFragment and the summary layouts: a plain View that draws the slices of
// one PieDataSet clockwise from the top, the hole with its center text, the slice values and entry labels, and the
// legend below the pie. Touch, rotation and highlighting are not handled. Text and legend sizes are in dp; hole
// radii are percent of the pie radius.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends View {

    private final Legend legend = new Legend();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private PieData data;
    private String description = "";
    /**
     * This default differs from MPAndroidChart's chart, whose text when no data is set is "No
     * chart data available.".
     */
    private String noDataText = "No data to show";
    private boolean drawCenterText = true;
    private boolean rotationEnabled = true;
    private boolean usePercentValues;
    private boolean drawSlicesUnderHole;
    private boolean drawEntryLabels = true;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Legend getLegend() {
        return legend;
    }

    /** null shows the no-data text on the next draw. */
    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description != null ? description : "";
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText != null ? noDataText : "";
    }

    public void setDrawCenterText(boolean drawCenterText) {
        this.drawCenterText = drawCenterText;
    }

    /** Kept only: this chart does not rotate on touch. */
    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }

    /** true writes each slice value as its percent of the total. */
    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText != null ? centerText : "";
    }

    public void setCenterTextColor(int centerTextColor) {
        this.centerTextColor = centerTextColor;
    }

    public void setCenterTextSize(float centerTextSize) {
        this.centerTextSize = centerTextSize;
    }

    public void setHoleColor(int holeColor) {
        this.holeColor = holeColor;
    }

    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    /** false draws each slice as a ring segment outside the hole. */
    public void setDrawSlicesUnderHole(boolean drawSlicesUnderHole) {
        this.drawSlicesUnderHole = drawSlicesUnderHole;
    }

    public void setDrawEntryLabels(boolean drawEntryLabels) {
        this.drawEntryLabels = drawEntryLabels;
    }

    /** This chart draws no highlights, so there is nothing to set or clear. */
    public void highlightValues(Object[] highlights) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }

        List<PieEntry> entries = data != null && data.getDataSet() != null
                ? data.getDataSet().getEntries() : null;
        float total = 0f;
        if (entries != null) {
            for (PieEntry entry : entries) {
                total += Math.max(0f, entry.getValue());
            }
        }
        if (entries == null || entries.isEmpty() || total <= 0f) {
            drawNoData(canvas, left, top, width, height);
            return;
        }

        List<List<Integer>> legendRows = legend.isEnabled() ? layoutLegend(width) : new ArrayList<List<Integer>>();
        float legendLine = Math.max(dp(legend.getTextSize()), dp(legend.getFormSize())) * 1.4f;
        float legendHeight = legendRows.isEmpty() ? 0f : legendRows.size() * legendLine + dp(6);
        float descriptionSize = dp(9);
        float descriptionHeight = TextUtils.isEmpty(description) ? 0f : descriptionSize * 1.4f;

        float pieHeight = height - legendHeight - descriptionHeight;
        float radius = Math.min(width, pieHeight) / 2f - dp(4);
        if (radius <= 0) {
            return;
        }
        float cx = left + width / 2f;
        float cy = top + pieHeight / 2f;
        float holeR = radius * Math.max(0f, holeRadius) / 100f;

        drawSlices(canvas, entries, total, cx, cy, radius, holeR);
        drawHole(canvas, cx, cy, radius, holeR);
        drawValues(canvas, entries, total, cx, cy, radius, holeR);
        drawCenterText(canvas, cx, cy, radius, holeR);
        drawLegend(canvas, legendRows, left, top + pieHeight + dp(6), width, legendLine);
        if (descriptionHeight > 0) {
            textPaint.setColor(Color.GRAY);
            textPaint.setTextSize(descriptionSize);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, left + width, top + height - textPaint.descent(), textPaint);
        }
    }

    private void drawNoData(Canvas canvas, float left, float top, float width, float height) {
        if (TextUtils.isEmpty(noDataText)) {
            return;
        }
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(dp(12));
        textPaint.setTextAlign(Paint.Align.CENTER);
        float y = top + height / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        canvas.drawText(noDataText, left + width / 2f, y, textPaint);
    }

    private void drawSlices(Canvas canvas, List<PieEntry> entries, float total, float cx, float cy,
                            float radius, float holeR) {
        List<Integer> colors = data.getDataSet().getColors();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        boolean ring = !drawSlicesUnderHole && holeR > 0;
        float ringWidth = radius - holeR;
        slicePaint.setStyle(ring ? Paint.Style.STROKE : Paint.Style.FILL);
        slicePaint.setStrokeWidth(ring ? ringWidth : 0f);
        if (ring) {
            float mid = holeR + ringWidth / 2f;
            oval.set(cx - mid, cy - mid, cx + mid, cy + mid);
        }
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.max(0f, entries.get(i).getValue()) / total * 360f;
            slicePaint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
            canvas.drawArc(oval, angle, sweep, !ring, slicePaint);
            angle += sweep;
        }
    }

    private void drawHole(Canvas canvas, float cx, float cy, float radius, float holeR) {
        float transparentR = radius * Math.max(0f, transparentCircleRadius) / 100f;
        if (transparentR > holeR) {
            holePaint.setColor(holeColor);
            holePaint.setAlpha(100);
            canvas.drawCircle(cx, cy, transparentR, holePaint);
        }
        if (holeR > 0) {
            holePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, holeR, holePaint);
        }
    }

    private void drawValues(Canvas canvas, List<PieEntry> entries, float total, float cx, float cy,
                            float radius, float holeR) {
        float valueSize = dp(data.getValueTextSize());
        float labelSize = dp(10);
        boolean drawValues = data.getValueTextSize() > 0;
        if (!drawValues && !drawEntryLabels) {
            return;
        }
        List<Integer> valueColors = data.getValueTextColors();
        PercentFormatter formatter = data.getValueFormatter();
        float textRadius = holeR > 0 ? (radius + holeR) / 2f : radius * 0.65f;
        textPaint.setTextAlign(Paint.Align.CENTER);
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = Math.max(0f, entry.getValue()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (textRadius * Math.cos(mid));
            float y = cy + (float) (textRadius * Math.sin(mid));
            angle += sweep;
            if (drawValues) {
                float shown = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
                String text = formatter != null ? formatter.format(shown) : String.valueOf(shown);
                textPaint.setTextSize(valueSize);
                textPaint.setColor(valueColors.isEmpty() ? Color.WHITE : valueColors.get(i % valueColors.size()));
                canvas.drawText(text, x, y, textPaint);
                y += valueSize;
            }
            if (drawEntryLabels && !TextUtils.isEmpty(entry.getLabel())) {
                textPaint.setTextSize(labelSize);
                textPaint.setColor(Color.WHITE);
                canvas.drawText(entry.getLabel(), x, y, textPaint);
            }
        }
    }

    private void drawCenterText(Canvas canvas, float cx, float cy, float radius, float holeR) {
        if (!drawCenterText || TextUtils.isEmpty(centerText)) {
            return;
        }
        int boxWidth = (int) ((holeR > 0 ? holeR : radius) * 2f * 0.8f);
        if (boxWidth <= 0) {
            return;
        }
        textPaint.setTextSize(dp(centerTextSize));
        textPaint.setColor(centerTextColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        StaticLayout layout = new StaticLayout(centerText, textPaint, boxWidth,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        canvas.save();
        canvas.translate(cx - boxWidth / 2f, cy - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    /** Rows of legend item indexes; without word wrap all items share one row. */
    private List<List<Integer>> layoutLegend(float width) {
        List<List<Integer>> rows = new ArrayList<>();
        int count = Math.min(legend.getColors().size(), legend.getLabels().size());
        textPaint.setTextSize(dp(legend.getTextSize()));
        List<Integer> row = new ArrayList<>();
        float rowWidth = 0f;
        for (int i = 0; i < count; i++) {
            float itemWidth = legendItemWidth(i);
            float needed = row.isEmpty() ? itemWidth : rowWidth + dp(legend.getXEntrySpace()) + itemWidth;
            if (legend.isWordWrapEnabled() && !row.isEmpty() && needed > width) {
                rows.add(row);
                row = new ArrayList<>();
                needed = itemWidth;
            }
            row.add(i);
            rowWidth = needed;
        }
        if (!row.isEmpty()) {
            rows.add(row);
        }
        return rows;
    }

    private float legendItemWidth(int index) {
        String label = legend.getLabels().get(index);
        return dp(legend.getFormSize()) + dp(legend.getFormToTextSpace())
                + textPaint.measureText(label != null ? label : "");
    }

    private void drawLegend(Canvas canvas, List<List<Integer>> rows, float left, float top, float width,
                            float lineHeight) {
        if (rows.isEmpty()) {
            return;
        }
        float formSize = dp(legend.getFormSize());
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (int r = 0; r < rows.size(); r++) {
            List<Integer> row = rows.get(r);
            float rowWidth = 0f;
            for (int i = 0; i < row.size(); i++) {
                rowWidth += legendItemWidth(row.get(i)) + (i > 0 ? dp(legend.getXEntrySpace()) : 0f);
            }
            float x = left + (width - rowWidth) / 2f;
            float centerY = top + r * lineHeight + lineHeight / 2f;
            for (int index : row) {
                slicePaint.setStyle(Paint.Style.FILL);
                slicePaint.setColor(legend.getColors().get(index));
                // Each legend item is drawn as a filled circle, and getForm is never read.
                // MPAndroidChart instead draws the shape the legend's form names.
                canvas.drawCircle(x + formSize / 2f, centerY, formSize / 2f, slicePaint);
                x += formSize + dp(legend.getFormToTextSpace());
                String label = legend.getLabels().get(index);
                label = label != null ? label : "";
                textPaint.setColor(Color.BLACK);
                canvas.drawText(label, x, centerY - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
                x += textPaint.measureText(label) + dp(legend.getXEntrySpace());
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
