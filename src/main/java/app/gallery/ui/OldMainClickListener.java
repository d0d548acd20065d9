/*
 * Click listener for three controls of the old main screen, picked by action: 0 opens the menu, 1
 * starts MainActivity on top of this screen, and any other value opens the directory options
 * dialog. That dialog receives a DirectoriesRefreshTask, which reloads the directory grid whenever
 * the dialog invokes it.
 */
package app.gallery.ui;

import android.content.Intent;
import android.view.View;

import dialogs.DirectoryOptionsDialog;

import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;

import t7.h_2;

public final class OldMainClickListener implements View.OnClickListener {
    public final int action;
    public final OldMainActivity activity;

    public OldMainClickListener(int i, OldMainActivity activity) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        OldMainActivity this_ = this.activity;
        switch (i) {
            case 0:
                int i2 = OldMainActivity.classInit;
                h_2.e(this_, "this$0");
                this_.openMenu();
                return;
            case 1:
                int i3 = OldMainActivity.classInit;
                h_2.e(this_, "this$0");
                Intent intent = new Intent(this_.getApplicationContext(), MainActivity.class);
                // This activity is not finished, so Back returns to the old main screen.
                this_.startActivity(intent);
                return;
            default:
                int i4 = OldMainActivity.classInit;
                h_2.e(this_, "this$0");
                new DirectoryOptionsDialog(this_, new DirectoriesRefreshTask(this_), 0);
                return;
        }
    }
}
