/*
 * Shows one trip's handling units before loading or unloading starts at a hub, and lets the rider
 * move on to the completion screen. Navigation arguments supply the trip and the hub mode, which
 * are pushed into a fragment-scoped view model that fetches trip details. Observers on its
 * loading, error and trip-detail LiveData drive the progress overlay, toasts, HU list, scan
 * counter and start button. The mode stored in the view model decides the toolbar label, button
 * text, which scan flag is counted and what the adapter receives, so it must be set before those
 * are read.
 */
package com.garlafen.riderapp.transport.loadingUnloading.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.databinding.FragmentStartLoadingBinding
import com.garlafen.riderapp.transport.loadingUnloading.BaseFragment
import com.garlafen.riderapp.transport.loadingUnloading.dialogs.SelectVehicleDialog
import com.garlafen.riderapp.transport.loadingUnloading.models.HU
import com.garlafen.riderapp.transport.loadingUnloading.models.TripDetail
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.CurrentHubOpsState
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.StartLoadingUnloadingViewModel

class StartLoadingUnloadingFragment : BaseFragment() {

    private lateinit var startLoadingUnloadingViewModel: StartLoadingUnloadingViewModel
    private lateinit var tripData: SelectVehicleDialog.TripData
    private var navController: NavController? = null
    private lateinit var startLoadingUnloadingAdapter: StartLoadingUnloadingAdapter
    private lateinit var databinding : FragmentStartLoadingBinding

