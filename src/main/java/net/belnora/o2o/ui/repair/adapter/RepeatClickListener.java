/*
 * Click handler for the tail link of system messages: each tap posts an EventCenter holding the
 * event code passed at construction to the default EventBus, for subscribers.
 */
package net.belnora.o2o.ui.repair.adapter;

import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;

import org.greenrobot.eventbus.EventBus;

class RepeatClickListener implements View.OnClickListener {
    final RepairDetailMultipleItemAdapter owner;
    final int eventCode;

    RepeatClickListener(RepairDetailMultipleItemAdapter owner,int eventCode) {
       this.owner=owner;
       this.eventCode=eventCode;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new EventCenter(eventCode));
    }
}
