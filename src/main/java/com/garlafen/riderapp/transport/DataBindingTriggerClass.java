/*
 * Declares an empty public class with no fields, methods or constructors of its own.
 */
package com.garlafen.riderapp.transport;

public class DataBindingTriggerClass {
}
