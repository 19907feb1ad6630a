/*
 * Builds a chat input bar in code on top of SuggestSoftHandleLayout. initView lays out a vertical
 * mainLayout holding the input row and a fixed-height bottom panel, hands the panel to the base
 * class's setAutoHeightLayoutView and wires the buttons. Each show* method builds one panel part,
 * adds it hidden and reveals the matching button. togglePanel switches parts by leaving one child
 * of the panel visible before calling showAutoView. Text and user-defined emoticons go out through
 * OnChatKeyBoardListener; media entries and the record panel report through listeners of their
 * own.
 */
package net.belnora.o2o.view.SuggestDetailLayout;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.hadcn.keyboard.emoticon.b.b_2;
import cn.hadcn.keyboard.emoticon.b.c_2;
import cn.hadcn.keyboard.emoticon.view.EmoticonLayout;
import cn.hadcn.keyboard.media.MediaItem;
import cn.hadcn.keyboard.view.HadEditText;

import net.belnora.o2o.view.newSuggestLayout.SuggestSoftHandleLayout;

/**
 * 详情页底部的聊天输入栏。
 * An input row (voice, text field, emoticon, "+" and send buttons) above a bottom panel that
 * holds, one at a time, the emoticons, the media entries and the record panel. The buttons for
 * those appear once showEmoticons / showMedias / showRecord have given the panel its contents; a
 * button opens its part of the panel in place of the soft keyboard, and a second tap closes it.
 * Send hands the text to the listener. closeInput takes the whole bar away, openInput brings it
 * back; hideInput/showInput hide and show the input row alone (while recording).
 */
public class DetailLayout extends SuggestSoftHandleLayout {
    /**
     * 输入栏与底部面板
     */
    private LinearLayout mainLayout;
    /**
     * The horizontal row of buttons and text field, which hideInput hides apart from the panel.
     */
    private LinearLayout inputRow;
    private HadEditText etInputArea;
    private TextView btnVoice;
    private TextView btnFace;
    private TextView btnMedia;
    /**
     * 底部面板
     */
    private LinearLayout lyBottomLayout;
    /**
     * Each stays null until its show* method runs; togglePanel ignores a null part.
     */
    private View emoticonView;
    private View mediaView;
    private View recordView;
    /**
     * Gets sends and user-defined emoticon clicks; it may be null, and each use checks for that.
     */
    private OnChatKeyBoardListener mOnChatKeyBoardListener;

    public DetailLayout(Context context) {
        this(context, null);
    }

