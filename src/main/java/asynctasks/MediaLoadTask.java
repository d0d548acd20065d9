package asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import app.helpers.MediaFetcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import models.MediaEntry;
import models.MediaItem;

/**
 * Loads the media of path (all media for "") in the background, grouped into sections, and hands
 * them to the callback on the main thread. A load whose fetcher was told to stop delivers nothing.
 */
public final class MediaLoadTask extends AsyncTask<Void, Void, ArrayList<MediaEntry>> {
    public final MediaFetcher fetcher;
    public final String path;
    public final boolean isPickImage;
    public final boolean isPickVideo;
    public final Function1<? super ArrayList<MediaEntry>, Unit> callback;

    public MediaLoadTask(Context context, String path, boolean isPickImage, boolean isPickVideo,
                         Function1<? super ArrayList<MediaEntry>, Unit> callback) {
        this.fetcher = new MediaFetcher(context);
        this.path = path;
        this.isPickImage = isPickImage;
        this.isPickVideo = isPickVideo;
        this.callback = callback;
    }

    @Override
    protected ArrayList<MediaEntry> doInBackground(Void... params) {
        ArrayList<MediaItem> media = fetcher.getFilesFrom(path, isPickImage, isPickVideo);
        return fetcher.groupMedia(media, path, false);
    }

    @Override
    protected void onPostExecute(ArrayList<MediaEntry> media) {
        if (!fetcher.shouldStop) {
            callback.invoke(media);
        }
    }
}
