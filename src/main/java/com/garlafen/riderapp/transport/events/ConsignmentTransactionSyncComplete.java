/*
 * Has no fields. newInstance just returns a fresh object, the same as calling the constructor.
 */
package com.garlafen.riderapp.transport.events;

public class ConsignmentTransactionSyncComplete {

    public static ConsignmentTransactionSyncComplete newInstance(){
        return new ConsignmentTransactionSyncComplete();
    }
}
