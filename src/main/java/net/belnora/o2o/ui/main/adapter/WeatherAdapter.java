/*
 * Fills each forecast row from one RecentWeatherBean: a date label, the daytime condition text, a
 * min-to-max temperature range and, when a mapping exists, a condition icon. The label prefix
 * depends on the row's layout position: today, tomorrow, or a weekday name for the third row,
 * computed from the device's current date rather than from the item's own date.
 */
package net.belnora.o2o.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Calendar;
import java.util.List;

import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.WeatherDetails;
import net.belnora.o2o.utils.WeatherIconMapper;

public class WeatherAdapter extends BaseQuickAdapter<WeatherDetails.RecentWeatherBean, BaseViewHolder> {

    public WeatherAdapter(List data) {
        super(R.layout.item_weather, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeatherDetails.RecentWeatherBean item) {
        bindWeatherItem(helper,item);
    }

    protected void bindWeatherItem(BaseViewHolder helper, WeatherDetails.RecentWeatherBean data){
        // Expects a dash-separated date with at least three parts and prints the second and third
        // as second/third; fewer parts throw ArrayIndexOutOfBoundsException.
        String[] date = data.getDate().split("-");
        // Rows at position 3 or later get no date text set in this method.
        if (helper.getLayoutPosition()==0) {
            helper.setText(R.id.tv_date, "今天" + date[1] + "/" + date[2]);
        } else if (helper.getLayoutPosition()==1) {
            helper.setText(R.id.tv_date, "明天"+ date[1] + "/" + date[2]);
        } else if (helper.getLayoutPosition()==2) {
            int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            // whichFirstDay only goes into the log line below; the weekday label does not depend
            // on it.
            boolean whichFirstDay = Calendar.getInstance().getFirstDayOfWeek() == Calendar.SUNDAY;
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) in every locale, so the offset is
            // always 1. With today Friday: 6 + 1 = 7, 7 % 7 = 0,
            // giving 周天.
            int day = dayOfWeek + 1;
            String weekDay = "周天";
            switch (day % 7) {
                case 0:
                    weekDay = "周天";
                    break;
                case 1:
                    weekDay = "周一";
                    break;
                case 2:
                    weekDay = "周二";
                    break;
                case 3:
                    weekDay = "周三";
                    break;
                case 4:
                    weekDay = "周四";
                    break;
                case 5:
                    weekDay = "周五";
                    break;
                case 6:
                    weekDay = "周六";
                    break;
            }
            LogUtils.loge("======week" + whichFirstDay + dayOfWeek);
            helper.setText(R.id.tv_date, weekDay+ date[1] + "/" + date[2]);
        }
        helper.setText(R.id.tv_weather, data.getCond_txt_d());
        // With a min of 12 and a max of 20 this reads 12℃～20℃.
        helper.setText(R.id.tv_temperature, data.getTmp_min() + "℃～" + data.getTmp_max() + "℃");
        ImageView ivWeather = helper.getView(R.id.iv_weather);
        int weatherIcon = WeatherIconMapper.getWeatherIcon(data.getCond_code_d(), true);
        // -1 means no icon for this code, and the ImageView keeps whatever image it already had.
        if (weatherIcon != -1) {
            ivWeather.setImageResource(weatherIcon);
        }
    }
}
