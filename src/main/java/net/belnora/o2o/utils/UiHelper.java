/*
 * Collects small UI helpers: text cursor placement, number, time and size formatting, unread
 * badges, bottom dialog styling, click debouncing and a coloured status-bar strip. The two
 * isFastClick overloads share the static lastClickTime, so they throttle each other. The
 * status-bar methods share the static statusBarView. createStatusBarView stores the view there,
 * setStatusBarColor adds it to the window's decor view, removeStatusBarView takes it back out, and
 * a detach listener clears the field when the view leaves the window.
 */
package net.belnora.o2o.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.belnora.baselibrary.commonutils.ScreenUtil;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;

public class UiHelper {

    /**
     * Time of the last accepted click, in epoch milliseconds. Both isFastClick overloads read and
     * update it.
     */
    public static long lastClickTime;

    /**
     * Holds the most recently created status-bar view. Calling setStatusBarColor twice leaves only
     * the newest view here.
     */
    private static View statusBarView;

    public static void setCursorToEnd(EditText view) {
        Editable text = view.getText();
        // The selection can only be set on Spannable text. Otherwise the cursor is left where it
        // is.
        if (text instanceof Spannable) {
            Selection.setSelection((Spannable) text, view.getText().length());
        }
    }

    /**
     * float类型保留两位小数
     */
    public static String formatTwoDecimals(float f) {
        // Always two decimals, e.g. 3.456 gives "3.46" and 1.5 gives "1.50".
        DecimalFormat fnum = new DecimalFormat("0.00");
        return fnum.format(f);
    }

