/*
 * Wraps a PopupWindow built from a subclass layout and dims the owning window while the popup is
 * shown. initPopup inflates the layout and sizes the popup from getWidth and getHeight, or by
 * measuring the content. It also sets focus, outside-touch and back-key handling according to
 * isFocusable. Each show method displays the popup and then applies dimAmount, and dismiss
 * restores full opacity before closing. Below API 23, dimming edits the popup's own window
 * parameters; from API 23, it changes the owning window's alpha and dim flag.
 */
package net.belnora.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * @desc basePopupwindow
 */

public abstract class BasePopupWindow {
    protected View contentView;
    private PopupWindow popupWindow;
    /**
     * Application context, used only for the window service in the pre-23 dimming path.
     */
    private Context context;
    /**
     * Popup size, replaced by the measured size when either value is zero or negative; the touch
     * interceptor uses it as the popup bounds.
     */
    private int contentWidth;
    private int contentHeight;

    // 所属窗口
    private Window window;
    // 背景透明度
    private float dimAmount = 0.4f;
    // 是否允许变暗
    private boolean dimEnabled;
    // 是否由本弹窗给所属窗口添加了变暗标记
    private boolean addedDimFlag;

    /**
     * Builds the popup at once and always enables dimming with the default amount of 0.4.
     */
    public BasePopupWindow(Activity activity) {
        context = activity.getApplicationContext();
        window = activity.getWindow();
        initPopup(activity);
        this.dimEnabled = true;
    }


    /**
     * Stores only the window and dim amount and builds no popup, so initPopup must be called
     * before any show or dismiss. Exactly 1.0 turns dimming off; for example, 0.6 dims, while 1.0
     * leaves the window unchanged.
     */
    public BasePopupWindow(Window window, float dimAmount) {
        this.window = window;
        this.dimAmount = dimAmount;
        this.dimEnabled = dimAmount != 1.0f; //判断背景是否需要被阴影
    }

