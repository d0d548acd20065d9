package gallery.photogallery.lockgallery.bestgallery;

import com.squareup.picasso.Downloader;

import okhttp3.Request;
import okhttp3.Response;

public final class EmptyResponseInterceptor implements Downloader {

    @Override
    public final Response load(Request request) {
        Response response = new Response.Builder().build();
        return response;
    }

    // Nothing to release: no client is held.
    @Override
    public final void shutdown() {
    }
}
