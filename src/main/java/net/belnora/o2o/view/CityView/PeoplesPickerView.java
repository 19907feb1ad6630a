/*
 * Shows a popup picker of ten text options. Tapping one highlights it, clears the highlight on the
 * previous choice, broadcasts the option's text over EventBus and closes the popup. The
 * constructor inflates the layout into the base class's content container, hides the submit and
 * cancel buttons, and wires every option to onClick. onClick routes each option to changeSelect
 * and then to dismiss. The chosen TextView is kept in selectTv across taps, so one instance
 * remembers its last choice each time it is shown again.
 */
package net.belnora.o2o.view.CityView;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.R;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.view.CityView.view.BasePickerView;

import org.greenrobot.eventbus.EventBus;

public class PeoplesPickerView extends BasePickerView implements View.OnClickListener {
    private final TextView mTv1;
    private final TextView mTv2;
    private final TextView mTv3;
    private final TextView mTv4;
    private final TextView mTv5;
    private final TextView mTv6;
    private final TextView mTv7;
    private final TextView mTv8;
    private final TextView mTv9;
    private final TextView mTv10;
    private View btnSubmit;
    private View btnCancel;
    private TextView tvTitle;

    public PeoplesPickerView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.pickerview_peoples, contentContainer);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnCancel = findViewById(R.id.btnCancel);
        //隐藏取消和确定按钮
        btnCancel.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        tvTitle = (TextView) findViewById(R.id.tvTitle);

        mTv1 = (TextView) findViewById(R.id.tv1);
        mTv2 = (TextView) findViewById(R.id.tv2);
        mTv3 = (TextView) findViewById(R.id.tv3);
        mTv4 = (TextView) findViewById(R.id.tv4);
        mTv5 = (TextView) findViewById(R.id.tv5);
        mTv6 = (TextView) findViewById(R.id.tv6);
        mTv7 = (TextView) findViewById(R.id.tv7);
        mTv8 = (TextView) findViewById(R.id.tv8);
        mTv9 = (TextView) findViewById(R.id.tv9);
        mTv10 = (TextView) findViewById(R.id.tv10);
        mTv1.setOnClickListener(this);
        mTv2.setOnClickListener(this);
        mTv3.setOnClickListener(this);
        mTv4.setOnClickListener(this);
        mTv5.setOnClickListener(this);
        mTv6.setOnClickListener(this);
        mTv7.setOnClickListener(this);
        mTv8.setOnClickListener(this);
        mTv9.setOnClickListener(this);
        mTv10.setOnClickListener(this);
        // Tapping rootView only dismisses; it neither changes the selection nor posts an event.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the ten option views carry this listener, so each call matches one case and every
        // case does the same thing. The popup closes after the selection is applied.
        switch (v.getId()) {
            case R.id.tv1:
                changeSelect((TextView) v);
                break;
            case R.id.tv2:
                changeSelect((TextView) v);
                break;
            case R.id.tv3:
                changeSelect((TextView) v);
                break;
            case R.id.tv4:
                changeSelect((TextView) v);
                break;
            case R.id.tv5:
                changeSelect((TextView) v);
                break;
            case R.id.tv6:
                changeSelect((TextView) v);
                break;
            case R.id.tv7:
                changeSelect((TextView) v);
                break;
            case R.id.tv8:
                changeSelect((TextView) v);
                break;
            case R.id.tv9:
                changeSelect((TextView) v);
                break;
            case R.id.tv10:
                changeSelect((TextView) v);
                break;
        }
        dismiss();
    }

    public void setOnPeopelClickListener(PeopelClickListener listener) {
        mListener = listener;
    }

    private PeopelClickListener mListener;

    /**
     * The new view is highlighted before the old one is cleared. If the same option is tapped
     * twice, the identity check keeps it highlighted and the event is posted again.
     */
    private void changeSelect(TextView select) {
        select.setTextColor(Color.parseColor("#ffffff"));
        select.setSelected(true);
        if (selectTv != null) {
	        if (selectTv != select) {
              selectTv.setTextColor(Color.parseColor("#47B34F"));
              selectTv.setSelected(false);
          }
        }
        // selectTv is updated before posting, so the event carries the newly chosen option's text.
        selectTv = select;
        // Subscribers receive an EventCenter whose code is MessageCodes.resultCode296 and whose
        // payload is the chosen option's displayed text.
        EventBus.getDefault().post(new EventCenter<String>(MessageCodes.resultCode296, selectTv.getText().toString()));
    }

    private TextView selectTv;
    public interface PeopelClickListener{
        void onClick(String name);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
