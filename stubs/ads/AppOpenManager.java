// Stand-in for the app-open ad source of the ad SDK. It loads no ad.
package ads;

public final class AppOpenManager {
}
