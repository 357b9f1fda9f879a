/*
 * A RelativeLayout holding three action buttons for one wallpaper: set as wallpaper, save and
 * share. The host stores the wallpaper record with setWallpaperObject and a listener with
 * setSingleWallpaperBottomCommandsInterface. Each button tap passes whatever record is stored at
 * that moment to the matching listener method. StartAlphaAnim fades the whole bar in from
 * transparent, and StopAlphaAnim cancels that fade.
 */
package custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import models.WallpaperRecyclerModel;

import lanbenix.wallpapersnewtemplate.R;

public class SingleWallpaperBottomCommands extends RelativeLayout
{
    Context context;
    public RelativeLayout mainWrap;
    public View setAsWallpaper;
    public View saveView;
    public View shareView;

    Animation alphaAnimation;
    /**
     * Fade length in milliseconds used by StartAlphaAnim.
     */
    long alpha_animDURRATION = 500;

    /**
     * The buttons read this field when they are tapped instead of capturing it, so a later
     * setWallpaperObject call changes what every button reports; if it is never set, the listeners
     * receive null.
     */
    WallpaperRecyclerModel wallpaperObject;

    public void setWallpaperObject(WallpaperRecyclerModel wallpaperObject)
    {
        this.wallpaperObject = wallpaperObject;
    }

    public interface SingleWallpaperBottomCommandsInterface
    {
        public void SetAsWallpaper(WallpaperRecyclerModel wallpaper);

        public void Save(WallpaperRecyclerModel wallpaper);

        public void Share(WallpaperRecyclerModel wallpaper);

    }

    SingleWallpaperBottomCommandsInterface singleWallpaperBottomCommandsInterface;

    public void setSingleWallpaperBottomCommandsInterface(SingleWallpaperBottomCommandsInterface singleWallpaperBottomCommandsInterface)
    {
        this.singleWallpaperBottomCommandsInterface = singleWallpaperBottomCommandsInterface;
    }


    public SingleWallpaperBottomCommands(Context context)
    {
        super(context);
        this.context = context;
        init();
    }

    public SingleWallpaperBottomCommands(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }


    public SingleWallpaperBottomCommands(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void StartAlphaAnim()
    {
        // A fresh animation is built on each call, going linearly from alpha 0 to 1 over 500 ms;
        // fillAfter keeps the final alpha applied after the animation ends.
        alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(alpha_animDURRATION);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        // Clearing first drops any fade still running, so two calls in a row restart from
        // transparent instead of stacking two animations on the view.
        SingleWallpaperBottomCommands.this.clearAnimation();
        SingleWallpaperBottomCommands.this.setAnimation(alphaAnimation);
        alphaAnimation.start();

    }

    public void StopAlphaAnim()
    {
        // Removes the animation together with its retained final alpha, so the bar draws with its
        // own opacity again; the next StartAlphaAnim builds a new animation object.
        SingleWallpaperBottomCommands.this.clearAnimation();
        alphaAnimation = null;
    }

    private void init()
    {
        View v = View.inflate(context, R.layout.single_wallpaper_bottom_comands, this);

        // get reference to main wrap
        mainWrap = (RelativeLayout)v.findViewById(R.id.main_wrap);


        // get all three commands
        // save to phone, share, set as wallpaper
        saveView = v.findViewById(R.id.save_btn);
        shareView = v.findViewById(R.id.share_btn);
        setAsWallpaper = v.findViewById(R.id.set_as_wallpaper_btn);

        // The three listeners below differ only in the callback they call, and each one does
        // nothing while no listener is set.
        setAsWallpaper.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(singleWallpaperBottomCommandsInterface != null)
                {
                    singleWallpaperBottomCommandsInterface.SetAsWallpaper(wallpaperObject);
                }
            }
        });

        saveView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(singleWallpaperBottomCommandsInterface != null)
                {
                    singleWallpaperBottomCommandsInterface.Save(wallpaperObject);
                }
            }
        });

        shareView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(singleWallpaperBottomCommandsInterface != null)
                {
                    singleWallpaperBottomCommandsInterface.Share(wallpaperObject);
                }
            }
        });

    }

}
