/*
 * Shows a mixed list of wallpaper items and ad slots in a RecyclerView. Each item's view-type
 * value picks the layout. Wallpaper items get an image, name, author, licence and a call-to-action
 * view. Every other type gets an empty container that is filled with an ad when it is bound.
 * Clicks and ad lookups all go through a WallaperClickInterface that the host sets after
 * construction; until it is set, clicks do nothing and ad slots stay empty. Images are loaded
 * through the shared Picasso instance on MainActivity.
 */
package adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import lanbenix.wallpapersnewtemplate.MainActivity;
import lanbenix.wallpapersnewtemplate.R;

import models.RecyclerItemModel;
import models.WallpaperRecyclerModel;

import nativeads.HouseAds.HouseAdItem;
import nativeads.HouseAds.HouseAdsManager;
import nativeads.NativeAdsManager;

public class MainRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is held by reference, so a position always indexes the caller's live list for both the
     * view type and the binding; changes to it must be followed by a notify call.
     */
    private ArrayList<RecyclerItemModel> listOfItems;
    private WallaperClickInterface wallaperClickInterface;

    /**
     * Implemented by the host; the last two methods supply the managers that ad slots read from at
     * bind time.
     */
    public interface WallaperClickInterface {
        /**
         * initialYPosition is the clicked item view's Y offset inside the RecyclerView at the
         * moment of the click.
         */
        void ImageWallaperClicked(WallpaperRecyclerModel wallpaper, float initialYPosition);

        void SetAsWallaperClicked(WallpaperRecyclerModel wallpaper);

        void AuthorClicked(WallpaperRecyclerModel wallpaper);

        void LicenceClicked(WallpaperRecyclerModel wallpaper);

        NativeAdsManager ReturnNativeAdsManager();

        HouseAdsManager ReturnHouseAdmanager();
    }

    public void setWallaperClickInterface(WallaperClickInterface wallaperClickInterface) {
        this.wallaperClickInterface = wallaperClickInterface;
    }

    public MainRecyclerAdapter(ArrayList<RecyclerItemModel> listOfItems) {
        this.listOfItems = listOfItems;
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's enum value becomes the view type that onCreateViewHolder receives.
        return listOfItems.get(position).getRecycler_view_type().getValue();
    }

    @Override
    public int getItemCount() {
        return listOfItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only the wallpaper type gets its own layout; every other value, including any new enum
        // value, falls through to the ad container.
        if (viewType == RecyclerItemModel.RECYCLER_VIEW_TYPE.WALLPAPER_ITEM_TYPE.getValue()) {
            return new WallpaperViewHolder(inflater.inflate(R.layout.single_page_image_item, parent, false));
        }
        return new NativeAdViewHolder(inflater.inflate(R.layout.native_ad_container_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class; the cast relies on every wallpaper-type item being a
        // WallpaperRecyclerModel, otherwise it throws ClassCastException.
        if (holder instanceof WallpaperViewHolder) {
            ((WallpaperViewHolder) holder).bind((WallpaperRecyclerModel) listOfItems.get(position));
        } else {
            ((NativeAdViewHolder) holder).bind(position);
        }
    }

    class WallpaperViewHolder extends RecyclerView.ViewHolder {

        TextView imageName;
        TextView imageAuthor;
        TextView licence;
        ImageView wallpaperImage;
        View setAsWallaperBtn;
        /**
         * Set by bind and read by the listeners at click time, so a recycled holder reports the
         * item it shows now; it is null before the first bind.
         */
        WallpaperRecyclerModel wallpaper;

        WallpaperViewHolder(final View itemView) {
            super(itemView);
            imageName = (TextView) itemView.findViewById(R.id.left_top_text);
            imageAuthor = (TextView) itemView.findViewById(R.id.left_bottom_text);
            licence = (TextView) itemView.findViewById(R.id.licence);
            wallpaperImage = (ImageView) itemView.findViewById(R.id.main_image);
            setAsWallaperBtn = itemView.findViewById(R.id.call_to_action);

            // Listeners are attached once per holder, not on every bind, and they check the
            // interface only when clicked, so setting it after the holders exist still works.
            wallpaperImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wallaperClickInterface != null)
                        wallaperClickInterface.ImageWallaperClicked(wallpaper, itemView.getY());
                }
            });
            setAsWallaperBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wallaperClickInterface != null)
                        wallaperClickInterface.SetAsWallaperClicked(wallpaper);
                }
            });
            imageAuthor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wallaperClickInterface != null)
                        wallaperClickInterface.AuthorClicked(wallpaper);
                }
            });
            licence.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wallaperClickInterface != null)
                        wallaperClickInterface.LicenceClicked(wallpaper);
                }
            });
        }

        void bind(WallpaperRecyclerModel wallpaper) {
            this.wallpaper = wallpaper;
            imageName.setText(wallpaper.getImageName());
            // For example, an author value "Ana" shows as "by Ana".
            imageAuthor.setText("by " + wallpaper.getImageAuthor());
            licence.setText(wallpaper.getLicenceName());
            // Picasso cancels any earlier request aimed at the same ImageView, so a recycled
            // holder does not get the previous item's image late.
            MainActivity.picasso.load(wallpaper.getImageLowResolutionLink()).into(wallpaperImage);
        }
    }

    class NativeAdViewHolder extends RecyclerView.ViewHolder {

        ViewGroup adContainer;

        NativeAdViewHolder(View itemView) {
            super(itemView);
            // The inflated root itself is the container, so the root of native_ad_container_item
            // must be a ViewGroup or this cast throws.
            adContainer = (ViewGroup) itemView;
        }

        // ucitan native oglas za poziciju, inace house oglas, inace nista
        void bind(int position) {
            // Cleared before any lookup, so a recycled container never keeps the previous
            // position's ad, even when nothing is found for this one.
            adContainer.removeAllViews();
            if (wallaperClickInterface == null)
                return;
            View adView = null;
            NativeAdsManager nativeAdsManager = wallaperClickInterface.ReturnNativeAdsManager();
            // Ads are keyed by adapter position, so the manager's positions must match this list's
            // indices.
            if (nativeAdsManager.isNativeAdForPositionLoaded(position)) {
                adView = nativeAdsManager.returnNativeAdModelForPositionInList(position).returnViewForInflatingInAdapter();
            } else {
                // A null house item leaves adView null, and the slot stays empty.
                HouseAdItem houseAdItem = wallaperClickInterface.ReturnHouseAdmanager().ReturnHouseAdItemForPosition(position);
                if (houseAdItem != null) {
                    // Fills the house ad's view from its data the first time only; later binds
                    // reuse the same view.
                    houseAdItem.IfNotPopulatedPopulateCustomView();
                    adView = houseAdItem.getHouseAdCustomView();
                }
            }
            if (adView != null) {
                // The same ad view can still sit in another container, for example a recycled
                // holder that showed this position earlier; Android throws IllegalStateException
                // when a view that already has a parent is added, so it is detached first.
                if (adView.getParent() != null)
                    ((ViewGroup) adView.getParent()).removeView(adView);
                adContainer.addView(adView);
            }
        }
    }
}
