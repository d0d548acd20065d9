/*
 * Holds a BaseActivity and a path, and when invoked passes both to FileActions.processPath, so the
 * call can be queued now and run later as a no-argument function.
 */
package app.gallery.ui;

import kotlin.Unit;
import extensions.FileActions;
import functions.NoArgFunction;
import runtime.KotlinLambda;

public final class DeferredCallTask extends KotlinLambda implements NoArgFunction {

    public final BaseActivity activity;

    public final String path;

    public DeferredCallTask(BaseActivity baseActivity, String str) {
        super(0);
        this.activity = baseActivity;
        this.path = str;
    }

    @Override // functions.NoArgFunction
    public final Object invoke() {
        FileActions.processPath(this.activity, this.path);
        return Unit.INSTANCE;
    }
}
