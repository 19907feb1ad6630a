package net.belnora.o2o.ui.piles.activity;

import android.view.View;

import org.b.b.c_2;

// Closure that runs CaptureActivity's woven click body with the captured state.
public class CaptureActionTask extends org.b.c.a.a_2 {
  public CaptureActionTask(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Uses inherited state, not args; slots must hold CaptureActivity, View, c_2 in that order.
    Object[] state = this.state;
    CaptureActivity.handleViewClick((CaptureActivity)state[0], (View)state[1], (c_2)state[2]);
    return null;
  }
}
