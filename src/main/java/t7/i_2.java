package t7;

import kotlin.jvm.internal.Lambda;

/** Stands for kotlin.jvm.internal.Lambda (kotlin-stdlib) under its obfuscated name. */
public abstract class i_2 extends Lambda {

    public i_2(int arity) {
        super(arity);
    }
}
