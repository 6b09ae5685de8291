/*
 * Carries no data; only its type tells a receiver anything.
 */
package com.garlafen.riderapp.transport.events;

public class OtpVerificationEvent {
}
