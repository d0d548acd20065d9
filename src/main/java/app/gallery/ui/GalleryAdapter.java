/*
 * RecyclerView adapter that binds each GalleryFile to a square thumbnail and its name. Names
 * ending in "_video" also get a minutes:seconds duration label. Each bind attaches a click
 * listener and a long-click listener; the long click leads to openFile, which launches the photo
 * or video viewer for the entry's uri. Outside scoped storage, openFile also passes the file's
 * path inside the hidden Pictures folder. Both the count and the binding read galleryFiles
 * directly, so the list must not change without notifying the adapter.
 */
package app.gallery.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopPhotoActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopVideoActivity;
import gallery.photogallery.lockgallery.bestgallery.views.TopMySquareImageView;
import runtime.KotlinIntrinsics;
import helpers.TaskRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Shows the files of the hidden gallery folder as thumbnails. Video entries are recognised by
 * the "_video" ending that hiding gives their name.
 */
public final class GalleryAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so changes made to this list show up on the next count or
     * bind.
     */
    public List<GalleryFile> galleryFiles;
    public static void openFile(GalleryViewHolder holder, GalleryFile galleryFile) {
        String path;
        Intent intent;
        if (TaskRunner.isScopedStorage()) {
            if (galleryFile.name.endsWith("_video")) {
                intent = new Intent(holder.itemView.getContext(), TopVideoActivity.class);
                Uri uri = Uri.parse(galleryFile.uri);
                KotlinIntrinsics.checkNotNullValue(uri, "parse(this)");
                intent.setDataAndType(uri, "video/*");
            } else {
                intent = new Intent(holder.itemView.getContext(), TopPhotoActivity.class);
                Uri uri = Uri.parse(galleryFile.uri);
                KotlinIntrinsics.checkNotNullValue(uri, "parse(this)");
                intent.setDataAndType(uri, "image/*");
            }
        } else {
            // Built from the public Pictures directory plus "/.topgallery/" and the name, e.g.
            // ".../Pictures/.topgallery/cat.jpg".
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/.topgallery/" + galleryFile.name;
            if (galleryFile.name.endsWith("_video")) {
                intent = new Intent(holder.itemView.getContext(), TopVideoActivity.class);
                Uri uri = Uri.parse(galleryFile.uri);
                KotlinIntrinsics.checkNotNullValue(uri, "parse(this)");
                intent.setDataAndType(uri, "video/*");
            } else {
                intent = new Intent(holder.itemView.getContext(), TopPhotoActivity.class);
                Uri uri = Uri.parse(galleryFile.uri);
                KotlinIntrinsics.checkNotNullValue(uri, "parse(this)");
                intent.setDataAndType(uri, "image/*");
            }
            intent.putExtra("path", path);
        }
        // Set on both branches; it asks the viewer to finish itself when playback completes.
        intent.putExtra("android.intent.extra.finishOnCompletion", true);
        // Launched from the item view's context, so the adapter keeps no activity reference.
        holder.itemView.getContext().startActivity(intent);
    }

    /**
     * Binding runs each time a row is reused, so every branch below sets durationView's
     * visibility. Otherwise a holder that last showed a video duration would keep it for a photo.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RequestManager requestManager;
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) viewHolder;
        GalleryFile galleryFile = this.galleryFiles.get(position);
        galleryViewHolder.nameView.setText(galleryFile.name);
        View view = galleryViewHolder.itemView;
        requestManager = Glide.with(view);
        String str = galleryFile.uri;
        // Glide loads the uri string itself, centre-cropped into the square view. Glide.with(view)
        // ties the request to the lifecycle of the view's host.
        requestManager.load(str).centerCrop().into(galleryViewHolder.thumbnail);
        if (galleryFile.name.endsWith("_video")) {
            // The retriever reads the video synchronously during binding, on the thread that binds
            // the row.
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                Context context = view.getContext();
                Uri uri = Uri.parse(str);
                KotlinIntrinsics.checkNotNullValue(uri, "parse(this)");
                mediaMetadataRetriever.setDataSource(context, uri);
                long durationMs = 0;
                // A missing value leaves durationMs at 0, which is shown as "00:00".
                String extractedDuration = mediaMetadataRetriever.extractMetadata(9);
                if (extractedDuration != null) {
                    durationMs = Long.parseLong(extractedDuration);
                }
                long totalSeconds = durationMs / 1000;
                // Example: 125000 ms gives 125 s, and 125/60 = 2 and 125%60 = 5, shown as "02:05".
                // Minutes are not wrapped into hours, so 3725000 ms shows "62:05".
                String formattedDuration = String.format(Locale.getDefault(), "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(totalSeconds / 60), Long.valueOf((durationMs / 1000) % 60)}, 2));
                KotlinIntrinsics.checkNotNullValue(formattedDuration, "format(locale, format, *args)");
                galleryViewHolder.durationView.setText(formattedDuration);
                // 0 is View.VISIBLE.
                galleryViewHolder.durationView.setVisibility(0);
            } catch (Exception unused) {
                // If opening the video or parsing the value fails, the label is hidden (8 is
                // View.GONE) so no stale or wrong duration is shown.
                galleryViewHolder.durationView.setVisibility(8);
            } finally {
                // Frees the retriever's native resources and the file it opened, on every bind.
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception ignored) {
                }
            }
        } else {
            // Hidden here too, because a recycled holder may still show the duration of a video it
            // was bound to before.
            galleryViewHolder.durationView.setVisibility(8);
        }
        // Listeners are replaced on each bind, so a reused view acts on the file it now shows
        // rather than the one it held before.
        view.setOnClickListener(new GalleryItemClickListener(this, galleryViewHolder, galleryFile, 0));
        view.setOnLongClickListener(new GalleryItemLongClickListener(this, galleryViewHolder, galleryFile));
    }

    /**
     * Inflates item_gallery without attaching it, because RecyclerView adds the view to the parent
     * itself. viewType is ignored, so every row uses the same layout.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        KotlinIntrinsics.checkNotNullParameter(recyclerView, "parent");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_gallery, recyclerView, false);
        KotlinIntrinsics.checkNotNullValue(inflate, "view");
        return new GalleryViewHolder(inflate);
    }

    public GalleryAdapter(ArrayList galleryFiles) {
        KotlinIntrinsics.checkNotNullParameter(galleryFiles, "galleryFiles");
        this.galleryFiles = galleryFiles;
    }

    @Override
    public final int getItemCount() {
        return this.galleryFiles.size();
    }

    /**
     * Looks up the three child views once per holder, so binding only sets their content. The
     * thumbnail view must be a TopMySquareImageView or the cast fails.
     */
    public final class GalleryViewHolder extends RecyclerView.ViewHolder {
        public final TopMySquareImageView thumbnail;
        public final TextView nameView;
        public final TextView durationView;
        public GalleryViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.media3_image_view);
            KotlinIntrinsics.checkNotNullValue(findViewById, "itemView.findViewById(R.id.media3_image_view)");
            this.thumbnail = (TopMySquareImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.media3_name);
            KotlinIntrinsics.checkNotNullValue(findViewById2, "itemView.findViewById(R.id.media3_name)");
            this.nameView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.media3_duration);
            KotlinIntrinsics.checkNotNullValue(findViewById3, "itemView.findViewById(R.id.media3_duration)");
            this.durationView = (TextView) findViewById3;
        }
    }
}
