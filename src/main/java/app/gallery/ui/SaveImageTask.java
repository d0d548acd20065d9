package app.gallery.ui;

import android.media.MediaScannerConnection;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;
import extensions.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Background save of the shown image from source to target; the copy is then scanned. */
public final class SaveImageTask extends Lambda<Unit> implements Function0<Unit> {
    public final TopViewPagerShowAllActivity activity;
    public final String source;
    public final String target;

    public SaveImageTask(TopViewPagerShowAllActivity activity, String source, String target) {
        super(0);
        this.activity = activity;
        this.source = source;
        this.target = target;
    }

    @Override
    public Unit invoke() {
        try {
            File out = new File(target);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            Files.copy(new File(source).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            MediaScannerConnection.scanFile(activity, new String[]{target}, null, null);
        } catch (IOException e) {
            AppSettings.showErrorToast(activity, e);
        }
        return Unit.INSTANCE;
    }
}
