/*
 * Records one payment collection as a Gson-mapped object. @SerializedName fixes each JSON key, so
 * Java field names can change without changing the wire format. The three constructors fill
 * different subsets: type and amount only; those plus card response, transaction id and network;
 * or those plus date, bank, favour-of name and cheque number. Any field a constructor does not set
 * stays null until a setter writes it.
 */
package com.garlafen.riderapp.transport.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class PaymentMode implements Serializable {
    @Expose
    @SerializedName("cod_collection_mode")
    private String type;
    /**
     * This is a boxed Double, so a missing cod_amount leaves null, and unboxing that into a double
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("cod_amount")
    private Double amount;
    /**
     * How this Date becomes cod_date text depends on the date format of the Gson instance, not on
     * this class.
     */
    @Expose
    @SerializedName("cod_date")
    private Date date;
    @Expose
    @SerializedName("cod_bank")
    private String bankName;
    @Expose
    @SerializedName("cod_favor_of")
    private String favorOf;
    @Expose
    @SerializedName("cod_cheque_number")
    private String checkNumber;

    @Expose
    @SerializedName("card_transaction_id")
    private String cardTransactionId;

    @Expose
    @SerializedName("card_network")
    private String cardNetwork;

    @Expose
    @SerializedName("card_transaction_image")
    private String transactionImageURL;

    @Expose
    @SerializedName("card_response")
    private String cardResponse;

    public PaymentMode(String type, Double amount) {
        this.type = type;
        this.amount = amount;
    }

    /**
     * completeResponse is stored in cardResponse (key card_response); the transaction image URL is
     * left null for setTransactionImageURL to fill.
     */
    public PaymentMode(String type, Double amount, String completeResponse,
                       String cardTransactionId, String cardNetwork) {
        this.type = type;
        this.amount = amount;
        this.cardResponse = completeResponse;
        this.cardTransactionId = cardTransactionId;
        this.cardNetwork = cardNetwork;
    }

    public PaymentMode(String type, Double amount, Date date, String bankName,
                       String favorOf, String checkNumber) {
        this.type = type;
        this.amount = amount;
        this.date = date;
        this.bankName = bankName;
        this.favorOf = favorOf;
        this.checkNumber = checkNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getFavorOf() {
        return favorOf;
    }

    public void setFavorOf(String favorOf) {
        this.favorOf = favorOf;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    public String getTransactionImageURL() {
        return transactionImageURL;
    }

    public void setTransactionImageURL(String transactionImageURL) {
        this.transactionImageURL = transactionImageURL;
    }

    public String getCardResponse() {
        return cardResponse;
    }
    public void setCardResponse(String cardResponse) {
        this.cardResponse = cardResponse;
    }
}
