// Stand-in for the app's ad service holder (a Kotlin object in the original ad SDK wiring).
// It keeps the app-open ad manager once one has started; no ad is ever shown.
package ads;

public final class AdManager {
    public static final AdManager INSTANCE = new AdManager();

    // The app-open ad source handed to OpenAdTopManager.
    public static AppOpenManager appOpenManager = new AppOpenManager();

    // Set by App once OpenAdTopManager.start() returned true.
    public OpenAdTopManager openAdTopManager;

    private AdManager() {
    }
}
