package base;

import kotlin.Unit;

/** Stands for androidx.core.util.Pair: a pair of values read through the fields first and second. */
public final class ValuePair<F, S> extends androidx.core.util.Pair<F, S> {
    public ValuePair(F first, S second) {
        super(first, second);
    }
}
