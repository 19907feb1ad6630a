/*
 * Closes the owning MyHeadDialog when its cancel view is clicked, without posting any event.
 */
package net.belnora.o2o.ui.main.dialog;

import android.view.View;

class MyHeadFirstListener implements View.OnClickListener
{
    final MyHeadDialog owner;
    MyHeadFirstListener(MyHeadDialog paramMyHeadDialog)
    {
        owner = paramMyHeadDialog;
    }
    
    public void onClick(View paramView)
    {
        owner.dismiss();
    }
}
