/*
 * Integer ids for bindable property names; InnerBrLookup in DataBinderMapperImpl maps these same
 * numbers back to their names.
 */
package com.garlafen.riderapp.transport;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int item = 2;

  public static final int transactionData = 3;

  public static final int transactionInfo = 4;
}