    /**
     * 网络定位或GPS是否开启
     */
    public static final boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Either provider being on is enough to return true.
        if (networkProvider || gpsProvider) return true;
        return false;
    }

    //震动milliseconds毫秒
    public static void vibrate2(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /**
     * 设置未读消息数
     */
    public static void setBadgeCount(int unReadCount, TextView unreadMsgText) {
        // Zero or negative hides the badge. From 100 up, the text is capped at "99+".
        if (unReadCount <= 0) {
            unreadMsgText.setVisibility(View.GONE);
        } else {
            unreadMsgText.setVisibility(View.VISIBLE);
            unreadMsgText.setText(unReadCount >= 100 ? "99+" :
                    String.valueOf(unReadCount));

            // Width steps: 11 to 99 get 20 dp, 100 and above get 23 dp, and 1 to 10 (10 included)
            // get 15 dp.
            if (unReadCount > 10 && unReadCount < 100) {
                ViewGroup.LayoutParams params = unreadMsgText.getLayoutParams();
                int width = ScreenUtil.dp2px(AppApplication.getAppContext(), 20);
                params.width = width;
                unreadMsgText.setLayoutParams(params);

            } else if (unReadCount >= 100) {
                ViewGroup.LayoutParams params = unreadMsgText.getLayoutParams();
                int width = ScreenUtil.dp2px(AppApplication.getAppContext(), 23);
                params.width = width;
                unreadMsgText.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params = unreadMsgText.getLayoutParams();
                int width = ScreenUtil.dp2px(AppApplication.getAppContext(), 15);
                params.width = width;
                unreadMsgText.setLayoutParams(params);
            }
        }
    }

    /**
     * 设置弹窗底部样式
     */
    public static void setBottomDialogStyle(Context activity, Dialog dialog) {
        //BottomToTopAnim是设置进入动画
        dialog.getWindow().setWindowAnimations(R.style.BottomToTopAnim);
        //设置点击外边可以消失，setCanceledOnTouchOutside(false),设置点击外边不可以消失
        dialog.setCanceledOnTouchOutside(true);
        //这句是设置退回键可以消失，setCancelable(false),设置退回键不可消失
        dialog.setCancelable(true);
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        //这句和上面那句意思，都是设置宽度用的
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity = Gravity.BOTTOM;
        // 90% of the display width, e.g. a 1080 px wide display gives a 972 px dialog, anchored to
        // the bottom.
        p.width = (int) (display.getWidth() * 0.9);
        dialogWindow.setAttributes(p);
    }


    /**
     * 设置弹窗底部样式
     */
    public static void setFullWidthBottomDialog(Context activity, Dialog dialog) {
        //BottomToTopAnim是设置进入动画
        dialog.getWindow().setWindowAnimations(R.style.BottomToTopAnim);
        //设置点击外边可以消失，setCanceledOnTouchOutside(false),设置点击外边不可以消失
        dialog.setCanceledOnTouchOutside(true);
        //这句是设置退回键可以消失，setCancelable(false),设置退回键不可消失
        dialog.setCancelable(true);
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        //这句和上面那句意思，都是设置宽度用的
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity = Gravity.BOTTOM;
        // Same as setBottomDialogStyle except the dialog spans the full display width.
        p.width = display.getWidth();
        dialogWindow.setAttributes(p);
    }

    public static String formatTimeString(String timeStr, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        // timeStr must be decimal epoch milliseconds, otherwise Long.parseLong throws
        // NumberFormatException.
        return formatter.format(new Date(Long.parseLong(timeStr)));
    }


    public static String formatTime(long milliseconds, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        // Takes milliseconds directly, unlike the DateUtils2 timestamp formatters, which expect
        // seconds.
        return formatter.format(new Date(milliseconds));
    }

    /**
     * 取消更新的默认动画
     */
    public static void disableChangeAnimations(RecyclerView listView) {
        // The cast fails with ClassCastException if the list uses an animator that is not a
        // SimpleItemAnimator.
        SimpleItemAnimator animator = (SimpleItemAnimator) listView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }

    public static synchronized boolean isFastClick() {
        boolean isFast;
        long time = System.currentTimeMillis();
        // A window of 800 ms from the last accepted click. For example, with last = 1000, a click
        // at 1500 returns true and keeps last = 1000. A click at 1900 is 900 ms later, so it
        // returns false and sets last = 1900.
        if (time - lastClickTime < 800) {
            // If the clock has gone backwards, the stored time is reset and the click is accepted.
            if (time - lastClickTime < 0) {
                lastClickTime = time;
            } else {
                isFast = true;
                return isFast;
            }
        }
        isFast = false;
        lastClickTime = time;
        return isFast;
    }

    /**
     * 判断多次点击事件
     */
    public static synchronized boolean isFastClick(long time) {
        boolean isFast;
        long currentTime = System.currentTimeMillis();
        // Same rule as the no-argument overload, but the window length is given in milliseconds,
        // and it shares the same lastClickTime.
        if (currentTime - lastClickTime < time) {
            if (currentTime - lastClickTime < 0) {
                lastClickTime = currentTime;
            } else {
                isFast = true;
                return isFast;
            }
        }
        isFast = false;
        lastClickTime = currentTime;
        return isFast;
    }


    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {
        // Returns 0 if the package lookup fails.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取版本号名称
     */
    public static String getVersionName(Context context) {
        // Returns null if the package lookup fails.
        String versionName = null;
        try {
            //获取软件版本名称，对应AndroidManifest.xml下android:versionName
            versionName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * 将字节转化为大小单位
     */

    public static String formatFileSize(long b) {
        // Uses binary steps of 1024. Unlike CacheUtils.formatFileSize, sizes under 1 KB stay in
        // bytes, e.g. 512 gives "512.00B" and 1536 gives "1.50KB".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (b == 0) {
            return "0B";
        } else if (b < 1024) {
            fileSizeString = df.format((double) b) + "B";
        } else if (b < 1048576) {
            fileSizeString = df.format((double) b / 1024) + "KB";
        } else if (b < 1073741824) {
            fileSizeString = df.format((double) b / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) b / 1073741824) + "GB";
        }
        return fileSizeString;
    }


    /**
     * 以","分割List
     */
    public static String joinWithComma(List<String> list) {
        // Null input gives null, an empty list gives "", and ["a","b"] gives "a,b" with no spaces.
        if (list == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i < list.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public static void stopRefreshing(final SwipeRefreshLayout refreshLayout) {
        // ensure we disable the spinning indicator again
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posting to the layout's queue runs this on the UI thread, after work already
                // queued there.
                refreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * 设置状态栏背景状态
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        // Nothing happens below KitKat. statusColor is a colour resource id, because
        // createStatusBarView resolves it with getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            //set translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //create a root "status bar view"
            View statusBarView = createStatusBarView(activity, statusColor);
            ViewGroup contentView = (ViewGroup) window.getDecorView();
            // The strip is added to the decor view, and setContentFitsSystemWindows then pads the
            // content so it sits below the strip.
            contentView.addView(statusBarView);
            setContentFitsSystemWindows(activity);
        }
    }

    /**
     * remove the status color background
     */
    public static void removeStatusBarView(Activity activity) {
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(statusBarView);
        // Removes the view held in statusBarView, then applies the same fitsSystemWindows setting
        // again to the content's first child.
        setContentFitsSystemWindows(activity);
    }


    /**
     * create the root "status bar view"
     */
    public static View createStatusBarView(Activity activity, int color) {
        statusBarView = new View(activity);
        // The height matches the system status bar, as looked up by getStatusBarHeight.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(activity.getResources().getColor(color));
        statusBarView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The field is cleared only if it still points at this view, so a newer strip made
                // in the meantime stays recorded.
                if (statusBarView == v) {
                    statusBarView = null;
                }
            }
        });
        return statusBarView;
    }

    /**
     * setting some specific attributes of the child View of the Activity root layout to make it be able to fill the window.
     */
    public static void setContentFitsSystemWindows(Activity activity) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // This assumes the content's first child exists and is a ViewGroup; a plain View there
        // would fail the cast.
        ViewGroup targetView = (ViewGroup) contentView.getChildAt(0);
        targetView.setFitsSystemWindows(true);
        targetView.setClipToPadding(true);
    }

    /**
     * 获得状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Looks up the platform's own status_bar_height dimension. If no such resource exists, the
        // height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
}
