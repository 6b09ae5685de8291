// A stand-in for FancyShowCaseView's FocusShape (me.toptas.fancyshowcase:fancyshowcaseview), not that library's code.
// Written from the calls in RiderUtils and the landing activities: the shape of the hole around the focused view.
package me.toptas.fancyshowcase;

public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
