/*
 * Finds the title text view of a ChargeMonthHintActivity and routes clicks on the back arrow and
 * the month-charge button to its back and chargeMonth methods. Each lookup is required, so the
 * layout must contain all three ids. unbind clears the field, detaches both listeners and throws
 * if it is called a second time.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class ChargeMonthHintActivity_ViewBinding implements Unbinder {
  private ChargeMonthHintActivity target;

  private View viewBack;

  private View viewChargeMonth;

  @UiThread
  public ChargeMonthHintActivity_ViewBinding(ChargeMonthHintActivity target) {
    // Searches from the decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeMonthHintActivity_ViewBinding(final ChargeMonthHintActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    viewBack = view;
    // Debounced: a click that arrives right after another is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_charge_month, "method 'chargeMonth'");
    viewChargeMonth = view;
    // The debounce keeps a double tap from calling chargeMonth twice, which would otherwise start
    // the room screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chargeMonth();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeMonthHintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChargeMonth.setOnClickListener(null);
    viewChargeMonth = null;
  }
}
