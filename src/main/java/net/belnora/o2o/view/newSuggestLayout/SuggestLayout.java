/*
 * Provides a composite input bar that combines a text box, an optional emoticon panel in a bottom
 * area, a press-and-hold voice recorder with playback, and a grid that holds up to three picked
 * photos. initView inflates the layout and wires every listener. VoiceTouch drives recording
 * through AudioRecorderUtils, while a background loop feeds sound levels to VoiceView. The
 * package-private fields are shared with the separate delete, play and send listener classes,
 * which reset, replay or submit the recording. The flag isRecord, set while the record button is
 * held, locks the other inputs and blocks photo changes.
 */
package net.belnora.o2o.view.newSuggestLayout;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hadcn.keyboard.emoticon.b.b_2;
import cn.hadcn.keyboard.emoticon.b.c_2;
import cn.hadcn.keyboard.emoticon.view.EmoticonLayout;
import cn.hadcn.keyboard.emoticon.view.EmoticonsToolBarView;
import cn.hadcn.keyboard.view.HadEditText;

import com.netease.nimlib.sdk.media.record.RecordType;

import cwj.imageselect.model.ImageSelectItem;
import cwj.imageselect.utils.GridSpacingItemDecoration;
import cwj.imageselect.utils.DisplayUtils;
import cwj.imageselect.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.utils.FileUtils;
import net.belnora.o2o.utils.RecordProbe;
import net.belnora.o2o.utils.DensityUtils;
import net.belnora.o2o.view.audioplayer.AudioRecorderUtils;
import net.belnora.o2o.view.audioplayer.VoiceView;
import net.belnora.o2o.view.photoSelect.DefaultItemTouchHelpCallback;
import net.belnora.o2o.view.photoSelect.DefaultItemTouchHelper;
import net.belnora.o2o.view.photoSelect.GridPhotoAdapter;

public class SuggestLayout extends SuggestSoftHandleLayout implements EmoticonsToolBarView.a_2 {
    /**
     * Directory that this package empties with FileUtils.clearDirectory on each new press of the
     * record button, on a cancel, on a too-short recording and on delete.
     */
    static final String DefAudioPath = Environment.getExternalStorageDirectory() + "/dzsh_o2o/community/Audio/audio/";

    HadEditText etInputArea;
    private GridPhotoAdapter adapter; // 适配器

    /**
     * Index of the emoticon panel among lyBottomLayout's children. It stays 0 until showEmoticons
     * sets it from FUNC_ORDER_COUNT.
     */
    public int FUNC_EMOTICON_POS = 0; // 表情栏的位置
    public int FUNC_MEDIA_POS = 0;    // 媒体文件的位置
    /**
     * Number of panels showEmoticons has appended so far, used as the index of the next one.
     */
    public int FUNC_ORDER_COUNT = 0;  // 排序（计数）
    /**
     * Index of the bottom child that show() last made visible; it is -1 before the first show.
     * FaceClickListener compares it with FUNC_EMOTICON_POS.
     */
    public int mChildViewPosition = -1;
    private boolean isShowMediaButton = false;
    private boolean isLimitedOnlyText = false;

    /**
     * 语音相关的控件
     */
    private RelativeLayout rl_container;
    RelativeLayout rl_voice, voice_layout;
    private LinearLayout ll_submit;
    ImageView iv_de1_audio;
    TextView chat_tv_voice_len;

    private VoiceView voiceView;
    /**
     * isStart keeps the level-polling loop running. isStop marks a recording already finished by
     * the max-time callback, so ACTION_UP does not complete it again. isCanceled records whether
     * the finger is currently in the cancel zone.
     */
    private boolean isStart = false, isStop = false, isCanceled = false;
    /**
     * Y of the ACTION_DOWN event in the record button's coordinates, compared with each move event
     * to detect the upward cancel swipe.
     */
    private float downY;
    OnVoiceClickListener mOnVoiceClickListener;
    private Runnable mRunnable;
    private float recodeTime = 0.0f;
    /**
     * Whole seconds of the last finished recording, shown with a trailing quote mark in
     * chat_tv_voice_len.
     */
    private int voiceLength;

    /**
     * 播放语音
     */
    ImageView mIvVoice, mIvVoiceAnim; // 播放语音动画
    /**
     * Frame animation taken from mIvVoiceAnim's background by startAnim. It is null until the
     * first playback, which is why other code checks it before stopping it.
     */
    AnimationDrawable mImageAnim;
    ImageView mIvRecord; // 录音按钮
    TextView mTvNotice; // 录音提示
    AudioRecorderUtils mAudioRecorderUtils; // 录音及播放工具类

