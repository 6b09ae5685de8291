/*
 * Adds no fields: the reply carries only what ResponseStatus holds.
 */
package com.garlafen.riderapp.transport.models;

public class ChangePasswordResponse extends ResponseStatus {
}
