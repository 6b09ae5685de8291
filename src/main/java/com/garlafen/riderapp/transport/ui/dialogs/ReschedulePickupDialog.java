/*
 * Lets a rider move a pickup task to another day and time slot. newInstance stores the task id and
 * current task date as arguments, onCreate reads them back, and onViewCreated registers with the
 * default EventBus and builds a date picker preset to that date. Choosing a date clears any chosen
 * slot and starts GetTimeSlotForDate, whose reply arrives in onRetrofitSuccess and fills the
 * spinner through init. Pressing the button runs isFormDataValid and then ReschedulePickup. Both
 * network replies are matched by tag in the two subscriber methods, and a successful reschedule
 * posts a ReschedulePickupEvent and closes the dialog.
 */
package com.garlafen.riderapp.transport.ui.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.events.ReschedulePickupEvent;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.models.ReschedulePickupPostModel;
import com.garlafen.riderapp.transport.models.ReschedulePickupResponse;
import com.garlafen.riderapp.transport.models.ReschedulingPickupSlotResponse;
import com.garlafen.riderapp.transport.models.TimeSlot;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * Acts as its own date-set listener, so the picker built in onViewCreated reports the chosen day
 * to onDateSet.
 */
public class ReschedulePickupDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {

  @BindView(R.id.spinner_reschedule_pickup_time_slot)
  Spinner spinnerTimeSlot;
  @BindView(R.id.tv_reschedule_pickup_date)
  TextView tvRescheduleDate;
  @BindView(R.id.iv_dismiss_reschedule_popup)
  ImageView ivDismissDialog;
  @BindView(R.id.bt_reschedule_pickup)
  Button btReschedule;
  /**
   * timeSlot is null while no slot is chosen, and isFormDataValid rejects submission in that
   * state.
   */
  private String reschedulePickupTaskId, timeSlot;
  /**
   * reschedulePickupDate only presets the picker, while the two slot bounds, copied from the
   * chosen TimeSlot, are what ReschedulePickup sends.
   */
  private Long reschedulePickupDate, selectedTimeSlotStart, selectedTimeSlotEnd;
  private Unbinder unbinder;
  private DatePickerDialog datePickerDialog;
  private ArrayAdapter<String> timeSlotListAdapter;
  /**
   * Set only in onDateSet, so it stays null until the rider picks a day, which blocks submission.
   */
  private Date date;

  /**
   * Fragments need a public no-argument constructor so the framework can recreate them, and the
   * task data travels in the arguments bundle instead.
   */
  public ReschedulePickupDialog() {
  }

