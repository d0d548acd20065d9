package s7;

import kotlin.jvm.functions.Function0;

/**
 * Stands for kotlin.jvm.functions.Function0 (kotlin-stdlib) under its obfuscated name: {@code a()}
 * is invoke().
 */
public interface a_2 extends Function0 {

    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
