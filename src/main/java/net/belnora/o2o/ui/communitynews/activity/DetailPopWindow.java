/*
 * Popup version of the text size chooser, using the same layout as the dialog. A range bar reports
 * each position to the listener immediately, and the cancel and sure buttons dismiss the popup and
 * report the stored position. setPosition lets a caller preselect a size, deferred through
 * rangeBar.post. As in the dialog, onClick hands each button click to AntiShakeAspect's around
 * advice through a DetailPopClickAction, which calls handleClick. A listener must be set before
 * the range bar or the buttons are used.
 */
package net.belnora.o2o.ui.communitynews.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.belnora.o2o.R;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.view.seekbar.TextSizeRangeBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * PopupWindow
 */
public class DetailPopWindow extends PopupWindow implements View.OnClickListener {
    /** auto generate code */
    private static JoinPoint.StaticPart CLICK_JOIN_POINT = null;
    private OnPopClickListener listener;
    /**
     * Position reported by cancel and sure; both a user selection on the range bar and setPosition
     * update it.
     */
    private int selectedPosition = 0;
    private TextSizeRangeBar rangeBar;

    static {
        initJoinPoints();
    }

    public DetailPopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_news_detail, null);
        setContentView(view);
        TextView cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView sure = (TextView) view.findViewById(R.id.tv_sure);
        cancle.setOnClickListener(this);
        sure.setOnClickListener(this);
        // Enter and exit animations come from the popup_enter style.
        setAnimationStyle(R.style.popup_enter);
        setOutsideTouchable(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        rangeBar = (TextSizeRangeBar) view.findViewById(R.id.rangeBar);
        rangeBar.setOnRangeBarListener(new TextSizeRangeBar.OnRangeBarListener() {
            @Override
            public void onClick(int position) {
                selectedPosition = position;
                listener.onSizeChanged(selectedPosition);
            }

        });
    }

    /**
     * 修改 字体大小的位置
     */
    public void setPosition(final int position){
        rangeBar.post(new Runnable() {
            @Override
            public void run() {
                // Both the bar and the stored position are set, so confirming without touching the
                // bar reports the preset value; onSizeChanged is not called here.
                rangeBar.setSelectPosition(position);
                selectedPosition = position;
            }
        });

    }

    /**
     * Other view ids are ignored; the popup is dismissed before the listener callback runs.
     */
    static final void handleClick(DetailPopWindow popWindow, View view, JoinPoint joinPoint){
        switch (view.getId()) {
            case R.id.tv_cancle:
                popWindow.dismiss();
                popWindow.listener.onCancel(popWindow.selectedPosition);
                break;
            case R.id.tv_sure:
                popWindow.dismiss();
                popWindow.listener.onSure(popWindow.selectedPosition);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(CLICK_JOIN_POINT, this, this, v);
            // The advice decides whether the click proceeds; any throwable it raises is rethrown
            // unwrapped through sneakyThrow.
            AntiShakeAspect.aspectOf().aroundOnClick(new DetailPopClickAction(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void setOnPopClickListener(OnPopClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rethrows whatever the around advice throws without wrapping it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    interface OnPopClickListener {
        void onCancel(int size);
        void onSure(int size);
        void onSizeChanged(int size);
    }

    /** auto generate code */
    private static void initJoinPoints() {
        Factory factory = new Factory("DetailPopWindow.java", DetailPopWindow.class);
        // Records onClick's signature, which each click's join point built in onClick refers to.
        CLICK_JOIN_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.communitynews.activity.DetailPopWindow", "android.view.View", "v", "", "void"), 59);
    }
}
