/* Stand-in for the libzxing scanner library (not served by any registry here): the decoder of
 * preview frames. A frame message (DECODE, as com.jwsd.libzxing.a.c_2.requestPreviewFrame sends
 * it) is decoded by zxing (com.google.zxing:core); the result handler then gets the message
 * succeededWhat with obj the com.google.zxing.Result and data a Bundle, or failedWhat when the frame
 * holds no code. Runs on the result handler's looper. */
package com.jwsd.libzxing.decode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class DecodeHandler extends Handler {

    /** what of a frame message: obj the frame (byte[] luminance), arg1 width, arg2 height. */
    public static final int DECODE = 1;

    private final Handler resultHandler;
    private final int succeededWhat;
    private final int failedWhat;
    private final MultiFormatReader reader = new MultiFormatReader();

    public DecodeHandler(Handler resultHandler, int succeededWhat, int failedWhat) {
        super(resultHandler.getLooper());
        this.resultHandler = resultHandler;
        this.succeededWhat = succeededWhat;
        this.failedWhat = failedWhat;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != DECODE) {
            return;
        }
        byte[] frame = (byte[]) msg.obj;
        int width = msg.arg1;
        int height = msg.arg2;
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false)));
        Result result;
        try {
            result = reader.decodeWithState(bitmap);
        } catch (ReaderException e) {
            Message.obtain(resultHandler, failedWhat).sendToTarget();
            return;
        } finally {
            reader.reset();
        }
        Message message = Message.obtain(resultHandler, succeededWhat, result);
        message.setData(new Bundle());
        message.sendToTarget();
    }
}
