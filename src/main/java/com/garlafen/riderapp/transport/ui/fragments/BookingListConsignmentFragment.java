/*
 * Shows the consignments of the first booking task in the application's bulk pickup data, lets the
 * rider delete selected rows through a contextual action bar, and moves on to the add screen or
 * the screen the state machine picks. onViewCreated reads the task, binds views and builds the
 * adapter over pickupConsignments and selectedPickupConsignments. A long press starts the action
 * mode, and taps then toggle rows through multiSelect. The action mode callback deletes the
 * selection and, on exit, resets selection state. EventBus events refresh the list while the view
 * exists.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.BookingAddConsignmentItemAdapter;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.enums.Status;
import com.garlafen.riderapp.transport.events.AddPickupConsginmentEvent;
import com.garlafen.riderapp.transport.events.EditPickupConsignmentEvent;
import com.garlafen.riderapp.transport.interfaces.RecyclerClickListener;
import com.garlafen.riderapp.transport.listeners.RecyclerTouchListener;
import com.garlafen.riderapp.transport.models.BookingConsignment;
import com.garlafen.riderapp.transport.models.BookingTask;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.ScreenLoader;
import com.garlafen.riderapp.transport.utils.StateMachine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the consignments of the first booking task and lets the rider add, multi-select and delete them.
 */
public class BookingListConsignmentFragment extends RiderFragment {

