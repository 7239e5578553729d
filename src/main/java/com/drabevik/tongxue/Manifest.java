/*
 * Holds the permission name string required for receiving push messages.
 */
package com.drabevik.tongxue;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.drabevik.tongxue.permission.MIPUSH_RECEIVE";
  }
}
