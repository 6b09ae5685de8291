/*
 * Shows the rider's cash balance and a list of recent reconciliation transactions, and opens a
 * bank deposit screen when cached trip credits are positive. On view creation it first shows the
 * cached credit value, then starts two Retrofit calls: the transaction fetch and the rider-details
 * fetch. Both answer asynchronously through EventBus, and the handlers route each event by its tag
 * string. The fragment is on the bus from onViewCreated until onDestroyView, so handlers run only
 * while the binding exists. The refresh button and a "BANK_RESULT" fragment result both repeat the
 * same pair of calls.
 */
package com.garlafen.riderapp.transport.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.setFragmentResultListener

import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.adapters.LastTransactionAdapter
import com.garlafen.riderapp.transport.databinding.FragmentLastTransactionBinding
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent
import com.garlafen.riderapp.transport.models.GetLastTransactionRequest
import com.garlafen.riderapp.transport.models.GetLastTransactionResponse
import com.garlafen.riderapp.transport.models.RiderDetailsResponse
import com.garlafen.riderapp.transport.network.HeaderGenerator
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls
import com.garlafen.riderapp.transport.ui.activities.RiderActivity
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity
import com.garlafen.riderapp.transport.utils.RiderUtils
import com.garlafen.riderapp.transport.utils.setOnclickListenerWithDebounce
import com.garlafen.riderapp.transport.utils.toggleVisibleGone

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FragmentLastTransaction : RiderFragment() {

    private var _binding: FragmentLastTransactionBinding? = null
    /**
     * Non-null view of _binding; valid only between onCreateView and onDestroyView, which clears
     * it, and throws if read outside that window.
     */
    private val binding get() = _binding!!


    lateinit var riderEmpCode: String
    lateinit var hubId: String
    /**
     * Created in setupList, which runs before any fetch is started, so it is initialized by the
     * time a fetch success event arrives.
     */
    lateinit var lastTransactionAdapter: LastTransactionAdapter

    companion object {

        @JvmStatic
        fun newInstance() = FragmentLastTransaction()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLastTransactionBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        riderEmpCode = RiderUtils.getRiderEmployeeCode()
        hubId = RiderUtils.getRiderHubCode()
        initializeToolbar()
        // The isRegistered guard matters because EventBus throws if the same subscriber registers
        // twice, as it could if the view is recreated.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        setupList()
        // Requires a balance strictly above zero, so a zero or negative credit value shows the
        // error toast instead of opening the deposit screen.
        binding.btDepoist.setOnclickListenerWithDebounce {
            if (RiderUtils.getTripCredits(false) > 0.0) {
                gotoNextScreen()
            } else {
                showToast(getString(R.string.negative_balance_error))
            }
        }
        // Shows the cached credits at once, so the balance field is filled while the rider-details
        // call is still in flight.
        viewUpdatedTripCredit()
        callGetTransactionsAPI()
        getUpdatedCredits()
        // Reloads only when the deposit screen sends exactly "BANK_BUNDLE_VALUE"; a missing string
        // is null and compares unequal, so nothing is refetched.
        setFragmentResultListener("BANK_RESULT") { requestKey, bundle ->
            val bankResult = bundle.getString("BANK_BUNDLE_KEY")
            if (bankResult.equals("BANK_BUNDLE_VALUE")) {
                callGetTransactionsAPI()
                getUpdatedCredits()
            }
        }

    }

    private fun initializeToolbar() {
        binding.appToolbar.tvToolbarLabel.text = getString(R.string.cash_balance)
        binding.appToolbar.ivToolbarBack.setOnClickListener { onBackPressed() }
        binding.appToolbar.ivToolbarRefresh.visibility = View.VISIBLE
        binding.appToolbar.ivToolbarRefresh.setOnClickListener {
            callGetTransactionsAPI()
            getUpdatedCredits()
        }
    }

    /**
     * When visible, removes itself, hides the host's fragment container and returns this
     * fragment's name; it assumes the host is a TmsMainLandingActivity.
     */
    override fun onBackPressed(): String {
        return if (isVisible) {
            removeSelf(activity as RiderActivity?, this)
            (activity as TmsMainLandingActivity).toggleFragmentContainerOff()
            getString(R.string.fragment_last_txns)
        } else {
            super.onBackPressed()

        }
    }

    private fun setupList() {
        lastTransactionAdapter = LastTransactionAdapter()
        binding.rvLastTxns.adapter = lastTransactionAdapter
    }

    private fun callGetTransactionsAPI() {
        // This loader is removed by either the success handler or the error handler for this
        // call's tag.
        RiderUtils.showLoader(activity)
        // The tag passed here is what both event handlers match on, so changing it means changing
        // them too.
        RetrofitNetworkCalls.makeRetrofitCall(
            activity,
            RiderApplication.riderService.postFetchLastTransactions(
                HeaderGenerator.createHeaderMap(activity),
                getLastTransactionRequest()
            ),
            "RiderApp/transactions/v1/fetch", null, null
        )
    }

    private fun getUpdatedCredits() {
        // Swaps the balance text for a progress bar; the success or error handler for
        // "GET_RIDER_DETAILS_TAG" swaps them back.
        binding.progressBarCredit.toggleVisibleGone(true)
        binding.tvTotalCashBalance.toggleVisibleGone(false)
        RetrofitNetworkCalls.makeRetrofitCall(
            activity, RiderApplication.riderService.getRiderDetails(
                HeaderGenerator.createHeaderMap(activity)
            ), "GET_RIDER_DETAILS_TAG", null, null
        )
    }


    /**
     * Events with other tags are ignored. The catch only prints the stack trace, so a failed cast
     * or null body leaves the current list and balance unchanged.
     */
    @Subscribe
    fun onRetrofitSuccess(successEvent: RetrofitSuccessEvent) {
        try {
            val retrofitResponse = successEvent.response
            val tag = successEvent.tag
            if (tag == "RiderApp/transactions/v1/fetch") {
                RiderUtils.removeLoader(activity)
                val transactionsResponse: GetLastTransactionResponse = retrofitResponse.body() as GetLastTransactionResponse
                // An empty list shows the empty view but does not clear the adapter, so earlier
                // rows stay bound underneath.
                if (transactionsResponse.data.reconciliationData.isNotEmpty()) {
                    showEmptyView(false)
                    lastTransactionAdapter.updateData(transactionsResponse.data.reconciliationData)
                } else {
                    showEmptyView(true)
                }
            } else if (tag == "GET_RIDER_DETAILS_TAG") {
                binding.progressBarCredit.toggleVisibleGone(false)
                binding.tvTotalCashBalance.toggleVisibleGone(true)
                val response: RiderDetailsResponse = retrofitResponse.body() as RiderDetailsResponse
                // Credits are saved as a string under "TRIP_CREDITS" only when status is "OK";
                // otherwise the progress bar is hidden and the old value stays.
                if (response.status.equals("OK")) {
                    RiderUtils.getSharedPrefEditor(context).putString("TRIP_CREDITS", response.data.workerCredits.toString())
                        .apply()
                    viewUpdatedTripCredit()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe
    fun onRetrofitErrorEvent(errorEvent: RetrofitErrorEvent) {
        // Handles only this screen's two tags, so errors from other screens' calls produce no
        // toast here.
        if (errorEvent.tag == "RiderApp/transactions/v1/fetch" || errorEvent.tag == "GET_RIDER_DETAILS_TAG") {
            RiderUtils.removeLoader(activity)
            if (errorEvent.tag == "GET_RIDER_DETAILS_TAG") {
                binding.progressBarCredit.toggleVisibleGone(false)
                binding.tvTotalCashBalance.toggleVisibleGone(true)
            }
            Toast.makeText(context, errorEvent.apiError.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showEmptyView(emptyState: Boolean) {
        binding.emptyView.visibility = if (emptyState) View.VISIBLE else View.GONE
    }

    private fun gotoNextScreen() {
        riderActivity.switchFragment(
            riderActivity.supportFragmentManager, FragmentBankDeposit.newInstance(),
            "FragmentBankDeposit", "ADD"
        )
    }

    /**
     * Builds the request from fixed literals plus the rider's hub id and employee code, each in a
     * one-element list; the hub value comes from getRiderHubId, not the hubId field.
     */
    private fun getLastTransactionRequest(): GetLastTransactionRequest {
        return GetLastTransactionRequest(
            "ALL",
            listOf(RiderUtils.getRiderHubId()),
            "next",
            1,
            5,
            listOf(
                RiderUtils.getRiderEmployeeCode()
            )
        )
    }

    private fun viewUpdatedTripCredit() {
        binding.tvTotalCashBalance.text = RiderUtils.getTripCredits(false).toString()
    }


    /**
     * Unregisters before clearing the binding, so no event handler can reach binding after it is
     * nulled.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        _binding = null
    }
}
