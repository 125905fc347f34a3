/*
 * Stand-in for the old WeChat SDK's WXAPIFactory: asks the package manager for WeChat, launches it
 * and hands it a share request as an intent carrying the page address, title and scene.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

/**
 * Builds an IWXAPI over plain intents: sendReq takes only a WXWebpageObject and checkSignature is
 * ignored, while the WeChat SDK accepts other media objects and can check WeChat's signature.
 */
public class WXAPIFactory {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return true;
            }

            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            public boolean openWXApp() {
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
                return launch != null && start(launch);
            }

            public boolean sendReq(SendMessageToWX.Req req) {
                Intent send = new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE).setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
                send.putExtra(Intent.EXTRA_TITLE, req.message.title);
                send.putExtra("scene", req.scene);
                send.putExtra("transaction", req.transaction);
                send.putExtra("appid", appId);
                return start(send);
            }

            private boolean start(Intent intent) {
                try {
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return true;
                } catch (RuntimeException e) {
                    return false;
                }
            }
        };
    }
}
