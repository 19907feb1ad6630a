/*
 * Shows a centred, wrap-sized dialog with a title and an icon loaded from a URL, offering two
 * follow-up actions. newInstance stores the title and URL as arguments, and onCreateDialog reads
 * them back to build the view. Each action button posts its MessageCodes value on the default
 * EventBus and dismisses. The back arrow only dismisses.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.R;
import net.belnora.o2o.constant.MessageCodes;

import org.greenrobot.eventbus.EventBus;

public class ChargeLessThanTenMinDialog extends DialogFragment {
    private String url, title;//dialog ui动态配置图标地址

    private View rootView;

    /**
     * The keys "dialogTitle" and "dialogUrl" must match the ones read in onCreateDialog, or the
     * title and icon come back null.
     */
    public static ChargeLessThanTenMinDialog newInstance(String url, String dialogTitle) {
        ChargeLessThanTenMinDialog chargeLessThanTenMinDialog = new ChargeLessThanTenMinDialog();
        Bundle bundle = new Bundle();
        bundle.putString("dialogTitle", dialogTitle);
        bundle.putString("dialogUrl", url);
        chargeLessThanTenMinDialog.setArguments(bundle);
        return chargeLessThanTenMinDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        url = getArguments().getString("dialogUrl");
        title = getArguments().getString("dialogTitle");

        // Inflating with a null parent drops the root's layout params, so the window attributes
        // set further down decide the size.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_charge_less_than_10, null);

        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);

        tvTitle.setText(title);

        ImageView ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
        // Glide loads url asynchronously into ivIcon, with the request tied to the activity's
        // lifecycle.
        DrawableCrossFadeFactory drawableCrossFadeFactory =
                new DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true)
                        .build();
        Glide.with(getActivity())
                .load(url)
                .dontAnimate()
                .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                .into(ivIcon);


        rootView.findViewById(R.id.btn_see_wallet_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the wallet-detail code, then closes the dialog.
                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode364));
                dismiss();
            }
        });

        rootView.findViewById(R.id.btn_see_charge_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the charge-list code, then closes the dialog.
                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode365));

                dismiss();

            }
        });


        // The dialog is themed by the GrayBlackgroundDialog style.
        Dialog dialog = new Dialog(getActivity(),R.style.GrayBlackgroundDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.onWindowAttributesChanged(attributes);
        // Outside touches are ignored, so the user has to pick a button or the back arrow.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
