/*
 * Click handler whose index picks one of three activity classes and reads that class's static
 * INIT_FLAG into a local, which is then dropped.
 */
package app.gallery.ui;

import android.view.View;

import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity3;
import search.ui.ViewerUtils;

public final class EmptyClickListener implements View.OnClickListener {
    /**
     * 0 selects OldMainActivity, 1 selects TopMediaActivity3, and any other value selects
     * ViewerUtils.
     */
    public final int index;

    public EmptyClickListener(int index) {
        this.index = index;
    }
    @Override
    public final void onClick(View it) {
        switch (this.index) {
            case 0: {
                int initFlag = OldMainActivity.INIT_FLAG;
                return;
            }
            case 1: {
                int initFlag = TopMediaActivity3.INIT_FLAG;
                return;
            }
            default: {
                int initFlag = ViewerUtils.INIT_FLAG;
                return;
            }
        }
    }
}
