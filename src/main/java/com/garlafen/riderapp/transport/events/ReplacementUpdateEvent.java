/*
 * Declares an empty class, so an instance carries only its type.
 */
package com.garlafen.riderapp.transport.events;

public class ReplacementUpdateEvent {
}