    /**
     * Counts HUs whose flag for the current mode is exactly true, so a null flag counts as not
     * scanned. For example, with 5 HUs of which 3 have isLoaded true, loading mode gives 3. Any
     * other mode, including a null one, counts isUnloaded instead.
     */
    private fun getNumberOfScannedHus(huDetails: List<HU>): Int {
        return when(startLoadingUnloadingViewModel.currentHubOpsState.value){
            CurrentHubOpsState.LoadingState -> huDetails.filter { it.isLoaded == true }.size
            else -> huDetails.filter { it.isUnloaded == true }.size
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        databinding = DataBindingUtil.inflate(inflater, R.layout.fragment_start_loading, container, false);
        return databinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        // Passing the fragment as owner scopes the view model to this fragment, so it survives
        // configuration changes but is not shared with other screens.
        startLoadingUnloadingViewModel = ViewModelProvider(this).get(StartLoadingUnloadingViewModel::class.java)
        arguments?.let {
            tripData = StartLoadingUnloadingFragmentArgs.fromBundle(it).tripId
            // The mode is stored before initializeToolbar and the button-text lookup below,
            // because both read it from the view model.
            startLoadingUnloadingViewModel.currentHubOpsState.value = StartLoadingUnloadingFragmentArgs.fromBundle(it).currentHubOpsState
            startLoadingUnloadingViewModel.getTripDetails(tripData)
        }
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // requireView calls inside the observers have a view to work on.
        startLoadingUnloadingViewModel.tripDetailForLoadingUnloading.observe(viewLifecycleOwner,loadingTripDetailObserver)
        startLoadingUnloadingViewModel.loading.observe(viewLifecycleOwner, loadingLiveDataObserver)
        startLoadingUnloadingViewModel.loadError.observe(viewLifecycleOwner, errorMessageObserver)
        initializeToolbar()
        startLoadingUnloadingAdapter = StartLoadingUnloadingAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_orders).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_orders).adapter = startLoadingUnloadingAdapter
        requireView().findViewById<Button>(R.id.btnStartLoadingUnloading).text = getLoadingUnloadingButtonText(startLoadingUnloadingViewModel.currentHubOpsState.value,context)
        // This listener does nothing and is replaced by the trip-detail observer each time trip
        // data arrives.
        requireView().findViewById<Button>(R.id.btnStartLoadingUnloading).setOnClickListener {

        }
    }

    private val loadingLiveDataObserver = Observer<Boolean> {
        // The progress overlay is a FrameLayout that is shown while the view model reports loading
        // and removed from layout otherwise.
        requireView().findViewById<FrameLayout>(R.id.progressBar).visibility = if (it) View.VISIBLE else View.GONE
    }

    private val errorMessageObserver = Observer<String> {
        // Null or empty messages are ignored, so clearing the error does not raise an empty toast.
        if (it.isNullOrEmpty().not()) {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        }
    }

    private val loadingTripDetailObserver = Observer<TripDetail> {
        // The button's behaviour depends on the latest data, so each delivery, including a refresh
        // from the toolbar, swaps the listener.
        if (it.huDetails.isNotEmpty()){
            requireView().findViewById<RecyclerView>(R.id.rv_orders).visibility = View.VISIBLE
            updateRecyclerView(it)
            requireView().findViewById<Button>(R.id.btnStartLoadingUnloading).setOnClickListener { view ->
                val action = StartLoadingUnloadingFragmentDirections.actionCompleteLoadingUnloading(startLoadingUnloadingViewModel.currentHubOpsState.value!!, startLoadingUnloadingViewModel.tripDetailForLoadingUnloading.value!!,tripData)
                Navigation.findNavController(view).navigate(action)
            }
        } else {
            // With an empty HU list, the button only shows a toast and the list is hidden.
            requireView().findViewById<RecyclerView>(R.id.rv_orders).visibility = View.GONE
            requireView().findViewById<Button>(R.id.btnStartLoadingUnloading).setOnClickListener {
                Toast.makeText(context, "No HUs in this trip, please select another trip.", Toast.LENGTH_LONG).show()
            }
        }
        requireView().findViewById<TextView>(R.id.tvCurrentTripNumber).text = "Trip no. : ${it.tripNumber}"
        // With 3 of 5 HUs flagged for the current mode, this reads "HU : 3/5 Scanned".
        requireView().findViewById<TextView>(R.id.tvScannedHusNumber).text = "HU : ${getNumberOfScannedHus(it.huDetails)}/${it.huDetails.size} Scanned"
    }

    /**
     * Falls back to "Next" when the mode is neither loading nor unloading, or when there is no
     * context to resolve the string.
     */
    private fun getLoadingUnloadingButtonText(hubOpsState: CurrentHubOpsState?, context: Context?): String {
        return if (hubOpsState == CurrentHubOpsState.LoadingState) {
            context?.getString(R.string.start_loading) ?: "Next"
        } else if (hubOpsState == CurrentHubOpsState.UnloadingState) {
            context?.getString(R.string.start_unloading) ?: "Next"
        } else "Next"
    }

    private fun updateRecyclerView(tripDetail: TripDetail) {
        // The adapter receives a mutable copy, so it does not modify the trip detail held in
        // LiveData.
        val updatedHUDetails = tripDetail.huDetails.toMutableList()
        startLoadingUnloadingAdapter.updateData(updatedHUDetails, startLoadingUnloadingViewModel.currentHubOpsState.value)
    }

    private fun initializeToolbar() {
        // Any mode other than loading, including null, is labelled as unloading.
        if (startLoadingUnloadingViewModel.currentHubOpsState.value == CurrentHubOpsState.LoadingState) {
            requireView().findViewById<View>(R.id.app_toolbar).findViewById<TextView>(R.id.tv_toolbar_label).text = "Loading [${tripData.vehicleNumber}]"
        } else {
            requireView().findViewById<View>(R.id.app_toolbar).findViewById<TextView>(R.id.tv_toolbar_label).text = "Unloading [${tripData.vehicleNumber}]"
        }
        requireView().findViewById<View>(R.id.app_toolbar).findViewById<ImageView>(R.id.iv_toolbar_refresh).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.app_toolbar).findViewById<ImageView>(R.id.iv_toolbar_refresh).setOnClickListener {
            // Refresh fetches the trip again, and the result reaches loadingTripDetailObserver,
            // which redraws the list and counter.
            startLoadingUnloadingViewModel.getTripDetails(tripData)
        }
        // The back control is a LinearLayout despite its name, and it pops this screen off the
        // navigation stack.
        requireView().findViewById<View>(R.id.app_toolbar).findViewById<LinearLayout>(R.id.iv_toolbar_back).setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }
    }
}
