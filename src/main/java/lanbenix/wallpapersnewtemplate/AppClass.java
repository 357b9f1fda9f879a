package lanbenix.wallpapersnewtemplate;

import android.app.Application;

import com.flurry.android.FlurryAgent;

public class AppClass extends Application {

    // AppSetUp_A: AdMob native install oglasi, AppSetUp_B: AdMob native content oglasi
    public enum AppSetup {
        AppSetUp_A, AppSetUp_B
    }

    public static AppSetup appSetup = AppSetup.AppSetUp_A;

    @Override
    public void onCreate() {
        super.onCreate();
        new FlurryAgent.Builder().build(this, "FLURRY_API_KEY");
    }
}
