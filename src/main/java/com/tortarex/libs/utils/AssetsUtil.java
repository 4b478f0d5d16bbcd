/*
 * Reads files packaged in the app's assets in three ways: copied to a file on disk, decoded into a
 * string, or decoded as an image. Each method opens the asset stream, then either copies it in
 * 1024-byte chunks or hands it to BitmapFactory, and closes its streams in finally. I/O errors are
 * logged and not rethrown, so callers get a partial or default result instead.
 */
package com.tortarex.libs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {
    private static final String TAG = "AssetsUtil";

    /**
     * The declared FileNotFoundException comes from opening fileDst, which happens before the
     * asset is opened. A missing asset or a failed read is only logged, and the returned file may
     * then be empty or partial.
     */
    public static File getFile( Context context, String fileName, File fileDst ) throws FileNotFoundException{
        FileOutputStream fosDst = new FileOutputStream(fileDst);
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            byte[] buffer = new byte[1024];
            int byteCount = -1;
            while( -1 != ( byteCount = is.read( buffer ) ) ){
                fosDst.write(buffer, 0, byteCount );
                // Flushing after each chunk pushes it to the file at once; the bytes written in
                // total are the same without it.
                fosDst.flush();
            }
        } catch (IOException e) {
            Log.e(TAG, "", e);
        } finally {
            if( null != is ){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != fosDst) {
                try {
                    fosDst.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return fileDst;
    }

    /**
     * Decodes the asset bytes with the platform default charset, which is UTF-8 on Android.
     * Returns "" if the asset cannot be opened, and also if a read fails midway, because the
     * conversion happens only after the loop finishes.
     */
    public static String getText(Context context, String fileName) {
        InputStream is = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        String getStr = "";
        try {
            is = context.getAssets().open(fileName);
            byte[] buffer = new byte[1024];
            int byteCount = -1;
            while (-1 != (byteCount = is.read(buffer))) {
                baos.write(buffer, 0, byteCount);
                baos.flush();
            }
            byte[] outbyte = baos.toByteArray();
            getStr = new String(outbyte);
        } catch (IOException e) {
            Log.e(TAG, "", e);
        } finally {

            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return getStr;
    }

    @SuppressWarnings("deprecation")
    public static BitmapDrawable readAssetsImage(Context context, String path) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel instead of four and drops alpha. inPurgeable and
        // inInputShareable are deprecated hints that let older platforms reclaim the pixel memory.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream is = null;
        try {
            is = context.getAssets().open(path);
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e) {
            Log.e(TAG, "", e);
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // If decoding failed, bitmap is null and a BitmapDrawable without a bitmap is still
        // returned, so callers always get a non-null drawable.
        return new BitmapDrawable(bitmap);
    }
}
