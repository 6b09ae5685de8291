/*
 * Lists scheduled trips for a day chosen in a date picker, with the network result delivered back
 * through EventBus. onDateSet formats the chosen day as year-month-day, shows a loader and sends
 * the request tagged TAG_GET_RESCHEDULED_TRIPS. onRetrofitSuccess matches that tag, fills the
 * adapter through setListData and switches between the list and the empty view. listData keeps the
 * last full result, so the toolbar search can filter it by trip id and restore it on close.
 * onViewCreated must create datePickerDialog and tripAdapter before setListeners, because the
 * listeners use both.
 */
package com.garlafen.riderapp.transport.ui.fragments.scheduledtrip

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.SearchView

import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.databinding.FragmentTripListBinding
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent
import com.garlafen.riderapp.transport.models.CreateRecheduleRequest
import com.garlafen.riderapp.transport.models.ScheduledTripResponse
import com.garlafen.riderapp.transport.network.HeaderGenerator
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls
import com.garlafen.riderapp.transport.ui.activities.RiderActivity
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity
import com.garlafen.riderapp.transport.ui.fragments.RiderFragment
import com.garlafen.riderapp.transport.utils.RiderUtils

import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TripListFragment : RiderFragment(), DatePickerDialog.OnDateSetListener, SearchView.OnQueryTextListener {
    private var _binding: FragmentTripListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; _binding is cleared in onDestroyView, so
     * reading it outside that span throws.
     */
    private val binding get() = _binding!!
    private lateinit var datePickerDialog: DatePickerDialog
    lateinit var tripAdapter: TripListAdapter
    /**
     * Full, unfiltered result of the last successful fetch; searches filter from it and closing
     * the search restores it.
     */
    private var listData = listOf<ScheduledTripResponse.Data>()

    companion object {
        // Sent with the request and matched in onRetrofitSuccess, so success events carrying any
        // other tag are ignored here.
        private const val TAG_GET_RESCHEDULED_TRIPS = "RiderApp/trip/v1/getScheduledTrips"

        @JvmStatic
        fun newInstance(): TripListFragment = TripListFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTripListBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initializeToolbar() {
        binding.appToolbar.tvToolbarLabel.text = getString(R.string.scheduled_trips)
        requireView().findViewById<LinearLayout>(R.id.iv_toolbar_back).setOnClickListener { onBackPressed() }
    }

    private fun setupList() {
        // A tapped trip opens its stop list only when it has task data; otherwise only a toast is
        // shown.
        tripAdapter = TripListAdapter {
            if (it.taskData != null) {
                val scheduledDate = RiderUtils.formatDateToReadable(it.scheduledAt)
                val fragment = StopListFragment.newInstance(it, scheduledDate)
                riderActivity.switchFragment(
                    riderActivity.supportFragmentManager,
                    fragment,
                    resources.getString(R.string.fragment_stops),
                    "ADD"
                )
            } else {
                Toast.makeText(requireContext(), "There are no tasks in the Trip", Toast.LENGTH_SHORT).show()
            }
        }
        binding.list.adapter = tripAdapter
    }

    private fun setupDatePicker() {
        datePickerDialog = RiderUtils.getDatePickerDialog(requireContext(), this)
        val calendar = Calendar.getInstance()
        // The current moment is the lower bound, so earlier days cannot be picked.
        datePickerDialog.datePicker.minDate = System.currentTimeMillis()

        // Calender Display range is today+2
        val currentDate = Calendar.getInstance()
        val year = currentDate[Calendar.YEAR]
        val month = currentDate[Calendar.MONTH]
        val day = currentDate[Calendar.DAY_OF_MONTH]
        val hour = currentDate[Calendar.HOUR_OF_DAY]
        val minute = currentDate[Calendar.MINUTE]

        //Setting dynamic max date
        val maxDate = Calendar.getInstance()
        // Calendar is lenient by default, so a day past the month's end rolls over: on the 30th of
        // a 30-day month, day 32 becomes the 2nd of the next month.
        maxDate[Calendar.DATE] = day + 2
        maxDate[Calendar.MONTH] = month
        maxDate[Calendar.YEAR] = year
        // The upper bound is 23:59 of that day, so the whole day stays selectable.
        maxDate[Calendar.HOUR_OF_DAY] = 23
        maxDate[Calendar.MINUTE] = 59

        datePickerDialog.datePicker.maxDate = maxDate.timeInMillis
        // The picker opens on today.
        datePickerDialog.updateDate(year, month, day)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guarded because the view can be recreated while the fragment stays registered until
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initializeToolbar()
        setupDatePicker()
        setupList()
        setListeners()
        // The empty state shows until a date has been picked and fetched.
        binding.tvHeader.text = "0 Tasks"
        toggleView(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onBackPressed(): String {
        // When visible, it removes itself, hides the activity's fragment container and reports its
        // own fragment name; otherwise the base class decides.
        return if (isVisible) {
            removeSelf(activity as RiderActivity, this)
            (activity as TmsMainLandingActivity).toggleFragmentContainerOff()
            getString(R.string.fragment_rescheduled)
        } else {
            super.onBackPressed()
        }
    }

    private fun setListeners() {
        binding.btnSelectDate.setOnClickListener {
            datePickerDialog.show()
        }
        binding.appToolbar.ivToolbarSearch.setOnQueryTextListener(this)
        // The title is hidden while the search field is open.
        binding.appToolbar.ivToolbarSearch.setOnSearchClickListener {
            binding.appToolbar.tvToolbarLabel.visibility = View.GONE
        }
        // Closing the search shows the title again and restores the full list; returning false
        // keeps SearchView's default close behaviour.
        binding.appToolbar.ivToolbarSearch.setOnCloseListener {
            binding.appToolbar.tvToolbarLabel.visibility = View.VISIBLE
            setListData(listData)
            false
        }

    }

    private fun onTripSelected() {}

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Day and month are zero-padded to two digits, and month is zero-based, so month 2 and day
        // 7 become "03" and "07".
        var dayofMonth = dayOfMonth.toString()
        if(dayofMonth.toInt()<10){
            dayofMonth="0${dayofMonth}"
        }

        var selectedMonth = month+1
        var smonth ="${selectedMonth}"
        if(selectedMonth<10){
            smonth="0${selectedMonth}"
        }

        val selectedDate =
            "${year}-${smonth}-${dayofMonth}"
        // The loader is removed by whichever handler receives the response, success or error.
        RiderUtils.showLoader(activity)
        RetrofitNetworkCalls.makeRetrofitCall(
            activity, RiderApplication.riderService.getRescheduledTrips(
                HeaderGenerator.createHeaderMap(activity), CreateRecheduleRequest(selectedDate)
            ), TAG_GET_RESCHEDULED_TRIPS, null, null
        )
        view?.updateDate(year, month, dayOfMonth)
        binding.btnSelectDate.text = RiderUtils.formatDateToReadable(selectedDate)
    }

    /**
     * Replaces the shown rows and records them as the full list for later searches.
     */
    fun setListData(list: List<ScheduledTripResponse.Data>) {
        tripAdapter.updateData(list)
        listData = list
    }

    @Subscribe
    fun onRetrofitSuccess(event: RetrofitSuccessEvent) {
        try {
            val retrofitResponse = event.response
            when (event.tag) {
                TAG_GET_RESCHEDULED_TRIPS -> {
                    RiderUtils.removeLoader(activity)
                    // The cast expects this tag's body to be a ScheduledTripResponse; if it is
                    // null or another type, the catch below prints the exception, and the loader
                    // has already been removed.
                    val scheduledTripResponse = retrofitResponse.body() as ScheduledTripResponse
                    // A non-empty result shows the list and the search box; an empty one shows the
                    // empty view with a zero count.
                    if (scheduledTripResponse.dataObj.isNotEmpty()) {
                        toggleView(true)
                        setListData(scheduledTripResponse.dataObj)
                        binding.tvHeader.text = "${scheduledTripResponse.dataObj.size.toString()} tasks"
                    } else {
                        toggleView(false)
                        binding.tvHeader.text = "0 tasks"
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True shows the list and the search box; false hides both and shows the empty view.
     */
    private fun toggleView(status: Boolean) {
        binding.emptyView.visibility = if (status) View.GONE else View.VISIBLE
        binding.list.visibility = if (status)  View.VISIBLE else View.GONE
        binding.appToolbar.ivToolbarSearch.visibility = if (status) View.VISIBLE else View.GONE
    }

    @Subscribe
    fun onRetrofitErrorEvent(event: RetrofitErrorEvent) {
        // Each error event removes the loader and toasts its message, whatever request it came
        // from.
        RiderUtils.removeLoader(activity)
        val apiError = event.apiError
        Toast.makeText(context, apiError.message, Toast.LENGTH_SHORT).show()
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Submitting filters the rows currently shown, so repeated submits narrow the result
        // further.
        tripAdapter.updateData(filterList(query.toString(), tripAdapter.getData()))
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Typing always filters from the full listData, so deleting characters widens the result
        // again.
        tripAdapter.updateData(filterList(newText.toString(), listData))
        return true
    }

    fun filterList(
        value: String,
        data: List<ScheduledTripResponse.Data>
    ): List<ScheduledTripResponse.Data> {
        // An empty query returns the list unchanged; otherwise rows are kept whose tripId contains
        // the query, ignoring case.
        if (value.isEmpty()) return data
        return data.filter {
            it.tripId.contains(value, true)
        }
    }
}
