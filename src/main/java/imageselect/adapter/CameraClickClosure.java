/*
 * Wraps a camera-tile click for AspectJ around advice: state holds the listener, the clicked view
 * and the join point, in that order, and run passes them to ImageListAdapter$1.handleClick.
 */
package imageselect.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraClickClosure extends AroundClosure
{

    public CameraClickClosure(Object state[])
    {
        super(state);
    }

        @Override
        public Object run(Object args[])
        {
            ImageListAdapter$1.handleClick((ImageListAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
