// A stand-in for FancyShowCaseView (me.toptas.fancyshowcase:fancyshowcaseview), not that library's code. Written
// from the calls in RiderUtils.showTutorial: a full-screen overlay added to the activity's window that dims the
// screen except a hole around the focused view (a circle unless ROUNDED_RECTANGLE is asked) and shows the title in
// the given text style and gravity. A tap anywhere removes it and calls DismissListener.onDismiss(null); it is never
// skipped.
package me.toptas.fancyshowcase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

@SuppressLint("ViewConstructor")
public class FancyShowCaseView extends FrameLayout {

    private final Activity activity;
    private final View focusView;
    private final FocusShape focusShape;
    private final DismissListener dismissListener;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    private final RectF hole = new RectF();

    private FancyShowCaseView(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        focusView = builder.focusView;
        focusShape = builder.focusShape;
        dismissListener = builder.dismissListener;
        setWillNotDraw(false);
        setClickable(true);
        dimPaint.setColor(Color.argb(187, 0, 0, 0));

        TextView titleView = new TextView(activity);
        titleView.setTextColor(Color.WHITE);
        if (builder.titleStyle != 0) {
            TextViewCompat.setTextAppearance(titleView, builder.titleStyle);
        }
        titleView.setGravity(builder.titleGravity);
        titleView.setText(builder.title);
        int margin = (int) dp(activity, 24);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, builder.titleGravity);
        params.setMargins(margin, margin, margin, margin);
        addView(titleView, params);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    /**
     * Attaches the overlay at once, with no enter animation and no record of whether it was shown
     * before, unlike the library, which animates its showcases in by default and can skip ones
     * already seen; a second call while attached, or a call on a finishing activity, does nothing.
     */
    public void show() {
        if (activity.isFinishing() || getParent() != null) {
            return;
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Removes the overlay at once, with no exit animation, unlike the library, which animates its
     * showcases out by default.
     */
    private void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        dimPath.reset();
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (focusView != null && focusView.isShown() && focusView.getWidth() > 0) {
            int[] target = new int[2];
            int[] self = new int[2];
            focusView.getLocationInWindow(target);
            getLocationInWindow(self);
            float padding = dp(getContext(), 6);
            hole.set(target[0] - self[0] - padding, target[1] - self[1] - padding,
                    target[0] - self[0] + focusView.getWidth() + padding,
                    target[1] - self[1] + focusView.getHeight() + padding);
            if (focusShape == FocusShape.ROUNDED_RECTANGLE) {
                float corner = dp(getContext(), 8);
                dimPath.addRoundRect(hole, corner, corner, Path.Direction.CW);
            } else {
                float radius = (float) Math.hypot(hole.width(), hole.height()) / 2f;
                dimPath.addCircle(hole.centerX(), hole.centerY(), radius, Path.Direction.CW);
            }
        }
        canvas.drawPath(dimPath, dimPaint);
        super.onDraw(canvas);
    }

    private static float dp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public static class Builder {

        private final Activity activity;
        private View focusView;
        private FocusShape focusShape = FocusShape.CIRCLE;
        private int titleStyle;
        private int titleGravity = Gravity.CENTER;
        private String title = "";
        private DismissListener dismissListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** null shows the overlay with no hole. */
        public Builder focusOn(View view) {
            this.focusView = view;
            return this;
        }

        public Builder focusShape(FocusShape focusShape) {
            this.focusShape = focusShape != null ? focusShape : FocusShape.CIRCLE;
            return this;
        }

        public Builder titleStyle(int style, int titleGravity) {
            this.titleStyle = style;
            this.titleGravity = titleGravity;
            return this;
        }

        public Builder title(String title) {
            this.title = title != null ? title : "";
            return this;
        }

        public Builder dismissListener(DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
