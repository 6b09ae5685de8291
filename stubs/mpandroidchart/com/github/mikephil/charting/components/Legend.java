// A stand-in for MPAndroidChart's Legend (com.github.PhilJay:MPAndroidChart), not that library's code.
// Written from the calls in DeliverySummaryFragment: a custom list of color/label pairs that PieChart draws
// below the pie, centered. Sizes are in dp.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class Legend {

    public enum LegendPosition {
        BELOW_CHART_CENTER
    }

    public enum LegendForm {
        CIRCLE
    }

    private List<Integer> colors = new ArrayList<>();
    private List<String> labels = new ArrayList<>();
    private LegendPosition position = LegendPosition.BELOW_CHART_CENTER;
    /**
     * This default differs from MPAndroidChart, whose Legend starts as SQUARE. setForm and
     * setPosition only store their values, because PieChart neither reads them nor draws any other
     * shape or placement.
     */
    private LegendForm form = LegendForm.CIRCLE;
    private float formSize = 8f;
    private float formToTextSpace = 5f;
    private float xEntrySpace = 6f;
    private float textSize = 10f;
    private boolean wordWrapEnabled;
    private boolean enabled = true;

    /** Colors and labels are paired by index; extra items of the longer list are left out. */
    public void setCustom(List<Integer> colors, List<String> labels) {
        this.colors = colors != null ? colors : new ArrayList<Integer>();
        this.labels = labels != null ? labels : new ArrayList<String>();
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    public void setFormToTextSpace(float formToTextSpace) {
        this.formToTextSpace = formToTextSpace;
    }

    public void setXEntrySpace(float xEntrySpace) {
        this.xEntrySpace = xEntrySpace;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setWordWrapEnabled(boolean wordWrapEnabled) {
        this.wordWrapEnabled = wordWrapEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public List<String> getLabels() {
        return labels;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public LegendForm getForm() {
        return form;
    }

    public float getFormSize() {
        return formSize;
    }

    public float getFormToTextSpace() {
        return formToTextSpace;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public float getTextSize() {
        return textSize;
    }

    public boolean isWordWrapEnabled() {
        return wordWrapEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
