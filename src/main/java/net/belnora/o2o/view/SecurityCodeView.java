/*
 * Shows a four-character code as four boxes, while an invisible EditText laid over them does the
 * actual editing. The constructor builds the row of boxes first. It then adds the field on top at
 * the same height, so taps on the boxes reach the field. After every change, a TextWatcher copies
 * each character into its box and tells the listener about a deletion or a full code, comparing
 * with the length taken just before the change.
 */
package net.belnora.o2o.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.belnora.o2o.R;

/**
 * 验证码输入框：四个格子，每格一个字符。
 * An invisible field over the boxes takes the typing; each character shows in its own box. The
 * listener hears inputComplete when the fourth character is typed and deleteContent on every
 * deletion.
 */
public class SecurityCodeView extends RelativeLayout {
    /**
     * 验证码位数
     */
    private static final int CODE_LENGTH = 4;

    private EditText mEditText;
    private TextView[] mTextViews = new TextView[CODE_LENGTH];
    private InputCompleteListener mInputCompleteListener;

    public SecurityCodeView(Context context) {
        this(context, null);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecurityCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.parseColor("#333333"));
            box.setBackgroundResource(R.drawable.bg_verify);
            // Width 0 with weight 1 splits the row into four equal boxes, each 44dp high with 5dp
            // on each side; at density 3 on a 1080 px row that is 30 px of margins per box and 240
            // px of box.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (44 * density), 1);
            params.leftMargin = (int) (5 * density);
            params.rightMargin = (int) (5 * density);
            boxes.addView(box, params);
            mTextViews[i] = box;
        }
        addView(boxes, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The field lies over the boxes with no text, cursor or background of its own.
        mEditText = new EditText(context);
        mEditText.setBackgroundDrawable(null);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setSingleLine(true);
        // A paste longer than four characters is cut to its first four, so the length never passes
        // CODE_LENGTH.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        LayoutParams editParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density));
        // Added after the boxes, so it is drawn above them and gets their touches; its 44dp height
        // matches theirs.
        addView(mEditText, editParams);

        mEditText.addTextChangedListener(new TextWatcher() {
            private int lengthBefore;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Taken before each edit so afterTextChanged can tell a shrink from a growth.
                lengthBefore = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Boxes past the end of the text are cleared, so going from "123" to "12"
                    // empties the third box.
                    mTextViews[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // The boxes are updated before this check, so they follow the text even with no
                // listener.
                if (mInputCompleteListener == null) {
                    return;
                }
                // "1234" to "123" reports a deletion and "123" to "1234" reports completion; a
                // replacement that keeps four characters reports completion again.
                if (s.length() < lengthBefore) {
                    mInputCompleteListener.deleteContent(true);
                } else if (s.length() == CODE_LENGTH) {
                    mInputCompleteListener.inputComplete();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        mInputCompleteListener = listener;
    }

    /**
     * 输入的验证码
     */
    public String getEditContent() {
        return mEditText.getText().toString();
    }

    /**
     * Sets this background on every box, e.g. the error frame after a wrong code.
     */
    public void setTextViewsErrorBg(int drawableRes) {
        // Typing only changes the boxes' text, so this background stays until this method is
        // called again.
        for (TextView textView : mTextViews) {
            textView.setBackgroundResource(drawableRes);
        }
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent(boolean isDelete);
    }
}
