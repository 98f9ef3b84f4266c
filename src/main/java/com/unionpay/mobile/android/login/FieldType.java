/*
 * Panel type codes, each a single bit except TYPE_NONE, used as modes, as flags in a style mask
 * and as footer map keys.
 */
package com.unionpay.mobile.android.login;

public abstract interface FieldType
{
  public static final Integer TYPE_NONE = Integer.valueOf(0);
  public static final Integer TYPE_FULL = Integer.valueOf(1);
  public static final Integer TYPE_LOGIN = Integer.valueOf(2);
  public static final Integer TYPE_HINT = Integer.valueOf(8);
  public static final Integer TYPE_REGISTER = Integer.valueOf(16);
  public static final Integer TYPE_BUTTON = Integer.valueOf(32);
}
