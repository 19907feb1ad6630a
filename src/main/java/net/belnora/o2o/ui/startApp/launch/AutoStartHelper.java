/*
 * Sends the user to the device's auto-start settings, chosen by the manufacturer string. When no
 * settings screen is known or starting it fails, it falls back to a help web page or a popup.
 * openAutoStartSettings matches Build.MANUFACTURER against a fixed set of names, and some of these
 * pick a component by API level through the private getters. A null component or any exception
 * leads to openHelpPage. The helper keeps no state, so one instance can be reused.
 */
package net.belnora.o2o.ui.startApp.launch;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import net.belnora.baselibrary.commonutils.DeviceUtils;
import net.belnora.o2o.ui.webview.WebviewCommonActivity;

public class AutoStartHelper
{

    /**
     * Returns Build.MANUFACTURER as the system reports it; every comparison in this class uses
     * equals, so matching is exact and case-sensitive.
     */
    private static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public AutoStartHelper() {
    }

    /**
     * 跳转厂商设置页面
     */
    public void openAutoStartSettings(Activity activity)
    {
        Intent intent = new Intent();
        try
        {
            // Added before any branch runs, so any intent this method starts carries it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Stays null when no manufacturer name matches.
            ComponentName cn = null;

            if (getManufacturer().equals("Xiaomi"))
            {
                cn = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
            } else if (getManufacturer().equals("Letv"))
            {
                intent.setAction("com.letv.android.permissionautoboot");
            } else if (getManufacturer().equals("HUAWEI"))
            {
                cn = getHuaweiComponent();
            } else if (getManufacturer().equals("vivo"))
            {
                cn = getVivoComponent();
            } else if (getManufacturer().equals("Meizu"))
            {
                // unflattenFromString prefixes the package before the slash to a class name that
                // starts with a dot.
                cn = ComponentName.unflattenFromString("com.meizu.safe/.permission.PermissionMainActivity");
            } else if (getManufacturer().equals("OPPO"))
            {
                cn = getOppoComponent();
            }  else if (getManufacturer().equals("ulong"))
            {
                cn = new ComponentName("com.yulong.android.coolsafe", ".ui.activity.autorun.AutoRunListActivity");
            } else if (getManufacturer().equals("DOOV")) {
                cn = ComponentName.unflattenFromString("com.android.settings/.applications.ManageApplications");
            }
            // Null here means no component was chosen, so no settings screen is attempted.
            if (cn == null)
            {
                openHelpPage(activity);
            } else
            {
                intent.setComponent(cn);
                // Throws if the component is absent on this device or cannot be started; the catch
                // below turns that into the help page.
                activity.startActivity(intent);
            }
        } catch (Exception e)
        {
            // A missing or refused settings screen falls back here instead of propagating out of
            // the method.
            openHelpPage(activity);
        }
    }

    /**
     * Picks the path by API level: 23 and above share one screen, 21 to 22 get another, and lower
     * levels a third; for example, API 24 takes the second branch and gets the same path as API
     * 26.
     */
    private ComponentName getHuaweiComponent()
    {
        ComponentName cn;
        if (Build.VERSION.SDK_INT >= 26)
        {
            cn = ComponentName.unflattenFromString(
                    "com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity");
        } else if (Build.VERSION.SDK_INT >= 23)
        {
            cn = ComponentName.unflattenFromString(
                    "com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity");
        } else if (Build.VERSION.SDK_INT >= 21)
        {
            cn = ComponentName.unflattenFromString(
                    "com.huawei.systemmanager/.optimize.bootstart.BootStartActivity");
        } else
        {
            cn = ComponentName.unflattenFromString(
                    "com.huawei.systemmanager/.mainscreen.MainScreenActivity");
        }
        return cn;
    }

    /**
     * Splits at API level 23: that level and above get one screen, lower levels another.
     */
    private ComponentName getVivoComponent()
    {
        ComponentName cn;
        if (Build.VERSION.SDK_INT >= 23)
        {
            cn = ComponentName.unflattenFromString(
                    "com.vivo.permissionmanager/.activity.PurviewTabActivity");
        } else
        {
            cn = ComponentName.unflattenFromString(
                    "com.vivo.permissionmanager/.activity.BgStartUpManagerActivity");
        }
        return cn;
    }

