/*
 * Inflates a tip layout holding an arrow, a text and a button, then positions them around a
 * highlighted rectangle once the first global layout pass completes. Callers set the rectangle
 * and, optionally, a forced position before layout; onGlobalLayout then picks above or below, sets
 * margins from the children's measured sizes, unregisters itself and reveals the view when the
 * message queue is idle. Horizontal placement centres the text under the highlight and the button
 * under the text, pushing them left near the right screen edge and clamping the left margin to 50.
 */
package com.cymevik.android.userguide.tipview;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevik.android.userguide.R;
import com.cymevik.android.userguide.ScreenUtils;

public class TipLayout extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final int POSITION_ABOVE = 0;
    public static final int POSITION_BELOW = 1;
    /**
     * -1 means no forced side, so onGlobalLayout chooses by available space; otherwise holds one
     * of the two POSITION constants.
     */
    private int drawPosition = -1;

    private ImageView arrowView;
    private TextView tipText;
    private Button button;

    /**
     * Must be set before the first layout pass; if still null then, onGlobalLayout returns without
     * placing anything or showing the view.
     */
    private Rect highlightRect;

    private RelativeLayout container;


    public TipLayout(@NonNull Context context) {
        this(context, null);
    }

    public TipLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TipLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflated with attachToRoot false so its layout params come from the XML root, then added
        // explicitly as the only child.
        View rootLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_tip_bottom, this, false);
        addView(rootLayout);

        tipText = rootLayout.findViewById(R.id.tv_tip);
        arrowView = rootLayout.findViewById(R.id.imgv_tip);
        button = rootLayout.findViewById(R.id.user_guide_clicked_view);
        container = rootLayout.findViewById(R.id.rl_container);

        // Positioning needs measured child sizes, which exist only after layout, so placement
        // waits for this callback.
        this.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // Hidden until placement finishes so the children are never seen at their default
        // positions.
        setVisibility(INVISIBLE);
    }


    public void setArrow(int arrowResId, int rotation) {
        arrowView.setImageResource(arrowResId);
        arrowView.setRotation(rotation);
    }

    public void setBtnBackground(int resId) {
        button.setBackgroundResource(resId);
    }

    public void setBtnText(String text) {
        button.setText(text);
    }

    public void setTipText(CharSequence tipText) {
        this.tipText.setText(tipText);
    }

    public void setHighLightRect(Rect rect) {
        this.highlightRect = rect;
    }

    public void setDrawPosition(boolean isAbove) {
        this.drawPosition = isAbove ? POSITION_ABOVE : POSITION_BELOW;
    }

    @Override
    public void onGlobalLayout() {
        if (highlightRect == null) {
            return;
        }
        // Space above is measured from below the status bar: a highlight top of 500 with a 60
        // status bar gives 440; below is screen height minus the highlight bottom.
        int topHeight = highlightRect.top - ScreenUtils.getStatusBarHeight(getContext());
        int bottomHeight = ScreenUtils.getScreenHeight(getContext()) - highlightRect.bottom;
        // A forced side from setDrawPosition wins over the space comparison; with no forced side,
        // ties go above.
        if (drawPosition > -1) {
            //强制指定drawPosition的定位
            if (drawPosition == POSITION_ABOVE) {
                layoutAbove();
            } else {
                layoutBelow();
            }
        } else {
            //智能计算TipLayout位置：上下可用高度的较大值
            if (bottomHeight > topHeight) {
                layoutBelow();
            } else {
                layoutAbove();
            }
        }
        // Unregistered after the first run so later layouts, including those caused by the margin
        // changes here, do not reposition again. Visibility is deferred to an idle handler so the
        // new margins are applied first; returning false runs it only once.
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
        //消息队列空闲时，再设置view可见
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                setVisibility(VISIBLE);
                return false;
            }
        });
    }

    private void layoutBelow() {
        int left = highlightRect.left;
        int right = highlightRect.right;
        int top = highlightRect.top;
        int bottom = highlightRect.bottom;

        // Horizontal centre of the highlight: left 100, right 300 gives 200.
        int centerX = (right - left) / 2 + left;

        // Centres the arrow on the highlight, then shifts it a further 20 to the left.
        int arrowLeftMargin = (centerX - arrowView.getWidth() / 2 - 20);

        RelativeLayout.LayoutParams arrowLayoutParams = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        // The highlight rectangle's coordinates are used directly as margins; the arrow starts 30
        // below the highlight bottom.
        arrowLayoutParams.topMargin = bottom + 30;
        arrowLayoutParams.leftMargin = arrowLeftMargin;
        arrowView.setLayoutParams(arrowLayoutParams);

        RelativeLayout.LayoutParams tipTextLayoutParams = (RelativeLayout.LayoutParams) tipText.getLayoutParams();
        // Text and button are stacked with BELOW rules, so only their horizontal margins are
        // computed here.
        tipTextLayoutParams.addRule(RelativeLayout.BELOW, arrowView.getId());
        tipTextLayoutParams.topMargin = 30;

        int textWidth = tipText.getWidth();

        // Checks whether a text centred on centerX would reach within 50 of the right screen edge.
        // With width 1080, text 400 and centerX 900: 200+900-1030 = 70, so leftMargin =
        // 900-200-70-20 = 610; with centerX 500 it is 300.
        if (textWidth / 2 + centerX - (ScreenUtils.getScreenWidth(getContext()) - 50) >= 0) {
            //超出屏幕右边界
            int rightOffset = textWidth / 2 + centerX - (ScreenUtils.getScreenWidth(getContext()) - 50);
            tipTextLayoutParams.leftMargin = centerX - textWidth / 2 - rightOffset - 20;
        } else {
            tipTextLayoutParams.leftMargin = centerX - textWidth / 2;
        }
        // Clamp keeps at least 50 on the left: centerX 150 with text 400 would give -50, so 50 is
        // used.
        if (tipTextLayoutParams.leftMargin <= 50) {
            tipTextLayoutParams.leftMargin = 50;
        }

        tipTextLayoutParams.rightMargin = 50;

        tipText.setLayoutParams(tipTextLayoutParams);

        // Button is centred on where the text actually ended up, after overflow and clamping.
        int tipTextCenterXInLayout = tipTextLayoutParams.leftMargin + tipText.getWidth() / 2;

        int buttonWidth = button.getWidth();

        RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
        buttonLayoutParams.addRule(RelativeLayout.BELOW, tipText.getId());
        buttonLayoutParams.topMargin = 30;

        // Same right-edge test as for the text, but without the extra 20 shift.
        if (buttonWidth / 2 + tipTextCenterXInLayout - (ScreenUtils.getScreenWidth(getContext()) - 50) >= 0) {
            //超出屏幕右边界

            int rightOffset = buttonWidth / 2 + tipTextCenterXInLayout - (ScreenUtils.getScreenWidth(getContext()) - 50);
            buttonLayoutParams.leftMargin = tipTextCenterXInLayout - buttonWidth / 2 - rightOffset;
        } else {
            buttonLayoutParams.leftMargin = tipTextCenterXInLayout - buttonWidth / 2;
        }

        if (buttonLayoutParams.leftMargin <= 50) {
            buttonLayoutParams.leftMargin = 50;
        }
        buttonLayoutParams.rightMargin = 50;

        button.setLayoutParams(buttonLayoutParams);
    }

    private void layoutAbove() {
        int left = highlightRect.left;
        int right = highlightRect.right;
        int top = highlightRect.top;
        int bottom = highlightRect.bottom;

        int centerX = (right - left) / 2 + left;


        RelativeLayout.LayoutParams arrowLayoutParams = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();

        // When above, each view is placed by absolute top margin upward: a highlight top of 800
        // with a 40-high arrow gives 730.
        arrowLayoutParams.topMargin = top - arrowView.getHeight() - 30;
        arrowLayoutParams.leftMargin = centerX - arrowView.getWidth() / 2;
        arrowView.setLayoutParams(arrowLayoutParams);

        int arrowTopMargin = arrowLayoutParams.topMargin;

        RelativeLayout.LayoutParams tipTextLayoutParams = (RelativeLayout.LayoutParams) tipText.getLayoutParams();
        // Text sits 30 above the arrow: arrow at 730 with text height 100 gives 600.
        tipTextLayoutParams.topMargin = arrowTopMargin - 30 - tipText.getHeight();

        int textWidth = tipText.getWidth();

        if (textWidth / 2 + centerX - (ScreenUtils.getScreenWidth(getContext()) - 50) >= 0) {
            //超出屏幕右边界
            int rightOffset = textWidth / 2 + centerX - (ScreenUtils.getScreenWidth(getContext()) - 50);
            // Unlike layoutBelow, no extra 20 is subtracted after the overflow shift.
            tipTextLayoutParams.leftMargin = centerX - textWidth / 2 - rightOffset;
        } else {
            tipTextLayoutParams.leftMargin = centerX - textWidth / 2;
        }
        if (tipTextLayoutParams.leftMargin <= 50) {
            tipTextLayoutParams.leftMargin = 50;
        }
        tipTextLayoutParams.rightMargin = 50;

        tipText.setLayoutParams(tipTextLayoutParams);

        int tipTextTopMargin = tipTextLayoutParams.topMargin;
        int tipTextCenterXInLayout = tipTextLayoutParams.leftMargin + tipText.getWidth() / 2;

        int buttonWidth = button.getWidth();

        RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
        // Button sits 30 above the text, so it appears at the top of the stack: text at 600 with
        // button height 80 gives 490.
        buttonLayoutParams.topMargin = tipTextTopMargin - 30 - button.getHeight();

        if (buttonWidth / 2 + tipTextCenterXInLayout - (ScreenUtils.getScreenWidth(getContext()) - 50) >= 0) {
            //超出屏幕右边界

            int rightOffset = buttonWidth / 2 + tipTextCenterXInLayout - (ScreenUtils.getScreenWidth(getContext()) - 50);
            buttonLayoutParams.leftMargin = tipTextCenterXInLayout - buttonWidth / 2 - rightOffset;
        } else {
            buttonLayoutParams.leftMargin = tipTextCenterXInLayout - buttonWidth / 2;
        }

        if (buttonLayoutParams.leftMargin <= 50) {
            buttonLayoutParams.leftMargin = 50;
        }
        buttonLayoutParams.rightMargin = 50;

        button.setLayoutParams(buttonLayoutParams);
    }
}
