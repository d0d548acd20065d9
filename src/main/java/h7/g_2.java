package h7;

/** Stands for kotlin.Unit (kotlin-stdlib) under its obfuscated name: {@code a} is Unit.INSTANCE. */
public final class g_2 {

    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private g_2() {}
}
