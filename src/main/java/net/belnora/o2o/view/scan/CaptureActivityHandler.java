package net.belnora.o2o.view.scan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.jwsd.libzxing.decode.DecodeHandler;

import net.belnora.o2o.R;
import net.belnora.o2o.ui.piles.activity.CaptureActivity;

/**
 * 扫码界面的消息处理。
 * From its creation it asks the camera for preview frames and has each one decoded, one at a
 * time, until a code is read: the result goes to CaptureActivity.handleDecode and the asking
 * stops. jwstr_restart_preview starts the asking again. Messages 0 (torch on) and 1 (torch off)
 * from CaptureActivity.toggleTorch go to updateFlashState.
 */
public class CaptureActivityHandler extends Handler {
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final CaptureActivity activity;
    private final com.jwsd.libzxing.a.c_2 cameraManager;
    private final DecodeHandler decodeHandler;
    private boolean isPreviewing;

    /**
     * @param decodeMode the code kinds to read; 768 is bar codes and QR codes, all the decoder reads
     */
    public CaptureActivityHandler(CaptureActivity activity, com.jwsd.libzxing.a.c_2 cameraManager, int decodeMode) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeHandler = new DecodeHandler(this, DECODE_SUCCEEDED, DECODE_FAILED);
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.jwstr_restart_preview) {
            restartPreviewAndDecode();
            return;
        }
        switch (message.what) {
            case 0:
            case 1:
                activity.updateFlashState(message.what);
                break;
            case DECODE_SUCCEEDED:
                // A result that comes in after quitSynchronously is dropped.
                if (isPreviewing) {
                    isPreviewing = false;
                    Bundle bundle = message.getData();
                    activity.handleDecode((Result) message.obj, bundle);
                }
                break;
            case DECODE_FAILED:
                // No code in that frame: ask for the next one.
                if (isPreviewing) {
                    cameraManager.requestPreviewFrame(decodeHandler, DecodeHandler.DECODE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 停止解码；之后到达的帧和结果都被丢弃
     */
    public void quitSynchronously() {
        isPreviewing = false;
        decodeHandler.removeCallbacksAndMessages(null);
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        if (!isPreviewing) {
            isPreviewing = true;
            cameraManager.requestPreviewFrame(decodeHandler, DecodeHandler.DECODE);
        }
    }
}
