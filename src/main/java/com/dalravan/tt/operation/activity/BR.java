/*
 * Data binding id table; _all, set to zero, is its only entry.
 */
package com.dalravan.tt.operation.activity;

public class BR {
  public static final int _all = 0;
}
