package com.sellario.merchant_wechat;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
}
