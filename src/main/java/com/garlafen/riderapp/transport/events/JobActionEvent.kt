/*
 * Event object that carries only whether a job action concerns a delivery.
 */
package com.garlafen.riderapp.transport.events

class JobActionEvent {
    var isDelivery: Boolean = false
}
