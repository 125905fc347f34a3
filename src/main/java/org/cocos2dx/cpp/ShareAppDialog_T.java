/*
 * Shares a web link to the WeChat timeline. The constructor creates and registers the API object.
 * sendWxUrl checks the app, then builds the link from the base url, player id, five question ids
 * and title. It attaches a 72-pixel PNG thumbnail, sends the request and reports outcomes as
 * toasts, returning nothing.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import com.melrano.Client.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ShareAppDialog_T {
	
	private IWXAPI api;
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * 缩放至 72 * 72
     */
    private static final int WX_THUMB_SIZE = 72;

    /** 向微信注册 */
    public ShareAppDialog_T(Context context) {
        api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }
    
    public void sendWxUrl(Activity app, 
    		long player_oid, 
    		ArrayList<Integer> question_array,
    		String title,String url) {
    	
    	if (!api.isWXAppInstalled()) {
            Toast.makeText(app, "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!api.openWXApp()) {
            Toast.makeText(app, "分享成功", Toast.LENGTH_SHORT).show();
            return;
        }
        
        /**
         * 1. webpageUrl: 设置用户打开h5页面的 URL 地址.<br/>
         * 2. title: 设置多媒体（网页）消息标题.<br/>
         * 3. description: 设置多媒体（网页）消息描述.<br/>
         * 4. thumbData: 设置多媒体（网页）消息的缩略图.
         */
        WXWebpageObject webpage = new WXWebpageObject();


        String ServerURL = url;
        
        // Text is appended directly, so url must already end in ? or &; with player 42 and
        // questions 1 to 5, it gains DBID=42&QID=1,2,3,4,5.
        ServerURL += "DBID=" + player_oid + "&QID=";
        
        // The list must hold at least five entries, or get throws IndexOutOfBoundsException; a
        // comma follows every id except the last.
        for(int i =0; i < 5 ; i++)
        {
        	if(i ==4)
        		ServerURL += question_array.get(i).intValue();
        	else
        		ServerURL += question_array.get(i).intValue() + ",";
        }
        
        // A null title throws here, and an empty one is replaced by a fixed default used as both
        // the message title and userdata.
        if(title.isEmpty())
        	title="mt萌萌答--星河工作室出品";
        
        // Uri.encode escapes spaces and non-ASCII text so the title fits in the query.
        ServerURL += "&userdata="+Uri.encode(title);
        
        webpage.webpageUrl = ServerURL;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = "星河工作室出品";
        Bitmap thumb = BitmapFactory.decodeResource(app.getResources(), R.drawable.icon);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, WX_THUMB_SIZE, WX_THUMB_SIZE, true);
        // The full-size bitmap is recycled once the 72x72 copy exists; a 72x72 icon is that copy.
        if (thumbBmp != thumb)
        	thumb.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneTimeline posts to the timeline rather than to a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        boolean bReq = api.sendReq(req);
        
        if(bReq==false)
        {
        	Toast.makeText(app, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

    private String buildTransaction(String type) {
        // Appending the current milliseconds, for example webpage followed by the time digits,
        // lets responses to different requests be told apart.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 将 bitmap 转化成 byte 流
     * @param bmp
     * @param needRecycle
     * @return
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 is ignored; with needRecycle set, the
        // bitmap is recycled after compressing and must not be used again.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
