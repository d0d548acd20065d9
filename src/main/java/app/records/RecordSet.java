/*
 * Holds record entries keyed by their short key under one version number. Adding an entry stamps
 * it with the set's version and replaces any entry already stored under the same key. Equality
 * compares version, then size, then looks up each of the other set's entries here by key and
 * compares them. Keys listed in RecordKeys.skippedKeys are ignored in that comparison.
 */
package app.records;

import java.util.HashMap;

public final class RecordSet {
    public static final int[] LEVELS = new int[] {0, 1, 2, 3, 4};
    public final HashMap entries;
    public final int version;

    public final void addEntry(RecordEntry entry) {
        // This overwrites the entry's own version, so an entry added to two sets keeps the version
        // of the last one.
        entry.version = this.version;
        this.entries.put(entry.key, entry);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(other == null) {
            return false;
        } else if(!(other instanceof RecordSet)) {
            return false;
        } else {
            RecordSet set = (RecordSet)other;
            if(set.version != this.version) {
                return false;
            } else if(set.entries.size() != this.entries.size()) {
                return false;
            } else {
                // The sizes are already equal, so walking the other side's entries and looking
                // each one up here reaches every key of that side.
                RecordEntry[] values = (RecordEntry[])set.entries.values().toArray(new RecordEntry[set.entries.size()]);
                int count = values.length;

                for(int i = 0; i < count; ++i) {
                    RecordEntry entry = values[i];
                    short key = entry.key;
                    // Keys in this set are left out of the comparison
                    if(!RecordKeys.skippedKeys.contains(key)) {
                        if(!entry.equals((RecordEntry)this.entries.get(entry.key))) {
                            return false;
                        }
                    }
                }

                return true;
            }
        }
    }

    /**
     * Starts with no entries. The version is fixed for the life of the set.
     */
    public RecordSet(int version) {
        this.entries = new HashMap();
        this.version = version;
    }
}
