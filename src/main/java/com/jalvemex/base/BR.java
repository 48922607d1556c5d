/*
 * Defines a fixed int id for each binding property name, numbered 0 to 12 in alphabetical name
 * order with _all as 0, so code can refer to properties by constant.
 */
package com.jalvemex.base;

public class BR {
  public static final int _all = 0;
  public static final int click = 1;
  public static final int data = 2;
  public static final int devices = 3;
  public static final int layout = 4;
  public static final int model = 5;
  public static final int name = 6;
  public static final int originalSize = 7;
  public static final int path = 8;
  public static final int text = 9;
  public static final int title = 10;
  public static final int unitStr = 11;
  public static final int vm = 12;
}
