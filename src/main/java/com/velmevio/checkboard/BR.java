/*
 * Data-binding constant table whose only entry, _all, is zero.
 */
package com.velmevio.checkboard;

public class BR {
  public static final int _all = 0;
}
