// A stand-in for androidx.percentlayout's PercentRelativeLayout (androidx.percentlayout:percentlayout), not that
// library's code. Written from ForgotPassFragment and its layout: a plain RelativeLayout; percent sizes in the
// layout are not applied.
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
