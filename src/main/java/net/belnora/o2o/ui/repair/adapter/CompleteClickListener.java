/*
 * Click handler that posts an EventCenter carrying MessageCodes.resultCode277 to the default
 * EventBus, so any subscriber can react to the tap without a direct reference to it.
 */
package net.belnora.o2o.ui.repair.adapter;

import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.constant.MessageCodes;

import org.greenrobot.eventbus.EventBus;

class CompleteClickListener implements View.OnClickListener {
    final RepairDetailMultipleItemAdapter owner;

    CompleteClickListener(RepairDetailMultipleItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode277));
    }
}
