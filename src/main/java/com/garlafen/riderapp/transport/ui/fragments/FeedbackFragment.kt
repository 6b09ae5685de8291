/*
 * Shows a feedback form for the first consignment in the application's bulk array, with header
 * fields, a star rating and a list of reasons fetched from the server. Requests go through
 * RetrofitNetworkCalls under a string tag, and the replies come back as EventBus events. The
 * fragment receives them only between onViewCreated and onDestroyView, and it filters them by tag.
 * Changing the rating clears the chosen reason and reloads reasons for that rating, and the
 * adapter reports a pick through feedBackSelected. Submitting posts the rating and reason; an OK
 * reply posts a DeliveryActionEvent and removes the fragment.
 */
package com.garlafen.riderapp.transport.ui.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.google.android.material.snackbar.Snackbar
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.adapters.FeedbackAdapter
import com.garlafen.riderapp.transport.adapters.OnFeedBackSelected
import com.garlafen.riderapp.transport.events.DeliveryActionEvent
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent
import com.garlafen.riderapp.transport.models.BulkArray
import com.garlafen.riderapp.transport.models.Consignment
import com.garlafen.riderapp.transport.models.FeedBackData
import com.garlafen.riderapp.transport.models.FeedBackResponse
import com.garlafen.riderapp.transport.models.FeedBackSendingBody
import com.garlafen.riderapp.transport.models.ResponseStatus
import com.garlafen.riderapp.transport.network.HeaderGenerator
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls
import com.garlafen.riderapp.transport.ui.activities.RiderActivity
import com.garlafen.riderapp.transport.utils.Crashlytics
import com.garlafen.riderapp.transport.utils.RiderUtils
import com.garlafen.riderapp.transport.utils.locale.LocaleHelper

import `in`.garlafen.riderapp.tms.R

import java.text.SimpleDateFormat
import java.util.Date

import me.zhanghai.android.materialratingbar.MaterialRatingBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements OnFeedBackSelected so the FeedbackAdapter built in onRetrofitSuccess can hand the
 * tapped reason back to this fragment.
 */
class FeedbackFragment : RiderFragment(), OnFeedBackSelected {

    private lateinit var riderApplication: RiderApplication
    private var taskListData: ArrayList<Consignment>? = null
    /**
     * Set together with isFeedbackSelected in feedBackSelected and cleared together on every
     * rating change; onSubmitSelected dereferences this with !! only when the flag is true.
     */
    private var selectedFeedBackData: FeedBackData? = null
    private var fragmentBulkArray: BulkArray? = null
    /**
     * Held only while attached: onAttach sets it when the context is a RiderActivity and onDetach
     * clears it, so loader calls made after detach receive null.
     */
    private var activity: RiderActivity? = null
    private var unbinder: Unbinder? = null
    private var isFeedbackSelected = false

    /**
     * Filled by ButterKnife in onCreateView; initializeToolbar dereferences it with !!, so it must
     * run after the bind.
     */
    @JvmField
    @BindView(R.id.toolbar)
    var toolbar: Toolbar? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any failure here, such as an application that is not a RiderApplication, is logged and
        // swallowed, leaving riderApplication uninitialized.
        try {
            if (context is RiderActivity) {
                if (activity == null) {
                    activity = context
                }
            }
            riderApplication = requireActivity().application as RiderApplication
        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val mainView = inflater.inflate(R.layout.fragment_feedback, container, false)

        try {
            unbinder = ButterKnife.bind(this, mainView)
        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }

        return mainView
    }

