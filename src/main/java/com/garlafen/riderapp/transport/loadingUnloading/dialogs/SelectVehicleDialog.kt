/*
 * Shows a dialog where the user picks one trip from a spinner and hands the choice to the parent
 * fragment's HubOpsViewModel. onCreateDialog builds a title-less window with a transparent inset
 * background, and onCreateView inflates the layout into it. onViewCreated then fills the spinner
 * from the loading or unloading trip list, depending on the view model's current state, and wires
 * the buttons. OK maps the spinner position back to that same list and passes a TripData to
 * selectTrip, while cancel resets the view model and dismisses. TripData is Parcelable, writing
 * and reading its two fields in a fixed order.
 */
package com.garlafen.riderapp.transport.loadingUnloading.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Spinner

import androidx.lifecycle.ViewModelProvider

import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.CurrentHubOpsState
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.HubOpsViewModel

class SelectVehicleDialog : BaseDialog() {
    private lateinit var viewModel: HubOpsViewModel
    private lateinit var arrayAdapter: ArrayAdapter<String>
    /**
     * The adapter reads this list directly, so it is changed in place and notifyDataSetChanged is
     * called afterwards.
     */
    private val stringArrayList = ArrayList<String>()

    companion object {
        const val TAG = "SelectVehicleDialog"
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_select_vehicle, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialogLayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val relativeLayout = RelativeLayout(activity as Context)
        relativeLayout.layoutParams = dialogLayoutParams
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(relativeLayout)

        // The transparent color hides the window frame, and the insets keep 40 pixels clear on the
        // left, top and right but none at the bottom.
        val background = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 40, 40, 40, 0)
        dialog.window?.setBackgroundDrawable(background)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // A touch outside the window does not close it, so only the buttons close it from inside.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            // Scoping to the parent fragment shares its view model instance; requireParentFragment
            // throws if the dialog has no parent fragment.
            viewModel = ViewModelProvider(requireParentFragment())[HubOpsViewModel::class.java]
            arrayAdapter =
                ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, stringArrayList)
            val spinnerTrips = requireView().findViewById<Spinner>(R.id.spinner_trips)
            // Connect adapter to spinner
            spinnerTrips.adapter = arrayAdapter
            arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)

            // The state is read once, when the view is created, so later state changes do not
            // refill the spinner; any other state leaves it empty.
            when (viewModel.currentHubOpsState.value) {
                CurrentHubOpsState.LoadingState -> {
                    val list = viewModel.tripsForLoading.value
                    // Removing the list's own elements from itself clears it before refilling.
                    stringArrayList.removeAll(stringArrayList)
                    // Each entry reads vehicle then trip, so vehicle "AB12" with trip "T7" shows
                    // as "AB12 : T7"; a null list gives an empty spinner.
                    stringArrayList.addAll(list?.map { it.vehicleNumber + " : " + it.tripNumber } ?: emptyList())
                    arrayAdapter.notifyDataSetChanged()
                }

                CurrentHubOpsState.UnloadingState -> {
                    val list = viewModel.tripsForUnLoading.value
                    stringArrayList.removeAll(stringArrayList)
                    stringArrayList.addAll(list?.map { it.vehicleNumber + " : " + it.tripNumber } ?: emptyList())
                    arrayAdapter.notifyDataSetChanged()
                }

                else -> {}

            }

            requireView().findViewById<Button>(R.id.tv_okay).setOnClickListener {

                // Positions line up with the view model list only while that list is unchanged
                // since filling; an empty spinner gives -1, which getOrNull turns into null.
                val selectedTripPos = requireView().findViewById<Spinner>(R.id.spinner_trips).selectedItemPosition

                when (viewModel.currentHubOpsState.value) {
                    CurrentHubOpsState.LoadingState -> {

                        val tripId = viewModel.tripsForLoading.value?.getOrNull(selectedTripPos)?.id
                        val vehicleNum =
                            viewModel.tripsForLoading.value?.getOrNull(selectedTripPos)?.vehicleNumber

                        // Without a trip at that position nothing is selected; OK itself never
                        // calls dismiss.
                        tripId?.let {
                            viewModel.selectTrip(
                                TripData(it, vehicleNum)
                            )
                        }


                    }

                    else -> {
                        // Every state other than LoadingState, null included, looks the trip up in
                        // the unloading list.
                        val tripId = viewModel.tripsForUnLoading.value?.getOrNull(selectedTripPos)?.id
                        val vehicleNum =
                            viewModel.tripsForUnLoading.value?.getOrNull(selectedTripPos)?.vehicleNumber
                        tripId?.let {
                            viewModel.selectTrip(
                                TripData(it, vehicleNum)
                            )
                        }

                    }
                }
            }

            requireView().findViewById<Button>(R.id.tv_cancel).setOnClickListener {
                // The view model is reset before the dialog is dismissed.
                viewModel.reset()
                dismiss()
            }

        }

    }

    data class TripData(val tripId: String, val vehicleNumber:String?) : Parcelable {
        /**
         * Fields are read in the order writeToParcel writes them; the !! throws if the stored
         * tripId is null.
         */
        constructor(parcel: Parcel) : this(parcel.readString()!!,parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(tripId)
            parcel.writeString(vehicleNumber)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The framework looks up a companion named CREATOR to rebuild TripData objects and arrays
         * from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<TripData> {
            override fun createFromParcel(parcel: Parcel): TripData {
                return TripData(parcel)
            }

            override fun newArray(size: Int): Array<TripData?> {
                return arrayOfNulls(size)
            }
        }


    }
}
