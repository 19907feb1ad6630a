/*
 * Runs a multi-step guide. Callers queue highlights and tip providers in two lists that are paired
 * by index. start shows step 0, and each click on the view with id user_guide_clicked_view
 * advances one step. showStep clears the previous tip, shows the pair at stepIndex, re-registers
 * the click listener on the new tip and increments stepIndex. A click after the last step
 * dismisses and releases the guide. Clicks pass through AntiShakeAspect before dispatchClick does
 * this work.
 */
package com.cymevik.android.userguide.overlay;

import android.app.Activity;
import android.view.View;

import com.cymevik.android.userguide.R;
import com.cymevik.android.userguide.highlight.Highlight;
import com.cymevik.android.userguide.tipview.ViewProvider;
import com.cymevik.android.userguide.userGuide.GuideCallback;

import net.belnora.o2o.aspect.AntiShakeAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;

public class GuideController implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    private ArrayList<Highlight> highLights;
    private ArrayList<ViewProvider> tipViews;
    private String backgroundColor;
    private Activity activity;
    private BaseGuide guide;

    private int guideType;
    /**
     * Looked up in the guide's root after every step, so each tip layout is expected to contain a
     * view with this id.
     */
    private int clickedViewId = R.id.user_guide_clicked_view;
    private GuideCallback listener;
    /**
     * Index of the next step to show; right after showStep it is one past the step on screen.
     */
    private int stepIndex;


    private int viewId;

    public GuideController(Activity activity) {
        this.activity = activity;
        tipViews = new ArrayList<>();
        highLights = new ArrayList<>();
        reset();
    }

    private void reset() {
        guideType = GuideType.TYPE_DECOR;
        guide = new DecorGuide(activity);
    }

    public void setType(int guideType) {
        setTypeAndId(guideType, -1);
    }

    public GuideController setTypeAndId(int guideType, int viewId) {
        // Passing the type already in use changes nothing, including a new viewId for
        // TYPE_VIEW_ID. TYPE_DEFAULT only records the type and keeps the current guide.
        if (guideType != this.guideType) {
            if (guideType == GuideType.TYPE_DECOR) {
                guide = new DecorGuide(activity);
                this.guideType = GuideType.TYPE_DECOR;
            } else if (guideType == GuideType.TYPE_VIEW_ID) {
                this.viewId = viewId;
                this.guideType = GuideType.TYPE_VIEW_ID;
                guide = new ViewIdGuideLayer(activity, this.viewId);
            } else if (guideType == GuideType.TYPE_DEFAULT) {
                this.guideType = GuideType.TYPE_DEFAULT;
            }
        }
        return this;
    }

    public GuideController addHighLight(Highlight highLight) {
        // showStep reads both lists at the same index, so tipViews needs at least as many entries
        // as highLights or get throws IndexOutOfBoundsException.
        this.highLights.add(highLight);
        return this;
    }

    public GuideController addTipView(ViewProvider tipView) {
        this.tipViews.add(tipView);
        return this;
    }

    public GuideController setBackgroundColor(String color) {
        backgroundColor = color;
        return this;
    }

    public GuideController setListener(GuideCallback listener) {
        this.listener = listener;
        return this;
    }


    /**
     * setListener / addHighLight / addTipView / start under the names GuideHelper calls them by.
     */
    public GuideController setCallback(GuideCallback callback) {
        return setListener(callback);
    }

    public GuideController addHighlight(Highlight highlight) {
        return addHighLight(highlight);
    }

    public GuideController setTip(ViewProvider tip) {
        return addTipView(tip);
    }

    public void show() {
        start();
    }

    public void start() {
        if (listener != null) {
            listener.onDismiss();
        }
        // With no highlights queued, showStep's get(0) throws IndexOutOfBoundsException.
        stepIndex = 0;
        showStep();
    }

    private void showStep() {
        this.guide.removeGuide();
        this.guide.show(highLights.get(stepIndex), tipViews.get(stepIndex), backgroundColor);
        // Registered again on every step because each step brings a new tip view, and with it a
        // new clicked view.
        this.guide.setClickListener(clickedViewId, this);
        stepIndex++;
    }


    public void finish() {
        this.guide.dismiss();
        this.guide.release();
    }


    @Override
    public void onClick(View v) {
        try {
            // The aspect is given a closure that, when run, calls dispatchClick with this
            // controller and the clicked view.
            AntiShakeAspect.aspectOf().aroundOnClick(
                    new GuideControllerClosure(
                            new Object[]{this, v, Factory.makeJP(
                                    joinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static {
        // The static join point is built once per class and reused by every click through
        // Factory.makeJP.
        Factory factory = new Factory("ShowGuide.java", GuideController.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.cymevik.android.userguide.ShowGuide.ShowGuide", "android.view.View", "v", "", "void"), 108);
    }

    static final void dispatchClick(GuideController controller, View v, JoinPoint point) {

        // Example: with 3 highlights, start shows step 0 and leaves stepIndex at 1. Clicks show
        // steps 1 and 2, leaving stepIndex at 3. The next click sees 3 == size, so it finishes and
        // then calls onShow.
        if (controller.stepIndex < controller.highLights.size()) {
            controller.showStep();
        } else {
            controller.finish();
            if (controller.listener != null) {
                controller.listener.onShow();
            }
        }
    }

    // 原样抛出切面中的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure removes the cast, so a checked Throwable from the aspect leaves onClick
        // unchanged without being declared.
        throw (T) thrown;
    }
}
