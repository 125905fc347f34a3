/*
 * Stand-in for the old WeChat SDK's IWXAPI: WeChat is a host program, reached through the
 * package manager and intents.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean openWXApp();

    boolean sendReq(SendMessageToWX.Req req);
}
