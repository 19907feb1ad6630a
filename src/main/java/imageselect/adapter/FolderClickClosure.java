/*
 * Wraps a folder-row click for AspectJ around advice: state holds the listener, the clicked view
 * and the join point, in that order, and run passes them to ImageFolderAdapter$1.handleClick.
 */
package imageselect.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FolderClickClosure extends AroundClosure
{

    public FolderClickClosure(Object state[])
    {
        super(state);
    }

        @Override
        public Object run(Object args[])
        {
            ImageFolderAdapter$1.handleClick((ImageFolderAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
