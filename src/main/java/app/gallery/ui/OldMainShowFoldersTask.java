/*
 * Rebuilds the old main screen's adapter from the folders held by its container fragment, passing
 * an empty string and false along with the list.
 */
package app.gallery.ui;

import kotlin.Unit;
import fragments.ContainerFragment;
import functions.Function0;
import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;
import models.Directory;
import runtime.KotlinLambda;

import java.util.ArrayList;

public final class OldMainShowFoldersTask extends KotlinLambda implements Function0 {
    public final OldMainActivity activity;

    public OldMainShowFoldersTask(OldMainActivity activity) {
        super(0);
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        int i = OldMainActivity.INIT_FLAG;
        OldMainActivity oldMainActivity = this.activity;
        ContainerFragment containerFragment = oldMainActivity.getContainerFragment();
        // If the fragment is absent or has no folder list, an empty list is used instead.
        // setupAdapter then still runs and shows no folders rather than failing.
        ArrayList<Directory> arrayList = containerFragment != null ? containerFragment.folders : null;
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        // The fragment's own list object is handed over here, not a new one.
        OldMainActivity.setupAdapter(oldMainActivity, arrayList, "", false, 4);
        return Unit.INSTANCE;
    }
}
