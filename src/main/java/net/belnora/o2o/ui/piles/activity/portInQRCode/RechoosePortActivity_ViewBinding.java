/*
 * Connects RechoosePortActivity's three TextViews and routes the re-choose and back clicks to its
 * handlers; unbind removes both the view fields and the listeners. The one-argument constructor
 * searches from the window's decor view. The two clickable views are kept only so their listeners
 * can be detached later. unbind clears target first, so calling it twice throws.
 */
package net.belnora.o2o.ui.piles.activity.portInQRCode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class RechoosePortActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings are already cleared.
   */
  private RechoosePortActivity target;

  private View viewRechoose;

  private View viewBack;

  @UiThread
  public RechoosePortActivity_ViewBinding(RechoosePortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechoosePortActivity_ViewBinding(final RechoosePortActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
    target.tvChargeName = Utils.findRequiredViewAsType(source, R.id.tv_charge_name, "field 'tvChargeName'", TextView.class);
    target.tvPort = Utils.findRequiredViewAsType(source, R.id.tv_port, "field 'tvPort'", TextView.class);
    // If the id is missing from the layout, the failure names the onRechooseClick binding.
    view = Utils.findRequiredView(source, R.id.btn_rechoose_port, "method 'onRechooseClick'");
    viewRechoose = view;
    // The debouncing listener drops rapid repeat clicks, so ChargeActivity is not launched twice
    // from one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRechooseClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechoosePortActivity target = this.target;
    // Reading target first and then clearing it makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvChargeName = null;
    target.tvPort = null;

    // Detaching the listeners releases the anonymous listeners, which reference the activity.
    viewRechoose.setOnClickListener(null);
    viewRechoose = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
