package search.ui

import activities.TopBestGalleryActivity
import dialogs.FolderAccessDialog
import extensions.AppSettings
import extensions.FileActions
import models.MediaItem

/**
 * Click handler for folder entries. p1 must be a MediaItem, or the cast throws.
 */
class MediaItemAction(private val owner: FoldersFragment) : Function1<Any, Unit> {

        override fun invoke(p1: Any) {
            p1 as MediaItem
            val mediumPath = p1.path
            val mediumIsSvg = p1.type == 1
            // Type 1 items are never browsed in place. Pushing the path onto history lets
            // navigation return to the previous folder.
            if (!mediumIsSvg && AppSettings.config(owner.requireActivity()).browseFoldersInPlace()) {
                owner.currentPath = mediumPath
                owner.pathHistory.add(mediumPath)
                owner.refreshItems(owner.allItems, "")
            } else if (mediumPath == AppSettings.config(owner.requireActivity()).specialFolderPath()) {
                FolderAccessDialog(
                    owner.activity as TopBestGalleryActivity,
                    mediumPath,
                    DialogDismissCallback,
                    DialogConfirmCallback(owner)
                )
            } else {
                FileActions.openPath(owner.requireActivity(), mediumPath, PathOpenedCallback(owner, mediumPath))
            }
            Unit
        }

    }
