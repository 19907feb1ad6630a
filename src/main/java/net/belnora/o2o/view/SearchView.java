/*
 * Builds its two children in code with no layout file: a rounded grey EditText that takes the
 * spare width and a cancel TextView after it. A single TextWatcher both shows or hides the cancel
 * button and forwards the text. Every change, whether typed or made by clearText, takes the same
 * path. Pressing cancel does nothing by itself; only the OnCloseListener acts on it.
 */
package net.belnora.o2o.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 搜索框：输入框加“取消”。
 * Every change of the text goes to the OnTextChangeListener; the cancel button, shown while there
 * is text, goes to the OnCloseListener, which decides whether to clear the text (clearText).
 */
public class SearchView extends LinearLayout {
    private EditText mEditText;
    private TextView mTvCancel;
    private OnCloseListener mOnCloseListener;
    private OnTextChangeListener mOnTextChangeListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The pixel sizes below truncate density times dp without rounding. Example: density 1.5
        // gives 12 * 1.5 = 18.
        float density = getResources().getDisplayMetrics().density;

        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setHint("搜索");
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEditText.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        GradientDrawable back = new GradientDrawable();
        back.setColor(Color.parseColor("#F2F2F2"));
        // With a 16dp corner radius, a field about 32dp tall gets fully rounded ends.
        back.setCornerRadius(16 * density);
        mEditText.setBackgroundDrawable(back);
        // Weight 1 with zero width gives the field all the width the cancel text leaves free.
        addView(mEditText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        mTvCancel = new TextView(context);
        mTvCancel.setText("取消");
        mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvCancel.setPadding((int) (12 * density), (int) (6 * density), (int) (4 * density), (int) (6 * density));
        // Hidden until the field holds text.
        mTvCancel.setVisibility(GONE);
        addView(mTvCancel, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no close listener set, cancel does nothing.
                if (mOnCloseListener != null) {
                    mOnCloseListener.onClose();
                }
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tied to the text, so clearing it from anywhere hides the cancel button.
                mTvCancel.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
                if (mOnTextChangeListener != null) {
                    // The listener gets the live Editable along with the field itself.
                    mOnTextChangeListener.onTextChange(s, mEditText);
                }
            }
        });
    }

    /**
     * 清空输入; the text listener hears the change.
     */
    public void clearText() {
        // Goes through afterTextChanged, which hides cancel and reports the empty text.
        mEditText.setText("");
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mOnCloseListener = listener;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mOnTextChangeListener = listener;
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnTextChangeListener {
        void onTextChange(Editable editable, TextView editText);
    }
}
