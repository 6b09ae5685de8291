/*
 * Runs the payment flow by reading three transaction extras and a "paymentType" extra from the
 * launching Intent. The type picks the navigation graph and the top-level destinations, and the
 * three extras are passed on as the graph's arguments. While resumed, the activity collects the
 * view model's state and error flows. A failed payment or any error is reported to
 * PaymentManager.paymentModuleCallback as a TransactionResponse built from the extras, and then
 * the activity finishes. The companion builds launch Intents that fill in these extras.
 */
package com.garlafen.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.garlafen.payment.config.PaymentConfigManager
import com.garlafen.payment.databinding.ActivityPaymentBinding
import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.qrCode.model.TransactionResponse
import com.garlafen.payment.qrCode.viewmodel.PaymentState
import com.garlafen.payment.qrCode.viewmodel.PaymentViewModel
import io.garlafen.mobile_library_baseutils.common.base.showMessageDialog
import io.garlafen.mobile_library_baseutils.common.base.showSnackBarMessage
import io.garlafen.mobile_library_baseutils.common.util.observeOnResume
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPaymentBinding

    /**
     * Supplied by Koin and created on first access.
     */
    private val paymentViewModel: PaymentViewModel by viewModel()

    /**
     * Set by setAppBarConfiguration in onCreate, which must happen before
     * setupActionBarWithNavController or onSupportNavigateUp reads it.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navController = findNavController(R.id.nav_host_fragment_content_payment)
        // The graph is set before the action bar is wired. When paymentType is null this sets no
        // graph at all.
        setNavGraph(navController = navController)

        setSupportActionBar(binding.toolbar)
        setAppBarConfiguration()
        setupActionBarWithNavController(navController, appBarConfiguration)

        //ViewModelObservers
        observeOnResume { observeUIHandling() }
        // Each collector calls finish on its own event, so whichever comes first, a failed state
        // or an error, closes the screen.
        observeOnResume { observeError() }

    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_payment)
        // At a top-level destination navigateUp returns false because the fallback listener
        // returns false. In that case the superclass result is used.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    override fun onBackPressed() {

        // Neither branch calls super.onBackPressed, so the back key never closes this activity
        // directly.
        if (PaymentConfigManager.checkIfIsAllowToCancelThePayment()) {

            // The second lambda is empty, so that dialog choice only closes the dialog.
            showMessageDialog(getString(R.string.payment_alert_text), this, {

                showSnackBarMessage("Cancelling Payment..", binding.rootView, 3000)

                // A missing reference id or amount becomes an empty string, while the reference
                // number is passed as nullable. This branch does not finish the activity itself.
                paymentViewModel.paymentCancelRequest(
                    TransactionRequest(
                        intent?.getStringExtra("transactionReferenceId") ?: "",
                        intent?.getStringExtra("transactionReference"),
                        intent?.getStringExtra("transactionAmount") ?: ""
                    )
                )

            }, {}).show()

        } else {
            Toast.makeText(
                this,
                "Not allowed to cancel",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * set FallbackOnNavigateUpListener while initialising the AppBarConfiguration
     */
    private fun setAppBarConfiguration() {

        // Only "QRCode" limits the top level to QRCodeFragment. Any other value, including null or
        // "Redirect", makes PaymentListFragment, QRCodeFragment and SMSPaymentFragment top-level,
        // so none of them shows an Up arrow.
        appBarConfiguration = when (intent.getStringExtra("paymentType")) {

            "QRCode" ->
                AppBarConfiguration.Builder(
                    setOf(
                        R.id.QRCodeFragment
                    )
                )
                    .setOpenableLayout(null)
                    .setFallbackOnNavigateUpListener { false }
                    .build()

            else ->
                AppBarConfiguration.Builder(
                    setOf(
                        R.id.PaymentListFragment, R.id.QRCodeFragment, R.id.SMSPaymentFragment
                    )
                )
                    .setOpenableLayout(null)
                    .setFallbackOnNavigateUpListener { false }
                    .build()
        }
    }

    private fun setNavGraph(navController: NavController) {

        // "Redirect" from getPaymentInitActivity falls into else and loads the multiple-payment
        // graph. "QRCode" from getV1PaymentInitActivity loads the QR graph.
        when (intent?.getStringExtra("paymentType")) {

            null -> {
                // no payment type, no graph is set
            }

            "QRCode" -> navController.setGraph(
                R.xml.qr_payment_module_graph,
                bundleOf().apply {
                    // Extras are copied unchanged, so an absent extra becomes a null argument.
                    putString("transactionReferenceId", intent?.getStringExtra("transactionReferenceId"))
                    putString("transactionReference", intent?.getStringExtra("transactionReference"))
                    putString("transactionAmount", intent?.getStringExtra("transactionAmount"))
                }
            )

            else -> navController.setGraph(
                R.xml.multiple_payment_module_graph,
                bundleOf().apply {
                    putString("transactionReferenceId", intent?.getStringExtra("transactionReferenceId"))
                    putString("transactionReference", intent?.getStringExtra("transactionReference"))
                    putString("transactionAmount", intent?.getStringExtra("transactionAmount"))
                }
            )
        }

    }

    private suspend fun observeUIHandling() {
        // collectLatest cancels handling of the previous state when a newer one arrives. Only
        // paymentFailed triggers any action.
        paymentViewModel.viewState.collectLatest {

            when (it) {

                is PaymentState.paymentFailed -> {

                    Toast.makeText(
                        this,
                        "Payment status: ${it.response.payment_status}",
                        Toast.LENGTH_SHORT
                    ).show()

                    // The response echoes the launch extras together with the server's status
                    // response.
                    PaymentManager.paymentModuleCallback.onPaymentFailure(
                        TransactionResponse(
                            referenceId = intent?.getStringExtra("transactionReferenceId"),
                            referenceNumber = intent?.getStringExtra("transactionReference"),
                            amount = intent?.getStringExtra("transactionAmount"),
                            paymentStatusResponse = it.response
                        )
                    )

                    // RESULT_CANCELED is set explicitly so the caller sees it for a failed
                    // payment.
                    setResult(RESULT_CANCELED)
                    finish()
                }

                else -> {
                    //do nothing
                }

            }
        }
    }

    /**
     * Any error is reported as a failure with a null paymentStatusResponse. No result is set, so the
     * caller receives the default RESULT_CANCELED.
     */
    private suspend fun observeError() {
        // The emitted error value is ignored, so the toast always shows the fixed text "Payment
        // status: null".
        paymentViewModel.error.collectLatest {
            Toast.makeText(
                this,
                "Payment status: null",
                Toast.LENGTH_SHORT
            ).show()

            PaymentManager.paymentModuleCallback.onPaymentFailure(
                TransactionResponse(
                    referenceId = intent?.getStringExtra("transactionReferenceId"),
                    referenceNumber = intent?.getStringExtra("transactionReference"),
                    amount = intent?.getStringExtra("transactionAmount"),
                    paymentStatusResponse = null
                )
            )

            finish()
        }
    }

    companion object {
        /**
         * The intent carries "Redirect", which selects the multiple-payment graph. setFlags
         * replaces all other flags with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the
         * task has the activities above it cleared.
         */
        fun getPaymentInitActivity(context: Context, transactionRequest: TransactionRequest): Intent {
            return Intent(
                context,
                PaymentActivity::class.java
            ).apply {
                putExtra("transactionReferenceId", transactionRequest.referenceId)
                putExtra("transactionReference", transactionRequest.referenceNumber)
                putExtra("transactionAmount", transactionRequest.amount)
                putExtra("paymentType", "Redirect")
                setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }

        /**
         * The intent carries "QRCode", which selects the QR graph, making QRCodeFragment the only
         * top-level destination. The flags are the same as in getPaymentInitActivity.
         */
        fun getV1PaymentInitActivity(context: Context, transactionRequest: TransactionRequest): Intent {
            return Intent(
                context,
                PaymentActivity::class.java
            ).apply {
                putExtra("transactionReferenceId", transactionRequest.referenceId)
                putExtra("transactionReference", transactionRequest.referenceNumber)
                putExtra("transactionAmount", transactionRequest.amount)
                putExtra("paymentType", "QRCode")
                setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
    }
}
