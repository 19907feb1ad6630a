package cwj.imageselect.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the preview tap body when the around advice proceeds.
 */
public class PreviewClickClosure extends AroundClosure {

    public PreviewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the listener, the view and the join point, in the order onClick built them.
        ImagePreviewFragment$2.handleClick((ImagePreviewFragment$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
