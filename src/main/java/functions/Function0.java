package functions;

/** Stands for kotlin.jvm.functions.Function0 (kotlin-stdlib) under a readable alias. */
public interface Function0<R> extends kotlin.jvm.functions.Function0<R> {
}
