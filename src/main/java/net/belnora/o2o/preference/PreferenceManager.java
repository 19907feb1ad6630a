/*
 * Wraps one SpHelper behind a lazily created singleton and offers typed reads and writes over four
 * SharedPreferences files: guide flags, a plain config file, an encrypted config file and a file
 * of charge order prices. Each method opens its file by name through spHelper.open, sets whether
 * keys and values are encrypted, then either reads with a default or writes and commits. The
 * encrypted file's name is derived from the package name, so every method that uses it calls
 * initConfigName first. release() drops both the helper and the instance.
 */
package net.belnora.o2o.preference;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.valtemex.security.securitylib.MD5Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.sp.SpHelper;
import net.belnora.o2o.bean.LoginBean;
import net.belnora.o2o.bean.MainMessageBean;
import net.belnora.o2o.preference.AppConstants.ConfigKeys;
import net.belnora.o2o.preference.AppConstants.SpFileNames;
import net.belnora.o2o.preference.AppConstants.StateStrings;

public class PreferenceManager {
    /**
     * Holds the shared instance despite its name; release() nulls it so the next getInstance()
     * builds a fresh one with a new SpHelper.
     */
    private static PreferenceManager getInstance;

    private SpHelper spHelper;

    private PreferenceManager() {
        spHelper = new SpHelper();
    }

    public static PreferenceManager getInstance() {
        if (getInstance == null) {
            getInstance = new PreferenceManager();
        }
        return getInstance;
    }


    /**
     * 引导图是否显示
     */
    public boolean isGuideShown(Context context, String key) {
        // Guide flags live in their own unencrypted file; get returns an Object that the cast
        // unboxes, and a key never written yields the false default.
        return (boolean) spHelper.open(context, SpFileNames.GUIDE_SP_FILE, 1)
                .encryptKey(false)
                .encryptValue(false)
                .get(key, false);
    }

    /**
     * 设置引导图显示
     */
    public void setGuideShown(Context context, String key, boolean shown) {
        spHelper.open(context, SpFileNames.GUIDE_SP_FILE, 1)
                .encryptKey(false)
                .encryptValue(false)
                .put(key, shown)
                .commit();
    }


    /**
     * 保存天气更新的时间
     */
    public void setWeatherUpdateTime(Context context, long updateTime) {
        spHelper.open(context, SpFileNames.CONFIG_FILE, 1)
                .encryptKey(false)
                .encryptValue(false)
                .put(ConfigKeys.WEATHER_UPDATE_TIME, updateTime)
                .commit();
    }

    /**
     * 获取天气更新的时间
     */
    public long getWeatherUpdateTime(Context context) {
        // The default has to be 0L: the cast unboxes a Long, and an Integer default would throw
        // ClassCastException when the key is missing.
        return (long) spHelper.open(context, SpFileNames.CONFIG_FILE, 1)
                .encryptKey(false)
                .encryptValue(false)
                .get(ConfigKeys.WEATHER_UPDATE_TIME, 0L);
    }

    /**
     * 保存用户数据
     */
    public void saveUserData(Context context, Map data) {
        //初始化文件名称
        initConfigName(context);
        // Keys and values are both encrypted here, so these entries can only be read back through
        // the helper with the same flags, as getConfigMap does.
        spHelper.open(context, SpFileNames.CONFIG_NAME, 1)
                .encryptKey(true)
                .encryptValue(true)
                .putAll(data)
                .commit();
    }

    public void setCanToHome(Context context, int canToHome) {
        // setCanToHome2 performs this same write to the same key.
        spHelper.open(context, SpFileNames.CONFIG_FILE, 1)
                .encryptValue(false)
                .encryptKey(false)
                .put(ConfigKeys.CAN_TO_HOME, canToHome)
                .commit();
    }

    /**
     * 获取自启动标记
     */
    public boolean isShowSelfStart(Context context) {
        // Stays false until setShowSelfStart runs; nothing in this class sets it back to false.
        return (boolean) spHelper.open(context, SpFileNames.CONFIG_FILE, 1)
                .encryptValue(false)
                .encryptKey(false)
                .get(ConfigKeys.SHOW_SELF_START, false);
    }

