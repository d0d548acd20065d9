/*
 * Lets subclasses build and check the schema through f1.a_2 wrappers rather than the raw
 * SupportSQLiteDatabase. The nested delegate seals Room's two schema callbacks and forwards each
 * to an abstract method: a creates tables, and b returns a b_2. Room can accept b_2 as its
 * validation result because b_2 extends it.
 */
package app.gallery;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Stands for androidx.room.RoomOpenHelper; a_2 for RoomOpenHelper.Delegate (a = createAllTables,
 * b = onValidateSchema) and b_2 for RoomOpenHelper.ValidationResult.
 */
public final class t_2 extends RoomOpenHelper {
    public t_2(d_2 configuration, a_2 delegate, String identityHash) {
        super(configuration.config, delegate, identityHash);
    }

    public abstract static class a_2 extends RoomOpenHelper.Delegate {
        public a_2(int version) {
            super(version);
        }

        public abstract void a(f1.a_2 db);

        public abstract b_2 b(f1.a_2 db);

        @Override
        public final void createAllTables(SupportSQLiteDatabase db) {
            // A new wrapper is made on every call, so nothing carries over between table creation
            // and validation.
            a(new f1.a_2(db));
        }

        @Override
        public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return b(new f1.a_2(db));
        }
    }

    public static final class b_2 extends RoomOpenHelper.ValidationResult {
        public b_2(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
