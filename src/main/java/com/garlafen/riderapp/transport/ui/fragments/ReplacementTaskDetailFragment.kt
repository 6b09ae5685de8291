/*
 * Shows the replacement task built from the first consignment in the application's bulkArray and
 * gates its two steps by the isReplacementPickupComplete flag: while it is false only pickup is
 * enabled, once true only delivery is. Both steps open RetailTaskDetailFragment. A
 * ReplacementUpdateEvent from EventBus makes this fragment re-read the consignment and refresh its
 * text and buttons. EventBus registration follows the view, from onCreateView to onDestroyView.
 */
package com.garlafen.riderapp.transport.ui.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.events.ReplacementUpdateEvent
import com.garlafen.riderapp.transport.models.Consignment
import com.garlafen.riderapp.transport.models.Location
import com.garlafen.riderapp.transport.ui.activities.RiderActivity
import com.garlafen.riderapp.transport.utils.toFormattedAddress
import com.garlafen.riderapp.transport.utils.RiderUtils

import kotlinx.android.synthetic.main.fragment_replacement_task_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * To handle Replacement Task Details and  initiate the pickup of both non-replaced and delivery of replaced consignment
 */
class ReplacementTaskDetailFragment : RiderFragment() {
    /**
     * Holds the same object as the first entry in bulkArray, so resetting its pickup flag here
     * changes the shared data.
     */
    private var consignment: Consignment? = null
    private lateinit var mRiderActivity: RiderActivity
    private lateinit var mRiderApplication: RiderApplication

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // EventBus throws if a subscriber registers twice, so registration is checked first when
        // the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return inflater.inflate(R.layout.fragment_replacement_task_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRiderActivity = activity as RiderActivity
        mRiderApplication = activity?.application as RiderApplication
        // Assumes bulkArray holds at least one consignment; an empty list throws here.
        consignment = mRiderApplication.bulkArray.consignments[0]
        initToolbar()
        initViews()
        setData(consignment)
    }

    /**
     * The flag can change while another fragment is on top, so the buttons are re-checked on each
     * return.
     */
    override fun onResume() {
        super.onResume()
        setActionButtonsEnableState()
    }

    private fun initViews() {
        setActionButtonsEnableState()
        btn_navigate.setOnClickListener {
            // also runs even with a null location; onMapClick then does nothing.
            consignment?.location.also {
                onMapClick(it)
            }
        }
        btn_pickup.setOnClickListener {
            // Both buttons make the same call; only which one is enabled differs.
            mRiderActivity.switchFragment(mRiderActivity.supportFragmentManager, RetailTaskDetailFragment.newInstance(), "Replacement", "ADD")
        }

        btn_delivery.setOnClickListener{
            mRiderActivity.switchFragment(mRiderActivity.supportFragmentManager, RetailTaskDetailFragment.newInstance(), "Replacement", "ADD")
        }
    }

    private fun setActionButtonsEnableState(){
        // The buttons are always in opposite states, and a null consignment counts as pickup not
        // done: delivery disabled and Fossil, pickup enabled and secondaryColor.
        if (consignment != null && consignment!!.isReplacementPickupComplete) {
            //Enable DropOff
            btn_pickup.isEnabled = false
            btn_pickup.setBackgroundColor(resources.getColor(R.color.Fossil))
            btn_delivery.isEnabled = true
            btn_delivery.setBackgroundColor(resources.getColor(R.color.secondaryColor))
        } else {
            //Enable Pickup and Disable DropOff
            btn_delivery.isEnabled = false
            btn_delivery.setBackgroundColor(resources.getColor(R.color.Fossil))
            btn_pickup.isEnabled = true
            btn_pickup.setBackgroundColor(resources.getColor(R.color.secondaryColor))
        }
    }

    /**
     * Opens Google Maps searching for the location's coordinates, or its address if no coordinates are set
     */
    private fun onMapClick(location: Location?) {
        location?.let {
            var navAds = ""
            // Coordinates take priority; lat 12.97 and lng 77.59 give "12.97,77.59" with its
            // quotes included, which Uri.encode turns into q=%2212.97%2C77.59%22.
            if (it.lat != null && it.lng != null) {
                navAds = "\"" + it.lat + "," + it.lng + "\""
                Log.d("Got lat long ", navAds)
            } else {
                if (it.address_line_1 != null && !it.address_line_1!!.isEmpty()) {
                    navAds = it.address_line_1 + " "
                }
                if (it.address_line_2 != null && !it.address_line_2!!.isEmpty()) {
                    navAds += it.address_line_2 + " "
                }
                if (it.pincode != null && !it.pincode!!.isEmpty()) {
                    navAds += it.pincode
                }
            }
            val gmmIntentUri: Uri = Uri.parse("geo:0,0?q=" + Uri.encode(navAds))
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // Only the Google Maps app is targeted; when it is not installed, resolveActivity
            // returns null and a toast is shown.
            mapIntent.setPackage("com.google.android.apps.maps")
            if (mapIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(mapIntent)
            } else {
                RiderUtils.showToast(activity, getString(R.string.maps_not_found_error), Toast.LENGTH_SHORT)
            }
        }
    }

    private fun setData(consignment: Consignment?){
        consignment?.let { riderTask ->
            riderTask.apply {
                // After pickup the consignment's own reference and location are shown, before it
                // the replacement_order's; the time slot comes from the consignment either way.
                if(consignment.isReplacementPickupComplete) {
                    txt_task_reference_number.text = reference_number
                    txt_time_slot.text = timeSlotText
                    txt_address.text = location.toFormattedAddress()
                }
                else {
                    txt_task_reference_number.text = consignment.replacement_order.reference_number
                    txt_time_slot.text = timeSlotText
                    txt_address.text = consignment.replacement_order.location?.toFormattedAddress()
                }
            }
        }
    }

    private fun initToolbar() {
        tv_toolbar_label.text = getString(R.string.replacement_task)
        iv_toolbar_back.setOnClickListener{
            onBackPressed()
        }
    }

    /**
     * Removes itself on back press, asking for confirmation first once the pickup is complete
     */
    override fun onBackPressed(): String {
        // After pickup, "Yes" clears the flag on the shared consignment and removes the fragment,
        // while "No" only closes the popup.
        if(consignment!= null && consignment!!.isReplacementPickupComplete) {
            RiderUtils.showSimplePopup(activity as Context, "Are you sure you want to exit?", "You will loose the Pickup data, if you go back in the middle of the Replacement process. Are you sure you want to go back?", "Yes", "No",
                    true,
                    { _, _ ->
                        consignment?.isReplacementPickupComplete = false
                        removeSelf(mRiderActivity, this@ReplacementTaskDetailFragment)
                    },
                    { dialog, _ ->
                        dialog.dismiss()
                    }, false)
        }
        else {
            removeSelf(mRiderActivity, this@ReplacementTaskDetailFragment)
        }
        // Returned at once in both branches, before the user answers the popup.
        return "Replacement"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in onCreateView so events stop once the views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe
    fun updateButton(event: ReplacementUpdateEvent) {
        // Re-reads bulkArray instead of the cached reference, so a replaced first consignment is
        // shown; the event's content is not used.
        consignment = mRiderApplication.bulkArray.consignments[0]
        setData(consignment)
        setActionButtonsEnableState()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ReplacementTaskDetailFragment {
            val fragment = ReplacementTaskDetailFragment()
            // The bundle stays empty because the data comes from RiderApplication.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
