// A stand-in for MPAndroidChart's PercentFormatter (com.github.PhilJay:MPAndroidChart), not that library's code.
// Written from the calls in DeliverySummaryFragment: writes a slice value with one decimal and a percent sign.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class PercentFormatter {

    public PercentFormatter() {
    }

    public String format(float value) {
        return String.format(Locale.US, "%.1f %%", value);
    }
}