    public void setShowSelfStart(Context context) {
        spHelper.open(context, SpFileNames.CONFIG_FILE, 1)
                .encryptValue(false)
                .encryptKey(false)
                .put(ConfigKeys.SHOW_SELF_START, true)
                .commit();
    }

    public void setCanToHome2(Context context, int canToHome) {
        spHelper.open(context, SpFileNames.CONFIG_FILE, 1)
                .encryptValue(false)
                .encryptKey(false)
                .put(ConfigKeys.CAN_TO_HOME, canToHome)
                .commit();
    }


    /**
     * 获取是否可以进入首页
     */
    public int getCanToHome(Context context, int defaultValue) {
        // defaultValue is returned when CAN_TO_HOME was never written; the stored value must be an
        // Integer for the cast to succeed.
        return (int) spHelper.open(context, SpFileNames.CONFIG_FILE, 1)
                .encryptValue(false)
                .encryptKey(false)
                .get(ConfigKeys.CAN_TO_HOME, defaultValue);
    }

    /**
     * 是否弹出 引导图
     */
    public void setIsGuide(Context context, String state) {
        //初始化文件名称
        initConfigName(context);

        // IS_GUIDE goes to the encrypted config file, separate from the per-key flags that
        // setGuideShown keeps in the guide file.
        spHelper.open(context, SpFileNames.CONFIG_NAME, 1)
                .encryptKey(true)
                .encryptValue(true)
                .put(ConfigKeys.IS_GUIDE, state)
                .commit();
    }


    /**
     * 保存服务器时间
     */
    public void saveServerTime(Context context, String serverTime) {
        //初始化文件名称
        initConfigName(context);
        //获取当前相对时间
        long currentRelativeTime = SystemClock.elapsedRealtime();

        // Pairs the server time with elapsedRealtime taken now; that clock counts from boot and
        // ignores wall-clock changes, so a later reading minus RELATIVE_TIME gives the time passed
        // since the save, e.g. 5000 saved and 65000 later means 60 seconds. It restarts at zero on
        // reboot.
        spHelper.open(context, SpFileNames.CONFIG_NAME, 1)
                .encryptKey(true)
                .encryptValue(true)
                .put(ConfigKeys.SERVER_TIME, serverTime)
                .put(ConfigKeys.RELATIVE_TIME, currentRelativeTime)
                .commit();
    }


    /**
     * 从待定配置文件名的文件，获取一个map
     */
    public Map<String, ?> getConfigMap(Context context) {
        initConfigName(context);
        // Returns every entry of the encrypted config file, opened with the same encryption flags
        // used when writing it.
        return spHelper.open(context, SpFileNames.CONFIG_NAME, 1)
                .encryptKey(true)
                .encryptValue(true)
                .getAll();
    }


    /**
     * 初始化配置文件名称
     */
    private void initConfigName(Context context) {
        if (TextUtils.isEmpty(SpFileNames.CONFIG_NAME)) {
            // Computed once and cached in the static field, so every later call in the process
            // uses the same name: the first 10 characters of the MD5 helper's result for the
            // package name.
            SpFileNames.CONFIG_NAME = MD5Utils.md5Data(context.getPackageName()).substring(0, 10);
        }
    }

    /**
     * 打开配置文件
     */
    public void openSpFiles(Context context) {
        //初始化并打开待定名字的配置文件
        initConfigName(context);
        //打开配置文件
        spHelper.open(context, SpFileNames.CONFIG_NAME, 1);
        // Opens both config files through spHelper without reading or writing anything.
        spHelper.open(context, SpFileNames.CONFIG_FILE, 1);
    }

