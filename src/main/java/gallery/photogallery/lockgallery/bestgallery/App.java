package gallery.photogallery.lockgallery.bestgallery;

import android.app.Application;
import android.content.Context;

import ads.AdManager;
import ads.AppOpenManager;
import ads.OpenAdTopManager;

import imageloader.ImageCache;
import imageloader.ImageDispatcher;
import imageloader.ImageLoader;
import imageloader.LoaderExecutor;
import imageloader.LoaderStats;

public final class App extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();

        AdManager adManage = AdManager.INSTANCE;
        getApplicationContext();
        // The open-ad manager is built only once; it is kept only if start() returns true,
        // otherwise the field stays null.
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
        ImageCache sqLiteHelper = new ImageCache(context2);
        LoaderExecutor executor = new LoaderExecutor();
        ImageLoader.Transformer transformer = ImageLoader.Transformer.DEFAULT;
        LoaderStats stats = new LoaderStats(sqLiteHelper);
        // One cache instance is shared by the dispatcher, the loader and the stats, and requests
        // go through the empty-response interceptor.
        ImageDispatcher src = new ImageDispatcher(context2, executor, ImageLoader.HANDLER, emptyResponseInterceptor, sqLiteHelper, stats);
        ImageLoader picasso = new ImageLoader(context2, src, sqLiteHelper, transformer, stats);
        // Installing a second loader throws, so nothing else may set the singleton before this
        // runs.
        synchronized (ImageLoader.class) {
            if (ImageLoader.singleton != null) {
                throw new IllegalStateException("Singleton instance already exists.");
            } else {
                ImageLoader.singleton = picasso;
                return;
            }
        }

    }
}
