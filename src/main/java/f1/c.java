package f1;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Stands for the open-helper factory of a Room configuration
 * (androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory by default).
 */
public final class c implements SupportSQLiteOpenHelper.Factory {
    public final SupportSQLiteOpenHelper.Factory factory;

    public c(SupportSQLiteOpenHelper.Factory factory) {
        this.factory = factory;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return factory.create(configuration);
    }
}
