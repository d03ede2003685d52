/*
 * Builds an image card for sharing to WeChat and reads clipboard text. shareToWx stores the share
 * info, and a worker thread generates a QR code for its URL with the launcher icon inside it. The
 * QR code and text are drawn onto the "qrbg.png" asset. The finished bitmap goes through a Handler
 * back to the calling thread, which wraps it as a WXImageObject and sends it to the chat-session
 * scene. The WeChat API is created and registered with wxAppId once, in the constructor.
 */
package com.quavonex.hongbao.security;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.qq.e.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.quavonex.hongbao.AppActivity;
import com.quavonex.hongbao.QuavonexApplication;
import com.quavonex.hongbao.data.ShareInfoBean;
import com.quavonex.hongbao.def.AppConfigDef;
import com.quavonex.hongbao.manager.AppManager;
import com.quavonex.hongbao.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

public class WxShareManager {

    private static WxShareManager instance;

    private ShareInfoBean shareInfo;
    private IWXAPI wxApi;

    private WxShareManager() {
        wxApi = WXAPIFactory.createWXAPI(QuavonexApplication.instance, AppConfigDef.wxAppId, true);
        wxApi.registerApp(AppConfigDef.wxAppId);
    }

    public static WxShareManager getInstance() {

        if (instance == null) {
            instance = new WxShareManager();
        }
        return instance;
    }

    public String getClipboardText() {

        // Concatenates the text of every non-empty clip item, so items "ab" and "cd" give "abcd".
        // Returns "" when there is no clip.
        ClipboardManager clipboard = (ClipboardManager) AppActivity.instance.getSystemService(AppActivity.CLIPBOARD_SERVICE);
        ClipData clipData = clipboard.getPrimaryClip();
        String copyStr = "";
        if (clipData != null && clipData.getItemCount() > 0) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                if (!TextUtils.isEmpty(clipData.getItemAt(i).getText())) {
                    copyStr += clipData.getItemAt(i).getText();
                }
            }
        }
        return copyStr;
    }


    public void shareToWx(ShareInfoBean shareInfo) {

        if (wxApi == null) {
            Logger.error("请先初始化分享组件");
            return;
        }
        this.shareInfo = shareInfo;

        Logger.info("shareWX:" + this.shareInfo);
        if (this.shareInfo == null) {
            Logger.error("分享信息为空");
            return;
        }
        // The no-argument Handler binds to the calling thread's Looper, so shareToWx must be
        // called from a thread that has one, such as the main thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // what 1 is the value drawShareCard sets when the card is finished.
                if (msg.what == 1) {
                    Bitmap qrBitmap = (Bitmap) msg.obj;

                    WXImageObject imgObj = new WXImageObject(qrBitmap);

                    WXMediaMessage msgMain = new WXMediaMessage();
                    msgMain.mediaObject = imgObj;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "TYPE_IMAGE";
                    req.message = msgMain;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    req.userOpenId = AppManager.getInstance().getDeviceId();

                    wxApi.sendReq(req);
                    // The card bitmap is recycled right after sendReq and must not be used again.
                    qrBitmap.recycle();
                }
            }
        };

        // QR generation and drawing run off the caller's thread; only the send step returns to the
        // Handler.
        new Thread(() -> {
            generateQrAndShare(handler);
        }).start();
    }

    private void generateQrAndShare(Handler handler) {
        //二维码图像
        Bitmap qrCodeBitmap = CodeUtils.createImage(
                shareInfo.getQrcodeUrl(), 156, 156, BitmapFactory.decodeResource(AppActivity.instance.getResources(), com.quavonex.zszdx.R.mipmap.ic_launcher)
        );
        drawShareCard(qrCodeBitmap, handler);

    }

    private Bitmap loadQrBackground() {

        InputStream is;
        Bitmap bitmap = null;
        try {

            is = AppActivity.instance.getAssets().open("qrbg.png");
            // Copied to a mutable RGB_565 bitmap because a Canvas can only draw on a mutable
            // bitmap. On IOException this returns null.
            bitmap = BitmapFactory.decodeStream(is).copy(Bitmap.Config.RGB_565, true);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void drawShareCard(Bitmap qrBitmap, final Handler handler) {

        Bitmap qrBgBitmap = loadQrBackground();
        Canvas canvas = new Canvas(qrBgBitmap);//在背景图上创建画布
        Paint rectPaint = new Paint();
        rectPaint.setAntiAlias(true);//设置画笔抗锯齿
        rectPaint.setStrokeWidth(7.0f);
        rectPaint.setStyle(Paint.Style.STROKE);

        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);

        // Pixel positions are fixed, so the QR code at (498,1052) and the text at x 215 assume the
        // background asset's layout.
        canvas.drawBitmap(qrBitmap, 498, 1052, paint);
        //query 文本
        Paint inviteCodePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        inviteCodePaint.setTypeface(Typeface.DEFAULT);
        inviteCodePaint.setFakeBoldText(true);//字体加粗
        inviteCodePaint.setTextSize(35);//字体大小
        inviteCodePaint.setARGB(255, 91, 23, 23);
        // The query text is drawn with its baseline at y 1083, using a bold, 35 px, dark-red
        // paint.
        canvas.drawText(shareInfo.getQuery(), 215, 1083, inviteCodePaint);
        canvas.save();
        canvas.restore();

        //添加说明
        Paint nicknamePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        nicknamePaint.setTypeface(Typeface.DEFAULT);
        nicknamePaint.setFakeBoldText(true);//字体加粗
        nicknamePaint.setTextSize(20);//字体大小
        nicknamePaint.setARGB(255, 138, 41, 31);
        // Two caption lines at 20 px, 30 px apart; the first includes the app_name string
        // resource.
        canvas.drawText("一起来体验" + AppActivity.instance.getString(R.string.app_name), 215, 1178, nicknamePaint);
        canvas.drawText("感受益智时光吧", 215, 1208, nicknamePaint);
        canvas.save();
        canvas.restore();

        //将画完的图传递出去
        Message msg = new Message();
        msg.what = 1;
        msg.obj = qrBgBitmap;
        // Hands the drawn background bitmap, not the QR bitmap, to the Handler for sending.
        handler.sendMessage(msg);
    }
}
