/*
 * Shows a list of scanned consignments, lets the rider remove entries, and then either returns the
 * remaining list or closes them all as one bulk pickup or delivery. Arguments from newInstance are
 * read in onViewCreated, which also registers the fragment on EventBus until onDestroy.
 * createBulkArray must run before deliverSuccess or deliverFail, because it stores the list in the
 * application's bulkArray and those methods read it back from there. When ad hoc pickup is
 * allowed, the reference numbers go to the server first, and completePickup runs only after
 * onRetrofitSuccess receives an "OK" response for that tag.
 */
package com.garlafen.riderapp.transport.bulk.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.bulk.ScannedConsignmentsAdapter
import com.garlafen.riderapp.transport.bulk.toStringCN
import com.garlafen.riderapp.transport.db_helpers.DBHelper
import com.garlafen.riderapp.transport.enums.Screens
import com.garlafen.riderapp.transport.enums.Status
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent
import com.garlafen.riderapp.transport.models.AddAdhocPickupRequest
import com.garlafen.riderapp.transport.models.BulkArray
import com.garlafen.riderapp.transport.models.CnUpdateEvent
import com.garlafen.riderapp.transport.models.Consignment
import com.garlafen.riderapp.transport.models.PieceObject
import com.garlafen.riderapp.transport.models.ResponseStatus
import com.garlafen.riderapp.transport.network.HeaderGenerator
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls
import com.garlafen.riderapp.transport.service.GPSTrackerService
import com.garlafen.riderapp.transport.ui.activities.RiderActivity
import com.garlafen.riderapp.transport.ui.fragments.RiderFragment
import com.garlafen.riderapp.transport.utils.Crashlytics
import com.garlafen.riderapp.transport.utils.RiderUtils
import com.garlafen.riderapp.transport.utils.ScreenLoader
import com.garlafen.riderapp.transport.utils.StateMachine

