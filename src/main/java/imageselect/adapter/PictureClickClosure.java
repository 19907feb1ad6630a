package imageselect.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps a picture click for AspectJ around advice: state holds the listener, the view and the join
 * point, in that order, and run passes them to ImageListAdapter$3.handleClick.
 */
public class PictureClickClosure extends AroundClosure
{

    public PictureClickClosure(Object state[])
    {
        super(state);
    }

        @Override
        public Object run(Object args[])
        {
            ImageListAdapter$3.handleClick((ImageListAdapter$3) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
