/*
 * Shows an elapsed-time counter in HH:MM:SS format that counts up once per second from a given
 * number of seconds. start clears a private Handler and sends it a first message. Each handled
 * message writes the formatted time, increments the count and reschedules itself one second later,
 * so the chain runs until its messages are removed. The Handler holds the view only weakly and
 * stops rescheduling once the view is collected, and detaching from the window removes pending
 * messages.
 */
package net.belnora.o2o.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * @Description 时间递增TextView
 */
public class TimeIncreaseTextView extends AppCompatTextView {

    private TimeIncreaseHandler mTimeIncreaseHandler;

    public TimeIncreaseTextView(Context context) {
        this(context, null);
    }

    public TimeIncreaseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeIncreaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTimeIncreaseHandler = new TimeIncreaseHandler(this);
    }

    /**
     * @param startTime 开始的时间 秒为单位
     */
    public void start(String startTime) {
        // Throws NumberFormatException if the string is not a plain integer.
        start(Integer.parseInt(startTime));
    }

    /**
     * @param startTime 开始的时间 秒为单位
     */
    public void start(int startTime) {
        if (mTimeIncreaseHandler == null) {
            mTimeIncreaseHandler = new TimeIncreaseHandler(this);
        }
        // Clearing pending messages first keeps a restart from leaving two chains running, which
        // would advance the counter twice per second.
        mTimeIncreaseHandler.removeCallbacksAndMessages(null);
        mTimeIncreaseHandler.setStartTime(startTime);
        mTimeIncreaseHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // After detachment the counter stays stopped until start is called again.
        mTimeIncreaseHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private static class TimeIncreaseHandler extends Handler {

        private WeakReference<TextView> tvRf;
        private int startTime;

        public TimeIncreaseHandler(TextView tv) {
            tvRf = new WeakReference<>(tv);
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (tvRf != null) {
                TextView tv = tvRf.get();
                if (tv != null) {
                    // The current value is shown before incrementing, so start(5) shows 00:00:05
                    // at once and 00:00:06 a second later.
                    String time = conventTime(startTime);
                    tv.setText(time);
                    startTime++;
                    this.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }

        /**
         * Zero or negative input yields 00:00:00. For 3725 seconds, minute is 62, so hour is 1,
         * minute becomes 2 and the remainder 3725 - 3600 - 120 is 5, giving 01:02:05. Hours are
         * not capped, so 100 hours print as 100.
         */
        public String conventTime(int second){
            // 00:00:00
            String time;
            if(second <=0){
                time = "00:00:00";
            }else {
                int minute = second / 60;
                if (minute < 60) {
                    int mSecond = second % 60;
                    time = "00:" + unitFormat(minute) + ":" + unitFormat(mSecond);
                } else {
                    int hour = minute / 60;

                    minute = minute % 60;
                    int mSecond = second - hour * 3600 - minute * 60;
                    time = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(mSecond);
                }
            }
            return time;
        }

        /**
         * 0到9之间的数字前补零至两位
         */
        public String unitFormat(int i) {
            String retStr;
            if (i >= 0 && i < 10) {
                retStr = "0" + Integer.toString(i);
            } else {
                retStr = "" + i;
            }
            return retStr;
        }
    }


}
