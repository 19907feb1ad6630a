/*
 * Binds QRcodeInputActivity's annotated fields and click methods. The constructor looks up each
 * view by id in the source view and assigns it straight into the activity's package-visible
 * fields. Three views get DebouncingOnClickListeners that forward to commit, back and
 * onContactUsClicked. unbind nulls those fields and detaches the listeners, and it may be called
 * only once.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;
import net.belnora.o2o.view.ClearEditTextWithoutBack;

public class QRcodeInputActivity_ViewBinding implements Unbinder {
  private QRcodeInputActivity target;

  private View btnSureView;

  private View titleBackView;

  private View contactUsView;

  @UiThread
  public QRcodeInputActivity_ViewBinding(QRcodeInputActivity target) {
    // Without an explicit root, the activity's window decor view is searched, which covers its
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRcodeInputActivity_ViewBinding(final QRcodeInputActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent or of
    // another view type.
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mCetwInput = Utils.findRequiredViewAsType(source, R.id.cetw_input, "field 'mCetwInput'", ClearEditTextWithoutBack.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // btn_sure is looked up once and serves both the btnSure field and the commit click; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'commit'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not send two
    // fetchChargeList requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
    // The back arrow and contact views have no field of their own; they are kept only so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "method 'onContactUsClicked'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactUsClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRcodeInputActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleMiddle = null;
    target.mCetwInput = null;
    target.root = null;
    target.llBottom = null;
    target.rlBottom = null;
    target.btnSure = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
  }
}
