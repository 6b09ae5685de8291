/*
 * An empty class with no fields or methods.
 */
package com.garlafen.riderapp.transport.models;

public class DummyModel {
}
