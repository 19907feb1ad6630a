/*
 * Shows a full-width, vertically centred dialog offering the user charging choices. Each action
 * button posts an EventCenter with a message code to the default EventBus and then dismisses, so
 * whichever subscriber receives the code does the actual work. Callers build it through one of the
 * two newInstance factories, which store values in the arguments Bundle. onCreateDialog reads them
 * back, shows or hides the single-charge button, and renders the hint text as two coloured HTML
 * spans.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.R;
import net.belnora.o2o.constant.MessageCodes;

import org.greenrobot.eventbus.EventBus;

/**
 * 充电时需要用卡或是通知系统 充电的dialog
 */


public class ChargeHintDialog extends DialogFragment {


    private String hint;
    private String room_name, community_name;
    private int community_id, room_id;
    private Dialog dialog;
    private String hint2;
    private static final String IS_FROM_QR_CODE_HAS_PORT = "isFromQRCodeHasPort";
    private static final String IS_SHOW_SINGLE = "isShowSingle";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Variant carrying a second hint but no room data, so room_id reads back as 0 and the room and
     * community names as null.
     */
    public static ChargeHintDialog newInstance(String hint, String hint2, int community_id, boolean isShowSingle) {
        ChargeHintDialog chargeHintDialog = new ChargeHintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("hint", hint);
        bundle.putString("hint2", hint2);
        bundle.putInt("community_id", community_id);
        bundle.putBoolean(IS_SHOW_SINGLE, isShowSingle);
        chargeHintDialog.setArguments(bundle);
        return chargeHintDialog;
    }

    /**
     * Variant carrying community and room data but no hint2, so the amber span built in
     * onCreateDialog stays empty.
     */
    public static ChargeHintDialog newInstance(String hint, int community_id, String community_name, int room_id, String room_name, boolean isShowSingle) {
        ChargeHintDialog chargeHintDialog = new ChargeHintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("hint", hint);
        bundle.putInt("community_id", community_id);
        bundle.putInt("room_id", room_id);
        bundle.putString("community_name", community_name);
        bundle.putString("room_name", room_name);
        bundle.putBoolean(IS_SHOW_SINGLE, isShowSingle);


        chargeHintDialog.setArguments(bundle);
        return chargeHintDialog;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Requires arguments set by a newInstance factory. Keys the chosen factory did not put
        // fall back to 0 for the ints and to null for the strings.
        hint = getArguments().getString("hint");
        community_id = getArguments().getInt("community_id", 0);
        room_id = getArguments().getInt("room_id", 0);
        community_name = getArguments().getString("community_name");
        room_name = getArguments().getString("room_name");
        hint2 = getArguments().getString("hint2");
        // getBoolean defaults to false, so a missing flag hides the single-charge button.
        boolean isShowSingle = getArguments().getBoolean(IS_SHOW_SINGLE);

        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_charge_hint, null);

        // GONE, unlike INVISIBLE, also frees the button's space in the layout.
        if (!isShowSingle) {
            contentView.findViewById(R.id.btn_once_charge).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.btn_once_charge).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode356));
                    dismiss();
                }
            });
        }

        // The close icon only dismisses and posts nothing, so no subscriber is told.
        contentView.findViewById(R.id.iv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.btn_add_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the literal code 384 rather than a MessageCodes constant.
                EventBus.getDefault().post(new EventCenter<>(384));
                dismiss();
            }
        });

        contentView.findViewById(R.id.btn_charge_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode357));
                dismiss();
            }
        });


        // Builds two spans, hint in dark grey and hint2 in amber. For example, hint "A" and hint2
        // "B" give "<font color='#383838'>A</font><font color='#EEB200'>B</font>".
        StringBuilder sbHint2 = new StringBuilder();
        sbHint2.append("<font color='#383838'>");
        sbHint2.append(hint);
        sbHint2.append("</font>");
        sbHint2.append("<font color='#EEB200'>");
        // hint2 is null when the room-based factory was used, and skipping it leaves the amber
        // span empty.
        if (hint2 != null) sbHint2.append(hint2);
        sbHint2.append("</font>");

        TextView tvHint = (TextView) contentView.findViewById(R.id.tv_hint);
        tvHint.setText(Html.fromHtml(sbHint2.toString()));


        Dialog dialog = new Dialog(getActivity());
        this.dialog = dialog;
        Window window = dialog.getWindow();

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        // These edits take effect only when they are pushed back through onWindowAttributesChanged
        // below.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.setCanceledOnTouchOutside(true);

        dialog.onWindowAttributesChanged(params);
        // The transparent window background leaves only the inflated layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);

        return dialog;
    }
}
