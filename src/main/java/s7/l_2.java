package s7;

import kotlin.jvm.functions.Function1;

/**
 * Stands for kotlin.jvm.functions.Function1 (kotlin-stdlib) under its obfuscated name: {@code c(p)}
 * is invoke(p).
 */
public interface l_2 extends Function1 {

    Object c(Object p1);

    @Override
    default Object invoke(Object p1) {
        return c(p1);
    }
}
