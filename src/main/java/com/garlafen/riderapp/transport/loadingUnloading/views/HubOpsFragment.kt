/*
 * Runs the hub dashboard: loading, unloading and hand-delivery entry points plus a navigation
 * drawer with profile and logout. A tap asks HubOpsViewModel for a trip list, and the result comes
 * back through LiveData observers rather than a return value. Those observers open a
 * vehicle-selection or no-trips dialog, toggle a progress overlay and show error toasts. When a
 * trip is picked, they navigate to the loading/unloading screen and clear the lists. Hand delivery
 * opens a search dialog whose listener dismisses it and navigates to consignment details.
 */
package com.garlafen.riderapp.transport.loadingUnloading.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.adapters.DrawerAdapter
import com.garlafen.riderapp.transport.databinding.FragmentLoadUnloadBinding
import com.garlafen.riderapp.transport.handDelivery.SearchConsignmentDialog
import com.garlafen.riderapp.transport.loadingUnloading.BaseFragment
import com.garlafen.riderapp.transport.loadingUnloading.dialogs.NoTripsFoundDialog
import com.garlafen.riderapp.transport.loadingUnloading.dialogs.SelectVehicleDialog
import com.garlafen.riderapp.transport.loadingUnloading.models.Trip
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.HubOpsViewModel
import com.garlafen.riderapp.transport.models.DrawerItem
import com.garlafen.riderapp.transport.models.HandDeliveryConsignmentResult
import com.garlafen.riderapp.transport.network.HeaderGenerator
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls
import com.garlafen.riderapp.transport.utils.Const
import com.garlafen.riderapp.transport.utils.RiderUtils

/**
 * The lateinit fields are set in onCreateView and onViewCreated, and every observer and listener
 * is attached after them, so they are assigned before any of that code can read them.
 */
class HubOpsFragment : BaseFragment() {
    private lateinit var viewModel: HubOpsViewModel
    private lateinit var navController: NavController
    private lateinit var dataBinding: FragmentLoadUnloadBinding

