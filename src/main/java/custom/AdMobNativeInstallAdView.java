/*
 * Displays a NativeAppInstallAd in a custom layout held inside a NativeAppInstallAdView wrapper.
 * The constructors inflate the layout and collect the headline, body, call-to-action and icon
 * views. A caller sets the ad with setNativeAdObject and then calls populateIntallAdAdView. That
 * method attaches video lifecycle callbacks, registers the asset views with the wrapper, fills
 * them from the ad, attaches the ad, routes wrapper clicks to the call-to-action label and
 * notifies the listener. destroy releases the ad and clears the field.
 */
package custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import lanbenix.wallpapersnewtemplate.R;

public class AdMobNativeInstallAdView extends RelativeLayout{
    Context context;
    TextView adTitle;
    TextView callToActionLabel;
    ImageView adIcon;
    AdMobNativeInstallInterface adMobNativeInstallInterface;
    TextView callToActionTxt;
    TextView socialContext;
    /**
     * populateIntallAdAdView reads every asset through getNativeAdObject without a null check, so
     * this must be set first.
     */
    private NativeAppInstallAd nativeInstallAd;
    private NativeAppInstallAdView nativeAppInstallAdView;


    /**
     * Notified at the end of populateIntallAdAdView, once all asset views are filled.
     */
    public interface AdMobNativeInstallInterface {
        void NativeAdLoaded();
    }

    public void setAdMobNativeInstallInterface(AdMobNativeInstallInterface adMobNativeInstallInterface) {
        this.adMobNativeInstallInterface = adMobNativeInstallInterface;
    }

    public NativeAppInstallAd getNativeAdObject() {
        return nativeInstallAd;
    }

    public void setNativeAdObject(NativeAppInstallAd nativeAdObject) {
        this.nativeInstallAd = nativeAdObject;
    }

    public AdMobNativeInstallAdView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AdMobNativeInstallAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public AdMobNativeInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    private void init() {

        View v = inflate(context, R.layout.native_install_ad_item, this);

        // The cast assumes the layout's main_view_wrapper is a NativeAppInstallAdView that
        // contains the child ids looked up below.
        nativeAppInstallAdView = (NativeAppInstallAdView) v.findViewById(R.id.main_view_wrapper);

        adTitle = (TextView) nativeAppInstallAdView.findViewById(R.id.left_top_text);
        adTitle.setSelected(true);
        socialContext = (TextView) nativeAppInstallAdView.findViewById(R.id.left_bottom_text);
        socialContext.setSelected(true);
        callToActionLabel = (TextView) nativeAppInstallAdView.findViewById(R.id.call_to_action_label);
        callToActionLabel.setSelected(true);
        adIcon = ((ImageView) nativeAppInstallAdView.findViewById(com.google.android.gms.R.id.icon_view));

        // This uses the same id as callToActionLabel, so both fields refer to one view.
        callToActionTxt = (TextView) nativeAppInstallAdView.findViewById(R.id.call_to_action_label);
    }


    /**
     * After the first call the field is null, so repeated calls do nothing.
     */
    public void destroy() {
        if (getNativeAdObject() != null) {
            getNativeAdObject().destroy();
            setNativeAdObject(null);
        }
    }

    public void populateIntallAdAdView() {

        // The only callback overridden here, onVideoEnd, just defers to the default behaviour.
        VideoController vc = getNativeAdObject().getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Unlike the content ad view, this registers the icon rather than a main image.
        // Registration comes before the getters below read these views back.
        nativeAppInstallAdView.setHeadlineView(adTitle);
        nativeAppInstallAdView.setBodyView(socialContext);
        nativeAppInstallAdView.setCallToActionView(callToActionLabel);

        nativeAppInstallAdView.setIconView(adIcon);

        ((TextView) nativeAppInstallAdView.getHeadlineView()).setText(getNativeAdObject().getHeadline());
        ((TextView) nativeAppInstallAdView.getBodyView()).setText(getNativeAdObject().getBody());
        ((TextView) nativeAppInstallAdView.getCallToActionView()).setText(getNativeAdObject().getCallToAction());

        // The icon drawable goes straight into the registered icon view.
        NativeAd.Image iconImage = getNativeAdObject().getIcon();
        ((ImageView) nativeAppInstallAdView.getIconView())
                .setImageDrawable(iconImage.getDrawable());

        if (vc.hasVideoContent()) {
        }

        nativeAppInstallAdView.setNativeAd(getNativeAdObject());

        // Clicking anywhere on the ad forwards to the call-to-action label
        nativeAppInstallAdView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is looked up by id on each click; it is the same view as
                // callToActionLabel.
                nativeAppInstallAdView.findViewById(R.id.call_to_action_label).performClick();
            }
        });

        // The listener is optional; when it is absent, populating finishes silently.
        if (adMobNativeInstallInterface != null) {
            adMobNativeInstallInterface.NativeAdLoaded();
        }

    }
}
