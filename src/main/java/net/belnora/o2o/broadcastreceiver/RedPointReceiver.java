/*
 * Turns JPush custom messages into app events and system notifications. onReceive passes message
 * broadcasts to actionNotification, which stops unless the stored login flag shows the user is
 * logged in. initNotification then calls the int-returning actionNotification, which parses the
 * extras, posts EventBus updates, records seen ids and returns a notification id or a sentinel: -1
 * for no notification, -2 for vibrate only. For a real id, getSkipIntent builds the Intent that a
 * tap opens, matched on the same module string, and the notification is posted on the
 * "dzsh_estate" channel with a sound limited by a static timestamp. Both parsers write the shared
 * mJPushExtras field.
 */
package net.belnora.o2o.broadcastreceiver;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.io.UnsupportedEncodingException;
import java.util.List;

import net.belnora.baselibrary.app.AppManager;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.jpush.JPushExtras;
import net.belnora.o2o.ui.buestauthorized.activity.GuestDetailsActivity;
import net.belnora.o2o.ui.bulletin.activity.AnnouncementDetailActivity;
import net.belnora.o2o.ui.communitynews.activity.CommunityNewsDetailActivity;
import net.belnora.o2o.ui.parking.activity.ApplyParkingDetailActivity;
import net.belnora.o2o.ui.parking.activity.ApplyParkingHistoryActivity;
import net.belnora.o2o.ui.piles.activity.ChargePayDetailActivity;
import net.belnora.o2o.ui.piles.activity.RecordDetailsActivity;
import net.belnora.o2o.ui.propertypay.activity.PropertyPayActivity;
import net.belnora.o2o.ui.repair.activity.RepairDetailActivity;
import net.belnora.o2o.ui.repair.activity.RepairListActivity;
import net.belnora.o2o.ui.startApp.activity.LoginActivity;
import net.belnora.o2o.ui.suggest.activity.SuggestDetailActivity;
import net.belnora.o2o.ui.suggest.activity.SuggestListActivity;
import net.belnora.o2o.ui.villagein.activity.ApplyForDetailsActivity;
import net.belnora.o2o.ui.villagein.activity.VillageInActivity;
import net.belnora.o2o.utils.MessageSoundPlayer;
import net.belnora.o2o.utils.ThreadPools;
import net.belnora.o2o.utils.Base64Utils;
import net.belnora.o2o.utils.chat.PushChatBean;
import net.belnora.o2o.utils.UiHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RedPointReceiver extends BroadcastReceiver {
    /**
     * Parsed push extras. The int-returning actionNotification sets this first, and getSkipIntent
     * sets it again from the same bundle, so both read the same module, type and data.
     */
    private JPushExtras mJPushExtras;
    /**
     * Time in milliseconds of the last sound played. It is static so the 3500 ms limit spans every
     * instance of the receiver in the process, and it starts at 0 so the first message plays.
     */
    private static long currentTime = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("xxx", "onReceive");
        //获取推送是一条消息
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // Only custom messages (ACTION_MESSAGE_RECEIVED) are processed; the notification
            // received and opened actions lead to no work.
            Bundle bundle = intent.getExtras();
            actionNotification(bundle, context);
        }
    }

    /**
     * 跟进JPushExtras不同的功能处理不同的action
     *
     * @param bundle  推送收到的额外参数
     * @param context 上下文对象
     */
    private void actionNotification(Bundle bundle, Context context) {
        // Messages are dropped while the login flag is absent or "1", so a logged-out user gets
        // neither events nor notifications.
        if (!isToLogin()) {
            initNotification(bundle, context);
        }
    }

    /**
     * 显示通知栏
     *
     * @param bundle  推送收到的额外参数
     * @param context 上下文对象
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void initNotification(Bundle bundle, Context context) {
        // This channel id must match the NotificationChannel created below on Android O and later,
        // or the system has no channel to show the notification on.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "dzsh_estate");
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        int id;
        try {
            // Parsing also posts the EventBus updates. A Base64 or JSON failure returns here with
            // no notification.
            id = actionNotification(bundle);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // -1 means the module needs no notification. -2 means the detail screen for this id is
        // already open, so the current activity vibrates for 300 ms instead.
        if (id == -1) {
            return;
        } else if (id == -2) {
            UiHelper.vibrate2(AppManager.getInstance().getCurrentActivity(), 300L);
            return;
        } else {
            // The notification id doubles as the PendingIntent request code, so with
            // FLAG_UPDATE_CURRENT a later push with the same id and an equal intent refreshes the
            // extras of the existing PendingIntent. A null result, meaning no target screen or a
            // logged-out user, cancels the notification.
            PendingIntent pendingIntent = getDefContent(bundle, context, id);
            if (pendingIntent != null) {
                builder.setContentIntent(pendingIntent);
            } else {
                return;
            }
        }
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true)
                .setContentText(message)
                .setContentTitle("示例应用")
                .setSmallIcon(R.mipmap.small_icon)
                .setLargeIcon(bitmap);
        long time = System.currentTimeMillis();
        if (id != -1) {
            // Sound limit: after a sound at 10000 ms, a message at 12000 ms (2000 ms later) is
            // posted silently, while one at 14000 ms plays and resets the timestamp. Playback is
            // handed to ThreadPools.getPool2() rather than run inline in onReceive.
            if ((time - currentTime) > 3500) {
                currentTime = time;
                MyTask task = new MyTask();
                ThreadPools.getPool2().execute(task);
            }
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not reset the importance or
                // other settings the user changed, so repeating this for each message does not
                // undo those changes.
                NotificationChannel channel = new NotificationChannel("dzsh_estate", "示例服务",
                        NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(channel);
            }
            // The tag is the current time, so notifications posted in different milliseconds get
            // different tag and id pairs and don't replace each other even when the id repeats.
            String tag = String.valueOf(System.currentTimeMillis());
            manager.notify(tag, id, builder.build());
        }

    }

    /**
     * Builds the tap action for a notification. It returns null when the user is logged out, when
     * getSkipIntent throws while parsing, or when there is no target screen for the module and
     * type.
     */
    private PendingIntent getDefContent(Bundle bundle, Context context, int id) {
        PendingIntent pendingIntent = null;
        if (!isToLogin()) {
            Intent intent = null;
            try {
                intent = getSkipIntent(bundle, context);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (intent != null) {
                pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }
        return pendingIntent;
    }

    /**
     * 用户是否需要登录
     */
    private boolean isToLogin() {
        // "1" is passed as the default, so a missing IS_LOGIN entry counts as logged out. Only a
        // stored value that does not equal the string "1" counts as logged in.
        Object is_login = SPUtils.get(AppApplication.getAppContext(), "IS_LOGIN", "1");
        if ("1".equals(is_login)) {
            return true;
        }
        return false;
    }

    /**
     * 系统默认的自动跳转功能由这里实现
     *
     * @param bundle  推送收到的额外参数
     * @param context 上下文对象
     * @return 跳转需要的Intent
     */

    private Intent getSkipIntent(Bundle bundle, Context context) throws UnsupportedEncodingException, JSONException {
        // Maps the module and type of the push to the screen that a tap opens. Each intent gets
        // FLAG_ACTIVITY_NEW_TASK because it is started from outside an activity. Empty extras and
        // cases with no target return null, which suppresses the notification.
        if (bundle != null) {
            String jpushExtras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (TextUtils.isEmpty(jpushExtras)) return null;
            mJPushExtras = GsonUtils.getInstance().changeJsonToBean(jpushExtras, JPushExtras.class);
            Integer id = null;
            String data = null;
            JSONObject dataJson = null;
            // data is Base64-encoded JSON. optInt gives 0 when the "id" key is missing, while id
            // stays null when the push has no data at all.
            if (mJPushExtras.getData() != null) {
                data = Base64Utils.decode(mJPushExtras.getData());
                dataJson = new JSONObject(data);
                try {
                    id = dataJson.optInt("id");
                } catch (Exception e) {

                }
            }
            Log.d("xxx", "data:" + (data == null ? "" : data));
            Log.d("xxx", "id:" + id);

            Intent intent = null;
            // default sits in the middle of the switch but still runs only for unlisted modules,
            // since every case ends in break.
            switch (mJPushExtras.getModule()) {
                case "repair"://维修
                    // Type 1 opens the repair list. Any other type needs data, and opens the
                    // detail screen for that repair.
                    if (mJPushExtras.getType() == 1) {
                        intent = new Intent(context, RepairListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("isDeaing", 1);
                    } else {
                        if (TextUtils.isEmpty(data)) {
                            return null;
                        } else {
                            intent = new Intent(context, RepairDetailActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("id", String.valueOf(id));
                            try {
                                // The fragment follows the status field in data. -1 picks
                                // RepairDealMissCompleteFragment, 2 picks RepairDealedFragment
                                // with score_status 0, and any other status or a parse failure
                                // picks RepairDealingFragment.
                                PushChatBean pushChat = GsonUtils.getInstance().changeJsonToBean(data, PushChatBean.class);
                                if (data != null && pushChat.getStatus() == -1) {
                                    intent.putExtra("fragment", "RepairDealMissCompleteFragment");
                                } else if (data != null && pushChat.getStatus() == 2) {
                                    intent.putExtra("fragment", "RepairDealedFragment");
                                    intent.putExtra("score_status", 0);
                                } else {
                                    intent.putExtra("fragment", "RepairDealingFragment");
                                }
                            } catch (Exception e) {
                                intent.putExtra("fragment", "RepairDealingFragment");
                            }
                            // The detail screen also receives the whole decoded payload as "chat".
                            intent.putExtra("chat", data);
                        }
                    }
                    break;
                case "complaint"://投诉
                    //默认跳转投诉的建议
                    if (mJPushExtras.getType() == 2) {
                        intent = new Intent(context, SuggestListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("isDeaing", 1);
                    } else if (TextUtils.isEmpty(data)) {
                        return null;
                    } else {
                        intent = new Intent(context, SuggestDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", String.valueOf(id));
                        intent.putExtra("fragment", "DealingFragment");
                        intent.putExtra("type", dataJson.getInt("status"));
                        intent.putExtra("chat", data);
                    }

                    break;
                default:
                    intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case "communityBulletin"://公告
                    intent = new Intent(context, AnnouncementDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Bulletin, news and guest screens receive id as an Integer, which may be null
                    // or 0. Repair, suggestion, charge record and parking screens receive it as a
                    // String.
                    intent.putExtra("id", id);
                    break;
                case "communityNews"://新闻
                    intent = new Intent(context, CommunityNewsDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id", id);
                    break;
                case "guest"://访客
                    intent = new Intent(context, GuestDetailsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("guestId", id);
                    break;
                case "property_payment"://物业缴费
                    // The payment screen is opened with no id, because every payment push leads to
                    // the same screen.
                    intent = new Intent(context, PropertyPayActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case "join_community"://加入社区
                    // Without data there is no application id, so intent stays null and the
                    // notification is dropped. With data, getInt requires the id field to be
                    // present.
                    if (!TextUtils.isEmpty(data)) {
                        Integer flow_commit_id = dataJson.getInt("id");
                        intent = new Intent(context, ApplyForDetailsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", flow_commit_id);
                        intent.putExtra("chat", data);
                    }
                    break;
                case "charge":
                    // Type 0 opens a charge record and also posts resultCode346 when the tap
                    // intent is built, before any tap. Type 1 opens the wallet bill by walletId.
                    // Other types leave intent null, so no notification appears.
                    if (mJPushExtras.getType() == 0) {
                        //日志记录
                        intent = new Intent(context, RecordDetailsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", String.valueOf(id));
                        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode346));
                    } else if (mJPushExtras.getType() == 1) {
                        intent = new Intent(context, ChargePayDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("walletId", id);
                        //账单
                    }
                    break;
                case "car_approval"://车位的审批
                    // Type 0 opens one parking application by id. Any other type opens the history
                    // list with that type passed as an extra.
                    if (mJPushExtras.getType() == 0) {
                        intent = new Intent(context, ApplyParkingDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", String.valueOf(id));
                    } else {
                        intent = new Intent(context, ApplyParkingHistoryActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("type", mJPushExtras.getType());
                    }
                    break;
            }
            return intent;
        }
        return null;
    }

    /**
     * Reports whether the current activity is a detail screen showing item id. className is only
     * checked for being empty; the match uses the activity's class and id, not the name.
     */
    public boolean isForeground(Context context, String className, int id) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return getForegroundHeig(context, am, id);
    }

    @Nullable
    private boolean getForegroundHeig(Context context, ActivityManager am, int id) {
        // Relies on AppManager's current activity and each screen's isForegroud flag. Only
        // SuggestDetailActivity, RepairDetailActivity and ApplyForDetailsActivity can match; any
        // other screen, or no activity, gives false.
        Activity activity = AppManager.getInstance().getCurrentActivity();
        if (activity != null) {
            if (activity instanceof SuggestDetailActivity) {
                if (((SuggestDetailActivity) activity).isForegroud() && id == ((SuggestDetailActivity) activity).getSuggestIdValue()) {
                    return true;
                } else {
                    return false;
                }
            } else if (activity instanceof RepairDetailActivity) {
                if (((RepairDetailActivity) activity).isForegroud() && id == ((RepairDetailActivity) activity).getRepairIdInt()) {
                    return true;
                } else {
                    return false;
                }
            } else if (activity instanceof ApplyForDetailsActivity) {
                if (((ApplyForDetailsActivity) activity).isForegroud() && id == ((ApplyForDetailsActivity) activity).getApplyId()) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * Compares className with the top activity of the most recent running task, as reported by
     * getRunningTasks(1). Returns false when the list is null or empty.
     */
    private boolean getForegroundLow(String className, ActivityManager am) {
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            ComponentName componentName = runningTaskInfos.get(0).topActivity;
            return className.equals(componentName.getClassName());
        }
        return false;
    }

    /**
     * Parses the push, posts the EventBus updates each module needs and returns the notification
     * id. It returns -1 for no notification and -2 when the matching detail screen is already
     * showing. A new parse of the extras overwrites mJPushExtras.
     */
    private int actionNotification(Bundle bundle) throws UnsupportedEncodingException, JSONException {
        mJPushExtras = GsonUtils.getInstance().changeJsonToBean(bundle.getString(JPushInterface.EXTRA_EXTRA), JPushExtras.class);
        Integer id = null;
        String data = null;
        JSONObject dataJson = null;
        if (mJPushExtras.getData() != null) {
            data = Base64Utils.decode(mJPushExtras.getData());
            dataJson = new JSONObject(data);
            try {
                id = dataJson.optInt("id");
            } catch (Exception e) {

            }
        }
        Log.d("xxx", "mJPushExtras toString:" + mJPushExtras.toString());
        Log.d("xxx", "data:" + data);
        Log.d("xxx", "id:" + id);
        // classify is the module prefix of the notification id and stays -1 for unlisted modules
        // and event-only modules. The return pads id with zeros and keeps its last 8 digits:
        // classify 7 with id 123 gives "00000000123", trimmed to "00000123", so the id is
        // 700000123. A null id gives 700000000, and classify 10 with id 12345678 gives 1012345678.
        int classify = -1;
        switch (mJPushExtras.getModule()) {
            default://默认情况不处理
                classify = -1;
                break;
            case "user_login":
                // user_login and select_community act at once and never show a notification.
                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode305));
                classify = -1;
                break;
            case "select_community":
                // id -1 in data starts VillageInActivity directly from the application context,
                // which is why NEW_TASK is set. Any other id posts resultCode278.
                if (id.intValue() == -1) {
                    Intent intent = new Intent(AppApplication.getAppContext(), VillageInActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppApplication.getAppContext().startActivity(intent);
                } else {
                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode278));
                }
                classify = -1;
                break;
            case "communityBulletin"://公告
                classify = 2;
                // Bulletin, news, community and suggestion ids post their count events only the
                // first time they are seen. The id goes into the matching JPushMessage set, so a
                // repeat push skips those events but still gets a notification.
                if (!JPushMessage.JPushBulletins.contains(id)) {
                    JPushMessage.JPushBulletins.add(id);
                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode259, id));
                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode257));
                }
                break;
            case "communityNews"://新闻
                classify = 3;
                if (!JPushMessage.JPushNews.contains(id)) {
                    JPushMessage.JPushNews.add(id);
                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode260, id));
                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode257));
                }
                break;
            case "guest"://访客
                classify = 8;
                // The guest event carries the decoded data rather than the id, and a repeated
                // guest id posts nothing.
                if (!JPushMessage.JPushGuestHistory.contains((int) id)) {
                    JPushMessage.JPushGuestHistory.add(id);
                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode299, data));
                }
                break;
            case "property_payment"://物业缴费
                // Payment pushes post both events every time, with no set of seen ids.
                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode258));
                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode262));
                classify = 4;
                break;
            case "join_community"://加入社区
                classify = 5;
                if (!JPushMessage.JPushCommunitys.contains(id)) {
                    JPushMessage.JPushCommunitys.add(id);
                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode263, id));
                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode257));
                }
                // Types 0 and 2 forward the decoded data with resultCode265. Type 1 posts
                // resultCode274 and stores is_join_community as 1. Other types post nothing more.
                switch (mJPushExtras.getType()) {
                    case 0:
                        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode265, data));
                        break;
                    case 1:
                        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode274));
                        SPUtils.putAndApply(AppApplication.getAppContext(), "is_join_community", 1);
                        break;
                    case 2:
                        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode265, data));
                        break;
                    default:
                        break;
                }
                // While the application detail for this id is on screen, -2 replaces the
                // notification with a vibration.
                if (isForeground(AppApplication.getAppContext(), "net.belnora.o2o.ui.villagein.activity.ApplyForDetailsActivity", id)) {
                    return -2;
                }
                break;
            case "complaint"://投诉
                classify = 6;
                // Type 2 posts nothing. Types 0 and 1 with data post resultCode268 and then branch
                // on the status in data. Other types, and types 0 and 1 with empty data, only
                // record a new id with resultCode267 and resultCode257.
                switch (mJPushExtras.getType()) {
                    case 2:
                        break;
                    case 0:
                    case 1:
                        if (!TextUtils.isEmpty(data)) {
                            data = Base64Utils.decode(mJPushExtras.getData());
                            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode268, data));

                            PushChatBean pushChat = GsonUtils.getInstance().changeJsonToBean(data, PushChatBean.class);

                            // Status 2 posts resultCode295 and this break leaves the inner switch
                            // at once, so the id is not added to JPushSuggests. Status -1 posts
                            // resultCode311 and still records the id.
                            if (pushChat.getStatus() == 2) {
                                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode295, id));
                                break;
                            } else if (pushChat.getStatus() == -1) {
                                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode311, id));
                            } else {
                                // If the first chat item has type 3 and contains the fixed marker
                                // text, resultCode267 is posted with -1 and the method returns -1,
                                // so no notification is shown.
                                if (pushChat.getChat_item().get(0).getContent().getText().contains("此次建议并未完成") && pushChat.getChat_item().get(0).getContent().getType() == 3) {
                                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode267, -1));
                                    return -1;
                                } else {
                                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode267, id));
                                }
                            }
                            if (!JPushMessage.JPushSuggests.contains(id)) {
                                JPushMessage.JPushSuggests.add(id);
                                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode257));
                            }
                        } else {
                            if (!JPushMessage.JPushSuggests.contains(id)) {
                                JPushMessage.JPushSuggests.add(id);
                                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode267, id));
                                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode257));
                            }
                        }
                        break;
                    default:
                        if (!JPushMessage.JPushSuggests.contains(id)) {
                            JPushMessage.JPushSuggests.add(id);
                            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode267, id));
                            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode257));
                        }
                        break;
                }
                // id is checked for null first because isForeground takes an int, and unboxing a
                // null Integer would throw.
                if (id != null && isForeground(AppApplication.getAppContext(), "net.belnora.o2o.ui.repair.activity.SuggestDetailActivity", id)) {
                    return -2;
                }
                break;
            case "repair"://维修
                classify = 7;
                // Types 0, 2 and 4 record a new repair id with resultCode269 and resultCode257. A
                // repeated id instead posts resultCode292 when data has status -1. Non-empty data
                // is then forwarded with resultCode266 in both cases. Type 1 posts nothing.
                switch (mJPushExtras.getType()) {
                    case 0:
                    case 2:
                    case 4:
                        if (!JPushMessage.JPushRepairs.contains(id)) {
                            JPushMessage.JPushRepairs.add(id);
                            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode269, id));
                            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode257));
                        } else {
                            try {
                                PushChatBean pushChatBean = GsonUtils.getInstance().changeJsonToBean(data, PushChatBean.class);
                                if (data != null && pushChatBean.getStatus() == -1) {
                                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode292, id));
                                }
                            } catch (Exception e) {
                            }
                        }
                        if (!TextUtils.isEmpty(data)) {
                            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode266, data));
                        }
                        break;
                    case 1:
                        break;
                    default:
                        if (!JPushMessage.JPushRepairs.contains(id)) {
                            JPushMessage.JPushRepairs.add(id);
                            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode269, id));
                            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode257));
                        }
                        break;
                }
                if (id != null && isForeground(AppApplication.getAppContext(), "net.belnora.o2o.ui.repair.activity.RepairDetailActivity", id)) {
                    return -2;
                }
                break;
            case "charge":
                // Charge pushes post no events here; the tap target is chosen in getSkipIntent.
                classify = 9;
                break;
            case "car_approval"://车位的审批
                classify = 10;
                // A positive type refreshes the parking lists with resultCode389 and
                // resultCode390, which carries the type. Type 0 or less posts resultCode391 with
                // the application id.
                if (mJPushExtras.getType() > 0) {
                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode389));
                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode390, mJPushExtras.getType()));
                } else {
                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode391, id));
                }
                break;
        }
        // 通知id：分类号后接id的后8位
        return (classify == -1) ? -1 : Integer.valueOf(classify + ((id != null) ? ("00000000" + id).substring((("00000000" + id).length() > 8) ? (("00000000" + id).length() - 8) : 0) : "00000000"));
    }

    /**
     * Plays the message sound. One instance is created for each message that passes the 3500 ms
     * limit, and it runs on the pool from ThreadPools.getPool2().
     */
    private class MyTask implements Runnable {
        @Override
        public void run() {
            MessageSoundPlayer.getInstance().play();
        }
    }

}
