package callbacks;

import java.util.Comparator;

import models.Directory;

/** Folder search order: folders whose name starts with the query come first, the rest keep their order. */
public final class DirectorySearchComparator<T> implements Comparator<T> {
    public final String query;

    public DirectorySearchComparator(String query) {
        this.query = query;
    }

    @Override
    public int compare(T first, T second) {
        return Boolean.compare(!startsWithQuery(first), !startsWithQuery(second));
    }

    private boolean startsWithQuery(Object item) {
        return item instanceof Directory && ((Directory) item).name != null
                && ((Directory) item).name.toLowerCase().startsWith(query.toLowerCase());
    }
}
