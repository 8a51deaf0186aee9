/*
 * Declares two custom permission name constants, each made of the application id plus a permission
 * suffix.
 */
package com.allatec.cgamex;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "lingdong.jwzz.com.permission.C2D_MESSAGE";
    public static final String RECEIVE_ADM_MESSAGE = "lingdong.jwzz.com.permission.RECEIVE_ADM_MESSAGE";
  }
}
