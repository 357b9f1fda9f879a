/*
 * An SQLiteOpenHelper for a single table of wallpaper records. onCreate defines sixteen columns,
 * and every read method maps a row into a WallpaperObjekatClass by column position 0 to 15, so the
 * column order in onCreate and those indices must change together. The favourite flag and the two
 * download flags are stored as the text "1" or "0": the setters write those strings, and the
 * filtered queries select rows equal to 1. Updates find a row by its integer id and report whether
 * a row changed. onUpgrade discards all data by rebuilding the table.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DatabaseWallPaperObjekata extends SQLiteOpenHelper
{
    /*
     * DEFINICIJA BAZE
     * */
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 2;
    // Database Name
    private static final String DATABASE_NAME = "baza_wallpaper_i";
    // Table names
    public static final String TABLE_WALLPAPER_I = "tabela_wallpaper_objekata";

    /*
     * DECLARATION OF FIELD NAMES
     * */
    //Table fields
    public static final String
            KEY_ID = "id",

    KEY_LINK_NA_SLIKU = "link_na_sliku",
            KEY_AUTOR_SLIKE = "autor_slike",
            KEY_PUTANJA_EX_MEM_PRIEVIEW = "putanja_preview",       // podatak u formatu ovakvom: file:////data/data/com.test.test/app_imageDir/watermark_img/74.jpg
            KEY_PUTANJA_EX_MEM_FULL_SIZE = "putanja_full_size",
            KEY_FAVORIT = "favorit_wallpaper",
            KEY_INDEKS_U_NIZU_SVIH_SLIKA = "indeks_u_glavnom_nizu",
            KEY_DOWNLOAD_OVAN = "DOWNLOADOVAN_WALLPAPER",
            KEY_SAJT_AUTORA = "sajt_autora",
            KEY_LICENCA = "licenca",
            KEY_IME_SLIKE = "ime_slike",
            KEY_LINK_NA_SLIKU_PRIVIEW = "link_na_sliku_priview",
            KEY_DOWNLOAD_OVAN_PRIVIEW_WALPAPER = "DOWNLOADOVAN_PRIVIEW_WALLPAPER",
            KEY_JEDINSTVEN_ID_WALLPAPER_A = "KEY_JEDINSTVEN_ID_WALLPAPER_A",
            KEY_LICENCA_IMG_ID = "KEY_LICENCA_IMG_ID",
            KEY_LINK_NA_LICENCU = "KEY_LINK_NA_LICENCU";




    private static final String specijalniKarakter = "AlexSample";     // izmisljen string


    /**
     * Opens or creates the database under the name and version constants; the helper calls
     * onCreate on first open and onUpgrade when the stored version is lower than DATABASE_VERSION.
     */
    public DatabaseWallPaperObjekata(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // The column order here sets the cursor indices used by every read method: id is 0, the
        // favourite flag 5, the array index 6, the download flag 7, the preview download flag 12
        // and the licence link 15. As an INTEGER PRIMARY KEY, KEY_ID aliases SQLite's rowid, so an
        // insert without an id gets the next free number.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_WALLPAPER_I + "("
                + KEY_ID + " INTEGER PRIMARY KEY," +
                KEY_LINK_NA_SLIKU + " TEXT," +
                KEY_AUTOR_SLIKE + " TEXT," +
                KEY_PUTANJA_EX_MEM_PRIEVIEW + " TEXT," +
                KEY_PUTANJA_EX_MEM_FULL_SIZE + " TEXT," +
                KEY_FAVORIT + " TEXT," +
                KEY_INDEKS_U_NIZU_SVIH_SLIKA + " INTEGER," +
                KEY_DOWNLOAD_OVAN + " TEXT," +
                KEY_SAJT_AUTORA + " TEXT," +
                KEY_LICENCA + " TEXT," +
                KEY_IME_SLIKE + " TEXT," +
                KEY_LINK_NA_SLIKU_PRIVIEW + " TEXT," +
                KEY_DOWNLOAD_OVAN_PRIVIEW_WALPAPER + " TEXT," +
                KEY_JEDINSTVEN_ID_WALLPAPER_A + " TEXT," +
                KEY_LICENCA_IMG_ID + " TEXT," +
                KEY_LINK_NA_LICENCU + " TEXT" +
                ")";

        db.execSQL(CREATE_CONTACTS_TABLE);
    }
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Any version change loses every stored record, because the table is dropped and created
        // again empty.
        Log.i("provera", "Prolazi ovde u bazi");
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_WALLPAPER_I);
        // Create tables again
        onCreate(db);
    }

    /**
     * Every update setter goes through this method to get the writable database.
     */
    public SQLiteDatabase vratiPokazivacNaBazu()
    {
        return this.getWritableDatabase();
    }


    /**
     * Returns every row as a new record, in the order SQLite yields without ORDER BY; an empty
     * table gives an empty list, never null.
     */
    public ArrayList<WallpaperObjekatClass> vratiSveWallpaper_e()
    {
        ArrayList<WallpaperObjekatClass> elementList = new ArrayList<WallpaperObjekatClass>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_WALLPAPER_I;

        SQLiteDatabase db = this.getWritableDatabase();
        // The statement has no placeholders, so no selection arguments are passed.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst())
        {
            // moveToFirst returns false on an empty result, which skips the loop; otherwise each
            // pass builds a new record, so the list entries are separate objects.
            do
            {
                WallpaperObjekatClass element = new WallpaperObjekatClass();

                // Indices follow onCreate's column order. The flags below read true for any text
                // other than "0", so a stored "1" becomes true.
                element.idUbazi = cursor.getInt(0);                           // ID

                element.link_na_sliku = cursor.getString(1);                                    // link na sliku
                element.autorSlike = cursor.getString(2);                                       // autor slike
                element.putanjaExternaMemorija_priview = cursor.getString(3);                    // putanja_preview
                element.putanjaExternaMemorija_full_size = cursor.getString(4);                  // putanja_full_size

                // KEY_FAVORIT je selektovan ili nije
                if(cursor.getString(5).equals("0")){element.favorit = false;}
                else{element.favorit = true;}

                // Read as an int; the column is declared INTEGER, so the stored number comes back
                // directly.
                element.indeksUNizuSvihSlika = cursor.getInt(6);

                // KEY_DOWNLOAD_OVAN je da li smo skinuli ili ima u assetsa
                if(cursor.getString(7).equals("0")){element.skinuta = false;}
                else{element.skinuta = true;}
                element.sajtAutora = cursor.getString(8);
                element.licenca = cursor.getString(9);
                element.imeSlike = cursor.getString(10);

                element.link_na_sliku_priview = cursor.getString(11);

                // KEY_DOWNLOAD_OVAN_PRIVIEW_WALPAPER je da li smo skinuli ili ima u assetsa
                if(cursor.getString(12).equals("0")){element.skinutPriview = false;}
                else{element.skinutPriview = true;}

                element.jedinstvenIdWallpapera = cursor.getString(13);

                element.licenca_image_id = cursor.getString(14);

                element.link_na_licencu = cursor.getString(15);


                // Adding element to list
                elementList.add(element);
            }
            while (cursor.moveToNext());
        }

        // return element list
        cursor.close();


        return elementList;
    }


    /**
     * Returns each distinct author value once, in the order SQLite yields; for example, rows with
     * authors A, B and A give [A, B]. A NULL author appears as one null entry.
     */
    public ArrayList<String> vratiRazliciteAutore()
    {
        ArrayList<String> razlicitiAutori = new ArrayList<String>();

        // Select distinct authors
        String selectQuery = "SELECT DISTINCT " + KEY_AUTOR_SLIKE + " FROM " + TABLE_WALLPAPER_I;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst())
        {
            do
            {
                String autor = cursor.getString(0);                           // Ime autora
                razlicitiAutori.add(autor);
            } while (cursor.moveToNext());
        }

        // return author list
        cursor.close();

        return razlicitiAutori;
    }


    // Deleting all objects
    public void izbrisiSveWallpapere()
    {
        // Removes all rows but keeps the table and its schema, then closes the database handle.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_WALLPAPER_I, null, null);
        db.close();
    }

    // vrati wallpaper iz baze po ID-u
    public WallpaperObjekatClass vratiWallpaperSaId_jem(int id_aplikacije)
    {
        // Builds one record from the row whose id matches. If no row matches, the new object keeps
        // its defaults (idUbazi 0, empty strings, false flags) and is returned instead of null.
        WallpaperObjekatClass element = new WallpaperObjekatClass();

        SQLiteDatabase db = this.getWritableDatabase();
        // The id is bound as a query argument after String.valueOf turns it into text.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_WALLPAPER_I + " WHERE " + KEY_ID + "=?", new String[] {String.valueOf(id_aplikacije)});

        // looping through all rows
        if (cursor.moveToFirst())
        {
            do
            {
                // Each pass writes into the same object; because id is the primary key, at most
                // one row matches and the loop runs once at most.
                element.idUbazi = cursor.getInt(0);                           // ID

                element.link_na_sliku = cursor.getString(1);                                    // link na sliku
                element.autorSlike = cursor.getString(2);                                       // autor slike
                element.putanjaExternaMemorija_priview = cursor.getString(3);                    // putanja_preview
                element.putanjaExternaMemorija_full_size = cursor.getString(4);                  // putanja_full_size

                // KEY_FAVORIT je selektovan ili nije
                if(cursor.getString(5).equals("0")){element.favorit = false;}
                else{element.favorit = true;}

                element.indeksUNizuSvihSlika = cursor.getInt(6);

                // KEY_DOWNLOAD_OVAN je da li smo skinuli ili ima u assetsa
                if(cursor.getString(7).equals("0")){element.skinuta = false;}
                else{element.skinuta = true;}
                element.sajtAutora = cursor.getString(8);
                element.licenca = cursor.getString(9);
                element.imeSlike = cursor.getString(10);

                element.link_na_sliku_priview = cursor.getString(11);

                // KEY_DOWNLOAD_OVAN_PRIVIEW_WALPAPER je da li smo skinuli ili ima u assetsa
                if(cursor.getString(12).equals("0")){element.skinutPriview = false;}
                else{element.skinutPriview = true;}

                element.jedinstvenIdWallpapera = cursor.getString(13);

                element.licenca_image_id = cursor.getString(14);

                element.link_na_licencu = cursor.getString(15);

            }
            while (cursor.moveToNext());
        }

        // Closing the cursor releases its result; the helper keeps the database open for later
        // calls.
        cursor.close();

        return element;
    }


    // svi wallpaperi oznaceni kao favoriti
    public ArrayList<WallpaperObjekatClass> vratiSveFavorite()
    {
        // Returns only rows whose favourite flag is set. The column has TEXT affinity, so SQLite
        // compares the literal 1 as text and matches the "1" that setFavorite writes.
        ArrayList<WallpaperObjekatClass> elementList = new ArrayList<WallpaperObjekatClass>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_WALLPAPER_I + " where " + KEY_FAVORIT + "=1";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst())
        {
            do
            {
                WallpaperObjekatClass element = new WallpaperObjekatClass();

                // This mapping repeats vratiSveWallpaper_e line for line, so any column change
                // must be made in all four read methods; every row here passed the favourite
                // filter, so favorit comes out true.
                element.idUbazi = cursor.getInt(0);                           // ID

                element.link_na_sliku = cursor.getString(1);                                    // link na sliku
                element.autorSlike = cursor.getString(2);                                       // autor slike
                element.putanjaExternaMemorija_priview = cursor.getString(3);                    // putanja_preview
                element.putanjaExternaMemorija_full_size = cursor.getString(4);                  // putanja_full_size

                // KEY_FAVORIT je selektovan ili nije
                if(cursor.getString(5).equals("0")){element.favorit = false;}
                else{element.favorit = true;}

                element.indeksUNizuSvihSlika = cursor.getInt(6);

                // KEY_DOWNLOAD_OVAN je da li smo skinuli ili ima u assetsa
                if(cursor.getString(7).equals("0")){element.skinuta = false;}
                else{element.skinuta = true;}
                element.sajtAutora = cursor.getString(8);
                element.licenca = cursor.getString(9);
                element.imeSlike = cursor.getString(10);

                element.link_na_sliku_priview = cursor.getString(11);

                // KEY_DOWNLOAD_OVAN_PRIVIEW_WALPAPER je da li smo skinuli ili ima u assetsa
                if(cursor.getString(12).equals("0")){element.skinutPriview = false;}
                else{element.skinutPriview = true;}

                element.jedinstvenIdWallpapera = cursor.getString(13);

                element.licenca_image_id = cursor.getString(14);

                element.link_na_licencu = cursor.getString(15);


                // Adding element to list
                elementList.add(element);
            }
            while (cursor.moveToNext());
        }

        // return element list
        cursor.close();


        return elementList;
    }


    // svi wallpaperi koji su skinuti
    public ArrayList<WallpaperObjekatClass> vratiSveDownloadovane() {
        // Uses the same mapping as the full list, limited to rows whose download flag was set by
        // setDownloadovan.
        ArrayList<WallpaperObjekatClass> elementList = new ArrayList<WallpaperObjekatClass>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_WALLPAPER_I + " where " + KEY_DOWNLOAD_OVAN + "=1";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                WallpaperObjekatClass element = new WallpaperObjekatClass();

                element.idUbazi = cursor.getInt(0);                           // ID

                element.link_na_sliku = cursor.getString(1);                                    // link na sliku
                element.autorSlike = cursor.getString(2);                                       // autor slike
                element.putanjaExternaMemorija_priview = cursor.getString(3);                    // putanja_preview
                element.putanjaExternaMemorija_full_size = cursor.getString(4);                  // putanja_full_size

                // KEY_FAVORIT je selektovan ili nije
                if(cursor.getString(5).equals("0")){element.favorit = false;}
                else{element.favorit = true;}

                // Every row here passed the download filter, so skinuta comes out true for each
                // one.
                element.indeksUNizuSvihSlika = cursor.getInt(6);

                // KEY_DOWNLOAD_OVAN je da li smo skinuli ili ima u assetsa
                if(cursor.getString(7).equals("0")){element.skinuta = false;}
                else{element.skinuta = true;}
                element.sajtAutora = cursor.getString(8);
                element.licenca = cursor.getString(9);
                element.imeSlike = cursor.getString(10);

                element.link_na_sliku_priview = cursor.getString(11);

                // KEY_DOWNLOAD_OVAN_PRIVIEW_WALPAPER je da li smo skinuli ili ima u assetsa
                if(cursor.getString(12).equals("0")){element.skinutPriview = false;}
                else{element.skinutPriview = true;}

                element.jedinstvenIdWallpapera = cursor.getString(13);

                element.licenca_image_id = cursor.getString(14);

                element.link_na_licencu = cursor.getString(15);


                // Adding element to list
                elementList.add(element);
            }
            while (cursor.moveToNext());
        }

        // return element list
        cursor.close();


        return elementList;
    }



    /**
     * Writes "1" or "0" instead of a boolean, to match what the read methods parse; it returns
     * true only when a row with rowId exists, so an unknown id gives false.
     */
    public boolean setFavorite(long rowId, boolean value)
    {
        ContentValues args = new ContentValues();

        if(value){args.put(KEY_FAVORIT, "1");}
        else{args.put(KEY_FAVORIT, "0");}

        // update returns the number of rows changed; with KEY_ID as the primary key this is 0 or
        // 1.
        return vratiPokazivacNaBazu().update(TABLE_WALLPAPER_I, args, KEY_ID + "=" + rowId, null) > 0;
    }

    // updejtuje link na sliku
    public boolean setLinkNaSliku(long rowId, String value)
    {
        // Replaces the stored full-size image link; returns true if the row existed.
        ContentValues args = new ContentValues();

        args.put(KEY_LINK_NA_SLIKU, value);

        return vratiPokazivacNaBazu().update(TABLE_WALLPAPER_I, args, KEY_ID + "=" + rowId, null) > 0;
    }

    // link na priview sliku
    public boolean setLinkNaPriviewSliku(long rowId, String value)
    {
        // Replaces the stored preview link for that row, with the same return rule.
        ContentValues args = new ContentValues();

        args.put(KEY_LINK_NA_SLIKU_PRIVIEW, value);

        return vratiPokazivacNaBazu().update(TABLE_WALLPAPER_I, args, KEY_ID + "=" + rowId, null) > 0;
    }

    // da li je skinuta
    public boolean setDownloadovan(long rowId, boolean value)
    {
        // Uses the same "1" or "0" encoding as setFavorite, which feeds the filter in
        // vratiSveDownloadovane.
        ContentValues args = new ContentValues();

        if(value){args.put(KEY_DOWNLOAD_OVAN, "1");}
        else{args.put(KEY_DOWNLOAD_OVAN, "0");}

        return vratiPokazivacNaBazu().update(TABLE_WALLPAPER_I, args, KEY_ID + "=" + rowId, null) > 0;
    }

    // da li je skinuta sa net priview sa net
    public boolean setDownloadovanPriview(long rowId, boolean value)
    {
        // This flag is read back into skinutPriview; it uses the same encoding and return rule as
        // the other setters.
        ContentValues args = new ContentValues();

        if(value){args.put(KEY_DOWNLOAD_OVAN_PRIVIEW_WALPAPER, "1");}
        else{args.put(KEY_DOWNLOAD_OVAN_PRIVIEW_WALPAPER, "0");}

        return vratiPokazivacNaBazu().update(TABLE_WALLPAPER_I, args, KEY_ID + "=" + rowId, null) > 0;
    }


}
