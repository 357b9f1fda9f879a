/*
 * A RelativeLayout that inflates a house-ad layout and shows an app title, a call-to-action label
 * and an icon. The host supplies the data and receives taps through HouseAdCustomViewInterface.
 * After setHouseAdCustomViewInterface, a call to PopulateHouseAd pulls the current HouseAdItem
 * from the host and copies its fields into the three child views. A tap anywhere on the view is
 * passed back to the host.
 */
package custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nativeads.HouseAds.HouseAdItem;

import lanbenix.wallpapersnewtemplate.R;

public class HoseAdCustomView extends RelativeLayout
{

    Context context;
    TextView appTitle;
    TextView callToActionTxt;
    ImageView appIcon;

    /**
     * Host contract: ReturnHouseAdItem is called again for each field copied, so it should return
     * the same item for the whole of one PopulateHouseAd call.
     */
    public interface HouseAdCustomViewInterface
    {
        public HouseAdItem ReturnHouseAdItem();

        public void HouseAdCustomViewClicked();
    }
    HouseAdCustomViewInterface houseAdCustomViewInterface = null;

    public void setHouseAdCustomViewInterface(HouseAdCustomViewInterface houseAdCustomViewInterface)
    {
        this.houseAdCustomViewInterface = houseAdCustomViewInterface;
    }

    public HoseAdCustomView(Context context)
    {
        super(context);
        this.context = context;
        init();
    }

    public HoseAdCustomView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        init();
    }

    public HoseAdCustomView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }


    private void init()
    {
        // With this view as the root, the inflated children are attached here and the returned
        // view is this layout itself, so the click listener below covers the whole ad.
        View v = inflate(this.context, R.layout.house_ad_layout, this);

        // get reference to app title
        appTitle = (TextView)v.findViewById(R.id.left_top_text);
        appTitle.setSelected(true);

        callToActionTxt = (TextView)v.findViewById(R.id.call_to_action_label);
        callToActionTxt.setSelected(true);
        appIcon = (ImageView)v.findViewById(R.id.main_image);

        v.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (houseAdCustomViewInterface != null)
                {
                    houseAdCustomViewInterface.HouseAdCustomViewClicked();
                }
            }
        });
    }


    public void PopulateHouseAd()
    {
        // Does nothing when no host is set or the host has no item yet, so a call before
        // setHouseAdCustomViewInterface leaves the layout's default content.
        if((houseAdCustomViewInterface != null)&&(houseAdCustomViewInterface.ReturnHouseAdItem() != null))
        {
            appTitle.setText(houseAdCustomViewInterface.ReturnHouseAdItem().getAppTitle());


            callToActionTxt.setText(houseAdCustomViewInterface.ReturnHouseAdItem().getCallToAction());

            appIcon.setImageResource(houseAdCustomViewInterface.ReturnHouseAdItem().getAppIconRID());
        }
    }
}