    /**
     * These fields keep the dialog most recently shown of each kind so tripSelectedObserver can
     * dismiss it; each new result replaces the reference, so an earlier dialog of the same kind is
     * no longer reachable from here.
     */
    private var noTripsFoundDialog: NoTripsFoundDialog? = null
    private var selectVehicleDialog: SelectVehicleDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        dataBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_load_unload,
            container, false
        )
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so the same instance and its current LiveData
        // values survive view recreation, and each observer below receives the latest value as
        // soon as it attaches.
        viewModel = ViewModelProvider(this).get(HubOpsViewModel::class.java)
        initToolbar()
        initNavigationDrawer()

        // Both rows only trigger a request; the dialog that follows is chosen by
        // loadingUnloadingTripsListObserver when the list arrives.
        requireView().findViewById<RelativeLayout>(R.id.rlLoading).setOnClickListener {
            viewModel.getTripsForLoadingList()
        }

        requireView().findViewById<RelativeLayout>(R.id.rlUnloading).setOnClickListener {
            viewModel.getTripsForUnLoadingList()
        }

        // The row is hidden when the view model disallows hand delivery; its click listener is
        // still set, but a hidden view gets no clicks.
        val handDeliveryEnabled = viewModel.isHandDeliveryAllowed()
        requireView().findViewById<RelativeLayout>(R.id.rl_hand_delivery).isVisible =
            handDeliveryEnabled

        requireView().findViewById<RelativeLayout>(R.id.rl_hand_delivery).setOnClickListener {
            showSearchConsignmentDialog()
        }
        // A search dialog that the system recreated, after a rotation or a restore, gets its
        // listener back here.
        (parentFragmentManager.findFragmentByTag(SearchConsignmentDialog.TAG) as SearchConsignmentDialog?)
            ?.consignmentFoundListener = consignmentFoundListener

        // Loading and unloading share one observer, so either list leads to the same dialog
        // choice.
        viewModel.tripsForLoading.observe(viewLifecycleOwner, loadingUnloadingTripsListObserver)
        viewModel.tripsForUnLoading.observe(viewLifecycleOwner, loadingUnloadingTripsListObserver)
        viewModel.loading.observe(viewLifecycleOwner, loadingLiveDataObserver)

        navController = Navigation.findNavController(view)

        // ViewModelProvider hands back the instance already stored for this fragment, and LiveData
        // ignores an observer already registered with the same owner. What this block adds is the
        // text-label click listeners plus the loadError and tripSelected observers, and those
        // exist only while an activity is attached.
        activity?.let {
            viewModel = ViewModelProvider(this).get(HubOpsViewModel::class.java)

            requireView().findViewById<TextView>(R.id.tvLoading).setOnClickListener {
                viewModel.getTripsForLoadingList()
            }

            requireView().findViewById<TextView>(R.id.tvUnloading).setOnClickListener {
                viewModel.getTripsForUnLoadingList()
            }

            viewModel.tripsForLoading.observe(viewLifecycleOwner, loadingUnloadingTripsListObserver)
            viewModel.tripsForUnLoading.observe(
                viewLifecycleOwner,
                loadingUnloadingTripsListObserver
            )
            viewModel.loading.observe(viewLifecycleOwner, loadingLiveDataObserver)

            viewModel.loadError.observe(viewLifecycleOwner, errorMessageObserver)
            viewModel.tripSelected.observe(viewLifecycleOwner, tripSelectedObserver)
        }
    }

    /**
     * The dialog is dismissed before navigating so it does not remain over the consignment detail
     * screen.
     */
    private val consignmentFoundListener = { consignment: HandDeliveryConsignmentResult, dialog: Dialog ->
        dialog.dismiss()
        moveToConsignmentDetails(consignment)
    }

    private fun showSearchConsignmentDialog() {
        // The tag is what onViewCreated uses to find a recreated dialog and hand it this listener
        // again.
        val dialog = SearchConsignmentDialog.newInstance(consignmentFoundListener)
        dialog.show(parentFragmentManager, SearchConsignmentDialog.TAG)
    }

    private fun moveToConsignmentDetails(consignment: HandDeliveryConsignmentResult) {
        val action =
            HubOpsFragmentDirections.actionHubOpsFragmentToConsignmentDetail(consignment)
        findNavController().navigate(action)
    }

    /**
     * A null list, which tripSelectedObserver posts after navigating, is skipped here, so clearing
     * the lists never opens a dialog.
     */
    private val loadingUnloadingTripsListObserver =
        Observer<List<Trip>> { tripList ->
            tripList?.let {
                showDialogBasedOnResult(it)
            }
        }

    /**
     * A list of three trips opens SelectVehicleDialog, while an empty list opens
     * NoTripsFoundDialog; both use childFragmentManager, so they belong to this fragment.
     */
    private fun showDialogBasedOnResult(it: List<Trip>?) {
        if (it == null) return
        if (it.isNotEmpty()) {
            selectVehicleDialog = SelectVehicleDialog()
            selectVehicleDialog?.show(childFragmentManager, "SelectVehicleDialog")
        } else {
            noTripsFoundDialog = NoTripsFoundDialog()
            noTripsFoundDialog?.show(childFragmentManager, "NoTripsFoundDialog")
        }
    }

    /**
     * The overlay follows the view model's loading flag: true shows it and false removes it from
     * layout.
     */
    private val loadingLiveDataObserver = Observer<Boolean> {
        if (it) {
            requireView().findViewById<FrameLayout>(R.id.progressBar).visibility = View.VISIBLE
        } else {
            requireView().findViewById<FrameLayout>(R.id.progressBar).visibility = View.GONE
        }

    }

    /**
     * Null or empty messages are skipped, so the view model can clear loadError with "" without
     * triggering a toast.
     */
    private val errorMessageObserver = Observer<String> {
        if (it.isNullOrEmpty().not()) {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Any open dialog is closed first. Navigation happens only while the current destination is
     * hubOpsFragment, so a value redelivered after leaving the screen does not navigate twice.
     * currentHubOpsState must hold a value here, because the !! throws on null.
     */
    private val tripSelectedObserver = Observer<SelectVehicleDialog.TripData> {
        it?.let {
            selectVehicleDialog?.dismiss()
            noTripsFoundDialog?.dismiss()
            navController.currentDestination?.let { currentDestination ->
                if (currentDestination.id == R.id.hubOpsFragment) {
                    val direction = HubOpsFragmentDirections.actionStartLoadingUnloading(
                        it,
                        viewModel.currentHubOpsState.value!!
                    )
                    navController.navigate(direction)
                    // Clearing the lists keeps a return to this screen from re-receiving the old
                    // list and reopening a dialog.
                    viewModel.tripsForLoading.value = null
                    viewModel.tripsForUnLoading.value = null
                }
            }
            // This reset runs even when navigation was skipped, so a selection is acted on at most
            // once.
            viewModel.tripSelected.value = null
        }
    }

    /**
     * The toolbar shows the dashboard title with its back control hidden.
     */
    private fun initToolbar() {
        requireView().findViewById<View>(R.id.loadUnloadToolbar)
            .findViewById<TextView>(R.id.tv_toolbar_label).text = getString(R.string.dashboard)
        requireView().findViewById<View>(R.id.loadUnloadToolbar).findViewById<LinearLayout>(R.id.iv_toolbar_back).visibility =
            View.GONE
    }

    /**
     * The toggle ties the drawer to the toolbar's navigation icon, and syncState matches that icon
     * to the drawer's current open or closed state.
     */
    private fun initNavigationDrawer() {
        val toggle = ActionBarDrawerToggle(
            activity,
            requireView().findViewById(R.id.drawerLayout),
            requireView().findViewById(R.id.toolbar),
            R.string.app_name,
            R.string.app_name
        )
        requireView().findViewById<DrawerLayout>(R.id.drawerLayout).addDrawerListener(toggle)
        toggle.syncState()

        initDrawerHeader()
        initDrawerList()
    }

    private fun initDrawerHeader() {
        // Each header value comes from shared preferences with "" as its default, so a missing key
        // leaves only the label prefix shown.
        val orgLogoUrl =
            RiderUtils.getSharedPrefs(context).getString("USER_LOGIN_ORG_LOGO_URL", "")
        Glide.with(requireContext()).load(orgLogoUrl)
            .into(
                requireView().findViewById<View>(R.id.drawerHeader)
                    .findViewById<ImageView>(R.id.iv_drawer_org_logo)
            )
        requireView().findViewById<View>(R.id.drawerHeader)
            .findViewById<TextView>(R.id.tv_drawer_header_rider_name).text =
            RiderUtils.getSharedPrefs(context).getString("RIDER_NAME", "")
        requireView().findViewById<View>(R.id.drawerHeader)
            .findViewById<TextView>(R.id.tv_drawer_header_rider_emp_id).text =
            getString(R.string.main_landing_nav_rider_employee_code) + (RiderUtils.getSharedPrefs(
                context
            ).getString("RIDER_CODE", ""))
        requireView().findViewById<View>(R.id.drawerHeader)
            .findViewById<TextView>(R.id.tv_drawer_header_rider_hub_name).text =
            getString(R.string.main_landing_nav_rider_hub_code) + (RiderUtils.getSharedPrefs(
                context
            ).getString("HUB_CODE", ""))

        requireView().findViewById<View>(R.id.drawerHeader)
            .findViewById<TextView>(R.id.tv_drawer_header_app_version).text =
            getString(R.string.main_landing_nav_rider_app_version_name) + (RiderUtils.getAppVersionName(
                context
            ))

    }

    /**
     * Clicks index drawerMenuList by position, so this list must stay in the same order as the one
     * given to DrawerAdapter.
     */
    private fun initDrawerList() {
        val drawerMenuList: ArrayList<DrawerItem> = ArrayList()
        drawerMenuList.add(
            DrawerItem(
                Const.NAV_PROFILE_ID,
                getString(R.string.nav_item_profile),
                R.drawable.ic_user_profile,
                0
            )
        )

        drawerMenuList.add(
            DrawerItem(
                Const.NAV_LOGOUT_ID,
                getString(R.string.nav_item_logout),
                R.drawable.nav_drawer_logout,
                0
            )
        )
        val drawerAdapter = DrawerAdapter(context, drawerMenuList, "English")
        requireView().findViewById<ListView>(R.id.lvMainLandingDrawer).adapter = drawerAdapter
        requireView().findViewById<ListView>(R.id.lvMainLandingDrawer)
            .setOnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
                requireView().findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
                // The drawer closes on every click; an id matching neither case only closes it.
                when (drawerMenuList[position].id) {
                    Const.NAV_PROFILE_ID -> {
                        val direction =
                            HubOpsFragmentDirections.actionToProfile()
                        navController.navigate(direction)
                    }
                    Const.NAV_LOGOUT_ID -> {
                        val builder = AlertDialog.Builder(requireContext())
                        builder.setTitle(getString(R.string.logout_title))
                        builder.setMessage(getString(R.string.logout_msg))
                        // Confirming starts the logout request through RetrofitNetworkCalls under
                        // the "LOGOUT_API_TAG" tag and shows the progress overlay through the same
                        // loading LiveData the trip requests use.
                        builder.setPositiveButton("Yes") { _, _ ->
                            val logoutCall =
                                RiderApplication.riderService.logout(HeaderGenerator.createHeaderMap(context))
                            RetrofitNetworkCalls.makeRetrofitCall(
                                context, logoutCall, "LOGOUT_API_TAG", null, null
                            )
                            viewModel.loading.value = true
                        }
                        builder.setNegativeButton("No") { dialog: DialogInterface, _ -> dialog.dismiss() }
                        builder.show()
                    }
                }
            }

    }
}
