package imageselect.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps a check box click for AspectJ around advice: state holds the listener, the view and the
 * join point, in that order, and run passes them to ImageListAdapter$2.handleClick.
 */
public class PictureCheckClosure extends AroundClosure
{

    public PictureCheckClosure(Object state[])
    {
        super(state);
    }

        @Override
        public Object run(Object args[])
        {
            ImageListAdapter$2.handleClick((ImageListAdapter$2) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
