// Stand-in for the app-open ad manager of the ad SDK. It shows no ad.
package ads;

import android.app.Application;

public final class OpenAdTopManager {
    // Nothing is kept: no ad is loaded.
    public OpenAdTopManager(Application application, AppOpenManager appOpenManager) {
    }

    // No ad is loaded, so nothing starts.
    public boolean start() {
        return false;
    }

    // Nothing to reload.
    public void reload() {
    }
}
