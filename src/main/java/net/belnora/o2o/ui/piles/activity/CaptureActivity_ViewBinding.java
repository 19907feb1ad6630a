/*
 * Binds a CaptureActivity to its layout: the constructor looks up three views into the activity's
 * fields and connects three clickable views to activity methods through debounced listeners. It
 * keeps its own references to the clickable views so that unbind can detach their listeners, and
 * unbind clears the activity fields.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class CaptureActivity_ViewBinding implements Unbinder {
    private CaptureActivity target;

    private View inputNumChargeView;
    private View inputNumRechargeView;
    private View flashlightView;

    @UiThread
    public CaptureActivity_ViewBinding(CaptureActivity target) {
        // Searches from the window's decor view, so every bound id may sit anywhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is absent or the view has another class, naming the
        // field in the message.
        target.iv_flashlight = Utils.findRequiredViewAsType(source, R.id.iv_flashlight, "field 'iv_flashlight'", ImageView.class);
        target.tv_flashlight_tip = Utils.findRequiredViewAsType(source, R.id.tv_flashlight_tip, "field 'tv_flashlight_tip'", TextView.class);
        target.ivLightTop = Utils.findRequiredViewAsType(source, R.id.iv_flashlight_top, "field 'ivLightTop'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_input_num_charge, "method 'inputNumCharge'");
        inputNumChargeView = view;
        // The debouncing listener ignores further clicks until the pending one has run, so a quick
        // double tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.inputNumCharge();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_input_num_recharge, "method 'inputNumRecharge'");
        inputNumRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.inputNumRecharge();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_flashlight, "method 'iv_flashlight'");
        flashlightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_flashlight();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CaptureActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding allows exactly one
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_flashlight = null;
        target.tv_flashlight_tip = null;
        target.ivLightTop = null;

        // Listeners go first because the anonymous listeners hold the activity.
        inputNumChargeView.setOnClickListener(null);
        inputNumChargeView = null;
        inputNumRechargeView.setOnClickListener(null);
        inputNumRechargeView = null;
        flashlightView.setOnClickListener(null);
        flashlightView = null;
    }
}
