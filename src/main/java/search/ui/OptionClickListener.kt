/*
 * Click listener whose mode picks the action: mode 0 runs FileActions.performOptionAction on the
 * owner's activity, and any other value runs SettingsTask on the background runner.
 */
package search.ui

import android.view.View
import app.gallery.ui.BaseActivity as TopBestActivity
import extensions.FileActions
import helpers.TaskRunner

class OptionClickListener(private val owner: SettingsFragment, private val mode: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            when(mode){
                0 -> FileActions.performOptionAction(owner.activity as TopBestActivity)
                 else ->  TaskRunner.runInBackground(SettingsTask(owner))
            }

        }

    }
