package helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import database.DatabaseWallPaperObjekata;
import database.WallpaperObjekatClass;

import java.util.ArrayList;

import models.old_models.WallpaperJsonObject;

import network.JsonParseLinksCallBack;

import lanbenix.wallpapersnewtemplate.R;

/**
 * At construction this decides whether to fetch the wallpaper list from the network. It then
 * either fills the database on a background thread, continues with stored data through
 * DatabaseInitializerFinished, or shows a dialog whose OK finishes the activity.
 */
public class DataBaseInitializerHelper {

	private Activity activityInstance;
	public ArrayList<WallpaperObjekatClass> sviwallpaper_i;
	private DatabaseWallPaperObjekata bazaWallpapera;			// baza je referencirana ovde
	/**
	 * These are message codes that t1 sends to handler when it finishes or fails.
	 */
	public static final int NITT1ZAVRSENA = 1, NITT1PREKINUTA = 2;
	AlertDialog.Builder builder;
	boolean potrebanUpdate = false;
	SharedPreferences sp;
	DatabaseInitializerInterface databaseInitializerInterface;

	public int aktuelnaVerzijaJSON;

	/**
	 * Ova metoda sluzi za kad instanciramo objekat da prosledimo inetrfejs u nas callback za pozivanje metode kada se zavrsi nit
	 * @param activityInstance
	 * @param databaseInitializerInterface
     */
	public DataBaseInitializerHelper(Activity activityInstance, DatabaseInitializerInterface databaseInitializerInterface)
	{
		this.activityInstance = activityInstance;
		this.databaseInitializerInterface = databaseInitializerInterface;
		sviwallpaper_i= new ArrayList<WallpaperObjekatClass>();
		bazaWallpapera = new DatabaseWallPaperObjekata(this.activityInstance);

		// otcitavamo iz shared preseferences aktuelnu verziju JAonA
		sp = PreferenceManager.getDefaultSharedPreferences(this.activityInstance);
		// -1 means no version has been stored yet.
		aktuelnaVerzijaJSON = sp.getInt("KLJUC_JSON_VERZIJA_APLIKACIJE", -1);

		/**
		 * Mi zelimo da ako je proslo 7 ili vise dana da idemo na net i da porovnamo verzije ako je
		 * Json sa neta veci od json u klienske aplikaije da to azuriramo
		 */
		if(VratiVremeZadnjeUspesneProvere() == -1)
		{
			// -1 means no successful check was ever recorded, so the first run always fetches.
			potrebanUpdate = true;
		}
		else if(System.currentTimeMillis() - VratiVremeZadnjeUspesneProvere() > 604800000)
		{
			// 604800000 ms = 7 × 24 × 3600 × 1000, which is seven days.
			potrebanUpdate = true;
		}

		// The default is true, so a fresh install counts as an empty database.
		boolean praznaBaza = sp.getBoolean("KLJUC_BAZA_PRAZNA", true);

		/**
		 * Logika u slucaju da je potreban refres:
		 * 1. Proveriti da li je dosupna konekcija i nastaviti na dalje
		 * 2. Ne dozvoliti korisniku da dalje koristi aplikaciju ako nema pristup internetu
		 *
		 */
		if (Utils.isOnline(this.activityInstance) && potrebanUpdate)
		{
			// kreiramo novi objekat parsera i pokrecemo obradu JSON-a

			IzparsirajLinkove task = new IzparsirajLinkove(new JsonParseLinksCallBack() {
				@Override
				public void ObradioLinkove(ArrayList<WallpaperJsonObject> listaWallpaperObjekata, int verzijaJsonSaNeta) {
					// dobili smo result u callbacku
					// Sve operacije nad bazom i nad klasom koja obradjuje ove stvari bice b bckgraund threadu
					listaWallpapera = listaWallpaperObjekata;
					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activityInstance);
					int verzijaJSONAAplikacije = sp.getInt("KLJUC_JSON_VERZIJA_APLIKACIJE", -1);
					aktuelnaVerzijaJSON = verzijaJsonSaNeta;
					// A newer network version marks the database empty so NastaviDalje refills it.
					// The version and check time are saved later, only after the refill succeeds
					// in handler. Otherwise both are stamped now.
					if(verzijaJsonSaNeta > verzijaJSONAAplikacije)
					{
						sp.edit().putBoolean("KLJUC_BAZA_PRAZNA", true).apply();
					}
					else {
						sp.edit().putInt("KLJUC_JSON_VERZIJA_APLIKACIJE", verzijaJsonSaNeta).apply();
						sp.edit().putLong("KLJUC_VREME_USPESNE_PROVERE_JSON", System.currentTimeMillis()).apply();
					}

					NastaviDalje();
				}

				@Override
				public void GreskaUParsiranju() {
					// posto je nastalagreska u parsiranju mi zelimo da iskocimo poruku prekidamo aplikaciju i to je to
					try
					{
						// The dialog cannot be cancelled, so the only way out is OK, which
						// finishes the activity. An exception while showing it is swallowed.
						AlertDialog.Builder builder = new AlertDialog.Builder(activityInstance);
						builder.setMessage(activityInstance.getResources().getString(R.string.problem_getting_data)).setCancelable(false).setPositiveButton(activityInstance.getResources().getString(R.string.ok),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										activityInstance.finish();
									}
								});
						builder.show();
					} catch(Exception e) {
					}
				}
			});
			task.ObradiJson();
		}
		else if(praznaBaza)
		{
			// This branch is reached with an empty database when the device is offline, or online
			// with no refresh due. Both cases end the activity.
			if(!Utils.isOnline(this.activityInstance))
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this.activityInstance);
				builder.setMessage(this.activityInstance.getResources().getString(R.string.check_internet)).setCancelable(false).setPositiveButton(this.activityInstance.getResources().getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog, int id) {
								DataBaseInitializerHelper.this.activityInstance.finish();
							}
						});
				builder.show();
			}
			else
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this.activityInstance);
				builder.setMessage(this.activityInstance.getResources().getString(R.string.problem_getting_data)).setCancelable(false).setPositiveButton(this.activityInstance.getResources().getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog, int id) {
								DataBaseInitializerHelper.this.activityInstance.finish();
							}
						});
				builder.show();
			}
		}
		else
		{
			// There is stored data and no refresh is run, so the app continues without touching
			// the network.
			NastaviDalje();
		}
	}


	private void LogToConsole(String message) {
	}


	public ArrayList<WallpaperJsonObject> listaWallpapera = new ArrayList<WallpaperJsonObject>();


	public boolean unistena = false;
	public void NastaviDalje()
	{
		// The dialog is built on every call but shown only in the offline-and-empty branch.
		builder = new AlertDialog.Builder(activityInstance);
		builder.setMessage(activityInstance.getResources().getString(R.string.check_internet)).setCancelable(false).setPositiveButton(activityInstance.getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog, int id) {
						activityInstance.finish();
					}
				});

		// pokusavamo da razresimo situaciju kada korisnik ima internet i nema sacunvane wallpapere u bazi
		boolean praznaBaza = sp.getBoolean("KLJUC_BAZA_PRAZNA", true);

		// Ako je internet dostupan a baza je prazna znaci da nam to i treba, ako je pak baza nije prazna
		// znaci da nece pokusati prvi deo if-a
		if( Utils.isOnline(activityInstance) && praznaBaza)
		{
			// t1 is a single Thread instance, and a second start() throws
			// IllegalThreadStateException. One helper can therefore run the fill only once.
			t1.start();
		}
		else if(!praznaBaza)
		{
			// znammo da je udatabase vec dovoljno napunjena wallpaperima da nastavimo dalje
			// bez da proveramo ponovo internet konekciju
			ContinueToApp();
		}
		else
		{
			// korisnik nije online i baza je prazna znaci da nemoze u aplikaciju
			builder.show();
		}
	}

	public void ContinueToApp()
	{
		// javljamo da je inicijalizacija baze zavrsena
		databaseInitializerInterface.DatabaseInitializerFinished();
	}

	/**
	 * Rebuilds the wallpaper table: it takes a snapshot, deletes all rows, inserts every entry of
	 * listaWallpapera in one transaction, then reports to handler.
	 */
	private Thread t1 = new Thread()
	{
		@Override
		public void run() {

			try {
				int sizeOfPreview ;
				// na sirim ekranima preview je 1/3 sirine ekrana, inace 1/2
				if(vratiSirinuekrana() > 1080) {
					sizeOfPreview= (int)(vratiSirinuekrana()/3f);

				}
				else
				{
					sizeOfPreview = (int)(vratiSirinuekrana()/2f)	;
				}

				// wallpaper for preview are smaller in size than full size wallpaper
				final ArrayList<String> listaLinkovaPriviewSize = Utils.obradiLinkove(sizeOfPreview, listaWallpapera);
				int sizeOfScreen = 0;
				// based on the current sdk of the devise decizde hw much screen we want
				if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.HONEYCOMB)
				{
					// For example, a width of 1080 gives 1620 here, or 1404 with the 1.3 factor.
					sizeOfScreen = (int)(vratiSirinuekrana()* 1.5f);
				}
				else
				{
					sizeOfScreen = (int)(vratiSirinuekrana()* 1.3f);
				}
				// Full size wallpapers
				final ArrayList<String> listaLinkovaFullSize = Utils.obradiLinkove(sizeOfScreen, listaWallpapera);
				try
				{
					this.sleep(2000);
				}catch (Exception ex)
				{

				}


				// lista svih wallpapera pre brisanja, da bi se sacuvao atribut skinuta

				final ArrayList<WallpaperObjekatClass> pomocnaListaPreBrisanja;

				// The snapshot is taken before the delete so that the skinuta flag carries over to
				// the new rows, matched by jedinstvenIdWallpapera.
				pomocnaListaPreBrisanja = bazaWallpapera.vratiSveWallpaper_e();

				// The delete runs before beginTransaction, so the rollback in the catch does not
				// bring deleted rows back.
				bazaWallpapera.izbrisiSveWallpapere();

				bazaWallpapera.vratiPokazivacNaBazu().beginTransaction();

				// u ovom for loop-u ubacujemo sve iteme of listawallpapera u naso data base
				for(int i =  0; i < listaWallpapera.size(); i++)
				{
					boolean bioJeSacuvanFullSize = false;
					for(int j = 0; j < pomocnaListaPreBrisanja.size();j++)
					{
						if(pomocnaListaPreBrisanja.get(j).jedinstvenIdWallpapera.equals(listaWallpapera.get(i).jedinstvenIdWallpapera))
						{
							// Only a matching row with skinuta set marks the entry as downloaded.
							// Entries with no match stay at "0".
							if(pomocnaListaPreBrisanja.get(j).skinuta)
							{
								bioJeSacuvanFullSize = true;
							}
						}
					}

					String PutanjaZaPriview = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
							+ activityInstance.getResources().getString(R.string.app_name)	+ "/";

					ContentValues values = new ContentValues();

					/*
					 * Atribute values sadrzi u sebi sve podatke o slici koju zelimo da sacuvnamo u nas tabbela_wallpaper_objekata
					 */

					// ovodec biti link na full size wallapper formirana od strane algoritma
					values.put("link_na_sliku", listaLinkovaFullSize.get(i));

					values.put("autor_slike", listaWallpapera.get(i).autorSlike);

					// U putanju za preview sliku dodajemo _preview i jedinstven id da ne bi doslo do preklapanja
					values.put("putanja_preview", PutanjaZaPriview + "_preview" + listaWallpapera.get(i).jedinstvenIdWallpapera);
					// Preview and full-size files share one folder. The _preview and _full
					// prefixes plus the id keep their names distinct.
					values.put("putanja_full_size", PutanjaZaPriview + "_full" + listaWallpapera.get(i).jedinstvenIdWallpapera);

					// nije favorit
					values.put("favorit_wallpaper", "0");

					// ovde stavljamo 0 zato sto je ovo samo info o poziciji koja ce biti obradjena sa drugim algoritmom
					values.put("indeks_u_glavnom_nizu", 0);

					// da li je download wallpaper ?
					if(bioJeSacuvanFullSize)
					{
						values.put("DOWNLOADOVAN_WALLPAPER","1");
					}
					else
					{
						values.put("DOWNLOADOVAN_WALLPAPER","0");
					}

					// sajt autora
					values.put("sajt_autora", listaWallpapera.get(i).sajtAutora);

					// licenca
					values.put("licenca", listaWallpapera.get(i).licenca);

					// link na licencu
					values.put("KEY_LINK_NA_LICENCU", listaWallpapera.get(i).url_licence);

					// ime slike
					values.put("ime_slike", listaWallpapera.get(i).imeSlike);

					values.put("link_na_sliku_priview", listaLinkovaPriviewSize.get(i));

					values.put("KEY_LICENCA_IMG_ID", listaWallpapera.get(i).licenceImageID);

					//Da li je downlaodovan preview wallpaper
					values.put("DOWNLOADOVAN_PRIVIEW_WALLPAPER", "0");

					values.put("KEY_JEDINSTVEN_ID_WALLPAPER_A", listaWallpapera.get(i).jedinstvenIdWallpapera);

					// SQLiteDatabase.insert returns -1 on a failed row instead of throwing, so one
					// bad row does not abort the batch.
					bazaWallpapera.vratiPokazivacNaBazu().insert("tabela_wallpaper_objekata", null, values);
				}

				bazaWallpapera.vratiPokazivacNaBazu().setTransactionSuccessful();
				bazaWallpapera.vratiPokazivacNaBazu().endTransaction();

				// handler is bound to the thread that built this helper, so the result is handled
				// there and can show UI.
				handler.sendEmptyMessage(NITT1ZAVRSENA);

			} catch (Exception e) {
				// transakcija se zavrsava bez setTransactionSuccessful, pa se ubaceni redovi ponistavaju
				try
				{
					bazaWallpapera.vratiPokazivacNaBazu().endTransaction();
				}catch (Exception ex)
				{

				}
				handler.sendEmptyMessage(NITT1PREKINUTA);

			}
		}
	};

	public int vratiSirinuekrana()
	{
		DisplayMetrics dm = activityInstance.getBaseContext().getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		return width;
	}

	/**
	 * Returns -1 when no successful check has been recorded.
	 */
	public long VratiVremeZadnjeUspesneProvere()
	{
		long vremeZadnjeUspesneProvere = PreferenceManager.getDefaultSharedPreferences(activityInstance).getLong("KLJUC_VREME_USPESNE_PROVERE_JSON", -1);
		return vremeZadnjeUspesneProvere;
	}
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
				case NITT1ZAVRSENA:
					// zavrsena uspesno nit
					// baza vise nije prazna, cuvamo verziju JSON-a i vreme provere
					sp.edit().putBoolean("KLJUC_BAZA_PRAZNA", false).apply();

					sp = PreferenceManager.getDefaultSharedPreferences(activityInstance);
					// This is the network version set in the callback, or the stored value when no
					// fetch happened.
					sp.edit().putInt("KLJUC_JSON_VERZIJA_APLIKACIJE", aktuelnaVerzijaJSON).apply();
					sp.edit().putLong("KLJUC_VREME_USPESNE_PROVERE_JSON", System.currentTimeMillis()).apply();

					ContinueToApp();
					break;
				case NITT1PREKINUTA:
					// The database may now be empty, so the activity is closed rather than
					// continued.
					Toast.makeText(activityInstance, activityInstance.getString(R.string.problem_getting_data), Toast.LENGTH_LONG).show();
					activityInstance.finish();
					break;
				default:
					break;
			}
		}
	};

	public void onDestroy()
	{
		/**
		 * Obelezavamo da je klasa unistena
		 */
		unistena = true;
	}

	public interface DatabaseInitializerInterface
	{
		/**
		 * Funkcija koja se poziva kada je zavrsena inicijalizacija database
		 */
		void DatabaseInitializerFinished();
	}

}
