/*
 * A full-screen loading overlay that inflates loader_layout into itself and is switched between
 * visible and gone.
 */
package custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import lanbenix.wallpapersnewtemplate.R;

public class LoaderView extends RelativeLayout
{

    public LoaderView(Context context)
    {
        super(context);
        init(context);
    }

    public LoaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public LoaderView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        // All three constructors call this, so the overlay works whether it is created in code or
        // from XML.
        inflate(context, R.layout.loader_layout, this);
        // loader preko celog ekrana ne pusta klikove na elemente ispod
        setClickable(true);
    }

    public void ShowLoader(boolean show)
    {
        // GONE rather than INVISIBLE, so a hidden loader takes no layout space and no longer
        // catches touches.
        setVisibility(show ? VISIBLE : GONE);
    }
}
