/* Stand-in for the libzxing scanner library (not served by any registry here): the camera manager,
 * kept under the library's shrunk names. There is no camera device here: "opening" the camera
 * opens no hardware (e() is null, so the torch stays off), and the preview frames are what a test
 * or the start script shows the camera with feed(text): the QR code of that text, drawn by zxing
 * (com.google.zxing:core) on a frame of the camera's resolution g(). */
package com.jwsd.libzxing.a;

import android.app.Application;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.IOException;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.Map;

public class c_2 {

    /** Preview size of the stand-in camera (landscape, as a camera gives it). */
    private static final int FRAME_WIDTH = 1280;
    private static final int FRAME_HEIGHT = 720;

    /** Frames shown to the camera and not yet taken, oldest first. */
    private static final LinkedList<byte[]> shownFrames = new LinkedList<>();
    /** The camera manager whose camera is open, if any. */
    private static c_2 openManager;

    private final Point resolution = new Point(FRAME_WIDTH, FRAME_HEIGHT);
    private boolean open;
    private Handler frameHandler;
    private int frameWhat;

    public c_2(Application application) {
    }

    /**
     * Shows the camera a QR code of this text: it becomes the next preview frame, which goes to a
     * frame request pending now or to the next one.
     *
     * @throws IllegalArgumentException if the text does not fit in a QR code
     */
    public static void feed(String text) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix code;
        try {
            code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, FRAME_WIDTH, FRAME_HEIGHT, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException("no QR code for this text", e);
        }
        // One byte a pixel, the luminance (the Y plane of a camera's NV21 preview frame).
        byte[] frame = new byte[FRAME_WIDTH * FRAME_HEIGHT];
        for (int y = 0; y < FRAME_HEIGHT; y++) {
            for (int x = 0; x < FRAME_WIDTH; x++) {
                frame[y * FRAME_WIDTH + x] = code.get(x, y) ? (byte) 0 : (byte) 255;
            }
        }
        synchronized (c_2.class) {
            shownFrames.add(frame);
            if (openManager != null) {
                openManager.deliverFrame();
            }
        }
    }

    /** Is the camera open? */
    public boolean a() {
        synchronized (c_2.class) {
            return open;
        }
    }

    /** Opens the camera, showing its preview on the holder's surface. */
    public void a(SurfaceHolder holder) throws IOException {
        synchronized (c_2.class) {
            open = true;
            openManager = this;
        }
    }

    /** Closes the camera; a pending frame request is dropped. */
    public void b() {
        synchronized (c_2.class) {
            open = false;
            frameHandler = null;
            if (openManager == this) {
                openManager = null;
            }
        }
    }

    /** The camera device: none here. */
    public Camera e() {
        return null;
    }

    /** The auto-focus of the camera: none without a camera device. */
    public a_2 f() {
        return null;
    }

    /** The camera's resolution (preview frame size), landscape. */
    public Point g() {
        return resolution;
    }

    /**
     * Asks for one preview frame. Once the camera is open and shows one, it is sent to the handler
     * as message {@code what}: obj the frame (byte[], one luminance byte a pixel, row by row),
     * arg1 its width, arg2 its height.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        synchronized (c_2.class) {
            frameHandler = handler;
            frameWhat = what;
            deliverFrame();
        }
    }

    private void deliverFrame() {
        if (!open || frameHandler == null || shownFrames.isEmpty()) {
            return;
        }
        Handler handler = frameHandler;
        frameHandler = null;
        handler.obtainMessage(frameWhat, FRAME_WIDTH, FRAME_HEIGHT, shownFrames.removeFirst()).sendToTarget();
    }
}
