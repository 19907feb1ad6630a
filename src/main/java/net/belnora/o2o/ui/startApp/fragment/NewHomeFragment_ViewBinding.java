/*
 * Binds the views of a NewHomeFragment layout into the fragment's fields and wires their click
 * handlers, then undoes all of it in unbind. The constructor looks up each view by id in the
 * source view and casts it where the field has a type. Each clickable view gets a
 * DebouncingOnClickListener that forwards to a fragment method. The clickable views are kept in
 * private fields only so that unbind can detach their listeners. unbind may run just once per
 * binding: a second call finds target null and throws.
 */
package net.belnora.o2o.ui.startApp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.Banner;

import net.belnora.o2o.R;
import net.belnora.o2o.view.MainPageCircle;
import net.belnora.o2o.view.VerticalScrollTextView;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, and a null value is what marks the binding as already released.
   */
  private NewHomeFragment target;

  /**
   * These View fields hold every view that received a listener here. The home-charge and menu
   * views have no field on the fragment, so this binding is the only place that can reach them to
   * clear their listeners.
   */
  private View showMessageView;

  private View weatherLayoutView;

  private View locationLayoutView;

  private View addressView;

  private View weatherIconView;

  private View homeChargeView;

  private View mainPayView;

  private View parkingView;

  private View authorizationView;

  private View shopView;

  private View smartGovernmentView;

  /**
   * Every id looked up here must be present in source. ButterKnife's findRequiredView and
   * findRequiredViewAsType fail with the quoted description when a view is missing or has the
   * wrong type.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.head_banner, "field 'banner'", Banner.class);
    // A view that is both a field and a click target is fetched once without a type. It is then
    // cast into the field and reused for the listener, so the field and the click target are the
    // same instance.
    view = Utils.findRequiredView(source, R.id.vstv_show_message, "field 'verticalScrollTextView' and method 'toDetails'");
    target.verticalScrollTextView = Utils.castView(view, R.id.vstv_show_message, "field 'verticalScrollTextView'", VerticalScrollTextView.class);
    showMessageView = view;
    // The click goes through ButterKnife's debouncing wrapper, which collapses clicks that arrive
    // almost together before they reach toDetails.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weather, "field 'llWeather' and method 'toWeatherDetails'");
    target.llWeather = Utils.castView(view, R.id.ll_weather, "field 'llWeather'", LinearLayout.class);
    weatherLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWeatherDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'getLocation'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    locationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getLocation();
      }
    });
    target.point1 = Utils.findRequiredViewAsType(source, R.id.tab_point1, "field 'point1'", TextView.class);
    target.point2 = Utils.findRequiredViewAsType(source, R.id.tab_point2, "field 'point2'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'enter'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", SimpleDraweeView.class);
    target.rvService = Utils.findRequiredViewAsType(source, R.id.rv_property_service, "field 'rvService'", RecyclerView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.mainPageCircle = Utils.findRequiredViewAsType(source, R.id.main_page_circle, "field 'mainPageCircle'", MainPageCircle.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The weather icon and the ll_weather layout both forward to toWeatherDetails, so a tap on
    // either one runs the same handler.
    view = Utils.findRequiredView(source, R.id.iv_weather, "field 'ivWeather' and method 'toWeatherDetails'");
    target.ivWeather = Utils.castView(view, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    weatherIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWeatherDetails();
      }
    });
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvWeatherCity = Utils.findRequiredViewAsType(source, R.id.tv_weather_city, "field 'tvWeatherCity'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    // This view has no field on the fragment. It is looked up only to attach a listener, which is
    // why the description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_home_charge, "method 'homeCharge'");
    homeChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeCharge();
      }
    });
    // main_pay, parking, main_authorization, main_shop and main_smart_government all call
    // onItemClick. The clicked view p0 is the only thing that tells those five sources apart, so
    // onItemClick has to branch on it.
    view = Utils.findRequiredView(source, R.id.main_pay, "method 'onItemClick'");
    mainPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parking, "method 'onItemClick'");
    parkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_authorization, "method 'onItemClick'");
    authorizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_shop, "method 'onItemClick'");
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_smart_government, "method 'onItemClick'");
    smartGovernmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    // target is nulled on the next line, so calling unbind a second time throws
    // IllegalStateException instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.verticalScrollTextView = null;
    target.llWeather = null;
    target.llLocation = null;
    target.point1 = null;
    target.point2 = null;
    target.tvLocation = null;
    target.tvAddress = null;
    target.ivShop = null;
    target.rvService = null;
    target.llTitle = null;
    target.mainPageCircle = null;
    target.swipeLayout = null;
    target.scrollView = null;
    target.ivWeather = null;
    target.tvWeather = null;
    target.tvWeatherCity = null;
    target.llAddress = null;

    // Each anonymous listener captures target, so removing the listeners keeps a view that
    // outlives this binding from holding the fragment.
    showMessageView.setOnClickListener(null);
    showMessageView = null;
    weatherLayoutView.setOnClickListener(null);
    weatherLayoutView = null;
    locationLayoutView.setOnClickListener(null);
    locationLayoutView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    weatherIconView.setOnClickListener(null);
    weatherIconView = null;
    homeChargeView.setOnClickListener(null);
    homeChargeView = null;
    mainPayView.setOnClickListener(null);
    mainPayView = null;
    parkingView.setOnClickListener(null);
    parkingView = null;
    authorizationView.setOnClickListener(null);
    authorizationView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    smartGovernmentView.setOnClickListener(null);
    smartGovernmentView = null;
  }
}
