/*
 * Shows phone numbers in a titleless, transparent dialog, dials the one picked and then closes.
 * newInstance stores the list in the arguments bundle, and onCreateDialog reads it back into
 * phoneNumbers. That method then fills a PhoneNumberAdapter that has a header row, and on an item
 * click it passes the number to PhoneCallDialer and dismisses.
 */
package net.belnora.o2o.ui.main.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import net.belnora.o2o.R;
import net.belnora.o2o.ui.main.adapter.PhoneNumberAdapter;
import net.belnora.o2o.ui.piles.helper.PhoneCallDialer;

public class PhoneNumberListDialog extends DialogFragment {

    private Dialog dialog;
    /**
     * Filled in onCreateDialog from the arguments; the item click handler indexes into it.
     */
    ArrayList<String> phoneNumbers;

    public static PhoneNumberListDialog newInstance(ArrayList<String> phoneNumbers) {
        PhoneNumberListDialog dialog = new PhoneNumberListDialog();
        Bundle bundle = new Bundle();
        // This key must match the one read in onCreateDialog, or the list comes back null.
        bundle.putStringArrayList("CommunityListDialog", phoneNumbers);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs the arguments that newInstance sets; a dialog built with the plain constructor has
        // none, and getArguments() then returns null.
        phoneNumbers = getArguments().getStringArrayList("CommunityListDialog");
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_phone_list, null);
        RecyclerView mRyCommunityList = (RecyclerView) view.findViewById(R.id.rv_community_list);

        PhoneNumberAdapter adapter = new PhoneNumberAdapter(getActivity(), phoneNumbers);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Dials first and then dismisses, so getActivity() is still attached when
                // startCall runs.
                PhoneCallDialer phoneCallDialer = new PhoneCallDialer(phoneNumbers.get(position));
                phoneCallDialer.startCall(getActivity());
                dismiss();

            }
        });
        mRyCommunityList.setLayoutManager(new LinearLayoutManager(getActivity()));
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.item_call_head, null);
        adapter.addHeaderView(headerView);
        mRyCommunityList.setAdapter(adapter);

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(view);

        WindowManager.LayoutParams dlp = dialog.getWindow().getAttributes();
        // Wrap-content width lets the dialog shrink to the width of the list.
        dlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;// 宽度

        dialog.setCanceledOnTouchOutside(true);
        // Pushes the changed attributes to the window so the width takes effect.
        dialog.onWindowAttributesChanged(dlp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        return dialog;
    }

}
