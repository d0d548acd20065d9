package gallery.photogallery.lockgallery.bestgallery;

import imageloader.RequestInterceptor;

import okhttp3.Request;
import okhttp3.Response;

public final class EmptyResponseInterceptor implements RequestInterceptor {

    @Override
    public final Response intercept(Request request) {
        Response response = new Response.Builder().build();
        return response;
    }
}
