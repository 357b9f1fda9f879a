/*
 * List item marking a native-ad slot, tagged NATIVE_AD_ITEM_TYPE when constructed.
 */
package models;

public class NativeAdTypeRecyclerModel extends RecyclerItemModel {

    public NativeAdTypeRecyclerModel() {
        super();
        setRecycler_view_type(RECYCLER_VIEW_TYPE.NATIVE_AD_ITEM_TYPE);
    }
}
