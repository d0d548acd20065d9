package interfaces;

/** A screen whose options menu can be rebuilt from outside (MainActivity). */
public interface MenuRefreshListener {
    void refreshMenu();
}
