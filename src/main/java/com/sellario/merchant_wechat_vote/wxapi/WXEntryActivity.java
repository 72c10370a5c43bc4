package com.sellario.merchant_wechat_vote.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

/** 封装API相关初始化工作 <p /> 入口Activity声明为android:name="WXEntryActivity"可使用 */
public class WXEntryActivity extends AbsWXCallbackActivity {}
