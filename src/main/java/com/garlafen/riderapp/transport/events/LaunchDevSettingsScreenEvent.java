/*
 * Has no fields or methods, so the class itself is the whole message.
 */
package com.garlafen.riderapp.transport.events;

public class LaunchDevSettingsScreenEvent {
}
