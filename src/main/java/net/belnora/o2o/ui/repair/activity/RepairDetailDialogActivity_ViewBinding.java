/*
 * Connects RepairDetailDialogActivity's fields and click methods to the views in its layout. The
 * constructor looks up each view by id, stores it in the matching target field and, for the
 * images, the voice bubble and the back button, attaches a click listener that calls the target's
 * handler method. Those clickable views are also kept in this object's own fields, so unbind can
 * detach their listeners after it has cleared the target's view fields. unbind clears every
 * reference and may run only once.
 */
package net.belnora.o2o.ui.repair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import net.belnora.o2o.R;

public class RepairDetailDialogActivity_ViewBinding implements Unbinder {
    private RepairDetailDialogActivity target;

    private View viewIvTitleBack;
    private View viewIvOne;
    private View viewIvTwo;
    private View viewIvThree;
    private View viewVoiceLayout;

    /**
     * Uses the window's decor view as the root for all lookups, so every bound id must exist
     * somewhere in the activity's content.
     */
    @UiThread
    public RepairDetailDialogActivity_ViewBinding(RepairDetailDialogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is a required one: a missing id or a view of the wrong type throws, and the
     * description string names the field or method concerned.
     */
    @UiThread
    public RepairDetailDialogActivity_ViewBinding(final RepairDetailDialogActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tv_title_middle'", TextView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_suggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tv_suggest'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        // The view is first found as a plain View so that it can serve both as the iv_one field
        // and as the source of the iv_one click.
        view = Utils.findRequiredView(source, R.id.iv_one, "field 'iv_one' and method 'iv_one'");
        target.iv_one = Utils.castView(view, R.id.iv_one, "field 'iv_one'", ImageView.class);
        viewIvOne = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap opens the preview only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_one();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_two, "field 'iv_two' and method 'iv_two'");
        target.iv_two = Utils.castView(view, R.id.iv_two, "field 'iv_two'", ImageView.class);
        viewIvTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_two();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_three, "field 'iv_three' and method 'iv_three'");
        target.iv_three = Utils.castView(view, R.id.iv_three, "field 'iv_three'", ImageView.class);
        viewIvThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_three();
            }
        });
        target.ll_picture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'll_picture'", LinearLayout.class);
        target.rl_voice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rl_voice'", RelativeLayout.class);
        target.chat_tv_voice_len = Utils.findRequiredViewAsType(source, R.id.chat_tv_voice_len, "field 'chat_tv_voice_len'", TextView.class);
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        // The voice bubble is both a field, whose width showDetail sets, and the tap target that
        // starts or stops playback.
        view = Utils.findRequiredView(source, R.id.voice_layout, "field 'voice_layout' and method 'voice_layout'");
        target.voice_layout = Utils.castView(view, R.id.voice_layout, "field 'voice_layout'", RelativeLayout.class);
        viewVoiceLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.voice_layout();
            }
        });
        target.mIvVoiceAnim = Utils.findRequiredViewAsType(source, R.id.iv_voice_image_anim, "field 'mIvVoiceAnim'", ImageView.class);
        target.mIvVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice_image, "field 'mIvVoice'", ImageView.class);
        target.ll_assessment = Utils.findRequiredViewAsType(source, R.id.ll_assessment, "field 'll_assessment'", LinearLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.mSpinKitView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mSpinKitView'", SpinKitView.class);
        target.rlv_time_line = Utils.findRequiredViewAsType(source, R.id.rlv_time_line, "field 'rlv_time_line'", RecyclerView.class);
        target.rlv_assessment = Utils.findRequiredViewAsType(source, R.id.rlv_assessment, "field 'rlv_assessment'", RecyclerView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", NestedScrollView.class);
        // The back button has no field on the target; it is kept only in viewIvTitleBack so its
        // listener can be removed later.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'iv_title_back'");
        viewIvTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_title_back();
            }
        });
    }

    /**
     * Must be called on the UI thread after the views are no longer needed. Overrides must call
     * this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        RepairDetailDialogActivity target = this.target;
        // A second call finds target already null and throws instead of clearing a binding that is
        // gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title_middle = null;
        target.iv_head = null;
        target.tv_name = null;
        target.tv_suggest = null;
        target.tv_content = null;
        target.iv_one = null;
        target.iv_two = null;
        target.iv_three = null;
        target.ll_picture = null;
        target.rl_voice = null;
        target.chat_tv_voice_len = null;
        target.loading = null;
        target.voice_layout = null;
        target.mIvVoiceAnim = null;
        target.mIvVoice = null;
        target.ll_assessment = null;
        target.tv_time = null;
        target.mSpinKitView = null;
        target.rlv_time_line = null;
        target.rlv_assessment = null;
        target.root = null;

        // Listeners are removed through the locally kept views, because the target's fields were
        // nulled just above.
        viewIvOne.setOnClickListener(null);
        viewIvOne = null;
        viewIvTwo.setOnClickListener(null);
        viewIvTwo = null;
        viewIvThree.setOnClickListener(null);
        viewIvThree = null;
        viewVoiceLayout.setOnClickListener(null);
        viewVoiceLayout = null;
        viewIvTitleBack.setOnClickListener(null);
        viewIvTitleBack = null;
    }
}
