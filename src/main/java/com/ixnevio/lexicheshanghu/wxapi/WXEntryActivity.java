/*
 * Inherits all WeChat callback handling from the Umeng social library's activity.
 */
package com.ixnevio.lexicheshanghu.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {}
