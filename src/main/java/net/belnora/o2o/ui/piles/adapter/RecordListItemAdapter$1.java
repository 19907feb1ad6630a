/*
 * Click listener for one charge record entry. onClick packs this listener, the clicked view and a
 * join point made from the shared static part into a state array. It then passes a
 * RecordListItemClickAction built from that array to AntiShakeAspect.aroundOnClick. handleClick
 * holds the click body, which opens RecordDetailsActivity from the adapter's context with the
 * entry's id in the extras.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.bean.RecordListBean;
import net.belnora.o2o.ui.piles.activity.RecordDetailsActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RecordListItemAdapter$1 implements View.OnClickListener {
    final  RecordListItemAdapter adapter;
    /**
     * Set once by the static initializer and shared by every instance. makeJP reads it on each
     * click.
     */
    private static  JoinPoint.StaticPart joinPoint = null;
    final  RecordListBean.ItemsBean.ItemBean bean;
    RecordListItemAdapter$1(RecordListItemAdapter adapter, RecordListBean.ItemsBean.ItemBean bean) {
        this.adapter = adapter;
        this.bean=bean;
    }

    static {
        initJoinPoint();
    }

    private static  void initJoinPoint() {
        Factory factory = new Factory("RecordListItemAdapter.java",RecordListItemAdapter$1.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.adapter.RecordListItemAdapter$1", "android.view.View", "v", "", "void"), 45);
    }

    /**
     * The bean is read at click time, so the id sent is whatever the held entry reports at that
     * moment.
     */
    static  final void handleClick( RecordListItemAdapter$1 this1, View v, JoinPoint joinPoint) {
        Bundle bundle=new Bundle();
        // The id is sent as a string under the key id; for example, 42 becomes "42". The detail
        // screen therefore has to read it back as a string.
        bundle.putString("id",String.valueOf(this1.bean.getId()));
        Intent intent=new Intent(this1.adapter.context, RecordDetailsActivity.class);
        intent.putExtras(bundle);
        this1.adapter.context.startActivity(intent);
    }

    // The click is routed through the aspect's around advice, which runs handleClick.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(joinPoint, this, this,v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] state = new Object[]{this,v,linkClosureAndJoinPoint};
            aspect.aroundOnClick(new RecordListItemClickAction(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The generic cast rethrows any Throwable unchanged, checked ones included, from an onClick
     * that declares none.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
