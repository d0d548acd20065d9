package dao;

/**
 * Access to the date_takens table; no screen reads or writes it yet.
 */
public interface DateTakenDao {
}
