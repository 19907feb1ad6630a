/*
 * Shows current conditions, a forecast list, life indices and an air-quality gauge for the city
 * passed in as the "weatherCity" extra. initViewAndEvent sends loadWeather with a "location"
 * parameter. The boolean argument is true for the first load and for a reload from the status
 * helper, and false for a pull-to-refresh. The presenter answers through showWeather, which fills
 * each section in turn, or through showError. firstLoad decides whether a failure swaps the page
 * for the error view, and it stays true only until the first showAirWeather, so later failures
 * just stop the spinner.
 */
package net.belnora.o2o.ui.main.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ScreenUtil;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.WeatherDetails;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.ui.main.adapter.WeatherAdapter;
import net.belnora.o2o.ui.main.contract.WeatherContract;
import net.belnora.o2o.ui.main.presenter.WeatherPresenter;
import net.belnora.o2o.ui.main.repository.WeatherRepository;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.utils.WeatherIconMapper;

import org.greenrobot.eventbus.EventBus;

public class WeatherActivity extends BaseActivity<WeatherPresenter, WeatherRepository> implements WeatherContract.WeatherView {
    @BindView(R.id.v_loading)
    View vLoading;
    @BindView(R.id.root)
    NestedScrollView rlRoot;
    @BindView(R.id.iv_backgrounds)
    ImageView mImageView;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_large_icon)
    ImageView          ivLargeIcon;
    @BindView(R.id.tv_weather_name)
    TextView           tvWeatherName;
    @BindView(R.id.tv_weather_temperature)
    TextView           tvWeatherTemperature;
    @BindView(R.id.tv_wind)
    TextView           tvWind;
    @BindView(R.id.tv_wind_grade)
    TextView           tvWindGrade;
    @BindView(R.id.tv_humidity_grade)
    TextView           tvHumidityGrade;
    @BindView(R.id.tv_pressure_grade)
    TextView           tvPressureGrade;
    @BindView(R.id.tv_vest)
    TextView           tvVest;
    @BindView(R.id.tv_cold)
    TextView           tvCold;
    @BindView(R.id.tv_ultraviolet_rays)
    TextView           tvUltravioletRays;
    @BindView(R.id.tv_motion)
    TextView           tvMotion;
    @BindView(R.id.tv_comfort_degree)
    TextView           tvComfortDegree;
    @BindView(R.id.tv_tourism)
    TextView           tvTourism;
    @BindView(R.id.tv_air_pollution)
    TextView           tvAirPollution;
    @BindView(R.id.tv_clean_car)
    TextView           tvCleanCar;
    @BindView(R.id.rv_weather)
    RecyclerView       rvWeather;
    @BindView(R.id.tv_air_quilty_icon)
    TextView           tvAirQuiltyIcon;
    @BindView(R.id.tv_air_quilty)
    TextView           tvAirQuilty;
    @BindView(R.id.rl_air)
    RelativeLayout     rlAir;
    @BindView(R.id.tv_update_time)
    TextView           tvUpdateTime;

    private WeatherAdapter adapter;
    private String         city;
    /**
     * Cleared at the end of showAirWeather; while it is true, showError shows the full-page error
     * view.
     */
    private boolean        firstLoad = true;
    /**
     * Wraps the swipe layout so the page can switch between its content and the error view created
     * by createErrorView.
     */
    private SwipeRefreshHelper statusLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weather;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @OnClick(2131755823)
    public void back() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableSwipe(false);
    }

    public View createErrorView() {
        // Inflated with no parent, so the view is sized by whatever container the helper puts it
        // in.
        View errorView = LayoutInflater.from(this).inflate(R.layout.view_weather_failure, null);
        ImageView imageView = errorView.findViewById(R.id.iv_error);
        // Tapping the error image leaves the screen; the retry path is the RefreshListener set on
        // statusLayout, not this image.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return errorView;
    }

    @Override
    public void initViewAndEvent() {
        city = getIntent().getStringExtra("weatherCity");
        // getColor(int) on Resources is the older API without a theme argument.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        // 天气更新提示
        tvUpdateTime.setVisibility(View.GONE);
        // The helper is created and given its error view before the first request, so showError
        // can use it even if the first load fails.
        statusLayout = new SwipeRefreshHelper(mSwipeRefreshLayout);
        statusLayout.setErrorView(createErrorView());
        statusLayout.setListener(new RefreshListener() {
            @Override
            public void onReload() {
                HashMap<String, Object> param = new HashMap<>();
                param.put("location", city);
                // A reload uses the same flag as the first load, unlike a pull refresh.
                mPresenter.loadWeather(param, true);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The scroll root stays disabled during a pull refresh and is re-enabled in
                // showAirWeather or showError.
                rlRoot.setEnabled(false);
                HashMap<String, Object> param = new HashMap<>();
                param.put("location", city);
                // false marks a pull refresh, where the swipe spinner already shows progress.
                mPresenter.loadWeather(param, false);
            }
        });
        // The first request is sent last, once every listener and the status helper are in place.
        HashMap<String, Object> param = new HashMap<>();
        param.put("location", city);
        mPresenter.loadWeather(param, true);
    }

    private void setWeatherBackground(String weather, boolean large) {

        // Night hours force the large variant. At 20:00, hour 20 is at least 18, so large becomes
        // true; at 10:00 the caller's value, false from showNowWeather, is kept.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        large = hour < 6 || hour >= 18 ? true : large;
        int id = WeatherIconMapper.getLoopAnimation(weather, large);
        // -1 means the mapper has no animation for this code, and the current background stays in
        // place.
        if (id == -1) return;
        mImageView.setImageResource(id);
    }

    @Override
    public void showWeather(WeatherDetails weather) {
        PreferenceManager.getInstance().setWeatherUpdateTime(this, System.currentTimeMillis());
        // showAirWeather runs last because it hides the loader, shows the content and clears
        // firstLoad, and that should happen only after the other sections are filled.
        showNowWeather(weather.getNow_weather());
        showRecentWeather(weather.getRecent_weather());
        showLifeWeather(weather.getLife_weather());
        showAirWeather(weather.getAir_weather());
    }

    @Override
    public void showError(String error) {
        // The spinner is stopped and scrolling is restored on every failure, whether the load was
        // first, reloaded or pulled.
        mSwipeRefreshLayout.setRefreshing(false);
        rlRoot.setEnabled(true);
        vLoading.setVisibility(View.GONE);
        if (firstLoad) {
            statusLayout.showErrorView();
        }
    }

    public void showNowWeather(WeatherDetails.NowWeatherBean nowWeather) {
        PreferenceManager.getInstance().setWeatherUpdateTime(this, System.currentTimeMillis());
        tvCity.setText(city);
        ivLargeIcon.setImageResource(WeatherIconMapper.getWeatherIcon(nowWeather.getCond_code(), false));
        tvWeatherName.setText(nowWeather.getCond_txt());
        tvWind.setText(nowWeather.getWind_dir());
        tvWeatherTemperature.setText(nowWeather.getTmp());
        // 匹配字符串中的数字
        Pattern p = Pattern.compile("\\d");
        Matcher m = p.matcher(nowWeather.getWind_sc());
        if (m.find()) {
            tvWindGrade.setText(nowWeather.getWind_sc() + "级");
        } else {
            tvWindGrade.setText(nowWeather.getWind_sc());

        }
        tvHumidityGrade.setText(nowWeather.getHum() + "%");
        tvPressureGrade.setText(nowWeather.getPres() + "hPa");
        setWeatherBackground(nowWeather.getCond_code(), false);
        // Other screens subscribed to resultCode320 receive the same now-weather object.
        EventBus.getDefault().post(new EventCenter<WeatherDetails.NowWeatherBean>(MessageCodes.resultCode320, nowWeather));
    }

    public void showRecentWeather(List<WeatherDetails.RecentWeatherBean> recentWeather) {
        // The adapter and layout manager are set up on the first data only; later calls replace
        // the rows through setNewData.
        if (adapter == null) {
            adapter = new WeatherAdapter(recentWeather);
            // Both scroll directions are turned off, so the list lays out all its rows and moves
            // with the enclosing NestedScrollView.
            rvWeather.setLayoutManager(new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            rvWeather.setAdapter(adapter);
            UiHelper.disableChangeAnimations(rvWeather);
        } else {
            adapter.setNewData(recentWeather);
        }
    }

    public void showLifeWeather(List<WeatherDetails.LifeWeatherBean> lifeWeather) {
        // Each known type fills one text view and unknown types are skipped. If a type repeats,
        // its last entry wins, and a type that is missing leaves its view's earlier text
        // unchanged.
        for (WeatherDetails.LifeWeatherBean weather : lifeWeather) {
            switch (weather.getType()) {
                case "comf":
                    tvComfortDegree.setText(weather.getBrf());
                    break;
                case "cw":
                    tvCleanCar.setText(weather.getBrf());
                    break;
                case "drsg":
                    tvVest.setText(weather.getBrf());
                    break;
                case "flu":
                    tvCold.setText(weather.getBrf());
                    break;
                case "sport":
                    tvMotion.setText(weather.getBrf());
                    break;
                case "trav":
                    tvTourism.setText(weather.getBrf());
                    break;
                case "uv":
                    tvUltravioletRays.setText(weather.getBrf());
                    break;
                case "air":
                    tvAirPollution.setText(weather.getBrf());
                    break;
            }
        }
    }

    public void showAirWeather(WeatherDetails.AirWeatherBean airWeather) {
        mSwipeRefreshLayout.setRefreshing(false);
        tvUpdateTime.setVisibility(View.VISIBLE);
        // The update notice shows for 5000 ms. The null check covers the field having been cleared
        // before the delayed task runs.
        tvUpdateTime.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tvUpdateTime != null) {
                    tvUpdateTime.setVisibility(View.GONE);
                }
            }
        },5000);
        tvAirQuilty.setText(airWeather.getQlty());
        // getWidth returns 0 before the view's first layout, so on that pass the half-width
        // correction in base is 0.
        int iconWidth = tvAirQuiltyIcon.getWidth();
        float scaleTranslation = 0;
        int aqi = Integer.parseInt(airWeather.getAqi());
        tvAirQuiltyIcon.setText(airWeather.getAqi());
        // base is the left edge of a 288dp scale centred on the screen, shifted left by half the
        // icon so that the icon's centre sits on the point. Example: a 1080px screen at density 3
        // gives 288dp = 864px, (1080 - 864) / 2 = 108, and with a 60px icon base = 78.
        int base = (ScreenUtil.getScreenWidth(this) - ScreenUtil.dp2px(this, 288)) / 2 - iconWidth / 2;

        // The scale has six 48dp segments: AQI 0–200 fills four (50 AQI each), 200–300 fills one,
        // and above 300 each 200 AQI fills one, capped at six. At density 3: AQI 100 gives base +
        // 576/200*100 = base + 288px, AQI 250 gives base + 576 + 144/100*50 = base + 648px, and
        // AQI 600 works out to base + 936px, which is capped to base + 864px.
        if (aqi <= 200) {
            scaleTranslation = base + getResources().getDisplayMetrics().density * 48 * 4 / 200 * aqi;
        } else if (aqi > 200 && aqi <= 300) {
            scaleTranslation = base + getResources().getDisplayMetrics().density * 48 * 4 + getResources().getDisplayMetrics().density * 48 / 100 * (aqi - 200);
        } else {
            scaleTranslation = base + getResources().getDisplayMetrics().density * 48 * 5 + getResources().getDisplayMetrics().density * 48 / 200 * (aqi - 300);
            if (scaleTranslation >= base + getResources().getDisplayMetrics().density * 48 * 6) {
                scaleTranslation = base + getResources().getDisplayMetrics().density * 48 * 6;
            }
        }
        // The colour bands are 0–50, 51–100, 101–150, 151–200 and 201–300, and everything above
        // 300 uses the sixth background.
        int background = 0;
        if (aqi <= 50) {
            background = R.drawable.air_quality_bg_1;
        } else if (aqi > 50 && aqi <= 100) {
            background = R.drawable.air_quality_bg_2;
        } else if (aqi > 100 && aqi <= 150) {
            background = R.drawable.air_quality_bg_3;
        } else if (aqi > 150 && aqi <= 200) {
            background = R.drawable.air_quality_bg_4;
        } else if (aqi > 200 && aqi <= 300) {
            background = R.drawable.air_quality_bg_5;
        } else if (aqi > 300 && aqi <= 500) {
            background = R.drawable.air_quality_bg_6;
        } else {
            background = R.drawable.air_quality_bg_6;
        }
        tvAirQuiltyIcon.setBackgroundResource(background);
        tvAirQuiltyIcon.setTranslationX(scaleTranslation);
        // From here on, showError no longer replaces the page with the error view.
        firstLoad = false;
        statusLayout.showContent();
        // Re-enables the scroll root that onRefresh disabled, then reveals the air block and the
        // page and hides the loader.
        rlRoot.setEnabled(true);
        rlAir.setVisibility(View.VISIBLE);
        rlRoot.setVisibility(View.VISIBLE);
        vLoading.setVisibility(View.GONE);
    }
}
