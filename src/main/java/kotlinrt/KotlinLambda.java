package kotlinrt;

import kotlin.jvm.internal.Lambda;

/** Stands for kotlin.jvm.internal.Lambda (kotlin-stdlib) under a readable alias. */
public abstract class KotlinLambda extends Lambda {

    public KotlinLambda(int arity) {
        super(arity);
    }
}
