package app.records;

import java.util.Arrays;

/**
 * One EXIF tag: its id (key), the IFD it belongs to (version) and its value. Two entries are equal
 * when id and value match, whatever their IFD.
 */
public final class RecordEntry {
    public final short key;
    public int version;
    public Object value;

    public RecordEntry(short key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RecordEntry)) {
            return false;
        }
        RecordEntry entry = (RecordEntry) other;
        return entry.key == key && Arrays.deepEquals(new Object[]{value}, new Object[]{entry.value});
    }

    @Override
    public int hashCode() {
        return key;
    }
}