    public DetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: dp(6) at density 2.75 is 16.5 + 0.5, giving 17.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void initView(Context context) {
        mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundColor(Color.parseColor("#F7F7F7"));
        addView(mainLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        inputRow = new LinearLayout(context);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setPadding(dp(6), dp(6), dp(6), dp(6));
        mainLayout.addView(inputRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Buttons sit in the row in the order they are added: voice, text field, emoticon, "+",
        // send.
        btnVoice = addRowButton("语音");
        etInputArea = new HadEditText(context);
        etInputArea.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        etInputArea.setMaxLines(4);
        etInputArea.setBackgroundColor(Color.WHITE);
        etInputArea.setPadding(dp(8), dp(6), dp(8), dp(6));
        // Width 0 with weight 1 gives the field all the row space the buttons leave.
        inputRow.addView(etInputArea, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        btnFace = addRowButton("表情");
        btnMedia = addRowButton("+");
        TextView btnSend = addRowButton("发送");
        // addRowButton hides every button, and send waits on no panel part, so it alone is shown
        // at once.
        btnSend.setVisibility(VISIBLE);

        lyBottomLayout = new LinearLayout(context);
        lyBottomLayout.setOrientation(LinearLayout.VERTICAL);
        lyBottomLayout.setVisibility(GONE);
        // The panel is a fixed 220dp high and starts GONE; its parts fill it with MATCH_PARENT.
        mainLayout.addView(lyBottomLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));
        setAutoHeightLayoutView(lyBottomLayout);

        btnSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChatKeyBoardListener != null) {
                    // The text is passed as it is, possibly empty; the field is not cleared here,
                    // clearInputArea does that.
                    mOnChatKeyBoardListener.onSendBtnClick(etInputArea.getText().toString());
                }
            }
        });
        btnVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(recordView);
            }
        });
        btnFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(emoticonView);
            }
        });
        btnMedia.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(mediaView);
            }
        });
    }

    /**
     * A text button of the input row, hidden until its panel part exists.
     */
    private TextView addRowButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setTextColor(Color.parseColor("#47B34F"));
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(8), dp(6), dp(8), dp(6));
        // Starts GONE; showEmoticons, showMedias and showRecord make the emoticon, "+" and voice
        // buttons visible.
        button.setVisibility(GONE);
        inputRow.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }

    /**
     * Shows this part of the panel instead of the keyboard, or closes the panel if this part is
     * already showing.
     */
    private void togglePanel(View part) {
        if (part == null) {
            return;
        }
        // Both checks are needed, since a part keeps the VISIBLE from the last selection while the
        // panel is closed; tapping the same button twice closes the panel, tapping another
        // switches parts.
        if (lyBottomLayout.getVisibility() == VISIBLE && part.getVisibility() == VISIBLE) {
            hideAutoView();
            return;
        }
        // The keyboard is closed before the panel opens so the two do not show together.
        closeSoftKeyboard(etInputArea);
        for (int i = 0; i < lyBottomLayout.getChildCount(); i++) {
            View child = lyBottomLayout.getChildAt(i);
            // Only the chosen part is left visible; every other child goes GONE.
            child.setVisibility(child == part ? VISIBLE : GONE);
        }
        showAutoView();
    }

    private void addPanelPart(View part) {
        // Added hidden so a new part does not show until its button picks it.
        part.setVisibility(GONE);
        lyBottomLayout.addView(part, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnKeyBoardBarListener(OnChatKeyBoardListener listener) {
        mOnChatKeyBoardListener = listener;
    }

    /**
     * 输入栏（含底部面板）；其高度随面板开合变化
     */
    public LinearLayout getMianLayout() {
        return mainLayout;
    }

    public HadEditText getInputArea() {
        return etInputArea;
    }

    public void clearInputArea() {
        etInputArea.setText("");
    }

    /**
     * 显示输入栏
     */
    public void openInput() {
        mainLayout.setVisibility(VISIBLE);
    }

    /**
     * 关闭输入栏（如已结束的单子不能再回复）
     */
    public void closeInput() {
        // The keyboard and panel are closed first, while the field is still shown.
        hideBottomPop();
        mainLayout.setVisibility(GONE);
    }

    /**
     * 显示输入行
     */
    public void showInput() {
        inputRow.setVisibility(VISIBLE);
    }

    /**
     * 隐藏输入行（录音时）; the panel stays.
     */
    public void hideInput() {
        // INVISIBLE keeps the row's space, so the panel below does not move up.
        inputRow.setVisibility(INVISIBLE);
    }

    /**
     * 收起软键盘和底部面板
     */
    public void hideBottomPop() {
        closeSoftKeyboard(etInputArea);
        hideAutoView();
    }

    public void hidebtnVoice() {
        // Hides the voice button even after showRecord has shown it; the record part stays in the
        // panel.
        btnVoice.setVisibility(GONE);
    }

    /**
     * 表情面板: an emoticon goes into the text at the cursor; the delete key deletes like the
     * keyboard's; a user-defined emoticon goes to the listener.
     */
    public void showEmoticons() {
        EmoticonLayout emoticonLayout = new EmoticonLayout(getContext());
        b_2.a(getContext()).b();
        cn.hadcn.keyboard.emoticon.a.a_2 helper = new cn.hadcn.keyboard.emoticon.a.a_2(getContext());
        ArrayList<cn.hadcn.keyboard.emoticon.b_2> emoticonSetBeanList = helper.b();
        helper.c();
        c_2 builder = new c_2.a_2().a(emoticonSetBeanList).b();
        emoticonLayout.a(builder, new EmoticonLayout.a_2() {
            @Override
            public void onEmoticonItemClicked(cn.hadcn.keyboard.emoticon.a_2 item) {
                // The field takes focus first so the edit below lands in it.
                etInputArea.requestFocus();
                if (item.a() == 1) {
                    // The delete goes through the field's own key handling, so it removes what the
                    // keyboard's delete key would.
                    etInputArea.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else if (item.a() == 2) {
                    if (mOnChatKeyBoardListener != null) {
                        mOnChatKeyBoardListener.onUserDefEmoticonClicked(item.d(), item.c());
                    }
                } else {
                    // getSelectionStart is -1 with no selection, so the text is appended; with the
                    // cursor at 3 in "hello" it goes between "hel" and "lo".
                    int index = etInputArea.getSelectionStart();
                    Editable edit = etInputArea.getEditableText();
                    if (index < 0) {
                        edit.append(item.e());
                    } else {
                        edit.insert(index, item.e());
                    }
                }
            }
        });
        emoticonView = emoticonLayout;
        addPanelPart(emoticonView);
        btnFace.setVisibility(VISIBLE);
    }

    /**
     * 扩展面板（照片、拍摄等）; an entry's tap goes to the entry's own listener.
     */
    public void showMedias(ArrayList<MediaItem> medias) {
        LinearLayout mediaLayout = new LinearLayout(getContext());
        mediaLayout.setOrientation(LinearLayout.HORIZONTAL);
        mediaLayout.setPadding(dp(12), dp(16), dp(12), dp(16));
        // The loop needs a non-null list; an empty one gives an empty panel part with the "+"
        // button still shown.
        for (final MediaItem item : medias) {
            TextView entry = new TextView(getContext());
            entry.setGravity(Gravity.CENTER_HORIZONTAL);
            entry.setText(item.getText());
            entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            entry.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconRes(), 0, 0);
            entry.setCompoundDrawablePadding(dp(6));
            entry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getListener() != null) {
                        // The entry reports its id only when it has a listener; the bar's own
                        // listener is not told.
                        item.getListener().onMediaItemClick(item.getId());
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly, so four entries each take a quarter.
            mediaLayout.addView(entry, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        mediaView = mediaLayout;
        addPanelPart(mediaView);
        btnMedia.setVisibility(VISIBLE);
    }

    /**
     * 录音面板; the listener hears the recording's progress.
     */
    public void showRecord(RecordLayout.OnChatKeyBoardListener listener) {
        RecordLayout recordLayout = new RecordLayout(getContext());
        // This listener goes straight to the record panel and never passes through this class.
        recordLayout.setOnChatKeyBoardListener(listener);
        recordView = recordLayout;
        addPanelPart(recordView);
        btnVoice.setVisibility(VISIBLE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back closes an open panel first.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && lyBottomLayout.isShown()) {
            // Back's down and up are both consumed while the panel is on screen, so the press goes
            // no further, and the panel closes on the up; isShown is false once closeInput has
            // made the bar GONE, which lets Back through.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                hideAutoView();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public interface OnChatKeyBoardListener {
        void onSendBtnClick(String msg);

        void onUserDefEmoticonClicked(String tag, String uri);
    }
}
