/*
 * Reads the input mode ("mandatory", "optional" or "hidden") of a named delivery-process field
 * from a list of DeliveryProcessValue entries. Names are matched ignoring case, and the search
 * stops at the first matching entry. A null list, no match, an unrecognised mode or any exception
 * falls back to a default.
 */
package com.garlafen.riderapp.transport.utils;

import com.garlafen.riderapp.transport.models.DeliveryProcessValue;

import java.util.List;

public class DeliveryProcessUtility {

    /**
     * Example: for an entry named "Signature" with input "optional", key "signature" returns true.
     * If its input were "readonly", the switch matches nothing and defValue is returned.
     */
    public static boolean isVisible(List<DeliveryProcessValue> mDeliveryProcessValues, String key, boolean defValue) {
        if (mDeliveryProcessValues == null)
            return defValue;

        try {
            for (int i = 0; i < mDeliveryProcessValues.size(); i++) {
                if (mDeliveryProcessValues.get(i).getName().equalsIgnoreCase(key)) {
                    switch (mDeliveryProcessValues.get(i).getInput()) {
                        case "mandatory":
                        case "optional":
                            return true;
                        case "hidden":
                            return false;
                    }
                    // Stops at the first name match even when its mode is unknown, so later
                    // entries with the same name are never consulted.
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * A missing or unknown field counts as not visible.
     */
    public static boolean isVisible(List<DeliveryProcessValue> mDeliveryProcessValues, String key) {
        return isVisible(mDeliveryProcessValues, key, false);
    }

    /**
     * Only "mandatory" gives true; every other outcome gives false.
     */
    public static boolean isMandatory(List<DeliveryProcessValue> mDeliveryProcessValues, String key) {
        if (mDeliveryProcessValues == null)
            return false;

        try {
            for (int i = 0; i < mDeliveryProcessValues.size(); i++) {
                if (mDeliveryProcessValues.get(i).getName().equalsIgnoreCase(key)) {
                    switch (mDeliveryProcessValues.get(i).getInput()) {
                        case "mandatory":
                            return true;
                        case "optional":
                        case "hidden":
                            return false;
                    }
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the mode string itself, with "hidden" as the default for a null list, no match, an
     * unknown mode or an error.
     */
    public static String isOptional(List<DeliveryProcessValue> mDeliveryProcessValues, String key) {
        if (mDeliveryProcessValues == null)
            return "hidden";
        try {
            for (int i = 0; i < mDeliveryProcessValues.size(); i++) {
                if (mDeliveryProcessValues.get(i).getName().equalsIgnoreCase(key)) {
                    switch (mDeliveryProcessValues.get(i).getInput()) {
                        case "mandatory":
                            return "mandatory" ;
                        case "optional":
                            return "optional";
                        case "hidden":
                            return "hidden";
                    }
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "hidden";
    }


}
