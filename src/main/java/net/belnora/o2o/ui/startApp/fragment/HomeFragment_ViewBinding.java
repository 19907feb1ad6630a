/*
 * Binds the home screen's views into HomeFragment fields and wires their clicks, then undoes both
 * on unbind. For each id the constructor looks up the view in source and casts it to the field's
 * type. Each clickable view is also kept in a private field and given a DebouncingOnClickListener
 * that forwards to a HomeFragment method. unbind nulls the fragment fields and then detaches each
 * stored listener, so it must follow the constructor and may run only once.
 */
package net.belnora.o2o.ui.startApp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import net.belnora.o2o.R;
import net.belnora.o2o.view.CircleProgressBar;
import net.belnora.o2o.view.VerticalScrollTextView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * One field per view that got a listener, kept so unbind can still reach those views after the
     * fragment's own fields are nulled.
     */
    private View viewRlDoor;
    private View viewShowMessage;
    private View viewAddress;
    private View viewIvWeather;
    private View viewLocation;
    private View viewWeather;
    private View viewServices;
    private View viewPay;
    private View viewPiles;
    private View viewAuthorization;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Reused for each clickable lookup: it is assigned inline, then stored and given its
        // listener before the next lookup overwrites it.
        View view;
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.cpb_anim, "field 'mProgressBar'", CircleProgressBar.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_door_icon, "field 'mImageView'", ImageView.class);
        target.mIvRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
        target.mDoorText = Utils.findRequiredViewAsType(source, R.id.tv_open_the_door, "field 'mDoorText'", TextView.class);
        target.mDoorState = Utils.findRequiredViewAsType(source, R.id.tv_door_method, "field 'mDoorState'", TextView.class);
        // The description names both the field and the click method, so a missing id reports both;
        // castView then checks the type.
        target.openTheDoor = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_door, "field 'openTheDoor' and method 'skipToActivity'"), R.id.rl_door, "field 'openTheDoor'", FrameLayout.class);
        viewRlDoor = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls skipToActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on because five entries share this handler: the door,
                // services, pay, piles and authorization views.
                target.skipToActivity(v);
            }
        });
        target.mVerticalScrollTextView = Utils.castView(view = Utils.findRequiredView(source, R.id.vstv_show_message, "field 'mVerticalScrollTextView' and method 'toDetails'"), R.id.vstv_show_message, "field 'mVerticalScrollTextView'", VerticalScrollTextView.class);
        viewShowMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // toDetails takes no view; only the message ticker leads here.
                target.toDetails();
            }
        });
        target.banner = Utils.findRequiredViewAsType(source, R.id.head_banner, "field 'banner'", Banner.class);
        target.tvAddress = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'enter'"), R.id.tv_address, "field 'tvAddress'", TextView.class);
        viewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enter();
            }
        });
        target.mPoint = Utils.findRequiredViewAsType(source, R.id.tab_point, "field 'mPoint'", TextView.class);
        target.mll = Utils.findRequiredViewAsType(source, R.id.main_open_the_door, "field 'mll'", LinearLayout.class);
        target.mPoints = Utils.findRequiredViewAsType(source, R.id.tab_points, "field 'mPoints'", TextView.class);
        target.mGuestPoint = Utils.findRequiredViewAsType(source, R.id.tab_guest_point, "field 'mGuestPoint'", TextView.class);
        // The weather icon and the v_weather layout both call toWeatherDetails, so either one runs
        // the same handler.
        target.ivWeather = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_weather, "field 'ivWeather' and method 'toWeatherDetails'"), R.id.iv_weather, "field 'ivWeather'", ImageView.class);
        viewIvWeather = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toWeatherDetails();
            }
        });
        target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
        target.tvWeatherCity = Utils.findRequiredViewAsType(source, R.id.tv_weather_city, "field 'tvWeatherCity'", TextView.class);
        target.llLocation = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'getLocation'"), R.id.ll_location, "field 'llLocation'", LinearLayout.class);
        viewLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // getLocation is used here as a click handler with no argument.
                target.getLocation();
            }
        });
        target.llWeather = Utils.castView(view = Utils.findRequiredView(source, R.id.v_weather, "field 'llWeather' and method 'toWeatherDetails'"), R.id.v_weather, "field 'llWeather'", LinearLayout.class);
        viewWeather = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toWeatherDetails();
            }
        });
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.llOne = Utils.castView(view = Utils.findRequiredView(source, R.id.main_services, "field 'llOne' and method 'skipToActivity'"), R.id.main_services, "field 'llOne'", LinearLayout.class);
        viewServices = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipToActivity(v);
            }
        });
        target.llTwo = Utils.castView(view = Utils.findRequiredView(source, R.id.main_pay, "field 'llTwo' and method 'skipToActivity'"), R.id.main_pay, "field 'llTwo'", LinearLayout.class);
        viewPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipToActivity(v);
            }
        });
        target.llThree = Utils.castView(view = Utils.findRequiredView(source, R.id.main_piles, "field 'llThree' and method 'skipToActivity'"), R.id.main_piles, "field 'llThree'", LinearLayout.class);
        viewPiles = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipToActivity(v);
            }
        });
        target.llFour = Utils.castView(view = Utils.findRequiredView(source, R.id.main_authorization, "field 'llFour' and method 'skipToActivity'"), R.id.main_authorization, "field 'llFour'", LinearLayout.class);
        viewAuthorization = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipToActivity(v);
            }
        });

        // Looked up without a listener, so unbind only nulls its field.
        target.flWeather = Utils.findRequiredViewAsType(source, R.id.fl_weather, "field 'flWeather'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // Because target is nulled first, a repeat call fails here with a clear message instead of
        // failing later on the stored views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mProgressBar = null;
        target.mImageView = null;
        target.mIvRefresh = null;
        target.mDoorText = null;
        target.mDoorState = null;
        target.openTheDoor = null;
        target.mVerticalScrollTextView = null;
        target.banner = null;
        target.tvAddress = null;
        target.mPoint = null;
        target.mll = null;
        target.mPoints = null;
        target.mGuestPoint = null;
        target.ivWeather = null;
        target.tvWeather = null;
        target.tvWeatherCity = null;
        target.llLocation = null;
        target.llWeather = null;
        target.tvLocation = null;
        target.llOne = null;
        target.llTwo = null;
        target.llThree = null;
        target.llFour = null;
        target.flWeather = null;

        // Listeners are removed from the stored views, not from the fragment fields nulled above;
        // each reference is then dropped so this binding no longer holds any view.
        viewRlDoor.setOnClickListener(null);
        viewRlDoor = null;
        viewShowMessage.setOnClickListener(null);
        viewShowMessage = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewIvWeather.setOnClickListener(null);
        viewIvWeather = null;
        viewLocation.setOnClickListener(null);
        viewLocation = null;
        viewWeather.setOnClickListener(null);
        viewWeather = null;
        viewServices.setOnClickListener(null);
        viewServices = null;
        viewPay.setOnClickListener(null);
        viewPay = null;
        viewPiles.setOnClickListener(null);
        viewPiles = null;
        viewAuthorization.setOnClickListener(null);
        viewAuthorization = null;


    }
}
