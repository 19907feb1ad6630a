/*
 * Handles a click on a family-list row's delete button by passing it through AntiShakeAspect
 * before running the body. onClick builds a join point from the static part prepared in the static
 * block and packs the listener, view and join point into an ItemClickClosure. It then hands the
 * closure to the aspect's around advice. When the aspect proceeds, onClickAdvice reports the row's
 * current adapter position to the adapter's item listener.
 */
package net.belnora.o2o.ui.familymember.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import net.belnora.o2o.aspect.AntiShakeAspect;

class DeleteClickListener implements View.OnClickListener {
            final FamilyListAdapter adapter;
            final BaseViewHolder holder;
            /**
             * Describes the onClick execution once per class, so each click only has to create the
             * dynamic join point.
             */
            private static JoinPoint.StaticPart joinPointStaticPart = null;
            static {
                Factory joinPointFactory;
                joinPointFactory = new Factory("FamilyListAdapter.java", DeleteClickListener.class);
                joinPointStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.familymember.adapter.FamilyListAdapter$1", "android.view.View", "v", "", "void"), 51);
            }


            DeleteClickListener(FamilyListAdapter adapter, BaseViewHolder holder) {
                this.adapter = adapter;
                this.holder = holder;
            }

            // Routes the click through the AntiShakeAspect around advice
            @Override
            public void onClick(View v) {
                JoinPoint joinPoint;
                AntiShakeAspect antiShakeAspect;
                try {
                    joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
                    antiShakeAspect = AntiShakeAspect.getInstance();
                    // Order matters: ItemClickClosure.run reads index 0 as the listener, 1 as the
                    // view and 2 as the join point.
                    Object[] closureState = new Object[]{this, v, joinPoint};
                    antiShakeAspect.aroundOnClick(new ItemClickClosure(closureState).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    // Checked throwables from the advice are rethrown unchanged instead of being
                    // wrapped, since onClick cannot declare them.
                    throw rethrow(throwable);
                }
            }

    // Actual click body, invoked by the aspect through ItemClickClosure
    static final void onClickAdvice(DeleteClickListener listener,
                                    View v,
                                    JoinPoint joinPoint) {
                // Nothing happens when no listener is registered. getAdapterPosition is read at
                // click time, so it reflects moves made since the row was bound, and it is
                // NO_POSITION (-1) while the row is being removed.
                if (listener.adapter.itemClickListener != null) {
                    listener.adapter.itemClickListener.onItemClick(listener.holder.getAdapterPosition());
                }
            }

    /**
     * The unchecked cast lets a checked Throwable escape without a throws clause; the return type
     * exists so callers can write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
