package dao;

/**
 * Access to the widgets table; no screen reads or writes it yet.
 */
public interface WidgetDao {
}
