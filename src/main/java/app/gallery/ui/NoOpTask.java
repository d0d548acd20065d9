/*
 * Kotlin no-argument function that does nothing and returns Unit; one shared INSTANCE serves every
 * caller because it holds no state.
 */
package app.gallery.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpTask extends Lambda implements Function0 {

    public static final NoOpTask INSTANCE = new NoOpTask();

    public NoOpTask() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
