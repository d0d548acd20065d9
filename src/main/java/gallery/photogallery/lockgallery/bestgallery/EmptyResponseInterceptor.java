/*
 * Picasso downloader that never goes to the network: each request gets a made-up HTTP/1.1 200 OK
 * response with a zero-length body.
 */
package gallery.photogallery.lockgallery.bestgallery;

import com.squareup.picasso.Downloader;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class EmptyResponseInterceptor implements Downloader {

    @Override
    public final Response load(Request request) {
        // OkHttp's Response.Builder.build() throws unless request, protocol, code and message are
        // all set, so none of these can be dropped.
        Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(null, new byte[0])).build();
        return response;
    }

    // Nothing to release: no client is held.
    @Override
    public final void shutdown() {
    }
}
