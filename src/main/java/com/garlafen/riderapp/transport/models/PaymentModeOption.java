/*
 * Describes, for one payment type and service type, which collection methods are switched on:
 * cash, UPI, DD, cheque and card, each a separate Gson-mapped flag.
 */
package com.garlafen.riderapp.transport.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentModeOption {
    @Expose
    @SerializedName("payment_type")
    private String paymentType;

    @Expose
    @SerializedName("service_type")
    private String serviceType;

    /**
     * Each option flag is a boxed Boolean. A key absent from the JSON leaves null, and a caller
     * testing if (getOptionCash()) then throws NullPointerException, so null must be handled
     * before unboxing.
     */
    @Expose
    @SerializedName("option_cash")
    private Boolean optionCash;

    @Expose
    @SerializedName("option_upi")
    private Boolean optionUpi;

    @Expose
    @SerializedName("option_dd")
    private Boolean optionDD;

    @Expose
    @SerializedName("option_cheque")
    private Boolean optionCheque;

    @Expose
    @SerializedName("option_card")
    private Boolean optionCard;

    /**
     * Each accessor only reads or writes its own field; none derives a value from another flag.
     */
    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public Boolean getOptionCash() {
        return optionCash;
    }

    public void setOptionCash(Boolean optionCash) {
        this.optionCash = optionCash;
    }

    public Boolean getOptionDD() {
        return optionDD;
    }

    public void setOptionDD(Boolean optionDD) {
        this.optionDD = optionDD;
    }

    public Boolean getOptionCheque() {
        return optionCheque;
    }

    public void setOptionCheque(Boolean optionCheque) {
        this.optionCheque = optionCheque;
    }

    public Boolean getOptionCard() {
        return optionCard;
    }

    public Boolean getOptionUpi() {
        return optionUpi;
    }

    public void setOptionUpi(Boolean optionUpi) {
        this.optionUpi = optionUpi;
    }

    public void setOptionCard(Boolean optionCard) {
        this.optionCard = optionCard;
    }
}
