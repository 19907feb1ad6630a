/*
 * Attaches RepairDetailActivity's view fields and click handlers to views found under a root view,
 * and releases them in unbind. The constructor looks up each id in turn. Each view that has a
 * handler gets a debounced click listener and is kept in a private slot so unbind can detach it.
 * Views bound only for a method, such as background, get a listener but no activity field. Unbind
 * requires the binding to still be live, nulls every activity field, then clears each stored
 * listener.
 */
package net.belnora.o2o.ui.repair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.hadcn.keyboard.ChatTextView;

import com.github.ybq.android.spinkit.SpinKitView;

import net.belnora.o2o.R;
import net.belnora.o2o.view.SuggestDetailLayout.DetailLayout;

public class RepairDetailActivity_ViewBinding implements Unbinder {
    private RepairDetailActivity target;

    /**
     * One slot per clickable view, set in the constructor and cleared in unbind. Adding a click
     * binding means adding a slot and both of those steps.
     */
    private View viewTitleBack;
    private View viewTitleRight;
    private View viewFold;
    private View viewLayout;
    private View viewVoiceLayout;
    private View viewOne;
    private View viewTwo;
    private View viewThree;
    private View viewNoComplete;
    private View viewComplete;
    private View viewBackground;

    @UiThread
    public RepairDetailActivity_ViewBinding(RepairDetailActivity target) {
        // Uses the decor view as the root, so the activity's content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Views are bound in the order below. A missing or mistyped view throws partway through,
     * leaving earlier fields set and later ones null.
     */
    @UiThread
    public RepairDetailActivity_ViewBinding(final RepairDetailActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if iv_title_back is absent, and castView then checks that it is
        // an ImageView. The same two steps repeat for each clickable field below.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'iv_title_back'");
        target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.iv_title_back();
            }
        });
        // Fields without a click handler use findRequiredViewAsType, which does the lookup and the
        // type check in one call.
        target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tv_title_middle'", TextView.class);
        target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.kv_bar, "field 'keyboardLayout'", DetailLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'iv_title_right' and method 'iv_title_right'");
        // The view with this id must be a TextView or a subclass, or castView throws.
        target.iv_title_right = Utils.castView(view, R.id.iv_title_right, "field 'iv_title_right'", TextView.class);
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.iv_title_right();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fold, "field 'ivFold' and method 'fold'");
        target.ivFold = Utils.castView(view, R.id.iv_fold, "field 'ivFold'", ImageView.class);
        viewFold = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.fold();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_layout, "field 'rlLayout' and method 'empty'");
        // The view with id rl_layout must be a LinearLayout, and its clicks go to empty().
        target.rlLayout = Utils.castView(view, R.id.rl_layout, "field 'rlLayout'", LinearLayout.class);
        viewLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.empty();
            }
        });
        target.rl_detail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rl_detail'", RecyclerView.class);
        // tv_character must be a ChatTextView from the keyboard library; a plain TextView would
        // fail the type check.
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tvDetail'", ChatTextView.class);
        view = Utils.findRequiredView(source, R.id.voice_layout, "field 'rlVoiceLayout' and method 'playVoice'");
        target.rlVoiceLayout = Utils.castView(view, R.id.voice_layout, "field 'rlVoiceLayout'", RelativeLayout.class);
        viewVoiceLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.playVoice();
            }
        });
        target.tvVoiceLen = Utils.findRequiredViewAsType(source, R.id.tv_voice_len, "field 'tvVoiceLen'", TextView.class);
        target.skvKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'skvKit'", SpinKitView.class);
        // Each of the three image slots routes to its own handler, imageOne, imageTwo or
        // imageThree, so the activity decides per slot what a tap does.
        view = Utils.findRequiredView(source, R.id.iv_one, "field 'ivOne' and method 'imageOne'");
        target.ivOne = Utils.castView(view, R.id.iv_one, "field 'ivOne'", ImageView.class);
        viewOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.imageOne();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_two, "field 'ivTwo' and method 'imageTwo'");
        target.ivTwo = Utils.castView(view, R.id.iv_two, "field 'ivTwo'", ImageView.class);
        viewTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.imageTwo();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_three, "field 'ivThree' and method 'imageThree'");
        target.ivThree = Utils.castView(view, R.id.iv_three, "field 'ivThree'", ImageView.class);
        viewThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.imageThree();
            }
        });
        target.tvApplyForTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_for_time, "field 'tvApplyForTime'", TextView.class);
        target.tvCheckState = Utils.findRequiredViewAsType(source, R.id.tv_check_state, "field 'tvCheckState'", TextView.class);
        // tv_no_complete and tv_complete route to noComplete and complete. All debounced listeners
        // share one enable flag, so a fast tap on one button blocks a tap on the other until the
        // main thread turns clicks back on.
        view = Utils.findRequiredView(source, R.id.tv_no_complete, "field 'tvNoComplete' and method 'noComplete'");
        target.tvNoComplete = Utils.castView(view, R.id.tv_no_complete, "field 'tvNoComplete'", TextView.class);
        viewNoComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.noComplete();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'complete'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        viewComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.complete();
            }
        });
        target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice_image, "field 'ivVoice'", ImageView.class);
        target.ivVoiceAnim = Utils.findRequiredViewAsType(source, R.id.iv_voice_image_anim, "field 'ivVoiceAnim'", ImageView.class);
        target.rlFace = Utils.findRequiredViewAsType(source, R.id.rl_voices, "field 'rlFace'", RelativeLayout.class);
        // The view with id activity_suggest_detail is bound to ll_chat and must be a
        // RelativeLayout.
        target.ll_chat = Utils.findRequiredViewAsType(source, R.id.activity_suggest_detail, "field 'll_chat'", RelativeLayout.class);
        // background is looked up only to attach hideBack. No activity field holds it, so unbind
        // clears only its listener.
        view = Utils.findRequiredView(source, R.id.background, "method 'hideBack'");
        viewBackground = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.hideBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RepairDetailActivity target = this.target;
        // Calling unbind twice throws instead of reaching the listener slots, which the first call
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity keeps no view
        // references after unbind. Any newly bound field must be added to both the constructor and
        // this list.
        target.iv_title_back = null;
        target.tv_title_middle = null;
        target.keyboardLayout = null;
        target.iv_title_right = null;
        target.ivFold = null;
        target.rlLayout = null;
        target.rl_detail = null;
        target.tvDetail = null;
        target.rlVoiceLayout = null;
        target.tvVoiceLen = null;
        target.skvKit = null;
        target.ivOne = null;
        target.ivTwo = null;
        target.ivThree = null;
        target.tvApplyForTime = null;
        target.tvCheckState = null;
        target.tvNoComplete = null;
        target.tvComplete = null;
        target.llPicture = null;
        target.ivVoice = null;
        target.ivVoiceAnim = null;
        target.rlFace = null;
        target.ll_chat = null;

        // Each listener is removed before its slot is nulled, because the listeners capture target
        // and would otherwise keep calling into it.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewFold.setOnClickListener(null);
        viewFold = null;
        viewLayout.setOnClickListener(null);
        viewLayout = null;
        viewVoiceLayout.setOnClickListener(null);
        viewVoiceLayout = null;
        viewOne.setOnClickListener(null);
        viewOne = null;
        viewTwo.setOnClickListener(null);
        viewTwo = null;
        viewThree.setOnClickListener(null);
        viewThree = null;
        viewNoComplete.setOnClickListener(null);
        viewNoComplete = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;
        viewBackground.setOnClickListener(null);
        viewBackground = null;
    }
}
