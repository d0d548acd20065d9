/*
 * One click listener class serving two screens, where action decides how the three untyped
 * references are cast and used. Action 0 opens a gallery file from the adapter row it belongs to;
 * any other value opens a folder picker from the manage-folders dialog, starting at the folder
 * path held in a Kotlin ObjectRef.
 */
package app.gallery.ui;

import android.view.View;

import dialogs.FilePickerDialog;
import dialogs.FolderPickedCallback;
import dialogs.ManageFoldersDialog;
import t7.h_2;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class GalleryItemClickListener implements View.OnClickListener {
    public final int action;
    public final Object item;
    public final Object holder;
    public final Object owner;

    /**
     * Arguments arrive as owner, holder, item, action; if their types do not match what the chosen
     * action casts to, onClick throws ClassCastException.
     */
    public GalleryItemClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.action = i;
        this.owner = obj;
        this.holder = obj2;
        this.item = obj3;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.item;
        Object obj2 = this.holder;
        Object obj3 = this.owner;
        switch (i) {
            case 0:
                GalleryAdapter this_ = (GalleryAdapter) obj3;
                GalleryAdapter.GalleryViewHolder holder = (GalleryAdapter.GalleryViewHolder) obj2;
                GalleryFile galleryFile = (GalleryFile) obj;
                h_2.e(this_, "this$0");
                h_2.e(holder, "$holder");
                h_2.e(galleryFile, "$galleryFile");
                this_.openFile(holder, galleryFile);
                return;
            default:
                ManageFoldersDialog this2 = (ManageFoldersDialog) obj3;
                ObjectRef folder = (ObjectRef) obj2;
                View overflow = (View) obj;
                h_2.e(this2, "this$0");
                h_2.e(folder, "$folder");
                // The same ObjectRef, not a copy of its path, goes to FolderPickedCallback along
                // with the overflow view and the dialog.
                new FilePickerDialog(this2.activity, (String) folder.element, false, true, false, new FolderPickedCallback(overflow, this2, folder), 488);
                return;
        }
    }
}
