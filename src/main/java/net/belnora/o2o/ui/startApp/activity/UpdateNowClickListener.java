/*
 * Runs the update dialog's main button, whose current label decides the action. The update-now
 * label set by MainActivity.handleUpdate starts DownLoadService with the intent carrying the url.
 * The install label, set after requestCode29, posts requestCode31 with apkFile, and MainActivity
 * turns that event into an install.
 */
package net.belnora.o2o.ui.startApp.activity;

import android.content.Intent;
import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.view.fileload.DownLoadService;

import org.greenrobot.eventbus.EventBus;

class UpdateNowClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Intent intent;

    UpdateNowClickListener(MainActivity activity, Intent intent) {

        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        if ("立刻更新".equals(activity.updateDialog.getBtnText())) {
            activity.updateDialog.setCancleAndUpdataButton(true);
            // isRun equal to 0 is treated as a download already running, so another tap only shows
            // a toast instead of starting the service again.
            if (DownLoadService.isRun == 0) {
                ToastUitl.showShort("正在下载，请稍后");
            } else {
                activity.updateDialog.setPreProgressVisilible(View.VISIBLE);
                activity.startService(intent);
            }
        } else if ("立即安装".equals(activity.updateDialog.getBtnText())) {
            // The downloaded file may have been removed since requestCode29, so it is checked
            // again before the install event is posted.
            if (activity.apkFile != null && activity.apkFile.exists()) {
                EventBus.getDefault().post(new EventCenter<>(Constants.requestCode31, activity.apkFile));
            } else {
                ToastUitl.showShort("文件不存在，请重新下载");
            }
        }
    }
}
