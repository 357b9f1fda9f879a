/*
 * Displays a NativeContentAd in a custom layout held inside a NativeContentAdView wrapper. Each
 * constructor inflates the layout into this view and finds the asset views through the wrapper. A
 * caller then sets the ad with setNativeAdObject and calls populateContentAddView. That method
 * registers the headline, image, body and call-to-action views with the wrapper, fills them from
 * the ad, attaches the ad and notifies the listener. destroy releases the ad and clears the field,
 * so a new ad must be set before populating again.
 */
package custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

import lanbenix.wallpapersnewtemplate.R;

public class AdMobContentAdView extends RelativeLayout {

    Context context;
    TextView adTitle;
    TextView callToActionLabel;
    ImageView mainImage;
    ImageView adIcon;

    AdMobContentInterface adMobContentInterface;
    TextView callToActionTxt;
    TextView socialContext;
    /**
     * populateContentAddView reads this without a null check, so it must be set before that call.
     */
    private NativeContentAd nativeContentAd;
    private NativeContentAdView nativeContentAdView;

    /**
     * Called at the end of populateContentAddView, after the views are filled and the ad is
     * attached.
     */
    public interface AdMobContentInterface {
        void NativeAdLoaded();
    }

    public void setAdMobContentInterface(AdMobContentInterface adMobContentInterface) {
        this.adMobContentInterface = adMobContentInterface;
    }

    public NativeContentAd getNativeAdObject() {
        return nativeContentAd;
    }

    public void setNativeAdObject(NativeContentAd nativeContentAd) {
        this.nativeContentAd = nativeContentAd;
    }

    public AdMobContentAdView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AdMobContentAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public AdMobContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    /**
     * Inflating with this as the root adds the layout's views as children of this view. The
     * lookups that follow go through main_view_wrapper, which must be a NativeContentAdView.
     * Selecting the text views lets them marquee-scroll when the layout sets that ellipsizing.
     */
    private void init() {

        View v = inflate(context, R.layout.native_content_ad_item, this);
        nativeContentAdView = (NativeContentAdView) v.findViewById(R.id.main_view_wrapper);

        adTitle = (TextView) nativeContentAdView.findViewById(R.id.left_top_text);
        adTitle.setSelected(true);
        socialContext = (TextView) nativeContentAdView.findViewById(R.id.left_bottom_text);
        socialContext.setSelected(true);
        callToActionLabel = (TextView) nativeContentAdView.findViewById(R.id.call_to_action_label);
        callToActionLabel.setSelected(true);
        adIcon = ((ImageView) nativeContentAdView.findViewById(com.google.android.gms.R.id.icon_view));

        mainImage = (ImageView) nativeContentAdView.findViewById(R.id.main_image);
        // This uses the same id as callToActionLabel, so both fields hold the same view.
        callToActionTxt = (TextView) nativeContentAdView.findViewById(R.id.call_to_action_label);

    }

    /**
     * The null check makes any call after the first one do nothing.
     */
    public void destroy() {
        if (getNativeAdObject() != null) {
            getNativeAdObject().destroy();
            setNativeAdObject(null);
        }
    }

    public void populateContentAddView() {

        // These registrations must come first, because the getter calls below read the same views
        // back and cast them.
        nativeContentAdView.setHeadlineView(adTitle);
        nativeContentAdView.setImageView(mainImage);
        nativeContentAdView.setBodyView(socialContext);
        nativeContentAdView.setCallToActionView(callToActionLabel);

        ((TextView) nativeContentAdView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) nativeContentAdView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) nativeContentAdView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

        List<NativeAd.Image> images = nativeContentAd.getImages();

        // Only the first image is shown. With an empty list the image view keeps whatever it had
        // before.
        if (images.size() > 0) {
            ((ImageView) nativeContentAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        nativeContentAdView.setNativeAd(getNativeAdObject());

        // Clicking anywhere on the ad forwards to the call-to-action label
        nativeContentAdView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeContentAdView.findViewById(R.id.call_to_action_label).performClick();
            }
        });

        // The listener is optional and runs synchronously on the thread that called this method.
        if (adMobContentInterface != null) {
            adMobContentInterface.NativeAdLoaded();
        }

    }
}
