// A stand-in for FancyShowCaseView's DismissListener (me.toptas.fancyshowcase:fancyshowcaseview), not that
// library's code. Written from the listeners in the landing activities. id is the showcase id, null when none is set.
package me.toptas.fancyshowcase;

public interface DismissListener {

    void onDismiss(String id);

    void onSkipped(String id);
}
