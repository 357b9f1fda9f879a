/*
 * Data holder for one wallpaper list entry that stores image, author, licence and link strings.
 * Its type is fixed as WALLPAPER_ITEM_TYPE at construction, so code reading the base type can tell
 * it apart from native-ad slots. It has no behaviour beyond plain field access.
 */
package models;

public class WallpaperRecyclerModel extends RecyclerItemModel {


    private String imageName;
    private String imageAuthor;
    private String imageAuthorLink;
    private String licenceName;
    private String imageLicenceLink;
    private String imageLowResolutionLink;
    private String imageHighResolutionLink;
    private String licenceImageID;

    /**
     * The type is set in the constructor, but the inherited setRecycler_view_type can still change
     * it afterwards.
     */
    public WallpaperRecyclerModel() {
        super();
        setRecycler_view_type(RECYCLER_VIEW_TYPE.WALLPAPER_ITEM_TYPE);
    }

    /**
     * Accessors store and return values exactly as given, with no validation, so any field may be
     * null until it is set.
     */
    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageAuthor() {
        return imageAuthor;
    }

    public void setImageAuthor(String imageAuthor) {
        this.imageAuthor = imageAuthor;
    }

    public String getImageAuthorLink() {
        return imageAuthorLink;
    }

    public void setImageAuthorLink(String imageAuthorLink) {
        this.imageAuthorLink = imageAuthorLink;
    }

    public String getLicenceName() {
        return licenceName;
    }

    public void setLicenceName(String licenceName) {
        this.licenceName = licenceName;
    }

    public String getImageLicenceLink() {
        return imageLicenceLink;
    }

    public void setImageLicenceLink(String imageLicenceLink) {
        this.imageLicenceLink = imageLicenceLink;
    }

    public String getImageLowResolutionLink() {
        return imageLowResolutionLink;
    }

    public void setImageLowResolutionLink(String imageLowResolutionLink) {
        this.imageLowResolutionLink = imageLowResolutionLink;
    }

    public String getImageHighResolutionLink() {
        return imageHighResolutionLink;
    }

    public void setImageHighResolutionLink(String imageHighResolutionLink) {
        this.imageHighResolutionLink = imageHighResolutionLink;
    }
}
