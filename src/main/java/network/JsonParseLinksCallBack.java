/*
 * Two callbacks: one receives a WallpaperJsonObject list and an int, the other carries no data.
 */
package network;

import java.util.ArrayList;

import models.old_models.WallpaperJsonObject;

public interface JsonParseLinksCallBack {

    void ObradioLinkove(ArrayList<WallpaperJsonObject> listaLinkova, int vremeUS);

    void GreskaUParsiranju();
}
