/*
 * Handles the photo view of MyHeadDialog by posting an EventCenter with MessageCodes.resultCode335
 * on the default EventBus and then dismissing the dialog.
 */
package net.belnora.o2o.ui.main.dialog;

import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.constant.MessageCodes;

import org.greenrobot.eventbus.EventBus;

class MyHeadThirdListener implements View.OnClickListener
{
    final MyHeadDialog owner;
    MyHeadThirdListener(MyHeadDialog paramMyHeadDialog)
    {
        owner = paramMyHeadDialog;
    }
    
    public void onClick(View paramView)
    {
        // Tells subscribers the photo option was chosen
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode335));
        // Dismiss comes after the post, so the event goes out even though the dialog closes.
        owner.dismiss();
    }
}
