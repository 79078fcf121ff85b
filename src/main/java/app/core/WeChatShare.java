/*
 * Shares text or a web-page link to WeChat through the open SDK. The constructor creates an IWXAPI
 * and registers it with the app id from AgreementUrls. Each share builds a WXMediaMessage and
 * wraps it in a SendMessageToWX request with a timestamped transaction before sending. Scene 65537
 * selects the timeline and any other value the chat session. A failed send shows a toast.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.lannevel.box.BaseApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.video.lzms.R;

import java.io.ByteArrayOutputStream;

public class WeChatShare {
    public IWXAPI api = null;

    public WeChatShare(Context context) {
        // A null context leaves api null, and getApi then returns null.
        if (context == null) {
            return;
        }

        // 创建一个api
        api = WXAPIFactory.createWXAPI(context, AgreementUrls.getWxAppId(), true);

        // 将该app注册到微信
        api.registerApp(AgreementUrls.getWxAppId());
    }

    public static WeChatShare from(Context context) {
        return new WeChatShare(context);
    }

    public void shareText(int scene, String text) {
        // 初始化一个 WXTextObject 对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        // 用 WXTextObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        // 构造一个 Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // The transaction is the type followed by the current millis, so type text at millis 1234
        // gives text1234.
        req.transaction = generateTransaction("text");
        if (scene == 65537) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }

        boolean result = api.sendReq(req);
        if (!result) {
            Toast.makeText(BaseApplication.getContext(), "调起微信失败，请检查是否安装了最新版微信", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareWebpage(int scene, String url, String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The thumbnail is always the bundled red-pack drawable, compressed below 128 KB and then
        // recycled.
        Bitmap thumb = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.drawable.share_img_red_pack);
        msg.thumbData = compressBitmap(thumb, true, 128);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.transaction = generateTransaction("webpage");
        if (scene == 65537) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }

        boolean result = api.sendReq(req);
        if (!result) {
            Toast.makeText(BaseApplication.getContext(), "调起微信失败，请检查是否安装了最新版微信", Toast.LENGTH_SHORT).show();
        }
    }

    public IWXAPI getApi() {
        return api;
    }

    public final String generateTransaction(String type) {
        if (type == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return type + System.currentTimeMillis();
        }
    }

    /**
     * Starts at JPEG quality 100 and lowers it by 5 on each pass until the size, in whole
     * kilobytes by integer division, falls below maxkb. For example, 130000 bytes counts as 126
     * KB, which is under 128, so it stops.
     */
    public static byte[] compressBitmap(Bitmap bitmap, boolean needRecycle, int maxkb) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);

        while (output.size() / 1024 >= maxkb) {
            // Reset is needed so each retry measures only the new encoding rather than bytes
            // appended to the old one.
            output.reset();
            quality -= 5;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        // The bitmap is recycled after encoding, so callers must not use it again when needRecycle
        // is true.
        if (needRecycle) {
            bitmap.recycle();
        }

        return output.toByteArray();
    }
}
