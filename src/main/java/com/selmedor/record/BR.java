/*
 * Holds the integer ids for bindable properties: _all, data and vm.
 */
package com.selmedor.record;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int vm = 2;
}
