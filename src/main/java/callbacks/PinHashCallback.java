package callbacks;

/** Receives the hash of the PIN entered on the PIN screen. */
public interface PinHashCallback {
    void onHashReady(String hash);
}