import java.util.UUID

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AddedBulkCnFragment : RiderFragment() {

    /**
     * Chosen through the IS_BULK_DELIVERY argument; true means delivered or attempted statuses and
     * the delivery footer, false means pickup statuses and the complete button.
     */
    private var isBulkDelivery: Boolean = false

    private lateinit var adapter: ScannedConsignmentsAdapter
    private lateinit var scannedList: ArrayList<Consignment>
    /**
     * Holds the count shown on screen; it starts at the list size and updateScanCount lowers it by
     * one for each removal.
     */
    private var scannedItemsCount: Int = 0
    private var scanCount = -1
    private lateinit var activityRider: RiderActivity
    private lateinit var applicationRider: RiderApplication
    lateinit var fragmentBulkArray: BulkArray
    /**
     * A copy of scannedList that the adapter displays, so scannedList itself stays as passed in
     * for getResultantList(scannedList).
     */
    private var openConsignments = ArrayList<Consignment>()

    companion object {
        const val SCANNED_ITEMS = "SCANNED_ITEMS"
        @JvmField
        val TAG: String = AddedBulkCnFragment::class.java.simpleName
        const val IS_BULK_DELIVERY = "IS_DELIVERY"

        @JvmStatic
        fun newInstance(scannedItems: ArrayList<Consignment>,isBulkDelivery: Boolean) = AddedBulkCnFragment().apply {
            arguments = Bundle().apply {
                putBoolean(IS_BULK_DELIVERY,isBulkDelivery)
                putSerializable(SCANNED_ITEMS, scannedItems)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Exceptions from the RiderApplication cast are caught and printed, so attaching carries
        // on; applicationRider then stays unset.
        try {
            if (context is RiderActivity) {
                activityRider = context
            }
            applicationRider = activity?.application as RiderApplication
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.add_cn_bulk_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must have been set, as newInstance does, because scannedList is lateinit and
        // is read straight after this block.
        arguments?.let {
            scanCount = it.getInt("SCAN_COUNT", -1)
            isBulkDelivery = it.getBoolean(IS_BULK_DELIVERY, false)
            scannedList = it.getSerializable(SCANNED_ITEMS) as ArrayList<Consignment>
        }
        openConsignments.clear()
        openConsignments.addAll(scannedList)
        // The isRegistered check stops a second register call when the view is created again while
        // the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initToolbar()
        initViews()
    }

    private fun initToolbar() {
        (requireView().findViewById<View>(R.id.tv_toolbar_label) as TextView).text = resources.getString(R.string.add_consignment_screen_title)
        (requireView().findViewById<View>(R.id.iv_toolbar_back) as LinearLayout).setOnClickListener { onBackPressed() }
    }

    private fun setRecyclerView() {
        // With 5 open consignments the counter starts at 5, and after two removals through
        // updateScanCount it reads 3.
        scannedItemsCount = openConsignments.size
        (requireView().findViewById<View>(R.id.tv_pickup_consignment_count) as TextView).text = scannedItemsCount.toString()
        // The adapter is given the consignments as strings through toStringCN and calls
        // updateScanCount back whenever the rider deletes an entry.
        adapter = ScannedConsignmentsAdapter(context, ::updateScanCount, openConsignments.toStringCN())
        (requireView().findViewById<View>(R.id.rv_added_pickup_consigment) as RecyclerView).layoutManager = LinearLayoutManager(activity)
        (requireView().findViewById<View>(R.id.rv_added_pickup_consigment) as RecyclerView).adapter = adapter
    }

    private fun initViews() {
        setRecyclerView()
        if (isBulkDelivery){
            (requireView().findViewById<View>(R.id.rl_delivery_footer) as RelativeLayout).visibility = View.VISIBLE
            (requireView().findViewById<View>(R.id.bt_complete_adding_pickup) as Button).visibility = View.GONE
        }else{
            (requireView().findViewById<View>(R.id.rl_delivery_footer) as RelativeLayout).visibility = View.GONE
            (requireView().findViewById<View>(R.id.bt_complete_adding_pickup) as Button).visibility = View.VISIBLE
        }
        (requireView().findViewById<View>(R.id.fab_add_pickup_consignment) as FloatingActionButton).setOnClickListener {
            // Sends the list left after removals to any EventBus subscriber and then closes this
            // screen without changing any status.
            EventBus.getDefault().post(CnUpdateEvent(adapter.getResultantList(scannedList)))
            onBackPressed()
        }

        (requireView().findViewById<View>(R.id.tv_footer_delivered) as TextView).setOnClickListener{
           completePickup()
        }

        (requireView().findViewById<View>(R.id.tv_footer_undelivered) as TextView).setOnClickListener{
            // The undelivered path needs a non-empty list too, then fills the shared bulk array
            // before deliverFail reads it.
            if (listIsNotEmpty()) {
                createBulkArray()
                deliverFail()
            }
        }

        (requireView().findViewById<View>(R.id.bt_complete_adding_pickup) as Button).setOnClickListener {
            // When ad hoc pickup is allowed the server must accept the reference numbers first;
            // otherwise the pickup is completed locally right away.
            if (RiderUtils.isAllowAdhocPickup()) {
                val resultantList = adapter.getResultantList(scannedList)
                if (resultantList.isNullOrEmpty()) {
                    Toast.makeText(activity, "No Parent Consigments found", Toast.LENGTH_SHORT).show()
                } else {
                    addConsignmentsAndCompletePickup()
                }
            } else {
                completePickup()
            }
        }

    }

    private fun addConsignmentsAndCompletePickup() {
        if (RiderUtils.isNetworkConnected(activity)) {
            // The loader stays up until onRetrofitSuccess or onRetrofitFailure removes it for the
            // "ADD_ADHOC_PICKUP_TAG" response.
            RiderUtils.showLoader(activity)
            val listRefNum = ArrayList<String?>()
            val consignmentList = adapter.getResultantList(scannedList)
            consignmentList.forEach { consignment ->
                listRefNum.add(consignment.reference_number)
            }
            // The request pairs the current trip id and the rider's hub id with the reference
            // numbers of the consignments still in the list.
            val taskId = RiderUtils.getTripId()
            val hubId = RiderUtils.getRiderHubId()
            val request = AddAdhocPickupRequest(taskId, hubId, listRefNum)
            // The result comes back as an EventBus event carrying this tag, which the two
            // subscriber methods below match on.
            RetrofitNetworkCalls.makeRetrofitCall(activity, RiderApplication.riderService.addAdhocPickupToServer(HeaderGenerator.createHeaderMap(activity), request), "ADD_ADHOC_PICKUP_TAG", null, null)
        } else {
            RiderUtils.showSnackbar(requireView().findViewById(R.id.etReferenceNumber), getString(R.string.no_internet), Snackbar.LENGTH_SHORT)
        }
    }

    private fun completePickup() {
        if (listIsNotEmpty()) {
            createBulkArray()
            deliverSuccess()
        }
    }

    /**
     * Stores the remaining consignments on the application object, which deliverSuccess and
     * deliverFail then read through applicationRider.bulkArray.
     */
    private fun createBulkArray() {
        fragmentBulkArray = BulkArray()
        fragmentBulkArray.consignments = adapter.getResultantList(scannedList)
        (activityRider.application as RiderApplication).bulkArray = fragmentBulkArray
    }

    /**
     * Records arrival time as epoch milliseconds in string form plus the check-in position, then
     * saves the consignment as JSON in the database.
     */
    private fun autoCheckin(dbHelper:DBHelper,bean:Consignment){
        val cachedLocation = GPSTrackerService.getCurrentCachedLocation(activity)
        // A replacement consignment whose replacement pickup is not finished gets the arrival time
        // on its replacement_order; every other consignment gets it on itself.
        if (bean.consignment_type!=null && bean.consignment_type.equals("replacement", ignoreCase = true)){
            if (!bean.isReplacementPickupComplete){
                bean.replacement_order.arrival_time = System.currentTimeMillis().toString()
            }else
                bean.arrival_time = System.currentTimeMillis().toString()
        }else bean.arrival_time = System.currentTimeMillis().toString()
        if (cachedLocation != null) {
            bean.check_in_lat = cachedLocation.lat
            bean.check_in_lng = cachedLocation.lng
        } else {
            // Without a cached location the check-in position is written as 0.0, 0.0 rather than
            // left unset.
            bean.check_in_lat = 0.0
            bean.check_in_lng = 0.0
        }
        dbHelper.updateConsignment(bean.reference_number, null, RiderUtils.convertToJSONObject(bean), null, null, null, null)
    }

    private fun deliverSuccess() {
        val dbHelper: DBHelper = RiderApplication.getDbHelper()
        fragmentBulkArray = RiderUtils.setConsignmentsState(activity, applicationRider.bulkArray)
        // The first consignment's customer, product type and service type choose the delivery
        // process values used for the whole bulk.
        val mConsignment = fragmentBulkArray.consignments[0]
        activityRider.createDeliveryProcessValues(dbHelper.getDeliveryProcessValues(mConsignment.customer_id, mConsignment.product_type_id, mConsignment.service_type_id))
        try {
            // Pickup mode sets "pickup_completed" on the bulk and on each consignment; bulk
            // delivery mode sets "delivered".
            if (!isBulkDelivery)fragmentBulkArray.status = "pickup_completed" else  fragmentBulkArray.status = "delivered"
            for (i in 0 until fragmentBulkArray.consignments.size) {
                if (!isBulkDelivery)fragmentBulkArray.consignments[i].status  = "pickup_completed" else fragmentBulkArray.consignments[i].status  = "delivered"
            }
            // The consignments read from applicationRider.bulkArray below are therefore the same
            // objects being updated here.
            applicationRider.bulkArray = fragmentBulkArray
            // COD presence is checked here, before self-added consignments are switched to non-COD
            // further down.
            val isCodPresent = RiderUtils.isCodPresent(fragmentBulkArray.consignments)
            val args = Bundle()
            for (mBean in fragmentBulkArray.consignments) {
                // Only true is ever stored, so one consignment that hides the COD screen is
                // enough; with three consignments where only the second hides it, the flag is
                // true.
                if (mBean.isHideCodScreen) {
                    args.putBoolean("KEY_EXTRA_SKIP_COD_SCREEN", mBean.isHideCodScreen)
                }
            }
            for (mBean in applicationRider.bulkArray.consignments) {
                if (mBean.pieces_detail != null && !mBean.pieces_detail.isEmpty()) {
                    val mPieceStatusObjects = ArrayList<PieceObject>()
                    // Builds one PieceObject per piece: reverse consignments mark each piece
                    // picked up, others mark it delivered.
                    for (i in mBean.pieces_detail.indices) {
                        val pieceObject = PieceObject()
                        if (RiderUtils.isConsignmentReverse(mBean,RiderApplication.context))pieceObject.isPicked_up = true else pieceObject.isDelivered = true
                        mPieceStatusObjects.add(pieceObject)
                    }
                    mBean.piece_status_list = mPieceStatusObjects
                }
                if (mBean.selfAdded)mBean.setIs_cod(false)
                // Each consignment is checked in and saved to the database before the next screen
                // is chosen.
                autoCheckin(dbHelper,mBean)
            }
            applicationRider.bulkArray = fragmentBulkArray

            val nextScreenToLoad = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED, activityRider.mDeliveryProcessValues, isCodPresent, args)
            // A new random bulk id is set on every completion, after the next screen is chosen and
            // before it loads.
            fragmentBulkArray.setBulk_id(UUID.randomUUID().toString())
            ScreenLoader.loadNextScreen(activityRider, nextScreenToLoad)
        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }
        // The analytics event is logged even when the block above fails, since the catch does not
        // return.
        val bundle = Bundle()
        bundle.putString("task_delivered", "task delivered")
        activityRider.eventLog("task_delivered", bundle)
    }

    private fun deliverFail() {
        val dbHelper = RiderApplication.getDbHelper()
        fragmentBulkArray = RiderUtils.setConsignmentsState(activity, applicationRider.bulkArray)
        val mConsignment = fragmentBulkArray.consignments[0]
        activityRider.createDeliveryProcessValues(dbHelper.getDeliveryProcessValues(mConsignment.customer_id, mConsignment.product_type_id, mConsignment.service_type_id))
        try {
            // The bulk status depends on the mode, while each consignment's status below depends
            // on whether it is a reverse consignment.
            if (isBulkDelivery){
                fragmentBulkArray.status = "attempted"
            }else{
                fragmentBulkArray.status = "not_picked_up"
            }
            // Both the bulk and every consignment are marked as not retained.
            fragmentBulkArray.setIs_retained(false)
            for (i in 0 until fragmentBulkArray.consignments.size) {
                fragmentBulkArray.consignments[i].setIs_retained(false)
                if (RiderUtils.isConsignmentReverse(fragmentBulkArray.consignments[i], activity))fragmentBulkArray.consignments[i].status = "not_picked_up" else fragmentBulkArray.consignments[i].status = "attempted"
            }
            applicationRider.bulkArray = fragmentBulkArray

            fragmentBulkArray.setBulk_id(UUID.randomUUID().toString())
            // COD presence is always passed as false on the undelivered path.
            val nextScreenToLoad = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.UNDELIVERED, activityRider.mDeliveryProcessValues, false)
            ScreenLoader.loadNextScreen(activityRider, nextScreenToLoad)
        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }
        val bundle = Bundle()
        bundle.putString("task_undelivered", "task undelivered")
        activityRider.eventLog("task_undelivered", bundle)
    }

    private fun listIsNotEmpty(): Boolean {
        // This checks the adapter's own list, getResultantList(), not getResultantList(scannedList).
        if (adapter.getResultantList().isEmpty()) {
            // The snackbar is anchored to the view found as etReferenceNumber, and returning false
            // stops the caller from building the bulk array.
            RiderUtils.showSnackbar(requireView().findViewById(R.id.etReferenceNumber), resources.getString(R.string.empty_consigment_message), Snackbar.LENGTH_LONG)
            return false
        }
        return true
    }

    /**
     * Returns TAG once the visible fragment has removed itself, and an empty string when it is not
     * visible and nothing was done.
     */
    override fun onBackPressed(): String? {
        if (isVisible) {
            removeSelf(activity as RiderActivity, this)
            return TAG
        }
        return ""
    }

    /**
     * Called by the adapter when the rider deletes an entry; the deleted consignment string is
     * posted on EventBus for other subscribers.
     */
    internal fun updateScanCount(deletedCN: String) {

        scannedItemsCount -= 1
        (requireView().findViewById<View>(R.id.tv_pickup_consignment_count) as TextView).text = scannedItemsCount.toString()
        EventBus.getDefault().post(deletedCN)
    }

    @Subscribe
    fun onRetrofitSuccess(retrofitSuccessEvent: RetrofitSuccessEvent) {
        try {
            // Only responses with "ADD_ADHOC_PICKUP_TAG" are handled; events with other tags are
            // ignored here.
            when (retrofitSuccessEvent.tag) {
                "ADD_ADHOC_PICKUP_TAG" -> {
                    RiderUtils.removeLoader(activity)
                    if (retrofitSuccessEvent.response.isSuccessful) {
                        val status = retrofitSuccessEvent.response.body() as ResponseStatus
                        // Compares the status with "OK" ignoring case; any other value shows the
                        // server's message and leaves the pickup open.
                        if (status.status.equals("OK", ignoreCase = true)) {
                            completePickup()
                        } else {
                            Toast.makeText(context, status.message, Toast.LENGTH_SHORT).show()
                        }

                    } else {
                        RiderUtils.showSnackbar(requireView().findViewById(R.id.etReferenceNumber), getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a failed cast of the body to ResponseStatus, still removes
            // the loader.
            e.printStackTrace()
            RiderUtils.removeLoader(activity)
        }

    }

    @Subscribe
    fun onRetrofitFailure(errorEvent: RetrofitErrorEvent) {
        // A failed ad hoc call removes the loader and shows the API error message; the pickup is
        // not completed.
        when (errorEvent.tag) {
            "ADD_ADHOC_PICKUP_TAG" -> {
                RiderUtils.removeLoader(activity)
                Toast.makeText(activity, errorEvent.apiError.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering happens in onDestroy rather than when the view is destroyed, so events can
        // arrive while the fragment has no view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
