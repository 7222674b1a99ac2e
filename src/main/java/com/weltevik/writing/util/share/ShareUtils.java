/*
 * Sends a ShareData to QQ, Qzone, Sina Weibo or WeChat, branching on ShareData.type, where 1 is an
 * image and 3 is a web page. Each method creates and registers its own SDK handle per call, so no
 * state is shared between calls except qqListener, which only logs outcomes. For images, the file
 * at imagePath is decoded to bitmaps, then compressed or thumbnailed through BitmapRecycler into
 * the forms each SDK takes. If type is anything else, shareToQQ sends nothing, while the other
 * methods still send a request with no content set.
 */
package com.weltevik.writing.util.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.weltevik.writing.util.BitmapRecycler;
import com.weltevik.writing.util.Logger;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 第三方分享的工具类
 */
public class ShareUtils {

    /**
     * QQ分享回调
     */
    public static IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            Logger.log("qq share complete");
        }

        @Override
        public void onError(UiError uiError) {
            // The error may be null, and then nothing is logged.
            if (uiError != null) {
                Logger.log("qq share complete：" + uiError.errorMessage);
            }
        }

        @Override
        public void onCancel() {
            Logger.log("qq share cancel");
        }
    };


    /**
     * QQ分享
     */
    public static void shareToQQ(Activity activity, ShareData shareData) {
        Bundle data = new Bundle();
        // Type 1 goes to Tencent.shareToQQ as a local image (req_type 5, cflag 1); type 3 goes to
        // shareToQzone with a title, summary, link and image list.
        switch (shareData.type) {
            case 1: // 图片
                data.putInt("req_type", 5);
                data.putString("imageLocalUrl", shareData.imagePath);
                data.putInt("cflag", 1);
                Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
                tencent.shareToQQ(activity, data, qqListener);
                break;
            case 3: // 网页
                data.putInt("req_type", 1);
                data.putString("title", shareData.title);
                data.putString("summary", shareData.summary);
                data.putString("targetUrl", shareData.targetUrl);
                ArrayList<String> imgs = new ArrayList<>();
                // The image key takes an ArrayList, so the single path is wrapped in a one-item
                // list.
                imgs.add(shareData.imagePath);
                data.putStringArrayList("imageUrl", imgs);
                Tencent tencent2 = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
                tencent2.shareToQzone(activity, data, qqListener);
                break;
        }
    }

    /**
     * 分享到QQ空间
     */
    public static void shareToQZone(Activity activity, ShareData shareData) {
        Bundle params = new Bundle();
        // Both branches are sent below through Tencent.shareToQQ; the image branch puts only
        // req_type and the local path in the bundle.
        switch (shareData.type) {
            case 1: // 图片
                params.putInt("req_type", 5);
                params.putString("imageLocalUrl", shareData.imagePath);
                break;
            case 3: // 网页
                params.putString("targetUrl", shareData.targetUrl);
                params.putString("title", shareData.title);
                params.putString("imageLocalUrl", shareData.imagePath);
                params.putString("summary", shareData.summary);
                params.putString("appName", "返回");
                params.putString("site", "示例应用YOUR_QQ_APP_ID");
                break;
        }

        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        tencent.shareToQQ(activity, params, qqListener);
    }


    /**
     * 分享到新浪微博
     */
    public static void shareToWeibo(final Activity activity, ShareData shareData) {
        // The handler is registered before shareMessage is called.
        WbShareHandler mShareHandler = new WbShareHandler(activity);
        mShareHandler.registerApp();

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        switch (shareData.type) {
            case 1: // 图片
                ImageObject imageObject = new ImageObject();
                // The decoded file goes through BitmapRecycler.compressBitmap with 32 before it is
                // set as the image object.
                Bitmap bitmap = BitmapRecycler.compressBitmap(BitmapFactory.decodeFile(shareData.imagePath), 32);
                imageObject.setImageObject(bitmap);
                weiboMessage.imageObject = imageObject;
                break;
            case 3: // 网页
                WebpageObject mediaObject = new WebpageObject();
                mediaObject.title = shareData.title;
                mediaObject.actionUrl = shareData.targetUrl;
                mediaObject.description = shareData.summary;
                // A new random identifier is made for each share.
                mediaObject.identify = UUID.randomUUID().toString();
                mediaObject.defaultText = "WebPage 默认文案";

                // The image is decoded, compressed with 32, then turned into bytes for the
                // thumbnail; the text object carries the title.
                Bitmap bit = BitmapFactory.decodeFile(shareData.imagePath);
                bit = BitmapRecycler.compressBitmap(bit, 32);
                mediaObject.thumbData = BitmapRecycler.bitmapToBytes(bit);

                TextObject textObject = new TextObject();
                textObject.text = shareData.title;

                weiboMessage.textObject = textObject;
                weiboMessage.mediaObject = mediaObject;
                break;
        }
        mShareHandler.shareMessage(weiboMessage, true);
    }

    /**
     * 分享到微信
     */
    public static void shareToWeChat(final Activity activity, ShareData shareData, boolean isTimeline) {
        // A new API instance is created and registered with the app ID on every call.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        WXMediaMessage msg = new WXMediaMessage();

        byte[] bitmapBytes;

        switch (shareData.type) {
            case 1: // 图片
                // Timeline image shares send the compressed bitmap as a WXImageObject with a 50x50
                // thumbnail. Chat shares send the file path as a WXFileObject with a sampled 50x50
                // thumbnail and the title.
                if (isTimeline) {
                    Bitmap image = BitmapFactory.decodeFile(shareData.imagePath);
                    Bitmap bitmap = BitmapRecycler.compressBitmap(image, 300);
                    Bitmap thumbBmp = ThumbnailUtils.extractThumbnail(bitmap, 50, 50);
                    msg.thumbData = BitmapRecycler.bitmapToBytes(thumbBmp);
                    msg.mediaObject = new WXImageObject(bitmap);
                    //回收内存
                    BitmapRecycler.recycle(image);
                    BitmapRecycler.recycle(bitmap);
                    BitmapRecycler.recycle(thumbBmp);
                } else {
                    WXFileObject fileObject = new WXFileObject(shareData.imagePath);
                    msg.title = shareData.title;
                    Bitmap thumbBmp = BitmapRecycler.decodeSampledBitmap(shareData.imagePath, 50, 50);
                    msg.thumbData = BitmapRecycler.bitmapToBytes(thumbBmp);
                    msg.mediaObject = fileObject;

                    //回收内存
                    BitmapRecycler.recycle(thumbBmp);
                }

                break;

            case 3: // 网页
                msg.mediaObject = new WXWebpageObject(shareData.targetUrl);
                msg.title = shareData.title;
                msg.description = shareData.summary;

                // The thumbnail is set only when imagePath is non-empty; otherwise the web-page
                // message has no thumbData.
                if (!TextUtils.isEmpty(shareData.imagePath)) {
                    Bitmap bit = BitmapFactory.decodeFile(shareData.imagePath);
                    bitmapBytes = BitmapRecycler.compressToBytes(bit, 32);
                    msg.thumbData = bitmapBytes;
                    //回收
                    BitmapRecycler.recycle(bit);
                }
                break;
        }

        //设置信息至微信终端
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //唯一标识为请求token，用来分辨返回的回调来自于之前哪个动作
        req.transaction = "" + System.currentTimeMillis();
        req.message = msg;
        // The isTimeline flag selects the Moments timeline; otherwise the message goes to a chat
        // session.
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
