/*
 * Describes one piece of a shipment: its size, weight, quantity and description, product and
 * invoice codes, pickup and delivery flags, cash-on-delivery data and failure reason, plus lists
 * of image, video and clicked-image entries. Most members are plain getters and setters.
 * getQuantity and getQuantity_delivered normalise their stored strings rather than returning them
 * raw, and clone makes a shallow copy.
 */
package com.garlafen.riderapp.transport.models;

import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal;

import java.io.Serializable;
import java.util.ArrayList;

public class PieceObject implements Serializable, Cloneable {
    /**
     * Stores into pickup_completed, the field declared below, which isPicked_up reads back.
     */
    public void setPicked_up(boolean pickup_completed) {
        this.pickup_completed = pickup_completed;
    }

    public boolean isPicked_up() {
        return pickup_completed;
    }

    boolean pickup_completed;
    String len;
    String width;
    String height;
    boolean delivered;

    public String getLen() {
        return len;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public boolean isDelivered() {
        return delivered;
    }

    public void setLen(String len) {
        this.len = len;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    String weight;
    String quantity;
    String description;
    String piece_product_code;
    /**
     * reference_number starts as an empty string, while the other string fields start null, so
     * getReference_number returns "" until set.
     */
    String reference_number = "";
    private String product_code;
private String invoice_code;
    /**
     * cod_amount and is_cod are stored separately, and nothing here ties a non-zero amount to the
     * flag, so each must be set on its own.
     */
    private double cod_amount;

    public boolean isIs_cod() {
        return is_cod;
    }

    public void setIs_cod(boolean is_cod) {
        this.is_cod = is_cod;
    }

    private boolean is_cod;
    private String failure_reason_id;
    private String failure_reason;

    public String getReference_image_url() {
        return reference_image_url;
    }

    public void setReference_image_url(String reference_image_url) {
        this.reference_image_url = reference_image_url;
    }

    String reference_image_url;

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    /**
     * Parses the stored text as a float and truncates toward zero: "2.9" gives "2" and "3" gives
     * "3". Null, empty or non-numeric text makes parseFloat throw, and the method falls back to
     * "1". A huge value such as "1e12" saturates the int cast to 2147483647.
     */
    public String getQuantity() {
        try {
            return String.valueOf((int) Float.parseFloat(quantity));
        } catch (Exception e) {
            return "1";
        }
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setProductTypeCode(String piece_product_code) {
        this.piece_product_code = piece_product_code;
    }

    public String getProductTypeCode() {
        return piece_product_code;
    }

    public String getDeclared_value() {
        return declared_value;
    }

    public void setDeclared_value(String declared_value) {
        this.declared_value = declared_value;
    }

    String declared_value;

    public String getFailure_reason_id() {
        return failure_reason_id;
    }

    public void setFailure_reason_id(String failure_reason_id) {
        this.failure_reason_id = failure_reason_id;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getInvoice_code() {
        return invoice_code;
    }

    public void setInvoice_code(String invoice_code) {
        this.invoice_code = invoice_code;
    }

    public double getCod_amount() {
        return cod_amount;
    }

    public void setCod_amount(double cod_amount) {
        this.cod_amount = cod_amount;
    }

    public String getFailure_reason() {
        return failure_reason;
    }

    public void setFailure_reason(String failure_reason) {
        this.failure_reason = failure_reason;
    }

    /**
     * Prints quantity, delivered, the three dimensions, weight and description in that order after
     * an opening brace. It reads the raw quantity field, so "2.9" prints as 2.9 rather than the 2
     * that getQuantity returns.
     */
    @Override
    public String toString() {
        return "{" +
                "" + quantity + ", " + delivered + ", " + len + ", " + width + ", " + height + ", " + weight + ", " + description
                ;
    }

    /**
     * Object.clone copies fields one by one, so the clone shares the same image, video and
     * clicked-image lists with the original. Adding to a list through one object shows in the
     * other unless a new list is set.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * All three lists start empty, so their getters return a non-null list until a setter replaces
     * it, and they hand out the live list rather than a copy.
     */
    private ArrayList<String> image_url_list = new ArrayList<>();
    private ArrayList<String> video_url_list = new ArrayList<>();
    private ArrayList<ClickedImagesModal> clickedImagesModals = new ArrayList<>();

    /**
     * Defaults to "0" and must not be set to null, because getQuantity_delivered calls
     * equalsIgnoreCase on the field itself.
     */
    private String quantity_delivered = "0";

    public ArrayList<ClickedImagesModal> getClickedImagesModals() {
        return clickedImagesModals;
    }

    public void setClickedImagesModals(ArrayList<ClickedImagesModal> clickedImagesModals) {
        this.clickedImagesModals = clickedImagesModals;
    }

    public ArrayList<String> getImage_url_list() {
        return image_url_list;
    }

    public void setImage_url_list(ArrayList<String> image_url_list) {
        this.image_url_list = image_url_list;
    }

    public ArrayList<String> getVideo_url_list() {
        return video_url_list;
    }

    public void setVideo_url_list(ArrayList<String> video_url_list) {
        this.video_url_list = video_url_list;
    }

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns "0" for an empty stored value and the stored text otherwise, unparsed, so "2.5"
     * comes back as "2.5", unlike getQuantity's truncation.
     */
    public String getQuantity_delivered() {
        if (quantity_delivered.equalsIgnoreCase("")) {
            return "0";
        }
        return quantity_delivered;
    }

    public void setQuantity_delivered(String quantity_delivered) {
        this.quantity_delivered = quantity_delivered;
    }
}
