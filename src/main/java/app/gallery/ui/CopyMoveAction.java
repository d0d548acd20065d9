/*
 * Takes a map of new paths and starts a copy or a move. It first shows a blue toast on the
 * application context, then runs a RecycleBinSync task with the filtered files and the target
 * folder as its single pair argument. All six values are fixed at construction and passed on to
 * the toast and the task without change.
 */
package app.gallery.ui;

import androidx.core.content.ContextCompat;

import gallery.photogallery.lockgallery.bestgallery.R;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import models.MediaFile;
import tasks.RecycleBinSync;
import toast.ToastBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CopyMoveAction extends Lambda implements Function1 {
    public final boolean $isCopyOperation;
    public final BaseActivity $this_copyMoveFilesTo;
    public final ArrayList<MediaFile> $filtered;
    public final String $to;
    public final boolean $deleteAfter;
    public final boolean $append;

    public CopyMoveAction(BaseActivity $receiver, String $to, ArrayList<MediaFile> $filtered, boolean $isCopyOperation, boolean $deleteAfter, boolean $append) {
        super(1);
        this.$this_copyMoveFilesTo = $receiver;
        this.$to = $to;
        this.$filtered = $filtered;
        this.$isCopyOperation = $isCopyOperation;
        this.$deleteAfter = $deleteAfter;
        this.$append = $append;
    }

    @Override
    public final Object invoke(Object obj) {
        // The incoming argument must be a LinkedHashMap, or this cast throws ClassCastException.
        LinkedHashMap newPaths = (LinkedHashMap) obj;
        t7.h_2.e(newPaths, "it");
        // Only the copy flag picks the text: true shows the copying string and false shows the
        // moving string.
        new ToastBuilder(this.$this_copyMoveFilesTo.getApplication()).show(this.$isCopyOperation ? this.$this_copyMoveFilesTo.getString(R.string.copying) : this.$this_copyMoveFilesTo.getString(R.string.moving), null, ContextCompat.getDrawable(this.$this_copyMoveFilesTo.getApplication(), R.drawable.bg_toast_blue), false);
        androidx.core.util.Pair pair = new androidx.core.util.Pair<>(this.$filtered, this.$to);
        // deleteAfter, append, the map and the activity's store go in through the constructor, and
        // the pair is the only execute argument.
        new RecycleBinSync(this.$this_copyMoveFilesTo, this.$isCopyOperation, this.$deleteAfter, newPaths, this.$this_copyMoveFilesTo.store, this.$append).execute(new androidx.core.util.Pair[]{pair});
        return Unit.INSTANCE;
    }
}
