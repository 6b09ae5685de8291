/*
 * Wraps one validated TransactionRequest and uses it either to launch a payment screen or to ask
 * PaymentManager for the payment status. Instances come only from Builder.build(), which checks
 * the amount, installs the payment-method lookup in PaymentConfigManager and stores the callback
 * in PaymentManager, in that order. Those shared singletons are therefore set before any entry
 * point runs.
 */
package com.garlafen.payment

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.garlafen.payment.config.PaymentConfigManager
import com.garlafen.payment.config.PaymentMethod
import com.garlafen.payment.qrCode.callback.PaymentModuleCallback
import com.garlafen.payment.qrCode.model.isAmountNotNull
import com.garlafen.payment.qrCode.model.TransactionRequest

import kotlinx.coroutines.CoroutineScope

/**
 * GarlafenPayment class gets instantiated using the builder class .
 * Method public fun invokePayment(activity: Activity?)  > Starts the payment activity.
 *  method public fun invokeCheckStatus(scope: CoroutineScope) > checks the payment status.
 */

class GarlafenPayment private constructor(val transactionRequest: TransactionRequest) {

    /**
     * When activity is null nothing starts and null is returned; otherwise the same activity comes
     * back after the intent is started.
     */
    fun invokePayment(activity: Activity?): Activity? {
        activity?.startActivity(
            PaymentActivity.getPaymentInitActivity(
                activity,
                transactionRequest
            )
        )
        return activity
    }

    /**
     * Returns the intent without starting it, so the caller decides how to launch it.
     */
    fun getActivityIntent(context: Context): Intent {
        return PaymentActivity.getPaymentInitActivity(context, transactionRequest)
    }

    fun invokeCheckStatus(scope: CoroutineScope) {
        PaymentManager.checkPaymentStatus(scope, transactionRequest)
    }

    /**
     * Same as invokeCheckStatus, but passes the owner's lifecycleScope, which is cancelled when
     * that owner is destroyed.
     */
    fun checkPaymentStatus(lifecycleOwner: LifecycleOwner) {
        PaymentManager.checkPaymentStatus(lifecycleOwner.lifecycleScope, transactionRequest)
    }

    /**
     * Like invokePayment, but the intent comes from getV1PaymentInitActivity.
     */
    fun invokeV1PaymentFlow(activity: Activity?): Activity? {
        activity?.startActivity(
            PaymentActivity.getV1PaymentInitActivity(
                activity,
                transactionRequest
            )
        )
        return activity
    }

    fun checkIsModuleInitialize(): Boolean {
        return PaymentManager.isModuleInitialize()

    }




    /**
     * [Builder] class for creating a  [GarlafenPayment]  object.
     */
    data class Builder(
        var configuration: ArrayList<PaymentMethod>? = null,
        var transactionRequest: TransactionRequest? = null,
        var paymentModuleCallback: PaymentModuleCallback? = null
    ) {

        /**
         * if configuration is empty, take the default configuration.
         */
        fun configuration(value: ArrayList<PaymentMethod>) = apply {
            if (value.isNotEmpty()) {
                this.configuration = value
            } else {
                this.configuration = PaymentConfigManager.createDefaultPaymentObject()
            }
        }

        fun transactionRequest(value: TransactionRequest) = apply {
            this.transactionRequest = value
        }

        fun paymentModuleCallback(value: PaymentModuleCallback) = apply {
            this.paymentModuleCallback = value
        }


        /**
         * Finally, build the [GarlafenPayment]  object
         */
        fun build(): GarlafenPayment {

            // With no request set, !! throws NullPointerException here. A request whose
            // isAmountNotNull() is false raises a generic Exception.
            if (!transactionRequest!!.isAmountNotNull()) {
                throw Exception("Transaction request validation failed")
            }
            // If configuration() was never called, this passes null and the manager falls back to
            // its mock CASH/CARD list. An empty list never reaches here, because configuration()
            // replaces it with the default entry.
            PaymentConfigManager.mapReferenceIdToPaymentMethod(configuration)
            // Without a callback this throws after the lookup above has already been replaced.
            PaymentManager.setPaymentCallback(paymentModuleCallback!!)
            return GarlafenPayment(transactionRequest!!)
        }

    }

}
