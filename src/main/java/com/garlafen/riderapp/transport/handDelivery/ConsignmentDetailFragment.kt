/*
 * Shows one hand-delivery consignment taken from navigation arguments and turns the deliver button
 * into a delivery record followed by the signature screen. onViewCreated reads the arguments
 * before building the toolbar and views, because setupViews and startSignatureFragment both read
 * the consignment field. The record is a BulkArray holding one Consignment marked delivered, with
 * one PieceObject per piece detail. It is stored on the RiderApplication before SignatureFragment
 * is added, so the signature screen can pick it up from there.
 */
package com.garlafen.riderapp.transport.handDelivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.models.BulkArray
import com.garlafen.riderapp.transport.models.Consignment
import com.garlafen.riderapp.transport.models.HandDeliveryConsignmentResult
import com.garlafen.riderapp.transport.models.PieceObject
import com.garlafen.riderapp.transport.service.GPSTrackerService
import com.garlafen.riderapp.transport.ui.activities.RiderActivity
import com.garlafen.riderapp.transport.ui.fragments.SignatureFragment
import com.garlafen.riderapp.transport.utils.RiderUtils

import java.util.UUID

class ConsignmentDetailFragment : Fragment() {

    /**
     * Null until handleArguments runs, and it stays null when the fragment has no arguments; the
     * text fields are then left as inflated and the record uses fallback values.
     */
    private var consignment: HandDeliveryConsignmentResult? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_consignment_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before setupViews, which reads the consignment this sets.
        handleArguments()
        setupToolBar()
        setupViews()
    }

    private fun setupViews() {
        consignment?.let {

            requireView().findViewById<TextView>(R.id.txt_consignment).text = it.referenceNumber
            requireView().findViewById<TextView>(R.id.txt_phone).text = it.phone
            requireView().findViewById<TextView>(R.id.txt_address).text = getAddress(it)
        }

        requireView().findViewById<Button>(R.id.btn_deliver).setOnClickListener {
            startSignatureFragment()
        }
    }

    fun startSignatureFragment() {
        // If the activity or application is missing, no record is stored, but the signature screen
        // still opens below.
        activity?.application?.let { application ->
            val consignmentList = arrayListOf<Consignment>()
            val bulkArray = BulkArray()
            // Access token and rider id come from shared preferences and fall back to an empty
            // string when absent.
            bulkArray.access_token = RiderUtils.getSharedPrefs(context).getString("ACCESS_TOKEN", "")
            bulkArray.rider_id = RiderUtils.getSharedPrefs(context).getString("USER_LOGIN_RIDER_ID", "")
            bulkArray.self = true
            bulkArray.isUpdatedThroughSMS = false
            bulkArray.is_retained = false
            bulkArray.status = "delivered"
            // Falls back to false when there is no consignment or its flag is null.
            bulkArray.is_hand_delivery = consignment?.isHandDelivery?:false

            val currentLocation = GPSTrackerService.getCurrentCachedLocation(requireContext())
            // lat, lng and location_captured_at are set only when a cached location exists;
            // otherwise they keep the BulkArray defaults.
            currentLocation?.let { location ->
                bulkArray.lat = location.lat.toString()
                bulkArray.lng = location.lng.toString()
                bulkArray.location_captured_at = System.currentTimeMillis().toString()
            }
            val deliveredConsignment = Consignment()
            deliveredConsignment.selfAdded = false
            deliveredConsignment.is_cod = false
            deliveredConsignment.isIs_partial_delivery = false
            deliveredConsignment.is_rescheduled = false
            deliveredConsignment.isKyc_image_not_taken = false
            deliveredConsignment.isPoc_not_taken = false
            deliveredConsignment.reference_number = consignment?.referenceNumber?:""
            deliveredConsignment.scan_time = System.currentTimeMillis().toString()
            deliveredConsignment.isSignature_not_taken = false
            deliveredConsignment.taskIsChecked = false
            deliveredConsignment.task_id = ""
            // A new random UUID on each tap, so tapping deliver twice makes two records with
            // different transaction ids.
            deliveredConsignment.transaction_id = UUID.randomUUID().toString()
            deliveredConsignment.riderId = RiderUtils.getSharedPrefs(context).getString("USER_LOGIN_RIDER_ID", "")
            bulkArray.timestamp = System.currentTimeMillis().toString()
            deliveredConsignment.status = "delivered"
            val pieceStatusList = arrayListOf<PieceObject>()

            // Each piece detail becomes one PieceObject marked delivered, with its quantity turned
            // into a string, for example 3 becomes "3". With no consignment or no piece details
            // the list stays empty.
            consignment?.let {
                it.pieceDetails?.forEach { pieceDetail->
                    val pieceStatus = PieceObject()
                    pieceStatus.quantity = "${pieceDetail.quantity}"
                    pieceStatus.isDelivered = true
                    pieceStatusList.add(pieceStatus)
                }
            }

            deliveredConsignment.piece_status_list = pieceStatusList
            consignmentList.add(deliveredConsignment)
            bulkArray.consignments = consignmentList

            (application as RiderApplication).setBulkArray(bulkArray)
        }

        val signatureFragment = SignatureFragment.newInstance()
        // This flag is passed to SignatureFragment so that it knows it was opened from the
        // hand-delivery flow.
        signatureFragment.arguments = Bundle().apply {
            putBoolean("IS_HAND_DELIVERY_FLOW", true)
        }
        (activity as RiderActivity).switchFragment(
            requireActivity().supportFragmentManager,
            signatureFragment,
            getString(R.string.fragment_signature_tag),
            "ADD"
        )
    }

    /**
     * Builds up to three lines: the name, then address lines and city, then state, country and
     * pincode. Each empty or null part is skipped. For example, name "A", addressLine1 "L1", city
     * "C", state "S" and pincode "P" give "A\nL1, C\nS, P".
     */
    private fun getAddress(it: HandDeliveryConsignmentResult): String {
        val stringBuilder = StringBuilder()

        if (it.name.isNullOrEmpty().not()) {
            stringBuilder.append(it.name + "\n")
        }

        if (it.addressLine1.isNullOrEmpty().not()) {
            stringBuilder.append(it.addressLine1.toString())
        }

        if (it.addressLine2.isNullOrEmpty().not()) {
            stringBuilder.append(", " + it.addressLine2)
        }


        if (it.city.isNullOrEmpty().not()) {
            stringBuilder.append(", " + it.city)
        }

        // This break is always added, even when none of the parts before or after it is present.
        stringBuilder.append("\n")

        if (it.state.isNullOrEmpty().not()) {
            stringBuilder.append(it.state.toString())
        }

        if (it.country.isNullOrEmpty().not()) {
            stringBuilder.append(", " + it.country)
        }

        if (it.pincode.isNullOrEmpty().not()) {
            stringBuilder.append(", " + it.pincode)
        }

        return stringBuilder.toString()
    }

    private fun handleArguments() {
        arguments?.let {
            // Overwrites the field only when arguments exist; the bundle must hold what
            // ConsignmentDetailFragmentArgs.fromBundle expects.
            consignment = ConsignmentDetailFragmentArgs.fromBundle(it).consignment

        }
    }

    private fun setupToolBar() {
        requireView().findViewById<TextView>(R.id.tv_toolbar_label).text = "Consignment details"
        requireView().findViewById<LinearLayout>(R.id.iv_toolbar_back).setOnClickListener {
            // Goes back to the previous destination in the navigation graph instead of finishing
            // the activity.
            Navigation.findNavController(it).navigateUp()
        }
    }
}
