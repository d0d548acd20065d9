package m7;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Stands for kotlin.coroutines.jvm.internal.SuspendLambda (kotlin-stdlib) under its obfuscated
 * name, for suspend lambdas with a receiver (arity 2): {@code a(completion)} is
 * create(receiver, completion) with the unused receiver dropped, {@code i(result)} is
 * invokeSuspend(result).
 */
public abstract class g_2 extends SuspendLambda {

    public g_2(Continuation completion) {
        super(2, completion);
    }

    public abstract Continuation a(Continuation completion);

    public abstract Object i(Object result);

    @Override
    public final Continuation<Unit> create(Object receiver, Continuation<?> completion) {
        return a(completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return i(result);
    }
}