    /**
     * Set only when attached to a RiderActivity; the adapter, the action mode and screen loading
     * all go through it.
     */
    private RiderActivity activity;
    private Unbinder unbinder;
    private RiderApplication application;
    /**
     * The first booking task of the bulk pickup data, set in onViewCreated.
     */
    private BookingTask taskListData;
    @BindView(in.garlafen.riderapp.tms.R.id.rv_added_pickup_consigment)
    RecyclerView recyclerView;
    @BindView(R.id.ll_total_consignments)
    LinearLayout totalConsignments;
    @BindView(in.garlafen.riderapp.tms.R.id.fab_add_pickup_consignment)
    FloatingActionButton floatingActionButton;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_pickup_client_name)
    TextView clientName;
    @BindView(R.id.tv_pickup_consignment_awb)
    TextView pickupTaskReferenceNumber;
    @BindView(R.id.consignment_count)
    TextView pickupConsignmentCount;
    /**
     * A reused buffer for the debug log line, emptied after each use.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    private BookingAddConsignmentItemAdapter mAdapter;
    /**
     * The rows shown by the adapter; deletion removes from this list, and the add event replaces
     * it with the task's list.
     */
    List<BookingConsignment> pickupConsignments;
    /**
     * The rows selected in action mode; this is replaced by a new list when a selection starts or
     * ends, so the adapter must be rebuilt to see it.
     */
    List<BookingConsignment> selectedPickupConsignments;
    /**
     * Non-null only while the contextual action bar is shown; multiSelect does nothing while it is
     * null.
     */
    private ActionMode mActionMode;
    private LinearLayoutManager layoutManager;
    /**
     * True from the first long press until the action mode is destroyed; while true, a plain tap
     * toggles a row.
     */
    private boolean isMultiSelect = false;


    public BookingListConsignmentFragment() {
        // Required empty public constructor
    }

    public static BookingListConsignmentFragment newInstance() {
        return new BookingListConsignmentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Retaining the instance keeps fields such as taskListData and the lists through
            // configuration changes instead of creating a new fragment.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RiderActivity) {
            activity = (RiderActivity) context;
        }
        // Registered here and again on each later view creation; unregistered in onDestroyView,
        // so events arrive only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        try {
            // A null return means the fragment has no view.
            return inflater.inflate(R.layout.fragment_add_pickup_consignment, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Without this check, EventBus would reject a second registration of the same object
            // after onAttach already registered it.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            if (application == null) {
                application = (RiderApplication) getActivity().getApplication();
            }

            // Only index 0 is shown. An empty task list throws here, and the catch then leaves the
            // views unbound, which is why onDestroyView checks unbinder for null.
            taskListData = application.getBulkPickupArray().getBookingTasks().get(0);
            logStringBuilder.append("consignment is: ").append(taskListData.getId());
            Log.d("hello", logStringBuilder.toString());
            logStringBuilder.setLength(0);

            // Binding must come before initializeToolbar and any use of the view fields, which are
            // null until then.
            unbinder = ButterKnife.bind(this, view);
            initializeToolbar();

            totalConsignments.setVisibility(View.VISIBLE);
            /**
             * making instance of Layout Manager class to handle recycler view rows
             */
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // Falls back to an empty list so the count shows 0 and the adapter still has a list to
            // show.
            pickupConsignments = taskListData.getConsignments();
            if (pickupConsignments == null)
                pickupConsignments = new ArrayList<>();
            selectedPickupConsignments = new ArrayList<>();

            // Both lists are handed to the adapter; because selectedPickupConsignments is later
            // replaced by new lists, the adapter is rebuilt each time that happens.
            mAdapter = new BookingAddConsignmentItemAdapter(activity, pickupConsignments, selectedPickupConsignments);
            recyclerView.setAdapter(mAdapter);

            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(activity, recyclerView, new RecyclerClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Outside multi-select mode, a tap does nothing here.
                    if (isMultiSelect)
                        multiSelect(position);
                }

                @Override
                public void onLongClick(View view, int position) {
                    // The first long press starts a fresh selection and the contextual action bar;
                    // later long presses only toggle rows, like a tap.
                    if (!isMultiSelect) {
                        selectedPickupConsignments = new ArrayList<>();
                        isMultiSelect = true;

                        if (mActionMode == null) {
                            mActionMode = activity.startSupportActionMode(mActionModeCallback);
                        }
                    }

                    multiSelect(position);

                }
            }));

            // The header shows the customer name, the task id and the row count; for example, 3
            // consignments shows "3".
            clientName.setText(taskListData.getCustomer_name());
            pickupTaskReferenceNumber.setText(taskListData.getId());
            pickupConsignmentCount.setText(String.valueOf(pickupConsignments.size()));

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * action mode handler
     */
    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

        // called when the action mode is created; startActionMode() was called
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // inflate a menu resource providing context menu items
            MenuInflater inflater = mode.getMenuInflater();
            // The menu supplies the delete item handled in onActionItemClicked.
            inflater.inflate(R.menu.pickup_contextual_action_menu, menu);
            return true;
        }

        // the following method is called each time
        // the action mode is shown. Always called after onCreateActionMode, but
        // may be called multiple times if the mode is invalidated

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false; // Return false if nothing is done
        }

        // called when the user selects a contextual menu item
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int id = item.getItemId();
            if (id == R.id.pickup_contextual_action_delete) {
                // removeAll matches by equals, so every row equal to a selected one is removed;
                // the count and the selection are updated before the bar closes.
                pickupConsignments.removeAll(selectedPickupConsignments);
                pickupConsignmentCount.setText(String.valueOf(pickupConsignments.size()));
                selectedPickupConsignments.clear();
                mAdapter.notifyDataSetChanged();
                // Finishing the mode leads to onDestroyActionMode, which resets multi-select and
                // rebuilds the adapter.
                mActionMode.finish();
            }

            return false;
        }

        // called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs whenever the bar closes, whether after delete, an emptied selection or a button
            // in onClick, so every exit restores the non-selecting state with an adapter over a
            // new empty selection.
            mActionMode = null;
            isMultiSelect = false;
            selectedPickupConsignments = new ArrayList<>();
            mAdapter = new BookingAddConsignmentItemAdapter(activity, pickupConsignments, selectedPickupConsignments);
            recyclerView.setAdapter(mAdapter);

        }
    };

    /**
     * Toggles the consignment at the given position in the selection list and finishes the action mode
     * once nothing is selected.
     *
     * @param position position of the tapped row in the consignment list
     */
    public void multiSelect(int position) {
        if (mActionMode != null) {
            // A row already selected is removed, otherwise it is added. For example, selecting
            // rows 0 and 2 and then tapping row 0 again leaves one row selected and a title of
            // "1".
            if (selectedPickupConsignments.contains(pickupConsignments.get(position)))
                selectedPickupConsignments.remove(pickupConsignments.get(position));
            else {
                selectedPickupConsignments.add(pickupConsignments.get(position));
            }

            if (selectedPickupConsignments.size() > 0) {

                int total_selected = selectedPickupConsignments.size();
                mActionMode.setTitle("" + total_selected);
            } else {

                mActionMode.setTitle("");
                // finishing the action mode clears mActionMode, so the title is set first
                if (selectedPickupConsignments.size() == 0)
                    mActionMode.finish();

            }
            // The adapter is rebuilt rather than notified, because the selection list may be a new
            // object since this adapter was made.
            mAdapter = new BookingAddConsignmentItemAdapter(activity, pickupConsignments, selectedPickupConsignments);
            recyclerView.setAdapter(mAdapter);
        }
    }

    @Subscribe
    public void onAddingConsignmentCompleted(AddPickupConsginmentEvent addPickupConsignmentEvent) {
        try {

            Log.d("hello", "geting event in add pickup consignment");
            // Reads the task's list afresh so consignments added to the same task on the add
            // screen appear; the count is taken from that same list.
            pickupConsignmentCount.setText(String.valueOf(taskListData.getConsignments().size()));
            pickupConsignments = taskListData.getConsignments();
            mAdapter = new BookingAddConsignmentItemAdapter(activity, pickupConsignments, selectedPickupConsignments);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Subscribe
    public void onEditConsignmentCompleted(EditPickupConsignmentEvent editPickupConsignmentEvent) {
        try {

            Log.d("hello", "geting event in scan pickup consignment");
            // Only redraws the existing rows; the lists are not re-read.
            mAdapter.notifyDataSetChanged();


        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void initializeToolbar() {
        try {

            // Both views are looked up inside the bound toolbar; the back control is a
            // LinearLayout with this id.
            TextView toolbarHeaderText = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout backButton = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            toolbarHeaderText.setText(R.string.fragment_list_booking_consignment_title);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toolbar back control takes the same path as onBackPressed.
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    @Override
    public void onDestroyView() {
        try {
            // Null when onViewCreated failed before binding.
            if (unbinder != null) {
                unbinder.unbind();
            }
            EventBus.getDefault().unregister(this);
            // Asks the activity to rebuild its options menu once this view is gone.
            getActivity().invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        // When visible, the fragment removes itself and returns its screen name string; otherwise
        // the parent class decides.
        if (this.isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_list_booking_consignment);
        } else {
            return super.onBackPressed();
        }
    }

    @OnClick({in.garlafen.riderapp.tms.R.id.fab_add_pickup_consignment, in.garlafen.riderapp.tms.R.id.bt_complete_adding_pickup})
    public void onClick(View view) {
        Screens nextScreen = null;
        try {
            switch (view.getId()) {
                case in.garlafen.riderapp.tms.R.id.fab_add_pickup_consignment:
                    // Any open selection is closed first so the contextual bar does not stay over
                    // the next screen.
                    if (mActionMode != null)
                        mActionMode.finish();
                    nextScreen = Screens.BOOKING_ADD_CONSIGNMENT_SCREEN;
                    break;

                case in.garlafen.riderapp.tms.R.id.bt_complete_adding_pickup:
                    if (mActionMode != null)
                        mActionMode.finish();
                    // StateMachine picks the next screen from the current screen, booking status,
                    // the activity's process values and a false flag.
                    nextScreen = StateMachine.nextScreenToLoad(Screens.BOOKING_LIST_CONSIGNMENT_SCREEN, Status.BOOKING,
                            activity.mDeliveryProcessValues, false);
                    break;

            }

            // Both buttons converge here, and the loader receives whichever screen was chosen.
            ScreenLoader.loadNextScreen(activity, nextScreen);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen's display name and class name to the activity.
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Booking List Consignment", BookingListConsignmentFragment.class
                    .getSimpleName());
        }
    }
}
