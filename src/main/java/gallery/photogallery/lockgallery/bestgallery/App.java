/*
 * Application start-up has two jobs. It installs an open-app ad top manager on AdManager when none
 * is set yet. It then makes Picasso's shared instance use a downloader that answers every request
 * with an empty 200 response.
 */
package gallery.photogallery.lockgallery.bestgallery;

import android.app.Application;
import android.content.Context;

import ads.AdManager;
import ads.AppOpenManager;
import ads.OpenAdTopManager;

import com.squareup.picasso.Picasso;

public final class App extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();

        AdManager adManage = AdManager.INSTANCE;
        getApplicationContext();
        // A new manager is stored only if its start() returns true. A failed start leaves the
        // field null, so a later launch tries again.
        if (adManage.openAdTopManager == null) {
            AppOpenManager appOpenManager = AdManager.appOpenManager;
            OpenAdTopManager openAdTopManager = new OpenAdTopManager(this, appOpenManager);
            if (adManage.openAdTopManager != null) {
                adManage.openAdTopManager.reload();
            } else if (openAdTopManager.start()) {
                adManage.openAdTopManager = openAdTopManager;
            }
        }

        Context context2 = getApplicationContext();
        EmptyResponseInterceptor emptyResponseInterceptor = new EmptyResponseInterceptor();
        Picasso picasso = new Picasso.Builder(context2).downloader(emptyResponseInterceptor).build();
        // Picasso throws if a singleton instance is already set, so this must run once and before
        // any Picasso.get() call.
        Picasso.setSingletonInstance(picasso);

    }
}
