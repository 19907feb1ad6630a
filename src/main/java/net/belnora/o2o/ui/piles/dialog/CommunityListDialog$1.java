/*
 * Click listener for the btn_i_know button on the guide layer of CommunityListDialog. onClick
 * wraps itself, the clicked view and a fresh join point in an around-closure and passes it to
 * AntiShakeAspect.aroundClick. hideGuideAndSave runs only when that advice proceeds. The static
 * join-point part is created once by the static initializer before the first click.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.preference.PreferenceManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CommunityListDialog$1 implements View.OnClickListener {

	CommunityListDialog$1(CommunityListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
			AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
			Object[] closureState = {this, view, clickJoinPoint};
			// the click body runs through the aspect's around advice
			aspect.aroundClick(new CommunityListDialog$1$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Passes any throwable from the advice up unwrapped, since onClick can declare no
			// checked exceptions.
			throw sneakyThrow(throwable);
		}
	}

	private final CommunityListDialog dialog;

	private static JoinPoint.StaticPart joinPoint;

    private static void initJoinPoints()
    {
        Factory joinpointfactory = new Factory("CommunityListDialog.java", net.belnora.o2o.ui.piles.dialog.CommunityListDialog$1.class);
        joinPoint = joinpointfactory.makeSJP("method-execution", joinpointfactory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.dialog.CommunityListDialog$1", "android.view.View", "v", "", "void"), 87);
    }

    static
    {
        initJoinPoints();
    }

    static final void hideGuideAndSave(CommunityListDialog$1 listener, View view, JoinPoint joinPoint)
    {
        // rlGuide is package-private in CommunityListDialog so this listener can change its
        // visibility; it then passes true for the "choose_community" key, the same key
        // onCreateView checks with isGuideShown before it shows the guide.
        listener.dialog.rlGuide.setVisibility(8);
        PreferenceManager.getInstance().setGuideShown(listener.dialog.getActivity().getApplicationContext(), "choose_community", true);
    }

    // rethrows a checked throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
