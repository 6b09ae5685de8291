/*
 * Declares an empty class with no fields or members.
 */
package com.garlafen.riderapp.transport.models

class TripEndedEvent
