package net.belnora.o2o.view.CityView.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import net.belnora.o2o.R;
import net.belnora.o2o.view.dateview.listener.OnDismissListener;
import net.belnora.o2o.view.dateview.utils.PickerViewAnimateUtil;

/**
 * 底部弹出的选择器基类。
 * Not a dialog: show() puts rootView (layout_basepickerview) over the activity's content and
 * slides contentContainer, which a subclass fills, in from the bottom; dismiss() slides it out and
 * then takes rootView away and tells the dismiss listener. The context must be an Activity.
 */
public class BasePickerView {
    protected FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

    protected Context context;
    protected ViewGroup contentContainer;
    /**
     * activity 的根内容布局
     */
    protected ViewGroup decorView;
    /**
     * 附加到 decorView 的根布局
     */
    protected ViewGroup rootView;
    protected boolean isDismissing;

    private OnDismissListener onDismissListener;
    private Animation outAnim;
    private Animation inAnim;

    public BasePickerView(Context context) {
        this.context = context;
        initViews();
        initAnims();
    }

    /**
     * Builds rootView on the activity's content view, with contentContainer at the bottom.
     */
    protected void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = (ViewGroup) layoutInflater.inflate(R.layout.layout_basepickerview, decorView, false);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
        contentContainer.setLayoutParams(params);
        // Taps on the picker itself stop here instead of reaching rootView behind it.
        contentContainer.setClickable(true);
    }

    private void initAnims() {
        inAnim = AnimationUtils.loadAnimation(context, PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true));
        outAnim = AnimationUtils.loadAnimation(context, PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, false));
    }

    /**
     * 显示; a second call while showing does nothing.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        decorView.addView(rootView);
        contentContainer.startAnimation(inAnim);
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    /**
     * 关闭; rootView is taken away when the slide-out has run its time.
     */
    public void dismiss() {
        if (isDismissing || !isShowing()) {
            return;
        }
        isDismissing = true;
        contentContainer.startAnimation(outAnim);
        // Timed rather than waiting for the animation's end, which never comes while the view is
        // not being drawn.
        decorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissImmediately();
            }
        }, outAnim.getDuration());
    }

    private void dismissImmediately() {
        decorView.removeView(rootView);
        isDismissing = false;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(BasePickerView.this);
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }
}
