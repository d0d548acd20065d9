package extensions;

import android.content.Context;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** After a .nomedia file was created: drops the folder's media rows and lets the MediaStore rescan the folder. */
public final class NoMediaFileTask implements Function0<Unit> {
    public final Context context;
    public final File file;

    public NoMediaFileTask(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    @Override
    public Unit invoke() {
        File folder = file.getParentFile();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File child : files) {
                AppSettings.getMediaDao(context).deleteByPath(child.getAbsolutePath());
            }
        }
        FileUtils.scanPathRecursively(context, folder.getAbsolutePath(), null);
        return Unit.INSTANCE;
    }
}