  /**
   * taskDate is unboxed by putLong, so a null value throws here, and taskId may be null.
   */
  public static ReschedulePickupDialog newInstance(String taskId, Long taskDate) {
    ReschedulePickupDialog fragment = new ReschedulePickupDialog();
    Bundle bundle = new Bundle();
    bundle.putString("reschedule_pickup_task_id", taskId);
    bundle.putLong("reschedule_pickup_task_date", taskDate);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = this.getArguments();
    // getArguments is null for an instance not made by newInstance, so such an instance fails
    // here.
    reschedulePickupTaskId = bundle.getString("reschedule_pickup_task_id");
    reschedulePickupDate = bundle.getLong("reschedule_pickup_task_date");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_fragment_reschedule_pickup, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The returned Unbinder is kept so onDestroyView can release the bound views and listeners.
    unbinder = ButterKnife.bind(this, view);

    // The view can be rebuilt while the same fragment instance lives on, and EventBus throws on a
    // second register of the same subscriber, hence the check.
    if (EventBus.getDefault().isRegistered(this)) {
      Log.e("hello", "already registered event bus for " + this);
    } else {
      EventBus.getDefault().register(this);
      Log.e("hello", "registering event bus for " + this);
    }

    // The picker is built once per fragment instance, so a rebuilt view reuses it and keeps the
    // rider's last choice.
    if (datePickerDialog == null) {
      datePickerDialog = RiderUtils.getDatePickerDialog(getContext(), this);

      Calendar calendar = Calendar.getInstance();
      calendar.add(Calendar.DATE, 0);
      // The lower bound sits 10,000 ms before the current moment, so past days cannot be picked
      // while today stays in range.
      datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 10000);

      Date selectedDate = new Date(reschedulePickupDate);
      // "MM" gives months 1 to 12 but updateDate takes 0 to 11, so a formatted "03" becomes month
      // 2 below.
      int day = Integer.parseInt((String) DateFormat.format("dd", selectedDate));
      int month = Integer.parseInt((String) DateFormat.format("MM", selectedDate));
      int year = Integer.parseInt((String) DateFormat.format("yyyy", selectedDate));
      datePickerDialog.updateDate(year, (month - 1), day);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Returns a bare untitled dialog, and DialogFragment then uses the view from onCreateView as
    // its content.
    RelativeLayout root = new RelativeLayout(getActivity());
    root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    Dialog dialog = new Dialog(getContext());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(root);
    if (dialog.getWindow() != null) {
      // A transparent window background lets the inflated layout's own shape show, and
      // wrap-content sizing fits the window to it.
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    // A tap outside does not close the dialog, so only the close icon, the back key or a
    // successful reschedule ends it.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  /**
   * Rebuilds the spinner from scratch, with the prompt at position 0, so slot i appears at
   * position i + 1. For example, two slots give three entries. An empty list leaves only the
   * prompt, and onDateSet relies on that to clear stale slots. Each label joins the start and end
   * times as formatted by RiderUtils.epochToIST.
   */
  public void init(final List<TimeSlot> timeSlotObjectListList) {
    List<String> timeSlotList = new ArrayList<>();
    timeSlotList.add(getResources().getString(R.string.reschedule_pickup_select_time_slot));

    for (TimeSlot timeSlot : timeSlotObjectListList) {
      String slot = RiderUtils.epochToIST(timeSlot.getTime_slot_start()) + " - " + RiderUtils.epochToIST(
          timeSlot.getTime_slot_end());
      timeSlotList.add(slot);
    }

    timeSlotListAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_bank_list_item, timeSlotList);
    spinnerTimeSlot.setAdapter(timeSlotListAdapter);
    spinnerTimeSlot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the prompt and clears the choice. Any other position maps to index
        // position - 1 of the slot list, because the prompt shifts every slot by one.
        if (position > 0 && timeSlotList != null) {
          ReschedulePickupDialog.this.timeSlot = timeSlotList.get(position - 1);
          ReschedulePickupDialog.this.selectedTimeSlotStart = timeSlotObjectListList.get(position - 1).getTime_slot_start();
          ReschedulePickupDialog.this.selectedTimeSlotEnd = timeSlotObjectListList.get(position - 1).getTime_slot_end();
        } else {
          ReschedulePickupDialog.this.timeSlot = null;
          ReschedulePickupDialog.this.selectedTimeSlotStart = null;
          ReschedulePickupDialog.this.selectedTimeSlotEnd = null;
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }

  /**
   * Removes any earlier dialog under the same tag so only one is shown, and the back-stack entry
   * lets the back key pop it.
   */
  public void show(FragmentManager fragmentManager) {
    FragmentTransaction ft = fragmentManager.beginTransaction();
    Fragment prev = fragmentManager.findFragmentByTag("fragment_reschedule_pickup");
    if (prev != null) {
      ft.remove(prev);
    }
    ft.addToBackStack(null);
    show(ft, "fragment_reschedule_pickup");
  }

  /**
   * Checks the date before the slot and stops at the first one missing. The toast is shown only
   * while the fragment still has a view.
   */
  private boolean isFormDataValid() {
    if (date == null) {
      if (getView() != null && getView().getRootView() != null) {
        RiderUtils.showToast(getActivity(), getResources().getString(R.string.validation_reschedule_pickup_empty_date),
            Toast.LENGTH_SHORT);
      }
      return false;
    }

    if (timeSlot == null) {
      if (getView() != null && getView().getRootView() != null) {
        RiderUtils.showToast(getActivity(), getResources().getString(R.string.reschedule_pickup_select_time_slot),
            Toast.LENGTH_SHORT);
      }
      return false;
    }

    return true;
  }

  @Override
  public void onDateSet(DatePicker view, int year, int month, int day) {
    // DatePicker and GregorianCalendar both count months from 0, so month 0 and day 7 give
    // "7/1/year" on screen and local midnight in date.
    Calendar calendar = new GregorianCalendar(year, month, day);
    date = calendar.getTime();
    tvRescheduleDate.setText(day + "/" + (month + 1) + "/" + year);
    // Slots from the previous date no longer apply until this date's slots arrive.
    timeSlot = null;
    selectedTimeSlotStart = null;
    selectedTimeSlotEnd = null;
    // Until the new slots arrive, the spinner offers only the prompt, so no slot from the previous
    // day can be submitted.
    init(new ArrayList<TimeSlot>());
    // The reply to this request is handled by onRetrofitSuccess under the time-slot tag.
    new GetTimeSlotForDate(date).execute();
  }

  @OnClick(R.id.tv_reschedule_pickup_date)
  public void onPickupDateClick() {
    datePickerDialog.show();
  }

  @OnClick(R.id.iv_dismiss_reschedule_popup)
  public void onCancelClick() {
    this.dismiss();
  }

  @OnClick(R.id.bt_reschedule_pickup)
  public void onRescheduleClick() {
    if (isFormDataValid()) {
      // The task reads the slot bounds and task id only when its onPostExecute runs, not at click
      // time.
      new ReschedulePickup().execute();
    }
  }

  @Override
  public void onDestroyView() {
    // Bindings are released first. Any failure while unregistering is only logged, so
    // super.onDestroyView always runs.
    if (unbinder != null) {
      unbinder.unbind();
    }
    try {
      Log.e("hello", "unregistering event bus for " + this);
      EventBus.getDefault().unregister(this);
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
    super.onDestroyView();
  }

  /**
   * The default bus is shared, so replies with other tags return at once. A reply that reaches a
   * detached or hidden dialog is dropped without removing the loader. Each body is cast by tag,
   * and success means a status equal to "OK" in any case. Any exception, such as a null body, is
   * logged and clears the loader.
   */
  @Subscribe
  public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
    try {
      Response response = retrofitSuccessEvent.getResponse();
      String tag = retrofitSuccessEvent.getTag();

      if (!tag.equalsIgnoreCase("GET_TIME_SLOT_FOR_DATE_TAG") && !tag.equalsIgnoreCase(
          "RESCHEDULE_PICKUP_TAG")) {
        return;
      }

      if (getActivity() == null || !isVisible()) {
        return;
      }

      Log.d("hello", "Relax i got this: " + retrofitSuccessEvent.getTag());
      switch (tag) {

        case "GET_TIME_SLOT_FOR_DATE_TAG":
          ReschedulingPickupSlotResponse reschedulingPickupSlotResponse = (ReschedulingPickupSlotResponse) response.body();
          if (reschedulingPickupSlotResponse.getStatus() != null && reschedulingPickupSlotResponse.getStatus()
              .equalsIgnoreCase("OK")) {
            RiderUtils.removeLoader(getActivity());
            init(reschedulingPickupSlotResponse.getPickup_slots());
          } else {
            RiderUtils.removeLoader(getActivity());
            RiderUtils.showToast(getActivity(), getResources().getString(R.string.reschedule_pickup_time_slot_failure_message),
                Toast.LENGTH_SHORT);
          }
          break;

        case "RESCHEDULE_PICKUP_TAG":
          ReschedulePickupResponse reschedulePickupResponse = (ReschedulePickupResponse) response.body();
          if (reschedulePickupResponse.getStatus() != null && reschedulePickupResponse.getStatus()
              .equalsIgnoreCase("OK")) {
            RiderUtils.removeLoader(getActivity());
            RiderUtils.showToast(getActivity(), getResources().getString(R.string.reschedule_reschedule_pickup_success_message),
                Toast.LENGTH_SHORT);
            // Carries the returned data to other subscribers so they can update the task before
            // this dialog closes.
            ReschedulePickupEvent reschedulePickupEvent = new ReschedulePickupEvent();
            reschedulePickupEvent.setTimeSlot(reschedulePickupResponse.getData());
            EventBus.getDefault().post(reschedulePickupEvent);
            this.dismiss();
          } else {
            RiderUtils.removeLoader(getActivity());
            RiderUtils.showToast(getActivity(), getResources().getString(R.string.reschedule_reschedule_pickup_failure_message),
                Toast.LENGTH_SHORT);
          }
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
      RiderUtils.removeLoader(getActivity());
    }
  }

  /**
   * Unlike the success path, this clears the loader without checking visibility first. A server
   * message is shown only if it is not blank and does not contain the backend host name. Otherwise
   * the generic error text is used.
   */
  @Subscribe
  public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
    try {
      com.garlafen.riderapp.transport.models.Error error = retrofitErrorEvent.getApiError();
      String tag = retrofitErrorEvent.getTag();

      if (!tag.equalsIgnoreCase("GET_TIME_SLOT_FOR_DATE_TAG") && !tag.equalsIgnoreCase(
          "RESCHEDULE_PICKUP_TAG")) {
        return;
      }

      RiderUtils.removeLoader(getActivity());

      switch (tag) {

        // Both tags share one handling path.
        case "GET_TIME_SLOT_FOR_DATE_TAG":
        case "RESCHEDULE_PICKUP_TAG":
          try {
            if (error.getMessage() != null && !error.getMessage().trim().equals("") && !error.getMessage()
                .contains("api.backend.example")) {
              Log.d("hello", error.getMessage());
              if (getView() != null && getView().getRootView() != null) {
                RiderUtils.showToast(getActivity(), error.getMessage(), Toast.LENGTH_SHORT);
              }
            } else {
              RiderUtils.showToast(getActivity(), getResources().getString(R.string.generic_error_msg), Toast.LENGTH_SHORT);
            }
          } catch (Exception e2) {
            e2.printStackTrace();
            Crashlytics.logException(e2);
          }
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }

  /**
   * Checks connectivity off the main thread and then sends the slot request on the main thread.
   * Each stage stops if the dialog is gone or hidden, so the loader may never be shown, or may
   * stay up if the dialog hides after onPreExecute.
   */
  private class GetTimeSlotForDate extends AsyncTask<Void, Void, Void> {
    private boolean isOnline = false;
    /**
     * Holds the Date passed in, and because onDateSet assigns a new Date each time, a later pick
     * does not change this request.
     */
    private Date date;

    GetTimeSlotForDate(Date date) {
      this.date = date;
    }

    @Override
    protected void onPreExecute() {
      try {
        if (getActivity() == null || getActivity().isFinishing() || !ReschedulePickupDialog.this.isVisible()) {
          return;
        }
        super.onPreExecute();
        RiderUtils.showLoader(getActivity());
      } catch (Exception e) {
        e.printStackTrace();
        Crashlytics.logException(e);
      }
    }

    @Override
    protected Void doInBackground(Void... params) {
      try {
        if (getActivity() == null || getActivity().isFinishing() || !ReschedulePickupDialog.this.isVisible()) {
          return null;
        }
        if (RiderUtils.isNetworkConnected(getActivity())) {
          // isOnline stays false when offline or detached, which leads onPostExecute to the
          // no-internet branch.
          isOnline = true;
        }
      } catch (Exception e) {
        e.printStackTrace();
        Crashlytics.logException(e);
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      try {
        if (getActivity() == null || getActivity().isFinishing() || !ReschedulePickupDialog.this.isVisible()) {
          return;
        }
        super.onPostExecute(aVoid);
        if (isOnline) {
          // Formats the day as year-month-day digits, so a date set with month 0 and day 7 becomes
          // "yyyy-01-07" with the year filled in.
          String dateStr = RiderUtils.formatDate(date, "yyyy-MM-dd");
          RetrofitNetworkCalls.makeRetrofitCall(getActivity(),
              RiderApplication.riderService.getTimeSlotForDate(HeaderGenerator.createHeaderMap(getActivity()), dateStr),
              "GET_TIME_SLOT_FOR_DATE_TAG", null, null);
        } else {
          // No reply event will come to clear the loader opened in onPreExecute, so it is removed
          // here.
          RiderUtils.removeLoader(getActivity());
          RiderUtils.showToast(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT);
        }
      } catch (Exception e) {
        RiderUtils.removeLoader(getActivity());
        e.printStackTrace();
        Crashlytics.logException(e);
      }
    }
  }

  /**
   * Follows the same three stages as GetTimeSlotForDate but submits the chosen slot for the task.
   * The reply arrives under the reschedule tag.
   */
  private class ReschedulePickup extends AsyncTask<Void, Void, Void> {
    private boolean isOnline = false;

    @Override
    protected void onPreExecute() {
      try {
        if (getActivity() == null || getActivity().isFinishing() || !ReschedulePickupDialog.this.isVisible()) {
          return;
        }
        super.onPreExecute();
        RiderUtils.showLoader(getActivity());
      } catch (Exception e) {
        e.printStackTrace();
        Crashlytics.logException(e);
      }
    }

    @Override
    protected Void doInBackground(Void... params) {
      try {
        if (getActivity() == null || getActivity().isFinishing() || !ReschedulePickupDialog.this.isVisible()) {
          return null;
        }
        if (RiderUtils.isNetworkConnected(getActivity())) {
          isOnline = true;
        }
      } catch (Exception e) {
        e.printStackTrace();
        Crashlytics.logException(e);
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      try {
        if (getActivity() == null || getActivity().isFinishing() || !ReschedulePickupDialog.this.isVisible()) {
          return;
        }
        super.onPostExecute(aVoid);
        if (isOnline) {
          // The slot bounds are set together with timeSlot in the spinner listener, so passing
          // validation means they are non-null here unless a new date was picked in between.
          ReschedulePickupPostModel reschedulePickupPostModel = new ReschedulePickupPostModel();
          reschedulePickupPostModel.setTime_slot_end(selectedTimeSlotEnd);
          reschedulePickupPostModel.setTime_slot_start(selectedTimeSlotStart);
          reschedulePickupPostModel.setId(reschedulePickupTaskId);
          RetrofitNetworkCalls.makeRetrofitCall(getActivity(), RiderApplication.riderService.reschedulePickup(HeaderGenerator.
                  createHeaderMap(getActivity()),
              reschedulePickupPostModel), "RESCHEDULE_PICKUP_TAG", null, null);
        } else {
          RiderUtils.removeLoader(getActivity());
          RiderUtils.showToast(getActivity(), getResources().getString(R.string.no_internet),
              Toast.LENGTH_SHORT);
        }
      } catch (Exception e) {
        RiderUtils.removeLoader(getActivity());
        e.printStackTrace();
        Crashlytics.logException(e);
      }
    }
  }
}
