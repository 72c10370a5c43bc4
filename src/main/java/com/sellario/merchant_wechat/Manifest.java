/*
 * Declares the app's custom permission name as a string constant.
 */
package com.sellario.merchant_wechat;

public final class Manifest {
  public static final class permission {
    public static final String merchant_wechat = "getui.permission.GetuiService.com.xjj.merchant_wechat";
  }
}
