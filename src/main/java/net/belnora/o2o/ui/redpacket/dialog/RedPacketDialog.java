/*
 * A full-width dialog that cannot be dismissed by tapping outside, and it reports its taps over
 * the default EventBus instead of calling its owner. Tapping the packet image posts resultCode377.
 * The back button and the open button each dismiss the dialog, clear isShow, and post
 * resultCode381 or resultCode380. showOpenedState later swaps the packet image for the open
 * button, and it needs initView to have run first because it uses the views found there.
 */
package net.belnora.o2o.ui.redpacket.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import net.belnora.baselibrary.base.BaseDialogFragment;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.R;
import net.belnora.o2o.constant.MessageCodes;

import org.greenrobot.eventbus.EventBus;

public class RedPacketDialog extends BaseDialogFragment {

    private View packetImage;
    private View openButton;

    public static RedPacketDialog newInstance() {
        return new RedPacketDialog();
    }

    @Override
    public void onBaseAttach(Context context) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_red_packet;
    }

    @Override
    public void initView(View view) {
        packetImage = view.findViewById(R.id.iv);
        openButton = view.findViewById(R.id.iv_open);
        // Kept under a name so the anonymous listeners can dismiss the dialog, since inside them
        // "this" is the listener.
        RedPacketDialog dialog = this;
        packetImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode377));
            }
        });
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissAllowingStateLoss();
                // Cleared after dismissing so isShowing reports false, which lets the owner's
                // dismissDialog skip a second dismiss.
                isShow = false;
                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode381));
            }
        });
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode380));
                dialog.dismissAllowingStateLoss();
                isShow = false;
            }
        });
    }

    public boolean isShowing() {
        return isShow;
    }

    @Override
    public boolean isClickOutsideCancel() {
        return false;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * 打开状态，隐藏包装图，显示打开红包图
     */
    public void showOpenedState() {
        // Posted to the image view's message queue so the visibility change runs on the UI thread
        // wherever this is called from.
        packetImage.post(new Runnable() {
            @Override
            public void run() {
                packetImage.setVisibility(View.GONE);
                openButton.setVisibility(View.VISIBLE);
            }
        });
    }
}
