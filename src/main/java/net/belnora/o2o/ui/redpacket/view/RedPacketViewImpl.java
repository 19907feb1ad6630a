/*
 * Runs the red packet flow from outside an activity and acts as the presenter's view. showDialog
 * registers on EventBus and shows RedPacketDialog, and from then on the events posted by that
 * dialog and by ShareRedPacketDialog steer the flow. A packet tap opens the share sheet, and a
 * share starts a five-second timer that reveals the open button and requests the packet, whose
 * response stores walletDetailId. The open button then either opens the wallet detail page or, if
 * no id has arrived yet, just closes.
 */
package net.belnora.o2o.ui.redpacket.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.bean.RedPacket;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.ui.redpacket.contract.RedPacketContract;
import net.belnora.o2o.ui.redpacket.model.RedPacketModelImpl;
import net.belnora.o2o.ui.redpacket.presenter.RedPacketPresenterImpl;
import net.belnora.o2o.ui.redpacket.dialog.RedPacketDialog;
import net.belnora.o2o.ui.redpacket.dialog.ShareRedPacketDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 抽红包页面控件
 *
 */

public class RedPacketViewImpl implements RedPacketContract.RedPacketView {

    private RedPacketPresenterImpl presenter;
    private RedPacketModelImpl model;
    private Context context;
    private RedPacketDialog dialog;
    private FragmentManager fragmentManager;
    /**
     * Stays zero until showRedPacket stores a response; the open-button event treats zero as no
     * red packet received.
     */
    private int walletDetailId;

    public RedPacketViewImpl(Context context) {
        this.context = context;
        presenter = new RedPacketPresenterImpl();
        model = new RedPacketModelImpl();
        // Binds this view and the model to the presenter, and it must come before any
        // requestRedPacket call.
        presenter.setVM(this, model);
    }

    /**
     * 显示对话框
     *
     * @param fragmentManager
     */
    public void showDialog(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        // Registered here and unregistered only in dismissDialog; EventBus rejects registering the
        // same subscriber twice, so each show needs a dismissal before the next.
        EventBus.getDefault().register(this);
        dialog = RedPacketDialog.newInstance();
        dialog.showAllowingStateLoss(fragmentManager, null);
    }

    /**
     * 注销dialog
     */
    public void dismissDialog() {
        EventBus.getDefault().unregister(this);
        fragmentManager = null;
        if (dialog != null) {
            // Dismisses only while the dialog still reports showing and its activity is alive,
            // which skips dialogs that closed themselves or whose host is finishing.
            if (dialog.isShowing() && dialog.getActivity() != null && !dialog.getActivity().isFinishing()) {
                dialog.dismissAllowingStateLoss();
            }
            dialog = null;
        }
    }

    /**
     * 消息事件
     *
     * @param eventCenter
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCenter(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            //领取红包分享正常显示
            case MessageCodes.resultCode377:
                ShareRedPacketDialog.newInstance().showAllowingStateLoss(fragmentManager, null);
                break;
            //点击查看
            case MessageCodes.resultCode380:
                // The open button already dismissed the dialog and cleared isShow, so here
                // dismissDialog only unregisters and drops the references.
                if (walletDetailId == 0) {
                    dismissDialog();
                } else {
                    //交易明细
                    Navigator.goToChargePayDetail(context, walletDetailId);
                    // The dialog already dismissed itself on click. The reference is dropped first
                    // so dismissDialog only unregisters and resets the fragment manager.
                    dialog = null;
                    dismissDialog();
                }
                break;
            //点击关闭
            case MessageCodes.resultCode381:
                // The back button already dismissed the dialog, so the reference is dropped before
                // cleaning up.
                dialog = null;
                dismissDialog();
                break;
            case ShareRedPacketDialog.WECHAT_SHARE_CODE:
            case ShareRedPacketDialog.QQ_SHARE_CODE:
            case ShareRedPacketDialog.MOMENTS_SHARE_CODE:
                //分享后延时5秒再显示打开状态并领取红包
                Observable.timer(5000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        onDelayComplete(aLong);
                    }

                    public void onDelayComplete(Long aLong) {
                        if (dialog != null) {
                            dialog.showOpenedState();
                        }
                        // Sends an empty map, which the model turns into JSON before calling the
                        // API; the response reaches showRedPacket.
                        presenter.requestRedPacket(new HashMap());
                    }
                });
                break;
        }
    }

    @Override
    public void showRedPacket(RedPacket redPacket) {
        // Only the id is kept, and it decides whether the open button leads to the wallet detail
        // page.
        walletDetailId = redPacket.getWalletDetailId();
    }

    @Override
    public void showToast(String msg) {
        ToastUitl.showShort(msg);
    }
}
