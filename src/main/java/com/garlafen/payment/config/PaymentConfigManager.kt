/*
 * Holds the process-wide payment-method configuration that Builder.build() installs and other code
 * reads. mapReferenceIdToPaymentMethod must run first, since it fills both lateinit fields: the
 * list behind the isRequired filter and a map keyed by referenceId. Until it has run, the
 * referenceId lookups and the whitelist filter throw UninitializedPropertyAccessException. Each
 * call replaces both fields, so the most recent build decides what is served.
 */
package com.garlafen.payment.config

object PaymentConfigManager {
    private lateinit var paymentRefIdToPaymentMethod: Map<String, PaymentMethod>
    private lateinit var paymentMethods: ArrayList<PaymentMethod>

    /**
     * Public and mutable; checkIfIsAllowToCancelThePayment just reports its current value.
     */
    var allowedToCancelThePayment=true

    // Without a configuration, the mock payment methods are used for the lookup.
    internal fun mapReferenceIdToPaymentMethod(paymentMethod: ArrayList<PaymentMethod>?) {
        paymentRefIdToPaymentMethod = if (paymentMethod == null) {
            // The mock methods are copied into a new list; the !! expects createMockObject to
            // supply one.
            paymentMethods = ArrayList(createMockObject().paymentMethod!!)
            // associateBy keeps the last method when referenceIds repeat, so the mock's CASH and
            // CARD give two keys.
            paymentMethods.associateBy { it.referenceId }
        } else {
            // Set from the given configuration; a null configuration uses the mock list instead.
            paymentMethods = paymentMethod
            paymentMethod.associateBy { it.referenceId }
        }
    }

    internal fun validateReferenceIds(referenceId: String): Boolean {
        return paymentRefIdToPaymentMethod.containsKey(referenceId)
    }

    fun getPaymentByReferenceId(referenceId: String) : PaymentMethod? {
        return  paymentRefIdToPaymentMethod[referenceId]
    }

    fun getWhiteListedPaymentMethods(): List<PaymentMethod> {
        // Returns a new filtered list on each call.
        return  paymentMethods.filter { it.isRequired }
    }
    fun getTextOnPaymentScreen(referenceId: String) :String
    {
        // An unknown referenceId yields an empty string, never null.
        return  paymentRefIdToPaymentMethod.get(referenceId)?.textMessageOnPaymentScreen  ?:""
    }

    fun checkIfIsAllowToCancelThePayment():Boolean
    {
        return  allowedToCancelThePayment
    }

    /**
     * Builds a fresh list on each call with the same two inputs the mock CASH method lists: a text
     * id and an image capture.
     */
    fun getCameraInputPaymentMethod() : ArrayList<PaymentInput> {
        val paymentInputs = ArrayList<PaymentInput>()
        paymentInputs.add( PaymentInput(
            "card_transaction_id",
            "Card Transaction Id",
            "text",
            true,
            true))

        paymentInputs.add(PaymentInput(
            "card_transaction_photo_id",
            "Capture picture",
            "image",
            true,
            true))
        return paymentInputs
    }

    private  fun createMockObject(): PaymentConfigObject {
        val paymentConfigMethods: Array<PaymentMethod> = arrayOf(
            PaymentMethod(
                "CASH",
                null,
                "cash",
                "Pay By Cash",
                "",
                arrayListOf( PaymentInput(
                    "card_transaction_id",
                    "Card Transaction Id",
                    "text",
                    isRequired = true,
                    isReadOnly  = true),
                    PaymentInput(
                        "card_transaction_photo_id",
                        "Capture picture",
                        "image",
                        isRequired = true,
                        isReadOnly  = true)
                ),
                "",
                0,
                true,
                true,
                null
            ),
            PaymentMethod(
                "CARD",
                null,
                "cash",
                "Pay By Card",
                "",
                null,
                "",
                0,
                true,
                true,
                null
            ),
        )
        return PaymentConfigObject(arrayListOf(
            *paymentConfigMethods
        ))
    }

    fun createDefaultPaymentObject(): ArrayList<PaymentMethod> {

        // Builder.configuration() substitutes this one-entry list for an empty configuration.
        val defaultPaymentMethod  = PaymentMethod("cash",null,"cash",
            "Pay by cash","https://assets.example/generic/payment-cash.png",
            null,"",0,false,true,null)

        // A new list per call, so changes by one caller do not affect another.
        val defaultPaymentList=ArrayList<PaymentMethod>()
        defaultPaymentList.add(defaultPaymentMethod)
        return  defaultPaymentList
    }
}
