/*
 * Field-less event class whose type alone signals a trip refresh.
 */
package com.garlafen.riderapp.transport.events

class TripRefreshEvent
