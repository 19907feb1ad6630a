/*
 * Runs a QR scanning screen: a camera preview with an animated scan line whose decoded text
 * becomes a charging request, and then sends the user to the next screen. resetCamera builds the
 * helpers and opens the camera once the preview surface exists. handleDecode releases them, reads
 * unique_id and port from the text and asks the presenter for the charge list. showChargeList and
 * showChargeResult then choose the next screen by port status and charge type. The fields
 * uniqueId, port and chargeType carry data from the decode to these callbacks, and flashOff
 * follows the torch and goes back to true whenever camera resources are released.
 */
package net.belnora.o2o.ui.piles.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.google.zxing.Result;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.base.BaseApplication;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.ScreenUtil;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.ChargeListBean;
import net.belnora.o2o.bean.ChargeResultBean;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.ui.piles.activity.ICCard.InputCardNumActivity;
import net.belnora.o2o.ui.piles.api.ChargeApi;
import net.belnora.o2o.ui.piles.helper.ObjectCache;
import net.belnora.o2o.ui.piles.charge.ChargeListContract;
import net.belnora.o2o.ui.piles.presenter.CapturePresenter;
import net.belnora.o2o.ui.piles.common.PilesState;
import net.belnora.o2o.utils.ThreadPools;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.view.scan.CaptureActivityHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 扫一扫Activity
 */
