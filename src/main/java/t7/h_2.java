package t7;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stands for kotlin.jvm.internal.Intrinsics (kotlin-stdlib) under its obfuscated name. Each member
 * hands on to the Intrinsics method named beside it.
 */
public final class h_2 {

    private h_2() {}

    /** Intrinsics.checkNotNullParameter. */
    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** Intrinsics.checkNotNullExpressionValue. */
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Intrinsics.checkNotNull. */
    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** Intrinsics.areEqual. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.stringPlus(prefix, value); the arguments come in the other order. */
    public static String g(Object value, String prefix) {
        return Intrinsics.stringPlus(prefix, value);
    }
}
