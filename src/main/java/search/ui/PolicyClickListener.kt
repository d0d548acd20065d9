/*
 * Click listener for the owning settings fragment: mode 0 passes the hosting activity to
 * FileActions.performPolicyAction, and every other mode starts TopPrivacyPolicyActivity from the
 * fragment.
 */
package search.ui

import android.content.Intent
import android.view.View
import app.gallery.ui.BaseActivity as TopBestActivity
import extensions.FileActions
import gallery.photogallery.lockgallery.bestgallery.activities.TopPrivacyPolicyActivity

class PolicyClickListener(
    private val owner: SettingsFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            // Mode 0 needs the fragment attached to a BaseActivity, since the cast fails
            // otherwise.
            0 -> FileActions.performPolicyAction(owner.activity as TopBestActivity)

            else -> owner.startActivity(
                Intent(
                    owner.requireActivity(),
                    TopPrivacyPolicyActivity::class.java
                )
            )
        }

    }
}
