/*
 * Binds SuggestDetailActivity's views to its fields by resource id and wires ten clickable views
 * to activity methods through DebouncingOnClickListener. The constructor looks up each view in the
 * given root and casts it to the field's type; for clickable views it keeps the view in a private
 * field so unbind() can remove its listener later. unbind() may run once: it nulls every bound
 * field on the activity, then detaches and drops each stored listener view.
 */
package net.belnora.o2o.ui.suggest.activity;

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

public class SuggestDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null afterwards, which is how a repeated unbind is detected.
   */
  private SuggestDetailActivity target;

  /**
   * Each View field below keeps one clickable view so its listener can be removed in unbind().
   */
  private View noCompleteView;

  private View completeView;

  private View imageOneView;

  private View imageTwoView;

  private View imageThreeView;

  private View foldView;

  private View voiceLayoutView;

  private View titleBackView;

  private View titleRightView;

  private View backgroundView;

  @UiThread
  public SuggestDetailActivity_ViewBinding(SuggestDetailActivity target) {
    // Uses the activity window's decor view as the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestDetailActivity_ViewBinding(final SuggestDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvCheckState = Utils.findRequiredViewAsType(source, R.id.tv_check_state, "field 'tvCheckState'", TextView.class);
    // The description names both the field and the method, so a missing view reports which binding
    // failed; the same view is then cast to TextView and given the click handler.
    view = Utils.findRequiredView(source, R.id.tv_no_complete, "field 'tvNoComplete' and method 'noComplete'");
    target.tvNoComplete = Utils.castView(view, R.id.tv_no_complete, "field 'tvNoComplete'", TextView.class);
    noCompleteView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap reaches
    // noComplete() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noComplete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'complete'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.complete();
      }
    });
    // Field and id differ here: rlFace is the view with id rl_voices.
    target.rlFace = Utils.findRequiredViewAsType(source, R.id.rl_voices, "field 'rlFace'", RelativeLayout.class);
    target.tvVoiceLen = Utils.findRequiredViewAsType(source, R.id.tv_voice_len, "field 'tvVoiceLen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_one, "field 'ivOne' and method 'imageOne'");
    target.ivOne = Utils.castView(view, R.id.iv_one, "field 'ivOne'", ImageView.class);
    imageOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imageOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_two, "field 'ivTwo' and method 'imageTwo'");
    target.ivTwo = Utils.castView(view, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    imageTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imageTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three, "field 'ivThree' and method 'imageThree'");
    target.ivThree = Utils.castView(view, R.id.iv_three, "field 'ivThree'", ImageView.class);
    imageThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imageThree();
      }
    });
    target.tvApplyForTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_for_time, "field 'tvApplyForTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fold, "field 'ivFold' and method 'fold'");
    target.ivFold = Utils.castView(view, R.id.iv_fold, "field 'ivFold'", ImageView.class);
    foldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fold();
      }
    });
    target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tv_title_middle'", TextView.class);
    // tvDetail is bound to id tv_character as a ChatTextView; a view of another class at that id
    // makes the cast fail.
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tvDetail'", ChatTextView.class);
    view = Utils.findRequiredView(source, R.id.voice_layout, "field 'rlVoiceLayout' and method 'playVoice'");
    target.rlVoiceLayout = Utils.castView(view, R.id.voice_layout, "field 'rlVoiceLayout'", RelativeLayout.class);
    voiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playVoice();
      }
    });
    // keyboardLayout takes the view with id kv_bar as a DetailLayout.
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.kv_bar, "field 'keyboardLayout'", DetailLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'iv_title_back'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_title_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'iv_title_right' and method 'iv_title_right'");
    // Although named like an image, iv_title_right is bound as a TextView.
    target.iv_title_right = Utils.castView(view, R.id.iv_title_right, "field 'iv_title_right'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_title_right();
      }
    });
    target.rl_detail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rl_detail'", RecyclerView.class);
    target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    // ll_chat is bound to id activity_suggest_detail as a RelativeLayout.
    target.ll_chat = Utils.findRequiredViewAsType(source, R.id.activity_suggest_detail, "field 'll_chat'", RelativeLayout.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", LinearLayout.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice_image, "field 'ivVoice'", ImageView.class);
    target.ivVoiceAnim = Utils.findRequiredViewAsType(source, R.id.iv_voice_image_anim, "field 'ivVoiceAnim'", ImageView.class);
    target.skvKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'skvKit'", SpinKitView.class);
    // The background view has a click handler but no field on the activity, so only backgroundView
    // keeps it.
    view = Utils.findRequiredView(source, R.id.background, "method 'hideBack'");
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All bound fields become null here, so the activity must not use these views after unbind().
    target.tvCheckState = null;
    target.tvNoComplete = null;
    target.tvComplete = null;
    target.rlFace = null;
    target.tvVoiceLen = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.ivThree = null;
    target.tvApplyForTime = null;
    target.ivFold = null;
    target.tv_title_middle = null;
    target.tvDetail = null;
    target.rlVoiceLayout = null;
    target.keyboardLayout = null;
    target.iv_title_back = null;
    target.iv_title_right = null;
    target.rl_detail = null;
    target.llPicture = null;
    target.ll_chat = null;
    target.rlLayout = null;
    target.ivVoice = null;
    target.ivVoiceAnim = null;
    target.skvKit = null;

    // Removing each listener keeps a queued click from calling into the activity once it is
    // unbound.
    noCompleteView.setOnClickListener(null);
    noCompleteView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    imageOneView.setOnClickListener(null);
    imageOneView = null;
    imageTwoView.setOnClickListener(null);
    imageTwoView = null;
    imageThreeView.setOnClickListener(null);
    imageThreeView = null;
    foldView.setOnClickListener(null);
    foldView = null;
    voiceLayoutView.setOnClickListener(null);
    voiceLayoutView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
  }
}
