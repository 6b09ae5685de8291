package com.garlafen.riderapp.transport.models;

/**
 * One step of the delivery process: name is the step key, input is mandatory, optional or hidden.
 */
public class DeliveryProcessValue {

    private String name;
    private String input;

    public DeliveryProcessValue() {
    }

    public DeliveryProcessValue(DeliveryProcessValue other) {
        this.name = other.name;
        this.input = other.input;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }
}
