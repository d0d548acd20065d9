/*
 * Immutable pair of two long values with value equality, a hash code built from both fields and a
 * slash-separated text form. Two pairs are equal exactly when both first and second match.
 * Different objects holding the same numbers are therefore interchangeable.
 */
package app.records;

public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        if(other == null) {
            return false;
        } else if(this == other) {
            return true;
        } else if(other instanceof LongPair) {
            LongPair pair = (LongPair)other;
            // Both fields must match. If first differs, result stays false without checking
            // second.
            if(this.first == pair.first) {
                if(this.second == pair.second) {
                    result = true;
                } else {
                    result = false;
                }
            }

            return result;
        } else {
            return false;
        }
    }

    // Equal pairs hash alike, so a pair works as a map or set key.
    @Override
    public final int hashCode() {
        return 31 * (int) (this.first ^ (this.first >>> 32)) + (int) (this.second ^ (this.second >>> 32));
    }

    @Override
    public final String toString() {
        // The capacity of 20 is only a starting size. For example, the pair (3, -7) prints as
        // 3/-7.
        StringBuilder builder = new StringBuilder(20);
        builder.append(this.first);
        builder.append("/");
        builder.append(this.second);
        return builder.toString();
    }
}
