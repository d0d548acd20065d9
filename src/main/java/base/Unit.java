package base;

/** Stands for kotlin.Unit (kotlin-stdlib) under a readable alias: INSTANCE is Unit.INSTANCE. */
public final class Unit {

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {}
}
