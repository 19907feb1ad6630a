package net.belnora.o2o.ui.piles.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;

// Closure that runs CaptureActivity's woven click body with the captured state.
public class CaptureActionTask extends org.aspectj.runtime.internal.AroundClosure {
  public CaptureActionTask(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Uses inherited state, not args; slots must hold CaptureActivity, View, JoinPoint in that order.
    CaptureActivity.handleViewClick((CaptureActivity)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