    /**
     * 弹出窗口的初始化
     */
    public void initPopup(Activity activity) {
        context = activity.getApplicationContext();

        // The sizes are read before inflation, so subclasses can return fixed pixels or
        // WRAP_CONTENT.
        contentWidth = getWidth();
        contentHeight = getHeight();

        popupWindow = new PopupWindow(activity);

        // 布局解析
        contentView = LayoutInflater.from(activity).inflate(getLayoutId(), null, false);

        // 设置布局
        popupWindow.setContentView(contentView);
        // 设置 PopupWindow 弹窗宽度
        popupWindow.setWidth(contentWidth);
        // 设置 PopupWindow 弹窗高度
        popupWindow.setHeight(contentHeight);


        //如果外面没有设置宽高的情况下，计算宽高并赋值给mPopupWindow
        if (contentWidth <= 0 || contentHeight <= 0) {
            // WRAP_CONTENT and MATCH_PARENT are negative, so either one leads to measuring.
            // measure(0, 0) uses unspecified specs and yields the content's natural size; a layout
            // that wants 300 by 120 pixels gives those values.
            popupWindow.getContentView().measure(0, 0);
            contentWidth = popupWindow.getContentView().getMeasuredWidth();
            contentHeight = popupWindow.getContentView().getMeasuredHeight();
        }

        // This branch lets every touch through and, below API 23, sets a transparent background,
        // which older platforms need before outside touches and keys reach a popup.
        if (isFocusable()) {
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            }
        } else {
            // The popup is made focusable here too, with a null background. The content view
            // becomes focusable in touch mode, so the key listener below receives the back key.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.getContentView().setFocusable(true);
            popupWindow.getContentView().setFocusableInTouchMode(true);
            // 拦截弹窗外部的触摸事件
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Coordinates are relative to the popup. A down event outside 0 to
                        // contentWidth by 0 to contentHeight, for example at x = -5, is consumed,
                        // as is any ACTION_OUTSIDE, so outside taps do not close the popup.
                        final int x = (int) event.getX();
                        final int y = (int) event.getY();
                        if ((event.getAction() == MotionEvent.ACTION_DOWN)
                                && ((x < 0) || (x >= contentWidth) || (y < 0) || (y >= contentHeight))) {
                            return true;
                        }
                        return event.getAction() == MotionEvent.ACTION_OUTSIDE;
                    }
                });
            }
        }



        // The back key closes through this class's dismiss, so the background is restored first.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    BasePopupWindow.this.dismiss();
                    return true;
                }
                return false;
            }
        });

        // 监听消失
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the background on dismissals that bypass this class's dismiss; it runs
                // only from API 23, the path that changes the owning window.
                if (Build.VERSION.SDK_INT >= 23) {
                    setBackgroundAlpha(1.0f);
                }

            }
        });
        initViews();
    }


    /**
     * 显示PopupWindow
     *
     * @param anchor 该PopupWindow相对对于的View
     * @param yoff   y轴偏移量
     * @param xoff   x轴偏移量
     */
    @CallSuper
    public void showAsDropDown(View anchor, int xoff, int yoff) {

        // From API 24, the popup is placed below the anchor's screen position plus offsets. For
        // example, an anchor at (40, 200) with height 48 and offsets (0, 10) puts the popup at
        // (40, 258).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int x = location[0] + xoff;
            int y = location[1] + yoff;
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y + anchor.getHeight());
        }

        // Dimming comes after showing, because the pre-23 path edits the window parameters the
        // popup gets once it is attached.
        setBackgroundAlpha(dimAmount);
    }


    /**
     * 显示PopupWindow
     *
     * @param anchor  该PopupWindow相对对于的View
     * @param gravity 在anchor中显示位置。Gravity.TOP BOTTOM LEFT RIGHT
     * @param xoff    x轴偏移量
     * @param yoff    y轴偏移量
     */
    @CallSuper
    public void showAtLocation(View anchor, int gravity, int xoff, int yoff) {
        popupWindow.showAtLocation(anchor, gravity, xoff, yoff);
        setBackgroundAlpha(dimAmount);
    }

    /**
     * 设置PopupWindow外部背景(阴影效果)
     *
     * @param alpha 透明度
     */
    private void setBackgroundAlpha(float alpha) {
        // Does nothing when dimming is off, so the restore on dismiss is skipped too.
        if (this.dimEnabled) {
             /*
                6.0以下通过修改弹窗父布局的参数使背景变暗
                */
            if (Build.VERSION.SDK_INT < 23) {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // When the content has a parent view, that parent's window parameters are updated;
                // otherwise the content view's own are.
                if (popupWindow.getContentView().getParent() instanceof View) {
                    View textView = (View) popupWindow.getContentView().getParent();
                    WindowManager.LayoutParams p = (WindowManager.LayoutParams) textView.getLayoutParams();
                    p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    p.dimAmount = alpha; //这里修改了背景透明度
                    windowManager.updateViewLayout(textView, p);
                } else {
                    WindowManager.LayoutParams p = (WindowManager.LayoutParams) popupWindow.getContentView().getLayoutParams();
                    p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    p.dimAmount = alpha; //这里修改了背景透明度
                    windowManager.updateViewLayout(popupWindow.getContentView(), p);
                }
            } else {
                WindowManager.LayoutParams lp = this.window.getAttributes();
                lp.alpha = alpha;
                // FLAG_DIM_BEHIND is added only when absent, and addedDimFlag records that.
                // Restoring at alpha 1.0 clears the flag only if this popup added it, so a flag
                // the window already had is kept.
                if (alpha != 1.0f) {
                    if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) == 0) {
                        addedDimFlag = true;
                        this.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    }
                } else if (addedDimFlag) {
                    addedDimFlag = false;
                    this.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                this.window.setAttributes(lp);
            }
        }
    }


    public void dismiss() {
        // PopupWindow消失的时候需要还原背景
        setBackgroundAlpha(1.0f);
        popupWindow.dismiss();
    }


    /**
     * 是否可获取焦点
     */
    protected abstract boolean isFocusable();

    /**
     * 获取布局 Id
     */
    protected abstract int getLayoutId();

    /**
     * 获取宽度 想要自适应的话就返回 ViewGroup.LayoutParams.WRAP_CONTENT
     */
    protected abstract int getWidth();

    /**
     * 获取高度 想要自适应的话就返回 ViewGroup.LayoutParams.WRAP_CONTENT
     */
    protected abstract int getHeight();


    /**
     * 初始化view
     */
    protected abstract void initViews();
}
