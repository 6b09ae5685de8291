/*
 * Walks the app's first-run screens with synthetic touches at the centres of views. The launcher
 * intent starts the first activity, and each later activity is taken from the intents its
 * predecessor started and built by start(). tap() first uses hit() to confirm that a touch at the
 * target's centre reaches the target, then touch() sends a down and an up event to the window's
 * root view. check() walks each window's view tree and fails on any shown clickable or
 * text-bearing view that has no size or lies outside the window. Steps whose results come later
 * are polled with TestBackend.waitFor.
 */
package com.garlafen.riderapp.transport;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.garlafen.riderapp.transport.ui.activities.OrganisationActivity;
import com.garlafen.riderapp.transport.ui.activities.TmsLoginActivty;
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity;
import com.garlafen.riderapp.transport.ui.fragments.TaskListItemFragment;
import com.garlafen.riderapp.transport.ui.fragments.UpdateWorkerHealthFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import backend.BackendServer;

/**
 * A new user's way in on a phone of 360 x 740 dp, by touch from the launcher: organisation,
 * location, login, the landing screen and its drawer, the health form, today's tasks and a task.
 * On each screen every shown control and text must have a size and lie on the screen, and each
 * touch must land on the control it is aimed at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    /**
     * Started before each test and stopped after it, so each walk gets its own backend.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start(true);
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any activity starts, so permission checks made during start-up find them
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WAKE_LOCK,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO);
        // Reports a camera as present, so checks for any camera feature succeed.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        try {
            // initialize throws IllegalStateException when WorkManager is already initialised;
            // that case is caught and ignored.
            WorkManager.initialize(app, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialised) {
            // from an earlier test
        }
    }

    @After
    public void stopBackend() {
        TestBackend.stop(backend);
    }

    @Test
    public void newUserReachesTheTasksByTouch() {
        Application app = RuntimeEnvironment.getApplication();
        // The same intent the launcher sends when the app icon is touched.
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Advances the main looper's clock by 2 s, so tasks the first screen posts with delays up
        // to that long get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        // Takes the intent the first screen started; start() fails if there is none.
        OrganisationActivity organisation = (OrganisationActivity) start(shadowOf(splash).getNextStartedActivity());
        ((EditText) organisation.findViewById(R.id.et_org_name)).setText("demo");
        tap(organisation.findViewById(R.id.bt_org_submit));
        // The organisation screen opens the location screen for a result. The request is kept so
        // its result can be fed back below.
        ShadowActivity.IntentForResult askLocation = shadowOf(organisation).getNextStartedActivityForResult();
        Activity location = start(askLocation.intent);
        // Location permissions are granted only now, after the location screen is up, so its
        // button finds them granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        tap(location.findViewById(R.id.bt_check_permission));
        // The location screen must finish once the permissions are in place.
        assertTrue(location.isFinishing());
        // Robolectric does not pass the finished activity's result back on its own, so RESULT_OK
        // is delivered to the requesting screen by hand.
        shadowOf(organisation).receiveResult(askLocation.intent, Activity.RESULT_OK, null);
        Intent[] next = new Intent[1];
        // Each poll takes one started intent and keeps it only if it names the login screen. Any
        // other intent that was started is dropped.
        TestBackend.waitFor(() -> {
            Intent started = shadowOf(organisation).getNextStartedActivity();
            if (started != null && TmsLoginActivty.class.getName().equals(started.getComponent().getClassName())) next[0] = started;
            return next[0] != null;
        });

        TmsLoginActivty login = (TmsLoginActivty) start(next[0]);
        ((EditText) login.findViewById(R.id.et_login_id)).setText("rider1");
        ((EditText) login.findViewById(R.id.et_login_pass)).setText("rider@123");
        tap(login.findViewById(R.id.bt_login));
        // Login finishes its own screen once it succeeds. The landing screen is then the next
        // intent it started.
        TestBackend.waitFor(login::isFinishing);

        TmsMainLandingActivity landing = (TmsMainLandingActivity) start(shadowOf(login).getNextStartedActivity());
        // Waits until the trip number from the backend is shown, so the layout check covers the
        // loaded screen.
        TestBackend.waitFor(() -> "TRP-5001".equals(((TextView) landing.findViewById(R.id.tv_current_trip_number)).getText().toString()));
        check(landing.getWindow().getDecorView());

        // The drawer, opened by the toolbar's navigation button and closed by a touch beside it.
        Toolbar toolbar = landing.findViewById(in.garlafen.riderapp.tms.R.id.toolbar);
        // The navigation button is taken to be the toolbar's ImageButton child; if there are
        // several, the last one wins. If there is none, tap fails on null.
        View navigation = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) navigation = toolbar.getChildAt(i);
        }
        tap(navigation);
        // Lets the drawer's slide finish before its visibility is checked.
        animate(landing);
        ListView drawer = landing.findViewById(R.id.lv_tms_main_landing_drawer);
        assertTrue(drawer.isShown());
        check(landing.findViewById(R.id.tms_main_landing_nav));
        View window = landing.getWindow().getDecorView();
        // A touch 10 px in from the right edge, half way down, must close the drawer, as the check
        // after the slide confirms.
        touch(window, window.getWidth() - 10, window.getHeight() / 2);
        animate(landing);
        assertFalse(drawer.isShown());

        // Today's tasks: the health form first, then the list, then a task.
        tap(landing.findViewById(R.id.btn_dashboard_next));
        // Each screen is a fragment in the landing screen's container; shown() returns whichever
        // fragment is there now.
        TestBackend.waitFor(() -> shown(landing) instanceof UpdateWorkerHealthFragment);
        View form = shown(landing).getView();
        check(landing.getWindow().getDecorView());
        ((EditText) form.findViewById(R.id.et_worker_name)).setText("Ravi Kumar");
        ((EditText) form.findViewById(R.id.et_checked_by)).setText("Hub Supervisor");
        ((EditText) form.findViewById(R.id.et_worker_temperature)).setText("98.4");
        tap(form.findViewById(R.id.submit_health_information));
        TestBackend.waitFor(() -> shown(landing) instanceof TaskListItemFragment);
        RecyclerView tasks = shown(landing).getView().findViewById(R.id.rv_task_list_item);
        TestBackend.waitFor(() -> tasks.getChildCount() > 0);
        check(landing.getWindow().getDecorView());
        // Kept so the wait below can tell when another fragment has replaced the list.
        Fragment list = shown(landing);
        // Taps the first row of the list to open its task.
        tap(tasks.getChildAt(0));
        TestBackend.waitFor(() -> shown(landing) != list);
        check(landing.getWindow().getDecorView());
    }

    /** Draws the window frame by frame for a second, as the screen would, so that slides (the drawer) run their course. */
    private static void animate(Activity activity) {
        View window = activity.getWindow().getDecorView();
        // Sized to the decor view. A window of zero width or height makes createBitmap throw.
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Each pass advances the looper by 16 ms, then draws the window into the one reused
        // bitmap; the 60 passes cover 960 ms.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(new Canvas(frame));
        }
    }

    private static Fragment shown(TmsMainLandingActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_fragments_container);
    }

    /** Starts the activity the intent names, lets it settle and checks its window. */
    private static Activity start(Intent intent) {
        // A null intent means the previous step started nothing.
        assertNotNull("nothing was started", intent);
        Class<? extends Activity> type;
        try {
            // The class comes from the intent's component; asSubclass throws ClassCastException if
            // it is not an Activity.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // setup() runs create, start, post-create, resume and visible, so the window is laid out
        // before it is checked.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs anything the activity posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
        check(activity.getWindow().getDecorView());
        return activity;
    }

    /** Every shown control and text under the view has a size and lies on its window, across any scrolling parent. */
    private static void check(View view) {
        // A hidden subtree is skipped whole; isShown is false under any hidden ancestor as well.
        if (!view.isShown()) return;
        // Only views a user acts on or reads are held to size and position: clickable views, and
        // TextViews that hold text.
        boolean used = view.isClickable() || view instanceof TextView && ((TextView) view).length() > 0;
        if (used) {
            String name = describe(view);
            // For example, a button laid out 0 px wide fails here.
            if (view.getWidth() == 0 || view.getHeight() == 0) fail(name + " is 0 px");
            int[] at = new int[2];
            view.getLocationInWindow(at);
            View window = view.getRootView();
            boolean scrolls = false;
            // A scrolling ancestor excuses only vertical overflow, since scrolled content may sit
            // below the visible area. Horizontal overflow is never excused.
            for (View parent = view; parent.getParent() instanceof View; parent = (View) parent.getParent()) {
                scrolls |= parent instanceof ScrollView || parent instanceof NestedScrollView || parent instanceof RecyclerView || parent instanceof AbsListView;
            }
            // For example, in a window 720 px wide (360 dp at 2x), a view that starts at x = 700
            // and is 40 px wide ends at 740 and fails.
            if (at[0] < 0 || at[0] + view.getWidth() > window.getWidth()
                    || !scrolls && (at[1] < 0 || at[1] + view.getHeight() > window.getHeight())) {
                fail(name + " at " + at[0] + "," + at[1] + " lies off its " + window.getWidth() + "x" + window.getHeight() + " window");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) check(group.getChildAt(i));
        }
    }

    /** Touches the view's centre through its window, after checking that no other view lies on top of it there. */
    private static void tap(View view) {
        assertNotNull(view);
        // The target itself must pass check() before it is touched.
        check(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        // Finds the view a touch at this point would reach, searching from the window's root.
        View hit = hit(view.getRootView(), x, y);
        assertNotNull(describe(view) + " takes no touch", hit);
        boolean reached = false;
        // The view hit must be the target or lie inside it. For example, a clickable child of a
        // tapped list row still counts as reaching the row.
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) reached |= v == view;
        assertTrue(describe(view) + " is covered by " + describe(hit), reached);
        touch(view.getRootView(), x, y);
    }

    /** A finger put down and lifted at the window point. */
    private static void touch(View window, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, so they form a single gesture; the up comes 50 ms after
        // the down.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        // Dispatching at the root view routes the events the way the window would route a real
        // touch.
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        // Returns both events to the MotionEvent pool once they have been handled.
        down.recycle();
        up.recycle();
        // A view runs its click from a task it posts on the up event, so the looper must run for
        // click handlers to fire.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view that takes a touch at the window point: the topmost clickable one, as a touch is handed down. */
    private static View hit(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view that is not VISIBLE, or whose bounds do not contain the point, takes nothing. The
        // bounds are half-open, so x equal to the right edge falls outside.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || x >= at[0] + view.getWidth() || y < at[1] || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first, because later children are drawn on top and
            // so get the touch first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View taker = hit(group.getChildAt(i), x, y);
                if (taker != null) return taker;
            }
        }
        // If no child takes the touch, the view takes it itself only when it is clickable.
        return view.isClickable() ? view : null;
    }

    private static String describe(View view) {
        // The id's entry name is used in failure messages; a view without an id gets none.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id) + text;
    }
}
