/*
 * Shows one scheduled trip's stops, read from the arguments that newInstance fills, in a list
 * under a header giving the task count and date. The view binding is made in onCreateView and
 * dropped in onDestroyView, and onViewCreated builds the toolbar, a new StopListAdapter and the
 * header in that order. Taps on a stop come back through the adapter's callbacks: navigate opens
 * Google Maps on the stop's coordinates or address, and call dials the customer when CALL_PHONE is
 * already granted or asks for it otherwise.
 */
package com.garlafen.riderapp.transport.ui.fragments.scheduledtrip

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.databinding.FragmentStopListBinding
import com.garlafen.riderapp.transport.models.Location
import com.garlafen.riderapp.transport.models.ScheduledTripResponse
import com.garlafen.riderapp.transport.ui.activities.RiderActivity
import com.garlafen.riderapp.transport.ui.fragments.RiderFragment
import com.garlafen.riderapp.transport.utils.Crashlytics
import com.garlafen.riderapp.transport.utils.RiderUtils

class StopListFragment : RiderFragment() {

    /**
     * The trip and its readable date come from the arguments, so a fragment that the system
     * restores has them too.
     */
    val response by lazy { requireArguments().getSerializable(ARG_RESPONSE) as ScheduledTripResponse.Data }
    /**
     * Falls back to an empty string when no date was passed.
     */
    val date: String by lazy { requireArguments().getString(ARG_DATE, "") }

    private var _binding: FragmentStopListBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Set only in setupList, so setListData called before onViewCreated throws because the
     * property is not initialised yet.
     */
    lateinit var stopAdapter: StopListAdapter
    /**
     * Request code passed with the CALL_PHONE permission request.
     */
    val REQUEST_CALL=123



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentStopListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Uses requireView, so this must run after the view exists, as it does from onViewCreated.
     */
    private fun initializeToolbar() {
        binding.appToolbar.tvToolbarLabel.text = getString(R.string.stop)
        requireView().findViewById<LinearLayout>(R.id.iv_toolbar_back).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * A new adapter is built for each view creation; a null taskData leaves the list empty.
     */
    private fun setupList() {

        stopAdapter=StopListAdapter({
            onNavigate(it)
        }, {
            callCustomer(it)
        })
        binding.list.adapter=stopAdapter

        response.taskData?.let { stopAdapter.updateData(it) }

    }

    /**
     * Without the permission this tap only requests it and does not dial. Any exception while
     * checking or calling is printed and logged to Crashlytics instead of being thrown.
     */
    private fun callCustomer(num: String) {
        try {
            val permissions = arrayOf(Manifest.permission.CALL_PHONE)
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    permissions[0]
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(permissions, REQUEST_CALL)
            } else {
                RiderUtils.call(activity, num, "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }

    }



    /**
     * Coordinates win over the address: lat 12.9 and lng 77.6 give the query "12.9,77.6" with the
     * quotes included. Only when either coordinate is null are the non-blank address parts joined
     * instead.
     */
    private fun onNavigate(location: Location) {
        var geo: String? = null
        if (location.lat != null && location.lng != null) {
            geo = "\"${location.lat},${location.lng}\""
            Log.d("Got lat long ", geo)
        }

        if (geo == null) {
            geo = ""
            if (location.address_line_1 != null && location.address_line_1 != "") {
                geo += "${location.address_line_1} "
            }
            if (location.address_line_2 != null && location.address_line_2 != "") {
                geo += "${location.address_line_2} "
            }

            if (location.pincode != null && location.pincode != "") {
                geo += location.pincode
            }

        }

        // The geo:0,0 URI with a q parameter makes the maps app search for the encoded text rather
        // than open a fixed point.
        val path = Uri.parse("geo:0,0?q=" + Uri.encode(geo))
        val intent = Intent(Intent.ACTION_VIEW, path)
        // Limits the intent to the Google Maps package, so resolveActivity finds nothing unless
        // that app can take it, and the toast is shown instead.
        intent.setPackage("com.google.android.apps.maps")
        // Make sure an application exists to handle the intent
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        } else {
            RiderUtils.showToast(this.activity, getString(R.string.maps_not_found_error), Toast.LENGTH_SHORT)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeToolbar()
        setupList()

        // For example, a trip with four tasks and date "Mon, 5 Jun" reads "4 Tasks are scheduled
        // for date Mon, 5 Jun"; a null taskData counts as 0.
        binding.tvHeader.text="${response.taskData?.size ?: 0} Tasks are scheduled for date $date"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view alive.
        _binding = null
    }

    /**
     * While visible the fragment removes itself and returns the stops label; otherwise the
     * parent's result is returned.
     */
    override fun onBackPressed(): String {
        if (this.isVisible) {
            removeSelf(activity as RiderActivity?, this)
            return getString(R.string.fragment_stops)
        }
        return super.onBackPressed()
    }

    fun setListData(data: List<ScheduledTripResponse.Data.TaskData>) {
        // Replaces the shown stops with the given list.
        stopAdapter.updateData(data)
    }

    private fun toggleView(status: Boolean) {
        // True shows the list and hides the empty view; false does the reverse.
        binding.emptyView.visibility = if (status) View.GONE else View.VISIBLE
        binding.list.visibility = if (status) View.VISIBLE else View.GONE
    }

    companion object {
        private const val ARG_RESPONSE = "arg_response"
        private const val ARG_DATE = "arg_date"

        @JvmStatic
        fun newInstance(response: ScheduledTripResponse.Data, date: String) =
            StopListFragment().apply {
                // Stores both values in the arguments so the lazy properties can read them back
                // later.
                arguments = bundleOf(ARG_RESPONSE to response, ARG_DATE to date)
            }
    }
}
