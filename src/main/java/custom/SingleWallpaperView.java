/*
 * A RelativeLayout that shows one wallpaper's name, author, licence and low-resolution image.
 * Setting the record with setWallpaperObject fills the views at once through setViewData.
 * setViewData loads the image with the shared Picasso instance held by MainActivity. Taps on the
 * author and licence labels are passed, together with the current record, to
 * SingleWallpaperViewInterface; init hides the set-as-wallpaper button.
 */
package custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;

import models.WallpaperRecyclerModel;

import lanbenix.wallpapersnewtemplate.MainActivity;
import lanbenix.wallpapersnewtemplate.R;

public class SingleWallpaperView extends RelativeLayout
{
    Context context;
    public TextView imageName;
    public TextView imageAuthor;
    public TextView licence;
    public ImageView wallpaper_image;
    public RelativeLayout setAsWallaperBtn;
    public View wholeViewWrap;

    /**
     * Host callbacks; the view only reports taps and never changes the record itself.
     */
    public interface SingleWallpaperViewInterface
    {
        public void SetAsWallaperClicked(WallpaperRecyclerModel wallpaperObject);

        public void AuthorClicked(WallpaperRecyclerModel wallpaperObject);

        public void LicenceClicked(WallpaperRecyclerModel wallpaperObject);
    }

    WallpaperRecyclerModel wallpaperObject;

    /**
     * The child views exist once any constructor has run, so this can be called right after
     * construction; the record must be non-null because setViewData reads its fields directly.
     */
    public void setWallpaperObject(WallpaperRecyclerModel wallpaperObject)
    {
        this.wallpaperObject = wallpaperObject;

        // kada ubacim objekat popunim view
        setViewData();
    }

    SingleWallpaperViewInterface singleWallpaperViewInterface;

    public void setSingleWallpaperViewInterface(SingleWallpaperViewInterface singleWallpaperViewInterface)
    {
        this.singleWallpaperViewInterface = singleWallpaperViewInterface;
    }

    public SingleWallpaperView(Context context)
    {
        super(context);
        this.context = context;
        init();
    }

    public SingleWallpaperView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public SingleWallpaperView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        init();
    }


    /**
     * Can be called again after the record's fields change; it refreshes the labels and starts a
     * new image load into the same ImageView.
     */
    public void setViewData()
    {
        // get data from wallpaper object and set to views
        imageName.setText(wallpaperObject.getImageName());
        // The author label always reads "by " followed by the author, so an author "X" is shown as
        // "by X".
        imageAuthor.setText("by " + wallpaperObject.getImageAuthor());
        licence.setText(wallpaperObject.getLicenceName());

        // MainActivity.picasso is read through the class, so it must be set before any wallpaper
        // is shown; the image is loaded asynchronously and fills wallpaper_image when the load
        // finishes.
        MainActivity.picasso.load(wallpaperObject.getImageLowResolutionLink()).into(wallpaper_image, new Callback()
        {
            @Override
            public void onSuccess()
            {

            }

            @Override
            public void onError()
            {

            }
        });


    }

    private void init()
    {
        View v = inflate(context, R.layout.single_page_image_item, this);

        imageName = (TextView)v.findViewById(R.id.left_top_text);
        imageAuthor = (TextView)v.findViewById(R.id.left_bottom_text);
        licence = (TextView)v.findViewById(R.id.licence);
        wallpaper_image = (ImageView)v.findViewById(R.id.main_image);
        setAsWallaperBtn = (RelativeLayout)v.findViewById(R.id.call_to_action);
        wholeViewWrap = v.findViewById(R.id.main_view_wrapper);

        setAsWallaperBtn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(singleWallpaperViewInterface != null)
                {

                }
            }
        });
        // GONE removes the button from the layout, so it takes no space and gets no taps unless it
        // is made visible again.
        setAsWallaperBtn.setVisibility(GONE);

        // Author and licence taps pass the record stored at the time of the tap, which is null
        // until setWallpaperObject has been called.
        imageAuthor.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(singleWallpaperViewInterface != null)
                {
                    singleWallpaperViewInterface.AuthorClicked(wallpaperObject);
                }
            }
        });

        licence.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(singleWallpaperViewInterface != null)
                {
                    singleWallpaperViewInterface.LicenceClicked(wallpaperObject);
                }
            }
        });

    }

}