public class CaptureActivity extends BaseActivity<CapturePresenter, ChargeApi> implements SurfaceHolder.Callback, View.OnClickListener,
        ChargeListContract.View2 {

    /**
     * Exposure targets used by setBestExposure: 0 when the light is on, 1.5 otherwise, divided by
     * the camera's compensation step.
     */
    private static final float DEFAULT_EXPOSURE = 0.0f;
    private static final float EXPOSURE_FACTOR = 1.5f;//曝光因子
    private static final int REQUEST_CODE = 101;//请求码
    /**
     * Rebuilt on every resetCamera call, so any Camera taken from it belongs to the current scan
     * session only.
     */
    private com.jwsd.libzxing.a.c_2 cameraManager;//相机管理器
    private RelativeLayout cropView;
    private SurfaceView previewView;//SurfaceView
    private RelativeLayout captureContainer;
    @BindView(R.id.iv_flashlight)
    ImageView iv_flashlight;
    @BindView(R.id.iv_flashlight_top)
    ImageView ivLightTop;
    @BindView(R.id.tv_flashlight_tip)
    TextView tv_flashlight_tip;
    private CaptureActivityHandler captureHandler;
    private com.jwsd.libzxing.d.c_2 inactivityTimer;
    private com.jwsd.libzxing.d.a_2 beepManager;
    private ImageView scanLine;//扫描其实位置的线条
    private ImageView backButton;//返回按钮
    private ValueAnimator scanAnimator;//扫描的动画
    private SoundPool soundPool;//声音池
    private int beepSoundId;//响声的ID
    private String uniqueId;//解析二维码得到的UniqueId
    private String port;//port口
    /**
     * Stays null until calculateFramingRect runs after the camera opens.
     */
    private Rect framingRect = null;
    /**
     * Tracks whether the preview surface currently exists. resetCamera uses it to choose between
     * opening the camera now and waiting for surfaceCreated.
     */
    private boolean hasSurface = false;//判断是否具有SurfaceView
    private int launchType = 0;//启动时的接收的type
    private int chargeType;//充电方式
    /**
     * Mirrors the torch state shown in the UI. A tap turns the light on while it is true.
     */
    private boolean flashOff = true;//闪光灯是否关闭
    /**
     * Holds the delayed rescans posted by handleDecode. onPause clears it so a pending rescan
     * cannot reopen the camera while the screen is paused.
     */
    private final Handler rescanHandler = new Handler();

    /**
     * 如果用到事件总线就要重写这个方法返回true 注销的时候用用到
     *
     * @return
     */
    @Override
    public boolean isBindEventBusHere() {
        // Returning true is what lets onEventComming receive events at all.
        return true;
    }

    @OnClick(R.id.ll_inputQRCode)
    public void inputNumCharge() {
        // Records a statistics event before opening manual code entry.
        StatService.onEvent(this, "dzsh_chargingstation_inputnum", "示例应用-充电站-输入编号");
        startActivity(QRcodeInputActivity.class);
    }

    @OnClick(R.id.ll_inputCardcode)
    public void inputNumRecharge() {
        startActivity(InputCardNumActivity.class);
    }


    @OnClick(R.id.iv_flashlight)
    void iv_flashlight() {
        // Ignores rapid repeat taps so one burst cannot switch the torch on and off again.
        if (UiHelper.isFastClick()) {
            return;
        }
        if (flashOff) {
            // The tip text and flashOff change only when a camera was present. With no camera the
            // UI keeps saying the light is off.
            boolean isOpen = turnOnFlash();
            if (isOpen) {
                tv_flashlight_tip.setText("轻触关灯");
                ivLightTop.setVisibility(View.VISIBLE);
                flashOff = false;
            }

        } else {
            boolean isClose = turnOffFlash();
            if (isClose) {
                tv_flashlight_tip.setText("轻触开灯");
                ivLightTop.setVisibility(View.GONE);
                flashOff = true;
            }

        }
    }


    /**
     * Code 0 means the torch is now lit, and any other value means it is off. toggleTorch sends
     * messages in the same scheme.
     */
    public void updateFlashState(int tag) {
        LogUtils.loge("收到的信号值：：" + tag);
        if (tag == 0) {
            tv_flashlight_tip.setText("轻触关灯");
            ivLightTop.setVisibility(View.VISIBLE);
            flashOff = false;
        } else {
            tv_flashlight_tip.setText("轻触开灯");
            ivLightTop.setVisibility(View.GONE);
            flashOff = true;
        }
    }

    boolean isTorchOn(Camera camera) {
        if (camera != null && camera.getParameters() != null) {
            String flashMode = camera.getParameters().getFlashMode();
            // FLASH_MODE_ON and FLASH_MODE_TORCH both count as lit, so a request to turn the light
            // on is skipped when the flash is already in ON mode.
            return flashMode != null && (Camera.Parameters.FLASH_MODE_ON.equals(flashMode) || Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode));
        }
        return false;
    }


    public boolean turnOnFlash() {
        boolean isOpen;
        // The Camera from cameraManager.e() is fetched twice; a null result means there is nothing
        // to light.
        if (cameraManager != null && cameraManager.e() != null) {
            isOpen = true;
            this.turnOnTorch(cameraManager.e());
        } else {
            isOpen = false;
        }

        return isOpen;
    }

    public boolean turnOffFlash() {
        boolean isTurnOff;
        if (cameraManager != null && cameraManager.e() != null) {
            isTurnOff = true;
            this.turnOffTorch(cameraManager.e());
        } else {
            isTurnOff = false;
        }
        return isTurnOff;
    }

    public Handler getCaptureHandler() {
        return captureHandler;
    }

    public com.jwsd.libzxing.a.c_2 getCameraManager() {
        return cameraManager;
    }


    public void turnOnTorch(Camera camera) {
        this.setTorchEnabled(camera, true);
    }

    public void turnOffTorch(Camera camera) {
        this.setTorchEnabled(camera, false);
    }

    /**
     * The torch is only touched when its state differs from the request. When cameraManager.f()
     * gave an object, b() is called on it before the parameter change, and a() afterwards.
     */
    private void setTorchEnabled(Camera camera, boolean enabled) {
        com.jwsd.libzxing.a.a_2 autoFocusManager = cameraManager.f();
        if (camera != null) {
            boolean currentSetting = this.isTorchOn(camera);
            if (enabled != currentSetting) {
                boolean wasAutoFocusManager = autoFocusManager != null;
                if (wasAutoFocusManager) {
                    autoFocusManager.b();
                }

                this.applyTorch(camera, enabled);
                if (wasAutoFocusManager) {
                    autoFocusManager.a();
                }
            }

        }
    }

    void applyTorch(Camera camera, boolean on) {
        Camera.Parameters parameters = camera.getParameters();
        applyTorchParams(parameters, on, false);
        camera.setParameters(parameters);
    }

    private void applyTorchParams(Camera.Parameters parameters, boolean on, boolean autoExposureMode) {
        setTorch(parameters, on);
    }


    public static void setTorch(Camera.Parameters parameters, boolean on) {
        // Torch is preferred over ON when turning on. If no wanted mode is supported, or the
        // supported list is null, flashMode is null and the parameters stay unchanged.
        List<String> supportedFlashModes = parameters.getSupportedFlashModes();

        String flashMode;
        if (on) {
            flashMode = findFirstSupported("flash mode", supportedFlashModes, Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_ON);
        } else {
            flashMode = findFirstSupported("flash mode", supportedFlashModes, Camera.Parameters.FLASH_MODE_OFF);
        }

        // Writes the mode only when it differs, so repeated calls change nothing.
        if (flashMode != null && !flashMode.equals(parameters.getFlashMode())) {
            parameters.setFlashMode(flashMode);
        }

    }


    public static void setBestExposure(Camera.Parameters parameters, boolean lightOn) {
        // Example: with the light off the factor is 1.5. With step 0.5, round(1.5 / 0.5) = 3, and
        // with a camera range of -2 to 2 the value is clamped to 2.
        float exposureFactor = lightOn ? DEFAULT_EXPOSURE : EXPOSURE_FACTOR;

        int minExposure = parameters.getMinExposureCompensation();
        int maxExposure = parameters.getMaxExposureCompensation();
        float step = parameters.getExposureCompensationStep();
        // A range of 0 to 0 or a step of 0 means the camera has no exposure compensation, so
        // nothing is set.
        if ((minExposure != 0 || maxExposure != 0) && step > 0.0f) {
            int desiredCompensation = Math.round(exposureFactor / step);
            float compensation = desiredCompensation * step;
            int safe = Math.max(Math.min(desiredCompensation, maxExposure), minExposure);
            if (parameters.getExposureCompensation() != safe) {
                parameters.setExposureCompensation(safe);
            }
        }

    }

    private static String findFirstSupported(String param, Collection<String> supported, String... values) {
        if (supported != null) {
            // The order of values is the order of preference; the first one the camera supports
            // wins.
            for (String value : values) {
                if (supported.contains(value)) {
                    return value;
                }
            }
        }

        return null;
    }

    public void toggleTorch(CaptureActivityHandler captureActivityHandler) {
        // Flips between torch and off by reading the current mode, then writes the mode back to
        // the camera before sending the message.
        Camera.Parameters parameters = cameraManager.e().getParameters();
        Message message = new Message();
        String flashMode = parameters.getFlashMode();
        LogUtils.loge("收到的信号值：：模式：" + flashMode);

        if (flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            //给Handler发送一个信号，关闭闪光灯，刷新界面,收到为1
            message.what = 1;
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            //给Handler发送一个信号,打开闪光灯，刷新界面，收到为0
            message.what = 0;
        }
        cameraManager.e().setParameters(parameters);
        // what is 0 after switching on and 1 after switching off, the values updateFlashState
        // reads.
        captureActivityHandler.sendMessage(message);

    }


    /**
     * Scans the system feature list for the camera-flash feature and returns false when the
     * manager or the list is null.
     */
    public static boolean isSupportCameraLedFlash(PackageManager pm) {
        if (pm != null) {
            FeatureInfo[] features = pm.getSystemAvailableFeatures();
            if (features != null) {
                for (FeatureInfo f : features) {
                    if (f != null && PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture_scan;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        //不变暗，保持常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Defaults to 0 when the starting intent carries no type.
        launchType = getIntent().getIntExtra("type", 0);//获得intent中的类型
        initView();
        initAnimator();//初始化动画
        resetCamera();//重置相机
    }

    /**
     * 1﹕初始化控件
     */
    private void initView() {
        previewView = (SurfaceView) findViewById(R.id.capture_preview);//SurfaceView
        captureContainer = (RelativeLayout) findViewById(R.id.capture_container);
        cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);//线条
        backButton = ((ImageView) findViewById(R.id.iv_back));//返回键

        // Tag 123 is the value handleViewClick matches to close the screen with RESULT_CANCELED.
        backButton.setTag(100 + 23);
        backButton.setOnClickListener(this);
    }

    /**
     * 2﹕初始化动画
     */
    public void initAnimator() {
        // Cancels the old animator first so two animators never move scanLine at once; onResume
        // and the rescan paths call this again.
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }
        // The line travels from 100 dp above its place down to the full screen height over 3000
        // ms, slowing near the end, and repeats without limit.
        scanAnimator = ObjectAnimator.ofFloat(scanLine, "translationY", -ScreenUtil.dp2px(this, 100f), ScreenUtil.getScreenHeight(this)).setDuration(3000);
        scanAnimator.setInterpolator(new DecelerateInterpolator());
        scanAnimator.setRepeatCount(Animation.INFINITE);
        scanAnimator.start();
    }

    @Override
    protected void onResume() {
        super.onResume();

        initAnimator();

        resetCamera();

    }

    /**
     * 3﹕初始化相机
     */
    public void resetCamera() {
        // Stops the previous timer before it is replaced, so a second reset does not leave the old
        // one running.
        if (inactivityTimer != null) {
            inactivityTimer.b();
            inactivityTimer.d();
        }
        inactivityTimer = new com.jwsd.libzxing.d.c_2(this);

        beepManager = new com.jwsd.libzxing.d.a_2(this);

        cameraManager = new com.jwsd.libzxing.a.c_2(getApplication());//相机管理器

        // Cleared so that openCamera builds a fresh CaptureActivityHandler bound to the new camera
        // manager.
        captureHandler = null;

        // When the surface already exists, surfaceCreated will not fire again, so the camera is
        // opened at once. Otherwise this callback opens it later.
        if (hasSurface) {
            openCamera(previewView.getHolder());
        } else {
            previewView.getHolder().addCallback(this);
        }

        inactivityTimer.c();
    }

    /**
     * 释放资源
     */
    private void releaseResources() {
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }

        // quitSynchronously runs before the field is cleared, and the null makes
        // restartPreviewDelayed do nothing until the next openCamera.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }

        inactivityTimer.b();

        beepManager.close();

        cameraManager.b();

        // Without a surface, the callback added by resetCamera is still registered. Removing it
        // stops a later surfaceCreated from opening the camera while the screen is paused.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }

    }

    @Override
    protected void onPause() {
        // Pending rescans are dropped before release so none can run resetCamera after the screen
        // is paused.
        rescanHandler.removeCallbacksAndMessages(null);
        releaseResources();

        // The torch UI is set back to off so the next tap after resuming tries to turn the light
        // on.
        tv_flashlight_tip.setText("轻触开灯");
        ivLightTop.setVisibility(View.GONE);
        flashOff = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        if (inactivityTimer != null) {
            inactivityTimer.b();
            inactivityTimer.d();
        }
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The hasSurface guard makes the camera open once per surface, even if resetCamera already
        // opened it.
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }


    /**
     * Runs on a pool thread. It releases any earlier pool so repeated scans do not pile up
     * SoundPool instances.
     */
    private class BeepLoader implements Runnable {
        @Override
        public void run() {
            if (soundPool != null) {
                soundPool.release();
            }
            soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            beepSoundId = soundPool.load(AppApplication.getAppContext(), R.raw.beep, 0);
            // load works asynchronously, so the beep plays from the completion listener rather
            // than right after load.
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    //SoundPool.play(soundID, leftVolumn, rightVolumn, priority, loop, rate)：
                    //
                    //soundID:加载的声音资源
                    //leftVolumn：左声道0.0~1.0
                    //rightVolumn：右声道0.0~1.0
                    //priority:音频的优先级，设置为0表示最低优先级
                    //loop:是否循环，-1表示无限循环，如果设置为0或其他数字则表示播放（次数+1）次,如果为2，则播放3次
                    //rate:播放速率，范围0.5->2，1为以原速率播放
                    soundPool.play(beepSoundId, 1, 1, 0, 0, 1);
                }
            });
        }
    }

    public void handleDecode(Result rawResult, Bundle bundle) {
        // releaseResources comes before any parsing so scanning stops and no second decode arrives
        // while this result is handled.
        inactivityTimer.a();

        releaseResources();

        tv_flashlight_tip.setText("轻触开灯");
        ivLightTop.setVisibility(View.GONE);
        flashOff = true;

        //播放声音和震动效果
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 ms as scan feedback, next to the beep played by BeepLoader.
        vibrator.vibrate(200);

        BeepLoader loader = new BeepLoader();
        ThreadPools.getPool2().execute(loader);

        //打印扫描结果
        LogUtils.loge("扫描结果：：rawResult::" + rawResult.toString() + "bundle::" + bundle.toString());

        // Result.toString returns the decoded text. Empty text follows the same toast-and-rescan
        // path as an unusable code.
        if (!TextUtils.isEmpty(rawResult.toString())) {
            // A code containing the IC card address opens card number entry without finishing this
            // screen.
            if (rawResult.toString().contains("https://pm.charging.example/qrcode?t=iccard")) {
                startActivity(InputCardNumActivity.class);
            } else {
                parseUniqueId(rawResult.toString());
                // No unique_id was found, so after the toast the scan restarts after 1000 ms.
                // Posting through rescanHandler lets onPause cancel it.
                if (TextUtils.isEmpty(uniqueId)) {
                    showScanToast("该二维码无效，请重试", R.layout.toast_custom_scan, R.drawable.invalid_scan);
                    //延时继续扫二维码
                    Handler handler = rescanHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initAnimator();
                            resetCamera();
                        }
                    }, 1000);
                } else {

                    // type 0 and the parsed id make up the charge list query. showChargeList,
                    // showMessage and showToast are this view's callbacks for the result.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("qr_code", uniqueId);
                    params.put("type", 0);
                    mPresenter.fetchChargeList(params, true);
                }
            }


        } else {
            //过滤空扫描
            showScanToast("该二维码无效，请重试", R.layout.toast_custom_scan, R.drawable.invalid_scan);
            //延时继续扫二维码
            Handler handler = rescanHandler;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initAnimator();
                    resetCamera();
                }
            }, 1000);
        }
    }

    /**
     * Only the text after the last '?' is read. For example, "x?unique_id=AB12&port=3" sets
     * uniqueId to "AB12" and port to "3". With a single parameter only unique_id is looked at, and
     * port stays null. Fields with no matching key are left null.
     */
    private void parseUniqueId(String s) {
        uniqueId = null;
        port = null;

        if (!TextUtils.isEmpty(s) && s.contains("?")) {
            String[] urlArray = s.split("\\?");
            if (urlArray.length >= 2) {
                String iccardEquation = urlArray[urlArray.length - 1];
                String[] iccardSplit;
                if (!iccardEquation.contains("&")) {
                    // The -1 limit keeps empty values, so "unique_id=" gives an empty id and
                    // handleDecode treats the code as invalid.
                    iccardSplit = iccardEquation.split("=", -1);
                    if (iccardSplit[0].equals("unique_id")) {
                        uniqueId = iccardSplit[1];
                    }
                } else {
                    iccardSplit = iccardEquation.split("&");
                    // When a key appears more than once, its last occurrence wins.
                    for (int i = 0; i < iccardSplit.length; i++) {
                        String[] paramSplit = iccardSplit[i].split("=", -1);
                        if (paramSplit[0].equals("unique_id")) {
                            uniqueId = paramSplit[1];
                        } else if (paramSplit[0].equals("port")) {
                            port = paramSplit[1];
                        }
                    }
                }
            }
        }
    }


    public void showScanToast(String text, int layoutId, int imageId) {
        // Uses the application context, so the toast does not depend on this activity staying
        // alive.
        Toast toast = new Toast(BaseApplication.getAppContext());
        View view = LayoutInflater.from(BaseApplication.getAppContext()).inflate(layoutId, null);
        TextView tv = (TextView) view.findViewById(R.id.toast_custom_tv);
        tv.setText(TextUtils.isEmpty(text) ? "" : text);
        ImageView iv = (ImageView) view.findViewById(R.id.toast_custom_iv);
        // An imageId of 0 or less hides the icon; a null text is shown as empty.
        if (imageId > 0) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(imageId);
        } else {
            iv.setVisibility(View.GONE);
        }
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void showChargeList(ChargeListBean chargeListBean) {
        //先存进缓存区
        ObjectCache.getInstance().put("device_id", chargeListBean.getDevice_id());

        // With no port in the code, the full list goes to ChargeActivity so the user can pick a
        // port there.
        if (!TextUtils.isEmpty(port)) {
            //格式化port口
            port = padPortNumber(port);

            List<ChargeListBean.PortInfoBean> portInfoBean = chargeListBean.getPort_info();
            // Stays -1 when no entry in the list matches the port.
            int portStatus = -1;

            for (ChargeListBean.PortInfoBean bean : portInfoBean) {
                if (bean.getNumber().equals(port)) {
                    portStatus = bean.getStatus();
                    break;
                }
            }
            PilesState.getInstance().setChargeList(chargeListBean).setPayType(chargeListBean.getCommunity_id()).setStatus(chargeListBean.getDevice_id())
                    .setPhone(chargeListBean.getName()).setDeviceCode(port).setOrderId(uniqueId).setDuration(chargeListBean.getCharge_type()).setPileId(0);



            // -1 means the port is not listed and 1 or 2 means it is taken; both send the user to
            // choose another port. Only 0 starts charging, and any other status throws.
            if (portStatus == -1) {
                closeWithNotice();
            } else if (portStatus == 0) {
                chargeType = chargeListBean.getCharge_type();
                startCharging(chargeListBean.getName(), chargeListBean.getDevice_id(), chargeListBean.getCommunity_id());
            } else if (portStatus == 1 || portStatus == 2) {
                closeWithNotice();
            } else {
                throw new IllegalArgumentException("portStatus参数错误");
            }
        } else {
            Bundle chargeListBundle = new Bundle();
            chargeListBundle.putParcelable("ChargeListBean", chargeListBean);
            chargeListBundle.putString("QRCode", uniqueId);
            chargeListBundle.putInt("Type", 0);
            // Passes the list, the scanned id and type 0, then finishes this screen.
            startActivityAndFinish(ChargeActivity.class, chargeListBundle);
        }
    }

    private void closeWithNotice() {
        Navigator.goToRechoosePort(this);
        finish();
    }

    private void startCharging(String phone, int deviceId, int communityId) {
        // The month card flag is set before the charge type is checked, so it is already true on
        // the single-charge path.
        PilesState.getInstance().setMonthCard(true);
        // Type 0 opens single charging straight away. Types 1 and 2 first send a port charge
        // request, whose answer is handled by showChargeResult.
        if (chargeType == 0) {
            Navigator.goToSingleChargeFromQr(this);
            finish();
        } else if (chargeType == 1 || chargeType == 2) {
            submitPortChargeRequest(communityId, deviceId);
        } else {
            throw new IllegalArgumentException("chargeType参数错误");
        }
    }

    private void submitPortChargeRequest(int communityId, int deviceId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("community_id", communityId);
        params.put("device_num", deviceId);
        // The port was already padded in showChargeList. Padding again leaves it unchanged, since
        // "07" parses to 7 and becomes "07" again.
        params.put("port", padPortNumber(port));
        params.put("info_type", true);
        mPresenter.fetchChargeResult(params, true);
    }

    /**
     * Single digits 0 to 9 get a leading zero, so "7" becomes "07" and matches the port numbers in
     * the list. Other values such as "12" come back as given. A value that is not numeric also
     * comes back as given.
     */
    private String padPortNumber(String port) {
        StringBuilder builder = new StringBuilder();
        int value;
        try {
            value = Integer.parseInt(port);
        } catch (NumberFormatException e) {
            return port;
        }
        // Only 0 to 9 need the zero; "-3" parses but falls outside the range and comes back
        // unchanged.
        if (value >= 0 && value <= 9) {
            builder.append("0").append(value);
            port = builder.toString();
        }
        return port;
    }

    @Override
    public void showMessage(String message) {
        ToastUitl.showLong(message);
        // A failed request leaves the camera released by handleDecode, so the animation and camera
        // are restarted for another scan.
        initAnimator();
        resetCamera();
    }

    @Override
    public void showChargeResult(ChargeResultBean result) {
        //无论正常还是异常，缓存交易状态机的状态
        PilesState.getInstance().setChargeResult(result);

        // Type 2 sets the duration to 2 and lets the user choose a charge type. Otherwise status 1
        // or 5 goes straight to month charging, and any other status sets both month-charge flags
        // and shows the choice screen with the status and message. Every path finishes this
        // screen.
        if (chargeType == 2) {
            PilesState.getInstance().setDuration(2);
            Navigator.goToChooseChargeType(this, result.getStatus(), result.getMessage());
            finish();
        } else {
            if (result.getStatus() == 1 || result.getStatus() == 5) {
                Navigator.goToMonthChargeFromQr(this);
                finish();
            } else {
                PilesState.getInstance().setAutoRenew(true);
                PilesState.getInstance().setStartMonthCharge(true);
                Navigator.goToChooseMonthCharge(this, result.getStatus(), result.getMessage());
                finish();
            }
        }
    }


    @Override
    public void showToast(String message) {
        // Also restarts scanning, the same as showMessage, after a shorter toast.
        ToastUitl.showShort(message);
        initAnimator();
        resetCamera();
    }


    private void openCamera(SurfaceHolder holder) {
        // A missing holder means the surface callbacks were misused, so it fails fast rather than
        // opening a camera with no preview.
        if (holder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }

        // When cameraManager.a() returns true, this call does nothing and the existing handler is
        // kept.
        if (cameraManager.a()) {
            return;
        }

        try {
            cameraManager.a(holder);

            // The handler is built only when resetCamera has cleared it, so a second call with the
            // same manager does not create a duplicate.
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this, cameraManager, 768);
            }

            // Runs after the camera is set up because it reads the camera point from
            // cameraManager.g().
            calculateFramingRect();
        } catch (IOException |RuntimeException e) {
            showCameraErrorDialog();
        }

    }

    private void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.jwstr_prompt));
        builder.setMessage("相机出错啦");
        // Both confirming and cancelling the dialog finish the activity, so the user never stays
        // on a screen without a camera.
        builder.setPositiveButton(getString(R.string.jwstr_confirm),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }

                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }

        });
        builder.show();
    }

    /**
     * 恢复预览，延时之后
     *
     * @param delayMS
     */
    public void restartPreviewDelayed(long delayMS) {
        if (captureHandler != null) {
            // Does nothing when the handler is null, for example after releaseResources.
            captureHandler.sendEmptyMessageDelayed(R.id.jwstr_restart_preview, delayMS);
        }

    }

    /**
     * 获取有效框 （可用于重新设置SurfaceView的有效框）
     *
     * @return
     */
    public Rect getFramingRect() {
        return framingRect;
    }


    private void calculateFramingRect() {
        // The horizontal values are scaled by the point's y and the vertical values by its x, so
        // the camera point's axes are swapped against the container's. Example: point (1280, 720),
        // container 1080 by 1920, crop at left 180 and top 500, 720 by 720 in size, gives x =
        // 180*720/1080 = 120, y = 500*1280/1920 = 333, w = 480 and h = 480.
        int cameraHeight = cameraManager.g().y;
        int cameraWidth = cameraManager.g().x;

        int[] position = new int[2];
        cropView.getLocationInWindow(position);

        int left = (position[0]);
        // The status bar height is subtracted so the top is measured from below the status bar.
        int top = (position[1] - getStatusBarHeight());

        int cropWidth = cropView.getWidth();
        int cropHeight = cropView.getHeight();

        int captureContainerWidth = captureContainer.getWidth();
        int captureContainerHeight = captureContainer.getHeight();

        // Multiplying before dividing keeps precision; the integer division then truncates.
        int framingX = left * cameraHeight / captureContainerWidth;
        int framingY = top * cameraWidth / captureContainerHeight;

        int framingW = cameraHeight * cropWidth / captureContainerWidth;
        int framingH = cameraWidth * cropHeight / captureContainerHeight;

        framingRect = new Rect(framingX, framingY, framingX + framingW, framingY + framingH);
    }

    // 通过反射获取状态栏高度
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            // Reads the platform's internal dimension id by reflection. Any failure leaves the
            // height at 0, so the top offset is then not adjusted.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        // Only this code closes the screen; every other event is ignored.
        if (eventCenter.getEventCode() == MessageCodes.resultCode337) {
            finish();
        }
    }

    /**
     * Built once in the static block so each click reuses it instead of rebuilding the method
     * signature.
     */
    private static JoinPoint.StaticPart ON_CLICK_JOIN_POINT;

    static final void handleViewClick(CaptureActivity thiz, View view, JoinPoint joinPoint) {
        // The tag must parse as an integer. Tag 123 comes from initView on the back button, and
        // any other tag does nothing.
        switch (Integer.parseInt(view.getTag().toString())) {
            case 123:
                thiz.setResult(RESULT_CANCELED, new Intent());
                thiz.finish();
                break;
        }
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory JoinPointFactoryByJAJC = new Factory("CaptureActivity.java", CaptureActivity.class);
        ON_CLICK_JOIN_POINT = JoinPointFactoryByJAJC.makeSJP("method-execution", JoinPointFactoryByJAJC.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.activity.CaptureActivity", "android.view.View", "v", "", "void"), 897);
    }

    @Override
    public void onClick(View view) {
        try {
            // The click is not handled here directly. It is wrapped in a join point and, together
            // with this activity and the view, handed to AntiShakeAspect.aroundOnClick through a
            // CaptureActionTask.
            JoinPoint JoinPointByJAJC = Factory.makeJP(ON_CLICK_JOIN_POINT, this, this, view);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] state = new Object[]{this, view, JoinPointByJAJC};
            aspect.aroundOnClick(new CaptureActionTask(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The thrown value comes back out unchanged, and the RuntimeException return type lets
            // this be written as a throw statement.
            throw rethrow(throwable);
        }
    }

    // 不经包装地重新抛出切面声明的受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception passes through without any
        // wrapper.
        throw (T) thrown;
    }

}
