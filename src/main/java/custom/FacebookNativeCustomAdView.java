/*
 * Displays a Facebook Audience Network NativeAd in a custom layout. The constructors inflate the
 * layout and find the text views, the icon view and the ad-choices container. A caller sets the ad
 * and then calls populateNativeAdView. That method fills the text at once, downloads the icon on a
 * background AsyncTask, adds an AdChoicesView and registers this view and its asset views for
 * interaction. The listener fires only when the icon download returns a bitmap, and destroy
 * releases both the ad and any pending download.
 */
package custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import helper.Utils;

import java.util.ArrayList;
import java.util.List;

import lanbenix.wallpapersnewtemplate.R;

public class FacebookNativeCustomAdView extends RelativeLayout {

    FacebookNativeAdInterface facebookNativeAdInterface;

    Context context;
    TextView adTitle;
    TextView socialContext;
    TextView callToActionLabel;
    ImageView adIcon;

    TextView callToActionTxt;
    ViewGroup ad_choices_container;
    /**
     * Null until populateNativeAdView starts a download, and set back to null by destroy.
     */
    AsyncTask imageDownloadAsyncTask = null;

    /**
     * populateNativeAdView reads this without a null check, both directly and on the background
     * thread.
     */
    NativeAd nativeAdObject;

    public interface FacebookNativeAdInterface {
        void FaceBookNativeLoaded();
    }

    public void setFacebookNativeAdInterface(FacebookNativeAdInterface facebookNativeAdInterface) {
        this.facebookNativeAdInterface = facebookNativeAdInterface;
    }

    public NativeAd getNativeAdObject() {
        return nativeAdObject;
    }

    public void setNativeAdObject(NativeAd nativeAdObject) {
        this.nativeAdObject = nativeAdObject;
    }

    public FacebookNativeCustomAdView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ViewGroup getAd_choices_container() {
        return ad_choices_container;
    }

    public FacebookNativeCustomAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();

    }

    public FacebookNativeCustomAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {

        View v = inflate(context, R.layout.facebook_native_ad_item, this);
        adTitle = ((TextView) v.findViewById(R.id.left_top_text));
        adTitle.setSelected(true);
        socialContext = ((TextView) v.findViewById(R.id.left_bottom_text));
        socialContext.setSelected(true);
        callToActionLabel = (TextView) v.findViewById(R.id.call_to_action_label);
        callToActionLabel.setSelected(true);
        // The icon is found by an id from the Play Services resources, so the layout must declare
        // its icon with that id.
        adIcon = ((ImageView) v.findViewById(com.google.android.gms.R.id.icon_view));

        // This uses the same id as callToActionLabel, so both fields hold one view.
        callToActionTxt = (TextView) v.findViewById(R.id.call_to_action_label);
        ad_choices_container = (ViewGroup) v.findViewById(R.id.ad_choices_container);

    }


    public void destroy() {

        if (getNativeAdObject() != null) {
            getNativeAdObject().destroy();
            setNativeAdObject(null);
        }

        // When no download was started the task is null, and the exception from cancel is caught
        // and ignored. cancel(true) may also interrupt a download that is still running.
        try {
            imageDownloadAsyncTask.cancel(true);
        } catch (Exception e) {

        }

        imageDownloadAsyncTask = null;
    }

    public void populateNativeAdView() {

        // Set the Text.
        adTitle.setText(nativeAdObject.getAdTitle());
        socialContext.setText(nativeAdObject.getAdSocialContext());
        callToActionLabel.setText(nativeAdObject.getAdCallToAction());
        // The raw AsyncTask runs Utils.Download_Image off the main thread and hands the result to
        // onPostExecute on the main thread.
        imageDownloadAsyncTask = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                return Utils.Download_Image(nativeAdObject.getAdIcon().getUrl());
            }

            @Override
            protected void onPostExecute(Object bitmapObject) {
                super.onPostExecute(bitmapObject);

                // A null result leaves the icon unchanged, and the listener is never told that the
                // ad loaded.
                if (bitmapObject != null) {

                    adIcon.setImageBitmap((Bitmap) bitmapObject);

                    if (facebookNativeAdInterface != null) {

                        facebookNativeAdInterface.FaceBookNativeLoaded();

                    }
                }
            }
        };

        imageDownloadAsyncTask.execute();
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAdObject, true);
        ad_choices_container.addView(adChoicesView);
        // The clickable set holds the asset views plus this whole layout, so a tap anywhere on it
        // counts as an ad click.
        List<View> clickableList = new ArrayList<View>();
        clickableList.add(adIcon);
        clickableList.add(adTitle);
        clickableList.add(socialContext);
        clickableList.add(callToActionLabel);
        clickableList.add(this);

        try {
            // This releases any earlier registration so the views can be registered again; any
            // failure here is ignored.
            nativeAdObject.unregisterView();
        } catch (Exception e) {

        }

        nativeAdObject.registerViewForInteraction(this, clickableList);

    }
}
