/*
 * Binds WeatherActivity's views for Butter Knife. The constructor looks up each required view
 * under the source view and stores it in the activity's fields, then wires the ll_left view to
 * call back() through a debouncing listener. unbind reverses this by nulling every field it set
 * and removing that listener, and it may run only once per binding, because the target field
 * doubles as the bound flag.
 */
package net.belnora.o2o.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class WeatherActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null here means the bindings are already cleared.
   */
  private WeatherActivity target;

  /**
   * Kept only so unbind can remove the click listener installed below.
   */
  private View backView;

  @UiThread
  public WeatherActivity_ViewBinding(WeatherActivity target) {
    // Searches the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherActivity_ViewBinding(final WeatherActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class; the
    // quoted description names the field in that error message.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'rlRoot'", NestedScrollView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.ivLargeIcon = Utils.findRequiredViewAsType(source, R.id.iv_large_icon, "field 'ivLargeIcon'", ImageView.class);
    target.tvWeatherName = Utils.findRequiredViewAsType(source, R.id.tv_weather_name, "field 'tvWeatherName'", TextView.class);
    target.tvWeatherTemperature = Utils.findRequiredViewAsType(source, R.id.tv_weather_temperature, "field 'tvWeatherTemperature'", TextView.class);
    target.tvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tvWind'", TextView.class);
    target.tvWindGrade = Utils.findRequiredViewAsType(source, R.id.tv_wind_grade, "field 'tvWindGrade'", TextView.class);
    target.tvHumidityGrade = Utils.findRequiredViewAsType(source, R.id.tv_humidity_grade, "field 'tvHumidityGrade'", TextView.class);
    target.tvPressureGrade = Utils.findRequiredViewAsType(source, R.id.tv_pressure_grade, "field 'tvPressureGrade'", TextView.class);
    target.tvAirQuiltyIcon = Utils.findRequiredViewAsType(source, R.id.tv_air_quilty_icon, "field 'tvAirQuiltyIcon'", TextView.class);
    target.tvAirQuilty = Utils.findRequiredViewAsType(source, R.id.tv_air_quilty, "field 'tvAirQuilty'", TextView.class);
    target.rvWeather = Utils.findRequiredViewAsType(source, R.id.rv_weather, "field 'rvWeather'", RecyclerView.class);
    target.tvVest = Utils.findRequiredViewAsType(source, R.id.tv_vest, "field 'tvVest'", TextView.class);
    target.tvCleanCar = Utils.findRequiredViewAsType(source, R.id.tv_clean_car, "field 'tvCleanCar'", TextView.class);
    target.tvCold = Utils.findRequiredViewAsType(source, R.id.tv_cold, "field 'tvCold'", TextView.class);
    target.tvUltravioletRays = Utils.findRequiredViewAsType(source, R.id.tv_ultraviolet_rays, "field 'tvUltravioletRays'", TextView.class);
    target.tvMotion = Utils.findRequiredViewAsType(source, R.id.tv_motion, "field 'tvMotion'", TextView.class);
    target.tvComfortDegree = Utils.findRequiredViewAsType(source, R.id.tv_comfort_degree, "field 'tvComfortDegree'", TextView.class);
    target.tvTourism = Utils.findRequiredViewAsType(source, R.id.tv_tourism, "field 'tvTourism'", TextView.class);
    target.tvAirPollution = Utils.findRequiredViewAsType(source, R.id.tv_air_pollution, "field 'tvAirPollution'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // vLoading is bound as a plain View, so no type check is made.
    target.vLoading = Utils.findRequiredView(source, R.id.v_loading, "field 'vLoading'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_backgrounds, "field 'mImageView'", ImageView.class);
    target.rlAir = Utils.findRequiredViewAsType(source, R.id.rl_air, "field 'rlAir'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'back'");
    backView = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // removes it; the debouncing base class filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherActivity target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds the bound views after unbinding.
    target.rlRoot = null;
    target.tvCity = null;
    target.tvUpdateTime = null;
    target.ivLargeIcon = null;
    target.tvWeatherName = null;
    target.tvWeatherTemperature = null;
    target.tvWind = null;
    target.tvWindGrade = null;
    target.tvHumidityGrade = null;
    target.tvPressureGrade = null;
    target.tvAirQuiltyIcon = null;
    target.tvAirQuilty = null;
    target.rvWeather = null;
    target.tvVest = null;
    target.tvCleanCar = null;
    target.tvCold = null;
    target.tvUltravioletRays = null;
    target.tvMotion = null;
    target.tvComfortDegree = null;
    target.tvTourism = null;
    target.tvAirPollution = null;
    target.mSwipeRefreshLayout = null;
    target.vLoading = null;
    target.mImageView = null;
    target.rlAir = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
