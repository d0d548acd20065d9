package functions;

import kotlin.jvm.functions.Function0;

/** Stands for kotlin.jvm.functions.Function0 (kotlin-stdlib) under a readable alias. */
public interface NoArgFunction<R> extends Function0<R> {
}