    /**
     * Both scale animations are set to null to end the pulse: each one's end listener starts the
     * other only while that other is non-null.
     */
    ScaleAnimation mScaleBigAnimation; // 点击声音录制放大动画
    ScaleAnimation mScaleLittleAnimation;// 点击声音录制缩小动画

    /**
     * 接收的数据
     */
    private List<String> mList = new ArrayList<>();

    public List<String> getList() {
        return mList;
    }

    public void setList(List<String> list) {
        mList = list;
    }

    private TextView tvSpeech;// 开启语音
    /**
     * 底部菜单
     */
    LinearLayout lyBottomLayout;
    /**
     * 图片列表
     */
    private RecyclerView recyclerView;

    private RelativeLayout rl_input;

    /**
     * True from press to release of the record button. While it is true, add and remove requests
     * from the photo grid are ignored.
     */
    private boolean isRecord; // 控制有音频的消息能否发送，默认可发送

    /**
     * 获取按钮的状态
     */
    public boolean getRecord() {
        return isRecord;
    }

    /**
     * 初始化按钮状态
     */
    public void setMediaEnable(boolean enable) {
        // The argument is inverted: passing true, as ACTION_DOWN does, disables the submit area,
        // emoticon button, text box and speech label. ACTION_UP and ACTION_CANCEL pass false to
        // enable them again.
        ll_submit.setEnabled(!enable);
        btnEmoticon.setEnabled(!enable);
        etInputArea.setEnabled(!enable);
        tvSpeech.setEnabled(!enable);
        isRecord = enable;
    }

    /**
     * 录音时长
     */
    public int getVoiceLength() {
        // Updated only when a recording stops, either on release or when the maximum time is
        // reached.
        return voiceLength;
    }

    private Context mContext;
    ImageView btnEmoticon;

    public interface OnVoiceClickListener {
        void onClick();
    }

    /**
     * 发送按钮的点事件
     */
    public interface OnChatKeyBoardListener {
        void onSendBtnClick(View view, String msg, String url);
    }

    OnChatKeyBoardListener mOnChatKeyBoardListener;

    /**
     * 设置监听接口
     */
    public void setOnKeyBoardBarListener(OnChatKeyBoardListener value) {
        mOnChatKeyBoardListener = value;
    }

    public SuggestLayout(Context context) {
        super(context, null);
        initView(context);
    }

