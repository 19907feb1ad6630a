/* Stand-in for the hadcn chat keyboard library (not served by any registry here): a plain chat input
 * bar, an input field with a send button above a panel of media entries. The send button hands the
 * text to the bar's listener; a media entry's click reaches the entry's own listener. */
package cn.hadcn.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.hadcn.keyboard.media.MediaItem;
import cn.hadcn.keyboard.view.HadEditText;

public class ChatKeyboardLayout extends LinearLayout {

    /** The bar's listener. */
    public interface c_2 {
        void onSendBtnClick(String msg);

        void onUserDefEmoticonClicked(String tag, String uri);
    }

    private final HadEditText etInput;
    private final LinearLayout lyMedia;
    private c_2 listener;

    public ChatKeyboardLayout(Context context) {
        this(context, null);
    }

    public ChatKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.hadcn_chat_keyboard, this);
        etInput = (HadEditText) findViewById(R.id.hadcn_et_input);
        lyMedia = (LinearLayout) findViewById(R.id.hadcn_ly_media);
        findViewById(R.id.hadcn_btn_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSendBtnClick(etInput.getText().toString());
                }
            }
        });
    }

    public void setOnKeyBoardBarListener(c_2 listener) {
        this.listener = listener;
    }

    public HadEditText getInputArea() {
        return etInput;
    }

    public void clearInputArea() {
        etInput.setText("");
    }

    /** Puts these entries in the media panel (replacing any before) and shows it. */
    public void showMedias(ArrayList<MediaItem> items) {
        lyMedia.removeAllViews();
        for (final MediaItem item : items) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(item.getText());
            view.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconRes(), 0, 0);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getListener() != null) {
                        item.getListener().onMediaItemClick(item.getId());
                    }
                }
            });
            lyMedia.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        lyMedia.setVisibility(items.isEmpty() ? GONE : VISIBLE);
    }
}
