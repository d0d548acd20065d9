/*
 * Handles a tap on a grid entry by casting the argument to MediaItem and opening its path in one
 * of three ways: browsing in place inside the owning fragment, showing FolderAccessDialog for the
 * configured special folder, or passing the path to FileActions.checkFolderAccess with a callback
 * that opens it.
 */
package search.ui

import app.gallery.ui.BaseActivity as TopBestGalleryActivity
import dialogs.FolderAccessDialog
import extensions.AppSettings
import extensions.FileActions
import models.MediaItem

class MediaItemAction(private val owner: FoldersFragment) : Function1<Any, Unit> {

        override fun invoke(p1: Any) {
            // Any argument that is not a MediaItem throws here.
            p1 as MediaItem
            val mediumPath = p1.path
            val mediumIsSvg = p1.type == 1
            // Items of type 1 never browse in place, even with the setting on, and fall through to
            // the special-folder check.
            if (!mediumIsSvg && AppSettings.getConfig(owner.requireActivity()).browseFoldersInPlace()) {
                owner.currentPath = mediumPath
                owner.pathHistory.add(mediumPath)
                owner.refreshItems(owner.allItems, "")
            } else if (mediumPath == AppSettings.getConfig(owner.requireActivity()).specialFolderPath()) {
                FolderAccessDialog(
                    owner.activity as TopBestGalleryActivity,
                    mediumPath,
                    DialogDismissCallback,
                    DialogConfirmCallback(owner)
                )
            } else {
                FileActions.checkFolderAccess(owner.requireActivity(), mediumPath, PathOpenedCallback(owner, mediumPath))
            }
            Unit
        }

    }