    override fun onDetach() {
        activity = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Guarded because EventBus throws when the same subscriber registers twice, which could
        // happen if the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        try {
            if (super.riderApplication == null) {
                riderApplication = requireActivity().application as RiderApplication
            }

            initializeToolbar()

            // Only element 0 of the consignment list is used anywhere in this fragment; an empty
            // list throws into the catch below, skipping the rest of the setup.
            fragmentBulkArray = super.riderApplication.getBulkArray()
            taskListData = fragmentBulkArray!!.getConsignments()

            // The first reason list is requested with type "1"; later requests pass the rating
            // instead.
            getFeedbackReasons("1")

            // The pattern uses the device's default locale for the month abbreviation.
            val simpleDateFormat = SimpleDateFormat("dd MMM yyyy")
            val currentDate = Date()
            val dateToday = simpleDateFormat.format(currentDate)

            requireView().findViewById<TextView>(R.id.tvConsignmentReferenceNumber)
                    .text = taskListData!![0].reference_number.toString()
            requireView().findViewById<TextView>(R.id.tvCustomerName)
                    .text = taskListData!![0].customer_id.toString()
            requireView().findViewById<TextView>(R.id.tvDate).text = dateToday.toString()
            requireView().findViewById<TextView>(R.id.tvRiderName)
                    .text = RiderUtils.getSharedPrefs(context).getString("RIDER_NAME", "")

            view.findViewById<TextView>(R.id.btnSubmit).setOnClickListener(View.OnClickListener {
                onSubmitSelected()
            })

            requireView().findViewById<MaterialRatingBar>(R.id.customerRating)
                    .setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                        if (rating.toInt() == 4 || rating.toInt() == 5) {
                            requireView().findViewById<TextView>(R.id.tvTextReview)
                                    .text = requireActivity().getString(R.string.what_went_well)
                        } else {
                            requireView().findViewById<TextView>(R.id.tvTextReview)
                                    .text = requireActivity().getString(R.string.what_can_we_do_better)
                        }
                        // The reason list is about to be replaced, so a selection from the old
                        // list must not survive into a submit.
                        selectedFeedBackData = null
                        isFeedbackSelected = false
                        // For example, a rating of 2.5 requests reasons for type "2".
                        getFeedbackReasons(rating.toInt().toString())
                    }

        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }
    }

    private fun initializeToolbar() {

        try {
            val tvTitle = toolbar!!.findViewById<TextView>(R.id.tv_toolbar_label)
            val layoutBack = toolbar!!.findViewById<LinearLayout>(R.id.iv_toolbar_back)
            tvTitle.text = resources.getString(R.string.add_feedback_title)

            layoutBack.setOnClickListener { onBackPressed() }
        } catch (ex : Exception){
            ex.printStackTrace()
            Crashlytics.logException(ex)
        }

    }

    /**
     * Builds the body from the bar's current rating, the chosen reason's name and its id as a
     * one-item list, and the first consignment's task_id and reference_number; without a selection
     * it only shows a snackbar.
     */
    private fun onSubmitSelected() {
        if (isFeedbackSelected) {
            val ratingBar = requireView().findViewById<MaterialRatingBar>(R.id.customerRating)

            val rating = ratingBar.rating

            val sendingFeedBackData = FeedBackSendingBody(rating, selectedFeedBackData!!.name,
                    listOf(selectedFeedBackData!!.id), taskListData!![0].task_id,
                    null, "", taskListData!![0].reference_number)

            postFeedback(sendingFeedBackData)
        } else {
            RiderUtils.showSnackbar(requireView().findViewById<RelativeLayout>(R.id.rlMainView)
                    , getString(R.string.no_option_selected), Snackbar.LENGTH_LONG)
        }
    }

    /**
     * Returns the feedback fragment tag only when the fragment was visible and was removed,
     * otherwise an empty string; it is also called after a successful submit to close the screen.
     */
    override fun onBackPressed(): String {
        var fragmentTag = ""

        try {
            if (isVisible) {
                removeSelf(activity, this)

                fragmentTag = getString(R.string.fragment_feedback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }

        return fragmentTag
    }

    override fun onDestroyView() {
        // Unregistering here means responses that arrive after the view is gone are not delivered
        // to this fragment.
        unbinder?.unbind()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        super.onDestroyView()
    }

    override fun onResume() {
        // Reapplies the configuration from LocaleHelper before super.onResume, so strings resolved
        // afterwards use the chosen language.
        requireContext().also { context ->
            context.resources.apply {
                updateConfiguration(LocaleHelper.onAttach(context).resources.configuration,
                    displayMetrics)
            }
        }
        super.onResume()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Reports this screen by name to the hosting RiderActivity.
        if (getActivity() != null) {
            (getActivity() as RiderActivity).setCurrentScreen(getActivity() as Activity, "FeedbackFragment", "FeedbackFragment")
        }
    }

    /**
     * Shows the loader before enqueuing; onRetrofitSuccess or onRetrofitError removes it when a
     * reply with this tag arrives.
     */
    private fun getFeedbackReasons(typeId: String) {
        RiderUtils.showLoader(activity)

        // Must match the literal compared in both event handlers, or replies are ignored.
        val tag = "GET_FEEDBACK_REASONS_TAG"

        RetrofitNetworkCalls.makeRetrofitCall(getActivity(), RiderApplication.riderService.getFeedbackReasons(
                HeaderGenerator.createHeaderMap(activity), typeId),
                tag, null, null)
    }

    private fun postFeedback(sendingFeedBackData: FeedBackSendingBody) {
        RiderUtils.showLoader(activity)

        val tag = "POST_FEEDBACK_TAG"

        RetrofitNetworkCalls.makeRetrofitCall(getActivity(), RiderApplication.riderService.submitFeedback(
                HeaderGenerator.createHeaderMap(activity), sendingFeedBackData),
                tag, null, null)
    }

    /**
     * Receives success events for every tagged call in the app; the loader is removed before the
     * tag check, so events with other tags also remove it.
     */
    @Subscribe
    fun onRetrofitSuccess(retrofitSuccessEvent: RetrofitSuccessEvent) {
        try {
            RiderUtils.removeLoader(activity)

            val response = retrofitSuccessEvent.response
            val tag = retrofitSuccessEvent.tag

            if (tag.equals("GET_FEEDBACK_REASONS_TAG", ignoreCase = true)
                    || tag.equals("POST_FEEDBACK_TAG", ignoreCase = true)) {

                // Stops requireView and requireActivity from throwing when a reply lands after the
                // fragment was hidden or detached.
                if (getActivity() == null || !isVisible) {
                    return
                }

                if (tag == "GET_FEEDBACK_REASONS_TAG") {
                    // The cast assumes this tag always carries a FeedBackResponse; a different
                    // body type or a null body goes to the catch, which still removes the loader.
                    val retrofitResponse = response.body() as FeedBackResponse

                    // When the status is not OK or the list is empty, the previous adapter and its
                    // reasons stay on screen.
                    if (retrofitResponse.status.equals("OK", ignoreCase = true)
                            && !retrofitResponse.feedbackData.isEmpty()) {


                        requireView().findViewById<RecyclerView>(R.id.rvFeedback).adapter =
                                FeedbackAdapter(requireActivity(),
                                        retrofitResponse.feedbackData, this)
                    }
                } else if (tag == "POST_FEEDBACK_TAG") {
                    val retrofitResponse = retrofitSuccessEvent.response.body() as ResponseStatus

                    if (retrofitResponse.status.equals("OK", ignoreCase = true)) {
                        // Other subscribers are notified of the completed delivery action before
                        // this fragment removes itself.
                        EventBus.getDefault().post(DeliveryActionEvent())
                        onBackPressed()
                    }
                }
            }
        } catch (e: Exception) {
            RiderUtils.removeLoader(activity)
            e.printStackTrace()
            Crashlytics.logException(e)
        }

    }

    /**
     * Shows the API error message for either feedback tag; errors with other tags are ignored and
     * leave the loader untouched.
     */
    @Subscribe
    fun onRetrofitError(retrofitErrorEvent: RetrofitErrorEvent) {

        val tag = retrofitErrorEvent.tag

        if (tag.equals("GET_FEEDBACK_REASONS_TAG", ignoreCase = true)
                || tag.equals("POST_FEEDBACK_TAG", ignoreCase = true)) {

            if (tag == "GET_FEEDBACK_REASONS_TAG") {
                RiderUtils.removeLoader(activity)
                val apiError = retrofitErrorEvent.apiError
                Toast.makeText(context, apiError.message,
                        Toast.LENGTH_SHORT).show()
            } else if (tag == "POST_FEEDBACK_TAG") {
                RiderUtils.removeLoader(activity)
                val apiError = retrofitErrorEvent.apiError
                Toast.makeText(context, apiError.message,
                        Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Called by FeedbackAdapter when a reason is tapped; a later rating change resets both fields.
     */
    override fun feedBackSelected(feedBackData: FeedBackData) {
        selectedFeedBackData = feedBackData
        isFeedbackSelected = true
    }

    companion object {

        /**
         * Takes no arguments, because the fragment reads its consignment from the application's
         * bulk array rather than from a Bundle.
         */
        @JvmStatic
        fun newInstance(): FeedbackFragment {
            return FeedbackFragment()
        }
    }
}
