/*
 * Plain public-field holder for one wallpaper record, with no behaviour or validation.
 */
package models.old_models;

public class WallpaperJsonObject {

    public String jedinstvenIdWallpapera ;
    public String autorSlike;
    public String sajtAutora;
    public String imeSlike;
    public String licenca;
    public String url_licence;
    public String osnovniLink;
    public String licenceImageID;
}
