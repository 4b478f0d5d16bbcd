/*
 * Assembles a WeChat share request for a web page. build wraps the URL in a webpage object and
 * attaches the title, the description and a 150 by 150 JPEG thumbnail. It then stamps a
 * transaction id and the target scene. bmpToByteArray is also public on its own, for turning any
 * bitmap into JPEG bytes.
 */
package com.tortarex.tortarex.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * Builds a WeChat webpage share request. thumbBitmap must be set before build(); build() leaves
 * it as it is, since the caller (or Glide's cache) still owns it.
 */
public class WXReqBuilder {
    private String webpageUrl;
    private String title;
    private String description;
    private Bitmap thumbBitmap;
    private String type;
    private int scene;
    private int THUMB_SIZE = 150;

    /**
     * Crops the top-left square whose side is the shorter dimension; for example, a 300 by 200
     * bitmap gives the 200 by 200 region at the origin. It redraws that square into an RGB_565
     * bitmap and encodes it as JPEG at quality 100.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        int w;
        int h;
        if (bitmap.getHeight() > bitmap.getWidth()) {
            w = bitmap.getWidth();
            h = bitmap.getWidth();
        } else {
            w = bitmap.getHeight();
            h = bitmap.getHeight();
        }
        Bitmap squareBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(squareBitmap);
        while (true) {
            canvas.drawBitmap(bitmap, new Rect(0, 0, w, h), new Rect(0, 0,
                    w, h), null);
            // The source is recycled only after it has been drawn and only when the caller asks;
            // the square copy is recycled every time once compressed.
            if (needRecycle)
                bitmap.recycle();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            squareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            squareBitmap.recycle();
            byte[] bytes = output.toByteArray();
            // ByteArrayOutputStream.close has no effect, so the bytes are returned on the first
            // pass.
            try {
                output.close();
                return bytes;
            } catch (Exception e) {
                w = bitmap.getHeight();
                h = bitmap.getHeight();
            }
        }
    }
    public WXReqBuilder webpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
        return this;
    }

    public WXReqBuilder title(String title) {
        this.title = title;
        return this;
    }

    public WXReqBuilder description(String description) {
        this.description = description;
        return this;
    }

    public WXReqBuilder thumbBitmap(Bitmap bitmap) {
        this.thumbBitmap = bitmap;
        return this;
    }

    public WXReqBuilder type(String type) {
        this.type = type;
        return this;
    }

    public WXReqBuilder scene(int scene) {
        this.scene = scene;
        return this;
    }

    /**
     * A null type yields the current millisecond count alone; otherwise the type comes first, e.g.
     * "webpage" followed by the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public SendMessageToWX.Req build() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // Scaling to THUMB_SIZE on both sides makes the thumbnail square, so the crop in
        // bmpToByteArray keeps all of it.
        Bitmap thumb = Bitmap.createScaledBitmap(thumbBitmap, THUMB_SIZE, THUMB_SIZE, true);
        // createScaledBitmap may hand back the source itself when no scaling is needed; only our
        // own scaled copy is recycled
        msg.thumbData = bmpToByteArray(thumb, thumb != thumbBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(type);
        req.message = msg;
        req.scene = scene;
        return req;
    }
}
