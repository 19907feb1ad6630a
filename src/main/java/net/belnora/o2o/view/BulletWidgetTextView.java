/*
 * Folds text into a capped number of lines and appends a coloured "...更多" marker when the text is
 * collapsed. setTextMsg and setChanged store the text and the expanded flag, then raise
 * mNeedResetText; setText(String, boolean, Callback) stores them without raising it. The next
 * onMeasure lays out the stripped text with a StaticLayout and replaces the displayed text. It
 * then fires one Callback method and sets the measured height from the line bounds before clearing
 * the flag.
 */
package net.belnora.o2o.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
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
 * Shows mText whitespace-stripped, collapsed to maxLineCount lines with ellipsizeText appended
 * unless expanded; the fold is recomputed only in a measure pass after setTextMsg or setChanged
 * sets mNeedResetText.
 */
public class BulletWidgetTextView extends TextView {
    String mText;
    Callback mCallback;
    boolean mExpanded;
    final int maxLineCount = 4;
    /**
     * Read from resources when the field is set, then applied to the marker span by the
     * constructor.
     */
    private int ellipsizeColor = getResources().getColor(R.color.text_blue);
    final String ellipsizeText = "...更多";
    private boolean mNeedResetText = false;
    private SpannableString gotoMsgListStr = new SpannableString(ellipsizeText);

    public BulletWidgetTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setEllipsizeColor(ellipsizeColor);
    }

    public void setEllipsizeColor(int color) {
        this.ellipsizeColor = color;
        // The span covers the whole marker string, so the appended marker shows entirely in this
        // colour.
        gotoMsgListStr.setSpan(new ForegroundColorSpan(ellipsizeColor), 0, gotoMsgListStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // All whitespace is removed, so the layout's line offsets index into str rather than
        // mText.
        String str = mText.toString().trim().replaceAll("\\s*", "");
        if (!TextUtils.isEmpty(str) && mNeedResetText) {
            // The wrap width is the content width (measured width minus horizontal padding), so
            // these line breaks match what the TextView draws.
            StaticLayout layout = new StaticLayout(str,
                    getPaint(), getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                    Layout.Alignment.ALIGN_CENTER, 1.0F, 0, true);

            int count = layout.getLineCount();

            if (count > maxLineCount) {//超过4行显示展开与折叠
                if (!mExpanded) {//折叠
                    float ellipsizeWidth = getPaint().measureText(ellipsizeText);
                    count = maxLineCount;
                    // These are offsets of the last visible line (index 3), which is where the
                    // marker goes.
                    int start = layout.getLineStart(count - 1);
                    int end = layout.getLineEnd(count - 1);
                    String ellipsis = str.substring(start, end);
                    int i = ellipsis.length() - 1;
                    // Grows a suffix of that line from its end until the suffix is at least as
                    // wide as the marker; i then marks where the kept part stops. For example, if
                    // the last three characters together reach the marker's width, i is length-3
                    // and those three characters are dropped.
                    for (; i >= 0; i--) {
                        String temp = ellipsis.substring(i, ellipsis.length());
                        float trimWidth = getPaint().measureText(temp);
                        if (trimWidth >= ellipsizeWidth) {
                            break;
                        }
                    }
                    // If the whole line is narrower than the marker, the loop ends at -1; clamping
                    // keeps only the earlier lines plus the marker.
                    if (i < 0) {
                        i = 0;
                    }
                    String finalLine = ellipsis.substring(0, i);
                    setText(str.substring(0, start) + finalLine);
                    append(gotoMsgListStr);
                    if (mCallback != null) {
                        mCallback.onCollapse();
                    }
                } else {
                    //展开文本赤裸裸的显示啊
                    setText(str);
                    if (mCallback != null) {
                        mCallback.onExpand();
                    }
                }
            } else
            {
                setText(str);
                if (mCallback != null) {
                    mCallback.onLoss();
                }
            }
            // Only the first count lines are summed, so a collapsed view is four lines tall even
            // when the layout has more.
            int height = 0;
            for (int i = 0; i < count; i++) {
                Rect bound = new Rect();
                layout.getLineBounds(i, bound);
                height += bound.height();
            }
            int measureHeight = getPaddingTop() + getPaddingBottom() + height;
            setMeasuredDimension(getMeasuredWidth(), measureHeight);
            // Cleared so that the extra measure passes started by setText above don't refold or
            // fire callbacks again.
            mNeedResetText = false;
        }
    }

    /**
     * @param text     the text that need to show
     * @param opened   whether the text is expanded
     * @param callback notified when the text collapses, expands or fits
     */
    public void setText(String text, boolean opened, Callback callback) {
        // mNeedResetText is left unchanged here, so the fold is only recomputed if a reset is
        // already pending.
        this.mText = text;
        this.mExpanded = opened;
        this.mCallback = callback;
        setText(text);//加这句话确保每次都会调用显示
    }

    /**
     * 设置文本，并在下次测量时重新计算折叠
     */
    public void setTextMsg(String text){
        this.mText = text;
        this.mExpanded = false;
        mNeedResetText = true;
        setText(text);
    }

    /**
     * 设置展开状态并重新布局
     */
    public void setChanged(boolean opened) {
        this.mExpanded = opened;
        mNeedResetText = true;
        // The flag makes the measure pass that follows this request rebuild the displayed text for
        // the new state.
        requestLayout();
    }

    public interface Callback {
        void onExpand();
        void onCollapse();
        void onLoss();
    }
}
