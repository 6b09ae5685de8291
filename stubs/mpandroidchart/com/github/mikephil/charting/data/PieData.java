// A stand-in for MPAndroidChart's PieData (com.github.PhilJay:MPAndroidChart), not that library's code.
// Written from the calls in DeliverySummaryFragment: one data set plus how its slice values are written.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

public class PieData {

    private final PieDataSet dataSet;
    private PercentFormatter valueFormatter;
    private List<Integer> valueTextColors = new ArrayList<>();
    private float valueTextSize = 13f;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setValueFormatter(PercentFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public void setValueTextColors(List<Integer> valueTextColors) {
        this.valueTextColors = valueTextColors != null ? valueTextColors : new ArrayList<Integer>();
    }

    /** In dp. 0 hides the slice values. */
    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public PercentFormatter getValueFormatter() {
        return valueFormatter;
    }

    public List<Integer> getValueTextColors() {
        return valueTextColors;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }
}
