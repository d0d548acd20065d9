package functions;

import kotlin.jvm.functions.Function1;

/** Stands for kotlin.jvm.functions.Function1 (kotlin-stdlib) under a readable alias. */
public interface OneArgFunction<P, R> extends Function1<P, R> {
}
