/*
 * Callback that receives the text of a message as one String.
 */
package com.garlafen.riderapp.transport.listeners;

public interface SmsListener {

  void messageReceived(String messageText);
}