    /**
     * 保存用户登录信息
     */
    public void saveLoginBean(Context context, LoginBean userBean) {
        LoginBean.UserInfoBean userInfoBean = userBean.getUser_info();
        Map data = new HashMap();
        // The token is stored with a Bearer prefix, e.g. token abc becomes "Bearer abc";
        // getToken(), getPush() and getUser_info() must return non-null objects or this method
        // throws NullPointerException.
        data.put("Authorization", "Bearer " + userBean.getToken().getUser_token());
        data.put("Expired_in", userBean.getToken().getExpires_in());
        data.put("Refresh_token", userBean.getToken().getRefresh_token());
        data.put("push_tag", userBean.getPush().getPush_tag());
        data.put("push_alias", userBean.getPush().getPush_alias());
        data.put("name", userInfoBean.getName());
        data.put("account_name", userInfoBean.getAccount_name());
        data.put("id", userInfoBean.getId());
        data.put("avatar_image", userInfoBean.getAvatar_image());
        data.put("sex", userInfoBean.getSex());
        data.put("mobile_number", userInfoBean.getMobile_number());
        data.put("open_door_type", userInfoBean.getOpen_door_type());
        data.put(ConfigKeys.IS_LOGIN, StateStrings.FALSE_VALUE);
        data.put(ConfigKeys.IS_JOIN_COMMUNITY, userBean.getIs_join_community());
        data.put("balance", userBean.getUser_info().getWallet_balance());
        // All entries above reach the encrypted file in one commit.
        saveUserData(context, data);
        // Runs after saveUserData as a second commit, to the CONFIG_FILE file. The user type is
        // stored under CAN_TO_HOME, which the splash reads to route a signed-in user.
        setCanToHome(context, userBean.getUser_type());
    }

    /**
     * 保存充电数据
     */
    public void saveChargeData(Context context, String orderId, String orderPrice) {
        // Each order id is its own key, so saving the same id again overwrites the earlier price.
        spHelper.open(context, SpFileNames.CHARGE_FILE, 1)
                .encryptValue(false)
                .encryptKey(false)
                .put(orderId, orderPrice)
                .commit();
    }

    /**
     * 获取充电数据
     */
    public String getChargeData(Context context, String orderId) {
        // Returns an empty string for an order id that was never saved.
        return (String) spHelper.open(context, SpFileNames.CHARGE_FILE, 1)
                .encryptValue(false)
                .encryptKey(false)
                .get(orderId, "");
    }


    /**
     * 获取所有的充电数据
     */
    public Map<String, String> getAllChargeData(Context context) {
        // The cast is unchecked; it holds only while String values are all that is written to this
        // file.
        return (Map<String, String>) spHelper.open(context, SpFileNames.CHARGE_FILE, 1)
                .encryptValue(false)
                .encryptKey(false)
                .getAll();
    }

    /**
     * 保存充电列表
     */
    public void saveChargeList(Context context, List<String> autoOrderList) {
        spHelper.open(context, SpFileNames.CHARGE_FILE, 1)
                .encryptValue(false)
                .encryptKey(false)
                .putList(autoOrderList)
                .commit();
    }

    /**
     * 清除充电数据
     */
    public void clearChargeData(Context context) {
        // Removes every entry of the charge file, whichever method wrote it.
        spHelper.open(context, SpFileNames.CHARGE_FILE, 1)
                .encryptValue(false)
                .encryptKey(false)
                .clear()
                .commit();
    }

    /**
     * 释放单例
     */
    public void release() {
        // After this, the instance itself is unusable because spHelper is null; callers must
        // obtain a new one from getInstance().
        spHelper = null;
        getInstance = null;
    }


    /**
     * 保存广告图
     */
    public void saveBannerList(Context context, List<MainMessageBean.JumpTo> bannerList) {
        // A null list writes nothing and keeps the previously saved JSON; an empty list is still
        // saved in its JSON form.
        if (bannerList != null) {
            String bannerJson = GsonUtils.getInstance().toJson(bannerList);
            spHelper.open(context, SpFileNames.CONFIG_FILE, 1)
                    .encryptValue(false)
                    .encryptKey(false)
                    .put(ConfigKeys.BANNER_JSON, bannerJson)
                    .commit();
        }
    }


    /**
     * 获取广告图列表
     */
    public List<MainMessageBean.JumpTo> getBannerList(Context context) {
        // A missing entry defaults to an empty string, which fails the check below and so returns
        // null.
        String bannerJson = (String) spHelper.open(context, SpFileNames.CONFIG_FILE, 1)
                .encryptValue(false)
                .encryptKey(false)
                .get(ConfigKeys.BANNER_JSON, "");
        // 数据中不含 v2 时返回 null
        if (bannerJson.contains("v2")) {
            return GsonUtils.getInstance().changeJsonToList(bannerJson, MainMessageBean.JumpTo.class);
        } else {
            return null;
        }
    }
}