    private ComponentName getOppoComponent()
    {
        ComponentName cn;
        if (Build.VERSION.SDK_INT >= 23)
        {
            cn = ComponentName.unflattenFromString(
                    "com.coloros.safecenter/.startupapp.StartupAppListActivity");
        } else
        {
            // The class after the slash does not start with a dot, so it is used as a fully
            // qualified name in a package other than the one before the slash.
            cn = ComponentName.unflattenFromString(
                    "com.coloros.oppoguardelf/com.coloros.powermanager.fuelgaue.PowerUsageModelActivity");
        }
        return cn;
    }

    /**
     * Checks run in order and the first match wins, so the model-specific DeviceUtils tests come
     * before the plain manufacturer checks that catch the rest of the same maker's devices; a
     * device matching a specific model gets that model's page even though its manufacturer string
     * would match a later branch.
     */
    private void openHelpPage(Activity activity) {
        // The URL travels under the extra key "webView_url"; the branches differ only in the value
        // put there.
        Intent intent = new Intent(activity, WebviewCommonActivity.class);

        if(DeviceUtils.isHM()) {
            intent.putExtra("webView_url", "https://help.example/autostart/REDRICE_NOTE.html");
            activity.startActivity(intent);
        } else if(DeviceUtils.isMI()) {
            intent.putExtra("webView_url", "https://help.example/autostart/RICE.html");
            activity.startActivity(intent);
        } else if (DeviceUtils.isHW6Plus()) {
            intent.putExtra("webView_url", "https://help.example/autostart/HW_RY6_PLUS.html");
            activity.startActivity(intent);
        } else if (DeviceUtils.isHWMate9()) {
            intent.putExtra("webView_url", "https://help.example/autostart/HW_MATE9.html");
            activity.startActivity(intent);
        }else if (DeviceUtils.isHWMaiMang()) {
            intent.putExtra("webView_url", "https://help.example/autostart/HW_MMSJ.html");
            activity.startActivity(intent);
        } else if (getManufacturer().equals("HUAWEI")) {
            intent.putExtra("webView_url", "https://help.example/autostart/HW_MATE9.html");
            activity.startActivity(intent);
        } else if (DeviceUtils.isOPPO()) {
            intent.putExtra("webView_url", "https://help.example/autostart/OPPO.html");
            activity.startActivity(intent);
        } else if (DeviceUtils.isSamSung4()) {
            intent.putExtra("webView_url", "https://help.example/autostart/SAN4.html");
            activity.startActivity(intent);
        } else if (DeviceUtils.isSamSung5()) {
            intent.putExtra("webView_url", "https://help.example/autostart/SAN5.html");
            activity.startActivity(intent);
        } else if (DeviceUtils.isSamSung6()) {
            intent.putExtra("webView_url", "https://help.example/autostart/SAN6.html");
            activity.startActivity(intent);
        } else if (getManufacturer().equals("samsung")) {
            intent.putExtra("webView_url", "https://help.example/autostart/SAN6.html");
            activity.startActivity(intent);
        } else if (DeviceUtils.isVivoX7()) {
            intent.putExtra("webView_url", "https://help.example/autostart/VIVO_X7.html");
            activity.startActivity(intent);
        } else if (DeviceUtils.isVivoX9()) {
            intent.putExtra("webView_url", "https://help.example/autostart/VIVO_X9.html");
            activity.startActivity(intent);
        } else if (getManufacturer().equals("vivo")) {
            intent.putExtra("webView_url", "https://help.example/autostart/VIVO_X9.html");
            activity.startActivity(intent);
        } else if (DeviceUtils.isLeTv()) {
            intent.putExtra("webView_url", "https://help.example/autostart/LS.html");
            activity.startActivity(intent);
        } else {
            // Reached only when no model or manufacturer test matches; no web page opens, and
            // SearchPopWindow is shown over the given activity.
            new SearchPopWindow(activity).show();
        }
    }

}
