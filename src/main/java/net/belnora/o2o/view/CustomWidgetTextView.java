/*
 * Cuts a text view's content to four lines and ends it with a colored "...更多" suffix. A text
 * change only raises a flag. The next draw strips all whitespace from the text and lays it out at
 * the view's content width with a StaticLayout. If that gives more than four lines, the text is
 * rebuilt from the first three lines plus a fourth line shortened by the suffix length, and the
 * suffix is appended.
 */
package net.belnora.o2o.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import net.belnora.o2o.R;

/**
 * 说明：重新计算行数
 */
public class CustomWidgetTextView extends TextView {

    /**
     * Spacing values for the measuring layout. Nothing here changes them, so they stay at 1.0 and
     * 0.
     */
    private float mLineSpacingMultiplier = 1.0f;
    private float mLineAdditionalVerticalPadding = 0.0f;
    private String html;
    private boolean mNeedResetText = true;
    private Context mContext;

    public CustomWidgetTextView(Context context) {
        this(context, null);
    }

    public CustomWidgetTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomWidgetTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected final void onTextChanged(CharSequence text, int start,
                                       int lengthBefore, int lengthAfter) {
        // Every text change, including the ones resetText makes itself, marks the text for
        // reformatting on the next draw.
        mNeedResetText = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mNeedResetText) {
            resetText();
            // The flag is cleared after resetText, because its own setText and append calls fire
            // onTextChanged and set the flag again; clearing it afterwards stops the text from
            // being reformatted on every draw.
            mNeedResetText = false;
        }
        super.onDraw(canvas);
    }

    private void resetText() {
        if (!TextUtils.isEmpty(getText())) {
            String tempString = getText().toString().trim();
            // The pattern "\\s*" removes every whitespace character, interior ones included; for
            // example, "a b\nc" becomes "abc".
            tempString = tempString.replaceAll("\\s*", "");
            // The measuring width comes from getWidth, which is only meaningful once the view is
            // laid out; running from onDraw ensures that.
            Layout tempLayout = createRenderLayout(
                    tempString,
                    getWidth() - getPaddingLeft() - getPaddingRight());
            String substring = "";
            SpannableString spannableString = new SpannableString("...更多");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_blue));
            // The span starts at index 3, so only "更多" is colored and "..." keeps the default
            // color.
            spannableString.setSpan(foregroundColorSpan, 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (tempLayout.getLineCount() > 4) {
                int lineEnd = tempLayout.getLineEnd(3);
                // The fourth line (index 3) is cut short by the suffix length of 5 characters. For
                // example, a line spanning 60–80 keeps 60–75.
                substring = tempString.substring(tempLayout.getLineStart(3), lineEnd - spannableString.length());
                setText(tempString.substring(tempLayout.getLineStart(0), tempLayout.getLineEnd(0)) +
                        tempString.substring(tempLayout.getLineStart(1), tempLayout.getLineEnd(1)) +
                        tempString.substring(tempLayout.getLineStart(2), tempLayout.getLineEnd(2)) +
                        substring);
                append(spannableString);
            } else {
                // With four lines or fewer, the text is only set back without whitespace and gets
                // no suffix.
                setText(tempString);
            }
        }
    }

    public void setHtmlColor(String html) {
        this.html = html;
    }

    /**
     * The padding flag is false, so line breaks follow from the text, paint and width alone.
     */
    private Layout createRenderLayout(CharSequence text, int w) {
        Layout layout = new StaticLayout(text, getPaint(), w, Layout.Alignment.ALIGN_NORMAL,
                mLineSpacingMultiplier, mLineAdditionalVerticalPadding, false);
        return layout;
    }
}
