/*
 * Base list item that carries a view type, which stays null until a subclass or caller sets it.
 * Each enum constant maps to a fixed int: 0 for wallpaper, 1 for native ad.
 */
package models;

public class RecyclerItemModel {

    protected RECYCLER_VIEW_TYPE recycler_view_type;

    public RECYCLER_VIEW_TYPE getRecycler_view_type() {
        return recycler_view_type;
    }

    public void setRecycler_view_type(RECYCLER_VIEW_TYPE recycler_view_type) {
        this.recycler_view_type = recycler_view_type;
    }

    public enum RECYCLER_VIEW_TYPE{
        WALLPAPER_ITEM_TYPE(0), NATIVE_AD_ITEM_TYPE(1);

        private final  int value;

        private RECYCLER_VIEW_TYPE(int value){
            this.value = value;
        }

        public int getValue(){
            return value;
        }
    }
}
