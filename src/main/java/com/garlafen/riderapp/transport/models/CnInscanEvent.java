/*
 * Declares no fields or methods, so an instance carries nothing but its type.
 */
package com.garlafen.riderapp.transport.models;

public class CnInscanEvent {
}
