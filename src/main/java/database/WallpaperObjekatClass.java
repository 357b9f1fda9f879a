/*
 * A plain data holder for one row of the wallpaper table. The read methods fill it by column
 * position, and its strings start empty.
 */
package database;

public class WallpaperObjekatClass {
    public int idUbazi;
    public String link_na_sliku = "";
    public String autorSlike = "";
    public String putanjaExternaMemorija_priview = "";
    public String putanjaExternaMemorija_full_size = "";
    /**
     * Unlike the other fields, this one has package access, so only code in the database package
     * can read or set it.
     */
    boolean favorit = false;
    public int indeksUNizuSvihSlika = 0;
    public int id_defaultne_slike = 0;              // id defaultne slike kao integer
    public boolean skinuta = false;
    public String sajtAutora = "";
    public String licenca = "";

    public String link_na_licencu = "";             // link na licencu

    public String imeSlike = "";
    public String link_na_sliku_priview = "";
    public boolean skinutPriview = false;

    public String jedinstvenIdWallpapera = "";          // jedinstveni id za wallpaper objekat

    public String licenca_image_id = "";                // id slike licence


}
