package models;

/** An entry picked in the old folders screen: its path and its type (1 opens it even while locked). */
public final class PickResult {
    public final String path;
    public final int type;

    public PickResult(String path, int type) {
        this.path = path;
        this.type = type;
    }
}
