package app.gallery;

import sqlite.Statement;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class AbstractInsertionAdapter<T> extends SharedStatement {

  public AbstractInsertionAdapter(BaseDatabase database) {
    super(database);
  }

  /**
   * Must set every parameter for the entity, because the same statement is reused across entities.
   */
  public abstract void bind(SupportSQLiteStatement statement, T entity);

  /**
   * Inserts all the input items into the database.
   *
   * @param entities Entities to insert
   */
  public final void insertAll(Iterable<? extends T> entities) {
    // One statement serves the whole batch and is rebound for each entity. It is released even
    // when bind or executeInsert throws partway through.
    SupportSQLiteStatement stmt = acquire();
    try {
      for (T entity : entities) {
        bind(stmt, entity);
        stmt.executeInsert();
      }
    } finally {
      release(stmt);
    }
  }

  /**
   * Inserts the item into the database.
   *
   * @param entity Entity to insert
   */
  public final void insert(T entity) {
    SupportSQLiteStatement stmt = acquire();
    try {
      bind(stmt, entity);
      stmt.executeInsert();
    } finally {
      release(stmt);
    }
  }
}
