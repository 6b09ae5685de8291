/*
 * Builds the payment method list from the whitelisted config and creates a payment for the chosen
 * method. createPayment runs on the IO dispatcher. It posts loader-on, then calls the use case
 * with the selected reference id and the number and amount from transactionRequest. It then posts
 * either the generated response or a failure, and both outcomes finish by posting loader-off.
 */
package com.garlafen.payment.paymentlist

import androidx.lifecycle.viewModelScope

import com.garlafen.payment.config.PaymentConfigManager
import com.garlafen.payment.paymentlist.PaymentListState.*
import com.garlafen.payment.paymentlist.model.PaymentItem
import com.garlafen.payment.paymentlist.model.toPaymentType
import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.usecase.CreatePaymentUseCase

import io.garlafen.mobile_library_baseutils.common.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentListViewModel(val createPaymentUseCase: CreatePaymentUseCase) : BaseViewModel() {

    /**
     * Should be set before createPayment. If it stays null, the request carries a null reference
     * number and amount "0".
     */
    var transactionRequest: TransactionRequest? = null
    fun getPaymentWhiteListedList(): MutableList<PaymentItem> {
        // Every item starts unselected, so getSelectedPayment returns null until the caller sets
        // isSelected on an item.
        return PaymentConfigManager.getWhiteListedPaymentMethods().mapTo(ArrayList()) { config ->
            PaymentItem(
                payment_reference_id = config.referenceId,
                methodName = config.paymentName,
                imageUrl = config.paymentIconUrl,
                isRequired = config.isRequired,
                isSelected = false,
                paymentType = config.paymentFlow.toPaymentType()
            )
        }
    }


    fun getSelectedPayment(dataList: MutableList<PaymentItem>?): PaymentItem? {
        // A null list, or a list with no selected item, gives null.
        return dataList?.firstOrNull { it.isSelected == true }
    }

    fun createPayment(selectedReferenceId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            postEvent(paymentLoader(true))
            val result = createPaymentUseCase.invoke(
                TransactionRequest(
                    referenceId = selectedReferenceId,
                    referenceNumber = transactionRequest?.referenceNumber,
                    amount = transactionRequest?.amount ?: "0"
                )
            )
            // The first handler covers a failed call and the second a successful one. Each posts
            // its result state before hiding the loader.
            result.either(
                {
                    postEvent(paymentFailure)
                    postEvent(paymentLoader(false))
                }, {
                    // A success whose data is null is still reported as paymentFailure.
                    it.data?.let {
                        postEvent(paymentGenerated(it))
                    } ?: run {
                        postEvent(paymentFailure)
                    }
                    postEvent(paymentLoader(false))

                }
            )

        }
    }
}