    public SuggestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, cn.hadcn.keyboard.R.styleable.ChatKeyboardLayout);
        a.recycle();
    }

    /**
     * 初始化控件
     */
    private void initView(Context context) {
        // Kept for later use by showEmoticons, the dimension conversions and the permission
        // checks, which all need a Context after construction.
        mContext = context;
        b_2.a(context).b();
        LayoutInflater.from(context).inflate(R.layout.view_new_suggest_laout, this);
        rl_container = (RelativeLayout) findViewById(R.id.rl_container);
        rl_voice = (RelativeLayout) findViewById(R.id.rl_voice);
        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        // The send listener reads etInputArea and mAudioRecorderUtils at tap time, so it always
        // sends the current text and URL.
        ll_submit.setOnClickListener(new SendClickListener(this));
        iv_de1_audio = (ImageView) findViewById(R.id.iv_de1_audio);
        chat_tv_voice_len = (TextView) findViewById(R.id.chat_tv_voice_len);
        voiceView = (VoiceView) findViewById(R.id.voiceView);
        voice_layout = (RelativeLayout) findViewById(R.id.voice_layout);
        mIvVoice = (ImageView) findViewById(R.id.iv_voice_image);
        mIvVoiceAnim = (ImageView) findViewById(R.id.iv_voice_image_anim);
        // 初始化语音
        mAudioRecorderUtils = new AudioRecorderUtils(context);
        // 声音录制按钮
        mIvRecord = (ImageView) findViewById(R.id.chat_record);
        // 录音提示语句
        mTvNotice = (TextView) findViewById(R.id.chat_tv_sound_notice);
        // 开启语音
        tvSpeech = (TextView) findViewById(R.id.tv_speech);
        // 点击开启语音查看
        tvSpeech.setOnClickListener(new VoiceClickListener(this));
        // 录入语音按钮触摸事件
        mIvRecord.setOnTouchListener(new VoiceTouch());

        // Started on a new Thread at each ACTION_DOWN. Every 100 ms while isStart holds, it passes
        // getMaxDB()/100, capped at 100, to voiceView: a reading of 12000 gives 120 and then 100,
        // while 4500 gives 45. The loop ends within about 100 ms after isStart turns false on
        // release, cancel or the max-time callback.
        mRunnable = new Runnable() {

            @Override
            public void run() {
                while (isStart) {
                    // 声量除以100，最大取100
                    int db = mAudioRecorderUtils.getMaxDB() / 100;
                    if (db > 100) {
                        voiceView.addElement(100);
                    } else {
                        voiceView.addElement(db);
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        iv_de1_audio.setOnClickListener(new DeleteVoiceClickListener(this, context));

        voice_layout.setOnClickListener(new PlayVoiceClickListener(this));
        // Only onRecordReachedMaxTime does work; the other recorder callbacks are empty.
        mAudioRecorderUtils.setAudioRecordCallbackListener(new AudioRecorderUtils.AudioRecordCallback() {
            @Override
            public void onRecordStart(File audioFile, RecordType recordType) {

            }

            @Override
            public void onRecordReady() {

            }

            @Override
            public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {

            }

            @Override
            public void onRecordFail() {

            }

            @Override
            public void onRecordCancel() {

            }

            @Override
            public void onRecordReachedMaxTime(int maxTime) {
                // Ends the recording as if the finger were lifted and shows the play bubble.
                // Setting isStop makes the later ACTION_UP skip completeRecord and the rest of the
                // normal stop steps.
                voiceView.setVisibility(INVISIBLE);
                chat_tv_voice_len.setVisibility(View.VISIBLE);
                voice_layout.setVisibility(View.VISIBLE);
                iv_de1_audio.setVisibility(View.VISIBLE);
                isStop = true;
                isStart = false;
                mAudioRecorderUtils.completeRecord();
                voiceView.stopRecord();
                mIvRecord.clearAnimation();
                mScaleBigAnimation = null;
                mScaleLittleAnimation = null;
                mTvNotice.setText("录音成功");
                // Uses integer division, so 60000 gives 60 seconds and a 200 dp bubble. The
                // boundaries differ from ACTION_UP: here 15 gives 80 dp and exactly 60 gives 200
                // dp, while 0 gives 120 dp.
                voiceLength = maxTime / 1000;
                chat_tv_voice_len.setText(voiceLength + "\"");
                if (maxTime / 1000 > 0 && maxTime / 1000 <= 15) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) voice_layout.getLayoutParams();
                    layoutParams.width = DensityUtils.dip2px(mContext, 80);
                    voice_layout.setLayoutParams(layoutParams);
                } else if (maxTime / 1000  >= 60) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) voice_layout.getLayoutParams();
                    layoutParams.width = DensityUtils.dip2px(mContext, 200);
                    voice_layout.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) voice_layout.getLayoutParams();
                    layoutParams.width = DensityUtils.dip2px(mContext, 120);
                    voice_layout.setLayoutParams(layoutParams);
                }
                // Shows a notice with one confirm button after the bubble has already been set up;
                // dismissing it changes no state.
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
                builder.setMessage("你的录音太长了");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        // Shows four columns with 2 dp spacing. The adapter below accepts at most three pictures.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtils.dp2px(context, 2), false));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // 选择图片添加
        adapter = new GridPhotoAdapter(context, onAddPicClickListener);
        adapter.setSelectMax(3);    // 设置最大值为 3
        recyclerView.setAdapter(adapter);
        // Drag and swipe are switched off right after the helper is attached.
        DefaultItemTouchHelper defaultItemTouchHelper = new DefaultItemTouchHelper(onItemTouchCallbackListener);
        defaultItemTouchHelper.attachToRecyclerView(recyclerView);
        defaultItemTouchHelper.setDragEnable(false);
        defaultItemTouchHelper.setSwipeEnable(false);
        adapter.setOnItemClickListener(new GridPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<String> images, int position, View v) {
                // mItemClickListener is called without a null check, so setOnItemClickListener
                // must be called before the grid can be tapped.
                mItemClickListener.onItemClick(images, position, v);
            }
        });

        rl_input = (RelativeLayout) findViewById(R.id.rl_input);
        /**
         * 底部菜单
         */
        lyBottomLayout = (LinearLayout) findViewById(R.id.ly_foot_func);
        // 表情
        btnEmoticon = (ImageView) findViewById(R.id.btn_face);
        etInputArea = (HadEditText) findViewById(R.id.et_chat);

        setAutoHeightLayoutView(lyBottomLayout);
        btnEmoticon.setOnClickListener(new FaceClickListener());
        // 隐藏表情按钮
        btnEmoticon.setVisibility(View.GONE);
        // 编辑框的触摸事件
        etInputArea.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Gives focusability back after a blur removed it. Returning false lets the
                // EditText handle the touch itself, so it can gain focus and trigger
                // setEditableState(true).
                if (!etInputArea.isFocused()) {
                    etInputArea.setFocusable(true);
                    etInputArea.setFocusableInTouchMode(true);

                }
                return false;
            }
        });
        // 编辑框的焦点改变监听事件
        etInputArea.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Losing focus makes the box non-focusable, and only the touch listener above
                // makes it focusable again.
                if (b) {
                    setEditableState(true);
                } else {
                    setEditableState(false);
                }

            }
        });
        // 编辑框文本改变监听事件
        etInputArea.setOnTextChangedInterface(new HadEditText.a_2() {

            @Override
            public void onTextChanged(CharSequence text) {
                if (isShowMediaButton && isLimitedOnlyText) {
                }
            }
        });
    }

    public void setVoiceText(String name) {
        // A null or empty name keeps the current label.
        if (!TextUtils.isEmpty(name))
            tvSpeech.setText(name);
    }

    public EditText getVoiceText() {
        return etInputArea;
    }

    protected GridPhotoAdapter.OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(List<String> images, int position, View v);
    }

    public void setOnItemClickListener(GridPhotoAdapter.OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnVoiceClickListener(OnVoiceClickListener onVoiceClickListener) {
        this.mOnVoiceClickListener = onVoiceClickListener;
    }

    public RelativeLayout getMainLayout() {
        return rl_container;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public GridPhotoAdapter getAdapter() {
        return adapter;
    }

    public VoiceView getVoiceView() {
        return voiceView;
    }

    public LinearLayout getLyBottomLayout() {
        return lyBottomLayout;
    }

    public void startAnim() {
        // The cast requires mIvVoiceAnim's background to be an AnimationDrawable. It swaps the
        // static icon for the animated one and registers a listener whose onCompletion swaps them
        // back without stopping mImageAnim.
        mImageAnim = (AnimationDrawable) mIvVoiceAnim.getBackground();
        mIvVoiceAnim.setVisibility(View.VISIBLE);
        mIvVoice.setVisibility(View.GONE);
        mImageAnim.start();
        mAudioRecorderUtils.setPlayCallbackListener(new AudioRecorderUtils.PlayListener() {
            @Override
            public void onPlaying(long currentTime) {
            }

            @Override
            public void onPrepared() {
            }

            @Override
            public void onError(String what) {
            }

            @Override
            public void onInterrupt() {
            }

            @Override
            public void onCompletion() {
                mIvVoice.setVisibility(View.VISIBLE);
                mIvVoiceAnim.setVisibility(View.GONE);
            }
        });

    }


    /**
     * 设置编辑框是否可获取焦点
     */
    private void setEditableState(boolean edit) {
        // Focusing also requests focus at once; unfocusing only clears the flags.
        if (edit) {
            etInputArea.setFocusable(true);
            etInputArea.setFocusableInTouchMode(true);
            etInputArea.requestFocus();

        } else {
            etInputArea.setFocusable(false);
            etInputArea.setFocusableInTouchMode(false);

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = false;
        switch (event.getKeyCode()) {
            // When the bottom panel is showing, Back hides it, resets the icon and returns true so
            // that the key goes no further. Otherwise the event takes the default path.
            case KeyEvent.KEYCODE_BACK:
                if (lyBottomLayout != null) {
                    if (lyBottomLayout.isShown()) {
                        hideAutoView();
                        btnEmoticon.setImageResource(R.drawable.ic_expression);
                        ret = true;
                    } else {
                        ret = super.dispatchKeyEvent(event);
                    }
                } else {
                    ret = super.dispatchKeyEvent(event);
                }
                break;
            default:
                ret = super.dispatchKeyEvent(event);
                break;
        }
        return ret;
    }

    /**
     * 隐藏底部表情或菜单布局
     */
    public void hideImage() {
        // The keyboard is closed at once. The bottom area and the emoticon child are hidden 50 ms
        // later by a Handler on the calling thread's looper.
        closeSoftKeyboard(etInputArea);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lyBottomLayout.setVisibility(GONE);
                lyBottomLayout.getChildAt(FUNC_EMOTICON_POS).setVisibility(GONE);
                postInvalidate();
            }
        }, 50);
        btnEmoticon.setImageResource(R.drawable.ic_expression);
    }

    @Override
    public void OnSoftKeyboardPop(int height) {
        // After the parent has handled the keyboard, the icon is reset. 50 ms later the emoticon
        // child is hidden, with a null check in case no panel was ever added.
        super.OnSoftKeyboardPop(height);
        btnEmoticon.setImageResource(R.drawable.ic_expression);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                View child = lyBottomLayout.getChildAt(FUNC_EMOTICON_POS);
                if (child != null) {
                    child.setVisibility(GONE);
                }
                postInvalidate();
            }
        }, 50);
    }

    private boolean hasPermissions = false;

    public void sethasPermissions(boolean hasPermissions) {
        this.hasPermissions = hasPermissions;
    }

    class FaceClickListener implements OnClickListener {
        @Override
        public void onClick(final View view) {
            // Branches on the parent's mKeyboardState. The icon shows expression_icon while the
            // emoticon panel is open and ic_expression otherwise.
            switch (mKeyboardState) {
                // Nothing is open: focus the box, show the bottom area, close the keyboard, then
                // show the emoticon child on the next pass of the message loop.
                case KEYBOARD_STATE_NONE: {
                    btnEmoticon.setImageResource(R.drawable.expression_icon);
                    etInputArea.setFocusableInTouchMode(true);
                    etInputArea.requestFocus();
                    showAutoView();
                    closeSoftKeyboard(etInputArea);

                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            show(FUNC_EMOTICON_POS);
                            postInvalidate();
                        }
                    });
                }
                break;
                case KEYBOARD_STATE_FUNC: {
                    // When the emoticon panel is the one shown, a tap switches back to the
                    // keyboard: the keyboard opens now and the panel child is hidden 200 ms later.
                    // If another panel is shown, the tap switches to the emoticons.
                    if (mChildViewPosition == FUNC_EMOTICON_POS) {
                        btnEmoticon.setImageResource(R.drawable.ic_expression);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lyBottomLayout.getChildAt(FUNC_EMOTICON_POS).setVisibility(View.GONE);
                            }
                        }, 200);
                        openSoftKeyboard(etInputArea);
                    } else {
                        new Handler().post(new Runnable() {

                            @Override
                            public void run() {
                                show(FUNC_EMOTICON_POS);
                                btnEmoticon.setImageResource(R.drawable.expression_icon);
                                postInvalidate();
                            }
                        });
                    }
                    break;
                }
                // Keyboard and panel are both up: close the keyboard and show the emoticon child.
                case KEYBOARD_STATE_BOTH: {
                    btnEmoticon.setImageResource(R.drawable.expression_icon);
                    closeSoftKeyboard(etInputArea);
                    new Handler().post(new Runnable() {

                        @Override
                        public void run() {
                            show(FUNC_EMOTICON_POS);
                            postInvalidate();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onToolBarItemClick(int position) {

    }

    /**
     * Appends a new emoticon panel to the bottom area and records its index. For example, a first
     * call with FUNC_ORDER_COUNT 0 sets FUNC_EMOTICON_POS to 0 and the count to 1. A second call
     * adds another panel at index 1 and points FUNC_EMOTICON_POS there.
     */
    public void showEmoticons() {
        btnEmoticon.setVisibility(View.VISIBLE);
        c_2 builder = getBuilder(mContext);
        EmoticonLayout emoticonLayout = new EmoticonLayout(mContext);
        emoticonLayout.a(builder, new EmoticonLayout.a_2() {

            @Override
            public void onEmoticonItemClicked(cn.hadcn.keyboard.emoticon.a_2 item) {
                // Takes focus first so that the deletion or insertion below acts on the text box.
                if (etInputArea != null) {
                    etInputArea.setFocusable(true);
                    etInputArea.setFocusableInTouchMode(true);
                    etInputArea.requestFocus();
                } else {
                    return;
                }
                // A value of 1 sends a DEL key press to the box, a value of 2 is ignored, and any
                // other value inserts the item's text.
                if (item.a() == 1) {
                    KeyEvent backKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    etInputArea.onKeyDown(KeyEvent.KEYCODE_DEL, backKeyEvent);

                } else {
                    if (item.a() == 2) {
                        // 类型 2 不处理
                    } else {
                        // A negative selection start means there is no cursor, so the text is
                        // appended. Otherwise it goes in at the cursor: with "ab" and the cursor
                        // at 1, an insert of "X" gives "aXb".
                        int index = etInputArea.getSelectionStart();
                        Editable edit = etInputArea.getEditableText();// 获取EditText的文字
                        if (index < 0) {
                            edit.append(item.e());
                        } else {
                            edit.insert(index, item.e());// 光标所在位置插入文字
                        }
                        LogUtils.loge("::getName::" + item.e() + "::getIconUri::" + item.b() + "::getMsgUri::" + item.c()
                                + "::getTag::" + item.d() + "::eventType::" + item.a());
                    }
                }
            }

        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.lyBottomLayout.addView(emoticonLayout, layoutParams);
        FUNC_EMOTICON_POS = FUNC_ORDER_COUNT;
        FUNC_ORDER_COUNT++;
    }

    /**
     * 显示底部菜单中指定位置的子布局
     */
    public void show(int position) {
        // The bottom area always becomes visible, but children change only when position is below
        // the child count. For example, with 2 children and position 1, child 0 becomes GONE,
        // child 1 becomes VISIBLE and mChildViewPosition becomes 1. An out-of-range position
        // changes neither the children nor mChildViewPosition.
        lyBottomLayout.setVisibility(VISIBLE);
        int size = lyBottomLayout.getChildCount();
        if (position < size) {
            for (int i = 0; i < size; i++) {
                if (i == position) {
                    lyBottomLayout.getChildAt(i).setVisibility(VISIBLE);
                    mChildViewPosition = i;
                } else {
                    lyBottomLayout.getChildAt(i).setVisibility(GONE);
                }
            }
        }
    }

    /**
     * 构造表情数据
     */
    private c_2 getBuilder(Context context) {

        // Fails with a RuntimeException before building anything when no Context is given.
        if (context == null) {
            throw new RuntimeException(" Context is null, cannot create db helper");
        }

        cn.hadcn.keyboard.emoticon.a.a_2 helper = new cn.hadcn.keyboard.emoticon.a.a_2(context);
        ArrayList<cn.hadcn.keyboard.emoticon.b_2> emoticonSetBeanList = helper.b();
        helper.c();
        return new c_2.a_2().a(emoticonSetBeanList).b();
    }

    /**
     * 长按录音放大动画
     */
    public void initScaleAnim() {
        // One animation grows from 1.0 to 1.2 about the view's center over 700 ms and the other
        // shrinks back. ACTION_DOWN chains them into a repeating pulse.
        mScaleBigAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mScaleBigAnimation.setDuration(700);
        mScaleLittleAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mScaleLittleAnimation.setDuration(700);
    }

    public void setInputHind(String s) {
        etInputArea.setHint(s);
    }

    public void setNoticeHind(String id) {
        mTvNotice.setHint(id);
    }

    private GridPhotoAdapter.onAddPicClickListener onAddPicClickListener = new GridPhotoAdapter.onAddPicClickListener() {

        /**
         *
         * @param type
         *            0：增加图片；1：移除图片
         * @param position
         */
        @Override
        public void onAddPicClick(int type, int position) {

            // All grid requests are dropped while the record button is held.
            if (!isRecord) {
                switch (type) {
                    case 0:
                        // 打开选择,本次允许选择的数量
                        int permissionCheckRead = ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.READ_EXTERNAL_STORAGE);
                        int permissionCheckWrite = ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        int permissionCheckCamera = ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.CAMERA);
                        if (permissionCheckRead == PackageManager.PERMISSION_GRANTED
                                && permissionCheckWrite == PackageManager.PERMISSION_GRANTED
                                && permissionCheckCamera == PackageManager.PERMISSION_GRANTED) {


                            // The current paths are passed so the picker can show what is already
                            // selected. The cast requires mContext to be an Activity.
                            List<ImageSelectItem> paths = new ArrayList<ImageSelectItem>();
                            for (int x = 0; x < mList.size(); x++) {
                                paths.add(new ImageSelectItem(mList.get(x)));
                            }
                            ImageSelectorActivity.start((Activity) mContext, 3,
                                    1, true, true, false, paths);
                        } else {
                            ToastUitl.showShort("请打开存储、相机权限");
                            return;
                        }
                        break;
                    case 1:
                        // 删除时
                        mList.remove(position);
                        adapter.notifyItemRemoved(position);
                        break;
                }

            }
        }
    };

    /**
     * 拖拽和滑动删除
     */
    private DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener = new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {
        @Override
        public void onSwiped(int adapterPosition) {
            // Removes the swiped item from the list and tells the adapter so the row disappears.
            if (mList != null) {
                mList.remove(adapterPosition);
                adapter.notifyItemRemoved(adapterPosition);
            }
        }

        @Override
        public boolean onMove(int srcPosition, int targetPosition) {
            // Refuses a move whose target has view type 1. Otherwise it swaps the two entries: [a,
            // b, c] with source 0 and target 2 becomes [c, b, a].
            if (mList != null && adapter.getItemViewType(targetPosition) != 1) {
                // 更换数据源中的数据Item的位置
                Collections.swap(mList, srcPosition, targetPosition);

                // 更新UI中的Item的位置
                adapter.notifyItemMoved(srcPosition, targetPosition);
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Stops any playback and its animation when the view leaves the window. A recording in
        // progress is not stopped here.
        super.onDetachedFromWindow();
        /**
         * 正在播放时停止播放和动画
         */
        if (mAudioRecorderUtils.isPlaying()) {
            mAudioRecorderUtils.stopPlay();
            if (mImageAnim != null) {
                mImageAnim.stop();
            }
        }

    }

    class VoiceTouch implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float moveY = 0.0f;
            LogUtils.loge("MyReceiver::" + event.getAction() + "::录音长度：：" + mAudioRecorderUtils.getAudioLength());
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Recording starts only when RecordProbe.checkAvailable() returns 1. Returning
                    // false otherwise makes Android withhold the rest of this gesture from the
                    // listener.
                    if (RecordProbe.checkAvailable() == 1) {

                        // Playback only starts after startAnim, so mImageAnim is already set
                        // whenever isPlaying is true.
                        if (mAudioRecorderUtils.isPlaying()) {
                            mIvVoice.setVisibility(View.VISIBLE);
                            mIvVoiceAnim.setVisibility(View.GONE);
                            mImageAnim.stop();

                        }
                        setMediaEnable(true);
                        voiceView.setVisibility(VISIBLE);
                        chat_tv_voice_len.setVisibility(View.INVISIBLE);
                        voice_layout.setVisibility(View.INVISIBLE);
                        iv_de1_audio.setVisibility(View.INVISIBLE);
                        // Removes the previous recording's files before the new one starts.
                        FileUtils.clearDirectory(DefAudioPath);
                        downY = event.getY();
                        mIvRecord.setImageDrawable(getResources().getDrawable(R.drawable.icon_sound));
                        mTvNotice.setText("向上滑动取消发送");
                        // isStart must be true before the polling thread starts, or its loop would
                        // exit at once.
                        isStart = true;
                        isStop = false;
                        // 开始录音
                        mAudioRecorderUtils.startRecord();
                        voiceView.startRecording();
                        new Thread(mRunnable).start();
                        // Fresh animation objects are made on each press, because ACTION_UP,
                        // ACTION_CANCEL and delete set them to null.
                        initScaleAnim();
                        mScaleBigAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (mScaleLittleAnimation != null) {
                                    mIvRecord.startAnimation(mScaleLittleAnimation);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        mScaleLittleAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (mScaleBigAnimation != null) {
                                    mIvRecord.startAnimation(mScaleBigAnimation);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        mIvRecord.startAnimation(mScaleBigAnimation);
                    } else {
                        ToastUitl.showShort("请打开存储、录音权限");
                        return false;
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    moveY = event.getY();
                    // For example, with downY 500, moving to 390 (a difference of 110) enters the
                    // cancel state and moving to 490 (a difference of 10) leaves it. Between 20
                    // and 100, such as at 450, the previous state is kept.
                    if (downY - moveY > 100) {
                        isCanceled = true;
                        mTvNotice.setText("松开手指可取消录音");
                        mIvRecord.setImageDrawable(getResources().getDrawable(R.drawable.icon_sound));
                    }
                    if (downY - moveY < 20) {
                        isCanceled = false;
                        mIvRecord.setImageDrawable(getResources().getDrawable(R.drawable.icon_sound));
                        mTvNotice.setText("向上滑动取消发送");
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    setMediaEnable(false);
                    // This is a normal release; the max-time callback has not already finished the
                    // recording.
                    if (!isStop) {
                        voiceView.setVisibility(INVISIBLE);
                        isStart = false;

                        mAudioRecorderUtils.completeRecord();
                        voiceView.stopRecord();
                        mIvRecord.clearAnimation();
                        mScaleBigAnimation = null;
                        mScaleLittleAnimation = null;
                        mTvNotice.setText("录音成功");
                        // The length is rounded up to whole seconds: 2300 becomes 3 and 300
                        // becomes 1.
                        voiceLength = (int) Math.ceil(((double) mAudioRecorderUtils.getAudioLength()) / 1000);
                        chat_tv_voice_len.setText(voiceLength + "\"");
                        // A length of 1 to 14 gives an 80 dp bubble, above 60 gives 200 dp, and
                        // everything else, including 0 and 15 to 60, gives 120 dp.
                        if (voiceLength > 0 && voiceLength < 15) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) voice_layout.getLayoutParams();
                            layoutParams.width = DensityUtils.dip2px(mContext, 80);
                            voice_layout.setLayoutParams(layoutParams);
                        } else if (voiceLength > 60) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) voice_layout.getLayoutParams();
                            layoutParams.width = DensityUtils.dip2px(mContext, 200);
                            voice_layout.setLayoutParams(layoutParams);
                        } else {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) voice_layout.getLayoutParams();
                            layoutParams.width = DensityUtils.dip2px(mContext, 120);
                            voice_layout.setLayoutParams(layoutParams);
                        }
                        // A release in the cancel zone returns to the record state, clears the URL
                        // and deletes the files.
                        if (isCanceled) {
                            rl_voice.setVisibility(VISIBLE);
                            chat_tv_voice_len.setVisibility(View.INVISIBLE);
                            voice_layout.setVisibility(View.INVISIBLE);
                            iv_de1_audio.setVisibility(View.INVISIBLE);
                            mTvNotice.setText("录音取消");
                            mIvRecord.setImageDrawable(getResources().getDrawable(R.drawable.icon_sound));

                            mAudioRecorderUtils.setUrl("");
                            FileUtils.clearDirectory(DefAudioPath);// 清空路径
                        } else {
                            // Lengths of 300 or less count as too short: the files are deleted and
                            // the bubble stays hidden. Longer recordings show the bubble and
                            // delete icon and hide the record area.
                            if (mAudioRecorderUtils.getAudioLength() <= 300) {
                                mTvNotice.setText("录音太短了");
                                FileUtils.clearDirectory(DefAudioPath);// 清空路径
                            } else {
                                mAudioRecorderUtils.clearAudioLength();
                                chat_tv_voice_len.setVisibility(View.VISIBLE);
                                voice_layout.setVisibility(View.VISIBLE);
                                iv_de1_audio.setVisibility(View.VISIBLE);
                                mIvVoice.setVisibility(View.VISIBLE);
                                rl_voice.setVisibility(View.GONE);
                            }

                            mIvRecord.setImageDrawable(getResources().getDrawable(R.drawable.icon_sound));
                        }
                    } else {

                        // The max-time callback already completed this recording and showed the
                        // bubble, so only the notice and icon are updated here.
                        if (mAudioRecorderUtils.getAudioLength() <= 300) {
                            mTvNotice.setText("录音太短了");
                            FileUtils.clearDirectory(DefAudioPath);// 清空路径
                        } else {
                            mTvNotice.setText("录音成功");
                            mIvRecord.setImageDrawable(getResources().getDrawable(R.drawable.icon_sound));
                        }

                    }
                    // These resets prepare for the next gesture. isStop is reset on the next
                    // ACTION_DOWN instead.
                    mAudioRecorderUtils.clearAudioLength();
                    isStart = false;
                    isCanceled = false;
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    // The gesture was taken away, for example by a parent view, so the recording
                    // is discarded completely and the prompt is restored.
                    setMediaEnable(false);
                    voiceView.setVisibility(INVISIBLE);
                    mIvRecord.setImageDrawable(getResources().getDrawable(R.drawable.icon_sound));
                    mIvRecord.clearAnimation();
                    voiceView.stopRecord();
                    mAudioRecorderUtils.completeRecord();
                    mTvNotice.setText("按住录音");
                    isStart = false;
                    isCanceled = false;
                    mScaleBigAnimation = null;
                    mScaleLittleAnimation = null;
                    mAudioRecorderUtils.clearAudioLength();
                    FileUtils.clearDirectory(DefAudioPath);// 清空路径
                    break;
                }
            }
            // Returning true keeps this listener receiving the move, up and cancel events of the
            // gesture.
            return true;
        }
    }

}
