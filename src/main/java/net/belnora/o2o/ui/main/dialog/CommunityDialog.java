/*
 * Presents a bottom-anchored grid of community services and opens the activity that each entry
 * leads to. onCreateDialog inflates the layout, keeps the badge views, makes this fragment the
 * click and show listener, and builds a titleless, transparent Dialog as wide as the display. Each
 * click goes from onClick through AntiShakeAspect.aroundClick with a CommunityClickAction closure,
 * which may call dispatchClick to log a StatService event and then start an activity or dismiss.
 * onShow and refreshBadges set the badges from the static JPushMessage collections, and onDismiss
 * posts an EventBus event.
 */
package net.belnora.o2o.ui.main.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ScreenUtil;
import net.belnora.o2o.R;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.ui.advancesreceived.activity.AdvancesReceivedPayActivity;
import net.belnora.o2o.ui.bulletin.activity.BulletinListActivity;
import net.belnora.o2o.ui.communitynews.activity.CommunityNewsListActivity;
import net.belnora.o2o.ui.familymember.activity.FamilyMemberActivity;
import net.belnora.o2o.ui.peripheralservice.activity.PeripheralServiceActivity;
import net.belnora.o2o.ui.propertypay.activity.PropertyPayActivity;
import net.belnora.o2o.ui.repair.activity.RepairListActivity;
import net.belnora.o2o.ui.suggest.activity.SuggestListActivity;
import net.belnora.o2o.ui.villagein.activity.ApplyForHistoryActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as both the show listener of the Dialog it builds and the click listener of every entry in
 * its layout, so all taps and the show callback land in this class.
 */
public class CommunityDialog extends DialogFragment implements DialogInterface.OnShowListener, View.OnClickListener {

    // Static join point part describing onClick(View), used by the click aspect
    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Same view as the local propertyServicesAdvances, since both are looked up by
     * R.id.property_services_advances; it is kept as a field only for the visibility switch.
     */
    private LinearLayout advancesLayout;
    /**
     * Defaults to true and is read only in onCreateDialog, so setAdvancesVisible has an effect
     * only when it is called before the dialog is created.
     */
    private boolean advancesVisible = true;
    private Dialog dialog;
    /**
     * The badge views stay null until onCreateDialog runs; setBadgeCount skips a null view, but
     * refreshBadges and onShow call tabPay.setVisibility without a null check.
     */
    private TextView tabNews;
    private TextView tabRepair;
    private TextView tabSuggestion;
    private TextView tabPay;
    private TextView tabNotice;
    private TextView tabCheckIn;
    /**
     * Optional extras forwarded to PropertyPayActivity on a pay click; when it is null, that
     * activity starts with no extras.
     */
    private Bundle extraBundle;
    /**
     * Sent as the "id" extra to FamilyMemberActivity and read only at click time; it stays null if
     * setFamilyMemberId is never called.
     */
    private String familyMemberId;

    static {
        // Runs once when the class is loaded, so onClickStaticPart is ready before any onClick can
        // build a join point from it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("CommunityDialog.java", CommunityDialog.class);
        // Describes the execution of the public void onClick(View v) method of this class; the
        // aspect receives this description through the join point.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.main.dialog.CommunityDialog", "android.view.View", "v", "",
                "void"), 148);
    }

    /**
     * No arguments bundle is set, so the options passed through the setters live only in instance
     * fields.
     */
    public static CommunityDialog newInstance() {
        return new CommunityDialog();
    }

    public void setExtraBundle(Bundle extraBundle) {
        this.extraBundle = extraBundle;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        WindowManager manager = (WindowManager) getActivity().getSystemService(Context
                .WINDOW_SERVICE);
        // Only the display width is used, to size the content view further down.
        Display d = manager.getDefaultDisplay();

        // Inflated with a null parent, so the layout_ attributes on the layout root are not
        // applied; the width is set by hand before returning.
        View view = getActivity().getLayoutInflater().inflate(R.layout.poplayout_community, null);
        ImageView ivBottom = (ImageView) view.findViewById(R.id.pop_bottom);
        LinearLayout propertyServicesRepair = (LinearLayout) view.findViewById(R.id
                .property_services_repair);
        LinearLayout propertyServicesPay = (LinearLayout) view.findViewById(R.id
                .property_services_pay);
        LinearLayout propertyServicesSuggestion = (LinearLayout)
                view.findViewById(R.id.property_services_suggestion);
        LinearLayout propertyServicesNews = (LinearLayout) view.findViewById(R.id
                .property_services_news);
        LinearLayout propertyServicesNotice = (LinearLayout) view.findViewById(R.id
                .property_services_notice);

        LinearLayout propertyServicesAdvances = (LinearLayout) view.findViewById(R.id
                .property_services_advances);

        LinearLayout propertyServicesCheckInApply = (LinearLayout) view.findViewById(R.id
                .check_in);

        LinearLayout propertyHomeMain = (LinearLayout) view.findViewById(R.id
                .property_home_main);
        LinearLayout peripheralService = (LinearLayout) view.findViewById(R.id
                .peripheral_service);

        advancesLayout = (LinearLayout) view.findViewById(R.id
                .property_services_advances);

        tabNews = (TextView) view.findViewById(R.id.tab_news);
        tabRepair = (TextView) view.findViewById(R.id.tab_repair);
        tabSuggestion = (TextView) view.findViewById(R.id.tab_suggestion);
        tabPay = (TextView) view.findViewById(R.id.tab_pay);

        tabNotice = (TextView) view.findViewById(R.id.tab_notice);
        tabCheckIn = (TextView) view.findViewById(R.id.tab_check_in);

        // Captures advancesVisible as it stands now; later calls to setAdvancesVisible do not
        // change this view.
        advancesLayout.setVisibility(advancesVisible ? View.VISIBLE : View.GONE);

        // Every entry routes to this.onClick, and dispatchClick then tells them apart by view id.
        propertyServicesNotice.setOnClickListener(this);
        propertyServicesNews.setOnClickListener(this);
        propertyServicesSuggestion.setOnClickListener(this);
        propertyServicesPay.setOnClickListener(this);
        propertyServicesCheckInApply.setOnClickListener(this);
        propertyServicesRepair.setOnClickListener(this);
        ivBottom.setOnClickListener(this);

        propertyServicesAdvances.setOnClickListener(this);

        propertyHomeMain.setOnClickListener(this);
        peripheralService.setOnClickListener(this);
        // The root view also gets this listener, so a tap on the empty area of the layout reaches
        // the dismiss case in dispatchClick.
        view.findViewById(R.id.root).setOnClickListener(this);

        // Builds its own Dialog rather than calling super, so every window setting below applies
        // to the dialog this fragment shows.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Sets the popup_enter animation style on the window attributes before the content is
        // attached.
        dialog.getWindow().getAttributes().windowAnimations = R.style.popup_enter;
        dialog.setContentView(view);

        // Transparent window background, so only what the layout draws is visible around the grid.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Makes onShow fill the badges once the views exist and the dialog is on screen.
        dialog.setOnShowListener(this);

        // 处于底部的Fragment自定义宽度的方法
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom gravity pins the window to the bottom edge of the screen.
        lp.gravity = Gravity.BOTTOM;

        dialogWindow.setAttributes(lp);

        // Width is the full display width in pixels, for example 1080 on a 1080-pixel-wide
        // display, and height matches the parent. These params are applied after setContentView.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(d.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);

        return dialog;
    }

    /**
     * Must be called before the dialog is created, because onCreateDialog reads advancesVisible
     * only once.
     */
    public void setAdvancesVisible(boolean visible) {
        advancesVisible = visible;
    }

    /**
     * Hides the badge for zero or negative counts, and otherwise sizes it to the digits shown. For
     * example, 7 shows "7" at 15dp, 42 shows "42" at 20dp, and 150 shows "99+" at 23dp. A null
     * view is ignored.
     */
    private void setBadgeCount(int num, TextView textView) {
        if (textView != null) {
            if (num <= 0) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                // Any count of 100 or more is capped to the text "99+".
                textView.setText(num >= 100 ? "99+" : String.valueOf(num));

                // The width steps up with the number of characters shown, so one digit, two digits
                // and "99+" each get their own width.
                if (num >= 10 && num < 100) {
                    ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                    layoutParams.width = ScreenUtil.dp2px(AppApplication.getAppContext(), 20.0F);
                    textView.setLayoutParams(layoutParams);
                } else if (num >= 100){
                    ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                    layoutParams.width = ScreenUtil.dp2px(AppApplication.getAppContext(), 23.0F);
                    textView.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                    layoutParams.width = ScreenUtil.dp2px(AppApplication.getAppContext(), 15.0F);
                    textView.setLayoutParams(layoutParams);
                }

            }
        }
    }

    // Click handling body; reached through the aspect via CommunityClickAction
    static final void dispatchClick(CommunityDialog fragment, View v, org.aspectj.lang.JoinPoint joinPoint) {
        // Runs only when the aspect lets the click through. The view id selects the target; the
        // repair, pay, notice, news, suggestion and check-in entries first log a StatService
        // event, and the advances, peripheral and home entries start their activity directly.
        // joinPoint is not read here.
        switch (v.getId()) {
            case R.id.property_services_repair: // 小区报修
                StatService.onEvent(fragment.getActivity(), "dzsh_community_repair", "小区报修");
                fragment.startActivity(new Intent(fragment.getActivity(), RepairListActivity.class));
                break;
            case R.id.property_services_pay:   // 物业缴费
                StatService.onEvent(fragment.getActivity(), "dzsh_community_fee", "物业缴费");
                // Copies the extra bundle into the intent when one was set; otherwise
                // PropertyPayActivity starts with no extras.
                if (fragment.extraBundle != null) {
                    Intent intent = new Intent(fragment.getActivity(), PropertyPayActivity.class);
                    intent.putExtras(fragment.extraBundle);
                    fragment.startActivity(intent);
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), PropertyPayActivity.class));
                }
                break;
            case R.id.property_services_notice: // 小区公告
                StatService.onEvent(fragment.getActivity(), "dzsh_community_notice", "小区公告");
                fragment.startActivity(new Intent(fragment.getActivity(), BulletinListActivity.class));
                break;
            case R.id.property_services_news: // 小区新闻
                StatService.onEvent(fragment.getActivity(), "dzsh_community_news", "小区新闻");
                fragment.startActivity(new Intent(fragment.getActivity(), CommunityNewsListActivity.class));
                break;
            case R.id.property_services_suggestion: // 建议反馈
                StatService.onEvent(fragment.getActivity(), "dzsh_community_suggest", "建议反馈");
                fragment.startActivity(new Intent(fragment.getActivity(), SuggestListActivity.class));
                break;
            case R.id.check_in: // 入住申请
                StatService.onEvent(fragment.getActivity(), "dzsh_community_check", "入住申请");
                // Tells ApplyForHistoryActivity through the isToHome extra, set to 1, how it was
                // opened.
                Bundle bundle = new Bundle();
                bundle.putInt("isToHome",1);
                Intent intent = new Intent(fragment.getActivity(), ApplyForHistoryActivity.class);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
                break;
            case R.id.property_services_advances:
                fragment.startActivity(new Intent(fragment.getActivity(), AdvancesReceivedPayActivity.class));
                break;
            case R.id.peripheral_service:
                fragment.startActivity(new Intent(fragment.getActivity(), PeripheralServiceActivity.class));
                break;
            case R.id.property_home_main:
                // Passes familyMemberId under the key "id"; this can be null if the setter was
                // never called.
                Intent firetIntent = new Intent(fragment.getActivity(), FamilyMemberActivity.class);
                Bundle bundleInfo = new Bundle();
                bundleInfo.putString("id", fragment.familyMemberId);
                firetIntent.putExtras(bundleInfo);
                fragment.startActivity(firetIntent);
                break;
            // Both the root area and the bottom image close the dialog, which leads to onDismiss;
            // any id not listed falls through to default and does nothing.
            case R.id.root:
            case R.id.pop_bottom:
                fragment.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Hands the click to the anti-shake aspect, which decides whether dispatchClick runs
        try {
            // Binds the static part to this instance as both this and target, with v as the
            // argument, so the aspect sees the same data as a direct call to onClick.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            // The order dialog, view, join point must match the casts in CommunityClickAction.run.
            Object[] state = {this, v, joinPoint};
            aspect.aroundClick(new CommunityClickAction(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw only marks the end of this path for Java's flow
            // rules, so the original throwable escapes unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same work as onShow, for callers that need to update the badges while the dialog is open; a
     * null JPushMessage list counts as 0. It needs onCreateDialog to have run, because tabPay is
     * used without a null check.
     */
    public void refreshBadges() {
        setBadgeCount(JPushMessage.JPushNews == null ? 0 : JPushMessage.JPushNews.size(), tabNews);
        setBadgeCount(JPushMessage.JPushRepairs == null ? 0 : JPushMessage.JPushRepairs.size(), tabRepair);
        setBadgeCount(JPushMessage.JPushSuggests == null ? 0 : JPushMessage.JPushSuggests.size(), tabSuggestion);
        setBadgeCount(JPushMessage.JPushBulletins == null ? 0 : JPushMessage.JPushBulletins.size(), tabNotice);
        setBadgeCount(JPushMessage.JPushCommunitys == null ? 0 : JPushMessage.JPushCommunitys.size(), tabCheckIn);
        // The pay indicator follows the boolean JPushPay flag rather than a count, so it is only
        // shown or hidden.
        tabPay.setVisibility(JPushMessage.JPushPay ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Runs each time the dialog is shown, so the badges reflect the JPushMessage state at that
        // moment.
        setBadgeCount(JPushMessage.JPushNews == null ? 0 : JPushMessage.JPushNews.size(), tabNews);
        setBadgeCount(JPushMessage.JPushRepairs == null ? 0 : JPushMessage.JPushRepairs.size(), tabRepair);
        setBadgeCount(JPushMessage.JPushSuggests == null ? 0 : JPushMessage.JPushSuggests.size(), tabSuggestion);
        setBadgeCount(JPushMessage.JPushBulletins == null ? 0 : JPushMessage.JPushBulletins.size(), tabNotice);
        setBadgeCount(JPushMessage.JPushCommunitys == null ? 0 : JPushMessage.JPushCommunitys.size(), tabCheckIn);
        tabPay.setVisibility(JPushMessage.JPushPay ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after super.onDismiss on every dismissal, whether from a tap on the root, the
        // bottom image or elsewhere, and tells EventBus subscribers that the dialog closed.
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode319));
    }

    /**
     * Can be set at any time before the home entry is clicked, because the value is read only in
     * dispatchClick.
     */
    public void setFamilyMemberId(String familyMemberId) {

        this.familyMemberId = familyMemberId;

    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the cast is erased, so it never
        // fails and lets a checked Throwable pass without a throws clause.
        throw (T) thrown;
    }

}
