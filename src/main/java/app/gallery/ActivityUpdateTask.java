/*
 * Holds a second set of deferred actions built the same way: the constructor stores an integer
 * kind with two untyped objects, and run() switches on kind, casts both objects and performs one
 * step. Branches forward format and first-frame events to ExoPlayer dispatchers and swap a bitmap
 * into the editor canvas. Others push loaded media or directory lists into activities, fragments,
 * dialogs and adapters, wire the bottom action bar of a DirectoryAdapter, invoke optional Kotlin
 * callbacks, or write the cache size into the settings screen. Kinds 6 and 19 keep the list in
 * target and the screen in payload. Values 0 through 19 have their own case, and every other value
 * falls to the SettingsFragment branch.
 */
package app.gallery;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopEditActivity2;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;
import gallery.photogallery.lockgallery.bestgallery.library.recyclerviewfastscroller.TopRecyclerViewFastScroller;
import gallery.photogallery.lockgallery.bestgallery.views.TopEditorDrawCanvas;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.gallery.ui.BaseActivity;
import app.gallery.ui.CabSettingListener;
import app.gallery.ui.MenuClickListener;

import adapters.CabClickListener;
import adapters.CabMenuListener;
import app.adapters.DirectoryAdapter;
import app.gallery.adapter.GridItemAdapter;

import dialogs.ConfirmDialogController;
import dialogs.ActionSheetHolder;
import dialogs.MediaActionHolder;
import dialogs.DialogHolder;

import extensions.PathCallback;
import extensions.AppSettings;

import search.ui.MainActionHandler;
import search.ui.SearchFragment;
import search.ui.SettingsFragment;

import models.ErrorCode;

/**
 * Runnable that performs one of several deferred actions, selected by {@code kind},
 * on the captured {@code target} and {@code payload}.
 */
public final class ActivityUpdateTask implements Runnable {
    /**
     * Chooses the branch in run(). Any value outside 0 to 19 reaches the default branch, which
     * expects a SettingsFragment target and a String payload.
     */
    public final int kind;
    /**
     * The object acted on in most branches. Kinds 6 and 19 keep the media list here instead.
     */
    public final Object target;
    /**
     * The branch's argument. Kinds 6 and 19 keep the screen that receives the list here.
     */
    public final Object payload;

    @Override
    public final void run() {
        int i10 = this.kind;
        Object obj = this.payload;

        switch (i10) {
            case 0:
                Collections.emptyList();
                throw null;
            case 1:
                // Kind 1 reports a new audio input format to the dispatcher, passing null as the
                // decoder reuse evaluation.
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher audioDispatcher = (com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) this.target;
                com.google.android.exoplayer2.Format format = (com.google.android.exoplayer2.Format) obj;
                audioDispatcher.inputFormatChanged(format, null);
                return;
            case 2:
                i4.e_2.b_2 listenerHolder = (i4.e_2.b_2) this.target;
                com.google.android.exoplayer2.util.ListenerSet.Event event = (com.google.android.exoplayer2.util.ListenerSet.Event) obj;
                // Kind 2 invokes the event with the holder's b only while its c is false. Once c
                // is set, the event is dropped without any call.
                if (!listenerHolder.c) {
                    event.invoke(listenerHolder.b);
                    return;
                }
                return;
            case 3:
                // Kind 3 reports a video input format change with a null second argument. Kind 4
                // reports the first rendered frame on the payload Surface.
                com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher videoDispatcher = (com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher) this.target;
                com.google.android.exoplayer2.Format format2 = (com.google.android.exoplayer2.Format) obj;
                videoDispatcher.inputFormatChanged(format2, null);
                return;
            case 4:
                com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher videoDispatcher2 = (com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher) this.target;
                Surface surface = (Surface) obj;
                videoDispatcher2.renderedFirstFrame(surface);
                return;
            case 5:
                TopEditActivity2 topEditActivity2 = (TopEditActivity2) this.target;
                Bitmap bitmap = (Bitmap) obj;
                // Kind 5 installs the bitmap as the canvas background, sizes the canvas to the
                // bitmap and centres it vertically.
                TopEditorDrawCanvas drawCanvas = (TopEditorDrawCanvas) topEditActivity2.findCachedViewById(R.id.editor_draw_canvas);
                drawCanvas.backgroundBitmap = bitmap;
                drawCanvas.invalidate();
                drawCanvas.getLayoutParams().width = bitmap.getWidth();
                drawCanvas.getLayoutParams().height = bitmap.getHeight();
                // The offset uses the canvas height from before the new layout is applied. For
                // example, a 1000 px canvas and a 600 px bitmap give y = (1000 - 600) / 2 = 200,
                // and a bitmap taller than the canvas gives a negative offset.
                drawCanvas.setY((drawCanvas.getHeight() - bitmap.getHeight()) / 2.0F);
                // Editing the LayoutParams fields in place does not start a layout pass by itself,
                // so requestLayout is needed for the new width and height to take effect.
                drawCanvas.requestLayout();
                return;
            case 6:
                // Kind 6 takes the media list from target and the TopMediaActivity from payload.
                ArrayList arrayList = (ArrayList) this.target;
                TopMediaActivity topMediaActivity = (TopMediaActivity) obj;
                // An empty list shows the "no items" text and icon and hides the fast scroller. A
                // non-empty list does the reverse.
                if (arrayList.isEmpty()) {
                    ((TextView) topMediaActivity.findCachedViewById(R.id.media_empty_text_placeholder)).setText(topMediaActivity.getString(R.string.no_items_found));
                    TextView textView = (TextView) topMediaActivity.findCachedViewById(R.id.media_empty_text_placeholder);
                    textView.setVisibility(0);
                    ImageView imageView = (ImageView) topMediaActivity.findCachedViewById(R.id.media_empty_text_placeholder_icon);
                    imageView.setVisibility(0);
                    TopRecyclerViewFastScroller topRecyclerViewFastScroller = (TopRecyclerViewFastScroller) topMediaActivity.findCachedViewById(R.id.media_fastscroller);
                    topRecyclerViewFastScroller.setVisibility(8);
                } else {
                    TextView textView2 = (TextView) topMediaActivity.findCachedViewById(R.id.media_empty_text_placeholder);
                    textView2.setVisibility(8);
                    ImageView imageView2 = (ImageView) topMediaActivity.findCachedViewById(R.id.media_empty_text_placeholder_icon);
                    imageView2.setVisibility(8);
                    TopRecyclerViewFastScroller topRecyclerViewFastScroller2 = (TopRecyclerViewFastScroller) topMediaActivity.findCachedViewById(R.id.media_fastscroller);
                    topRecyclerViewFastScroller2.setVisibility(0);
                }
                // The activity's stored list is replaced first, and the adapter receives the items
                // only if it already exists.
                topMediaActivity.setMedia(arrayList);
                GridItemAdapter grid_adapter = topMediaActivity.getMediaAdapter();
                if (grid_adapter != null) {
                    grid_adapter.setItems(arrayList);
                    return;
                }
                return;
            case 7:
                TopMediaRecentActivity this$0 = (TopMediaRecentActivity) this.target;
                List mediaToInsert = (List) obj;

                try {
                    // Kind 7 bulk-inserts media through the DAO. Any exception is caught and
                    // discarded, so the activity sees no error.
                    AppSettings.getMediaDao(this$0).insertAll(mediaToInsert);
                } catch (Exception e10) {
                }

                return;
            case 8:
                TopViewPagerActivity topViewPagerActivity = (TopViewPagerActivity) this.target;
                ArrayList arrayList2 = (ArrayList) obj;
                // Kinds 8 and 9 pass the loaded media to the pager activity's showMedia, with
                // false as the second argument.
                topViewPagerActivity.showMedia(arrayList2, false);
                return;
            case 9:
                TopViewPagerShowAllActivity topViewPagerShowAll = (TopViewPagerShowAllActivity) this.target;
                ArrayList media = (ArrayList) obj;
                topViewPagerShowAll.showMedia(media, false);
                return;
            case 10:
                DirectoryAdapter this$02 = (DirectoryAdapter) this.target;
                FrameLayout.LayoutParams p10 = (FrameLayout.LayoutParams) obj;
                // Kind 10 attaches the adapter's bottom action bar to its container, using the
                // layout params from the payload, before wiring the bar's buttons.
                this$02.container.addView(this$02.cabView, p10);
                // wire up the buttons of the bottom action bar
                View cabView = this$02.cabView;
                // Each button is looked up inside the bar and receives a listener only when found,
                // so a layout lacking one of them is skipped rather than failing.
                if (cabView != null) {
                    View button = (LinearLayout) cabView.findViewById(R.id.bottom_cab_pin);
                    if (button != null) {
                        button.setOnClickListener(new CabClickListener(this$02, 0));
                    }
                }
                if (cabView != null) {
                    View button = (LinearLayout) cabView.findViewById(R.id.bottom_cab_unpin);
                    if (button != null) {
                        button.setOnClickListener(new MenuClickListener(8, this$02));
                    }
                }
                if (cabView != null) {
                    View button = (LinearLayout) cabView.findViewById(R.id.bottom_cab_setting_cover_image);
                    if (button != null) {
                        button.setOnClickListener(new CabSettingListener(6, this$02));
                    }
                }
                if (cabView != null) {
                    View button = (LinearLayout) cabView.findViewById(R.id.bottom_cab_delete);
                    if (button != null) {
                        button.setOnClickListener(new CabClickListener(this$02, 1));
                    }
                }
                if (cabView != null) {
                    View button = (LinearLayout) cabView.findViewById(R.id.bottom_cab_more);
                    if (button != null) {
                        button.setOnClickListener(new CabMenuListener(0, this$02, cabView));
                    }
                }
                return;
            case 11:
                DialogHolder dialogHolder = (DialogHolder) this.target;
                ArrayList arr = (ArrayList) obj;

                // Kind 11 turns the list into dialog items via AppSettings.collectItems, using the
                // holder's activity as context, and then shows them.
                dialogHolder.showItems(AppSettings.collectItems(dialogHolder.activity, arr));
                return;
            case 12:
                ActionSheetHolder actionOnFile = (ActionSheetHolder) this.target;
                ArrayList arrayList18 = (ArrayList) obj;
                // Kinds 12 and 13 pass the holder and the list to that holder class's static
                // applyMedia.
                ActionSheetHolder.applyMedia(actionOnFile, arrayList18);
                return;
            case 13:
                MediaActionHolder mediaOperationsListener = (MediaActionHolder) this.target;
                ArrayList arrayList19 = (ArrayList) obj;
                MediaActionHolder.applyMedia(mediaOperationsListener, arrayList19);
                return;
            case 14:
                BaseActivity baseSimpleActivity = (BaseActivity) this.target;
                String str = (String) obj;
                // Kind 14 opens the confirm dialog with a PathCallback for the string only while
                // the activity is neither destroyed nor finishing, because the task may run after
                // the screen closed.
                if (!baseSimpleActivity.isDestroyed() && !baseSimpleActivity.isFinishing()) {
                    new ConfirmDialogController(baseSimpleActivity, new PathCallback(baseSimpleActivity, str));
                    return;
                }
                return;
            case 15:
                kotlin.jvm.functions.Function1 oneArgFunction = (kotlin.jvm.functions.Function1) this.target;
                kotlin.jvm.internal.Ref.ObjectRef outcome = (kotlin.jvm.internal.Ref.ObjectRef) obj;
                // Kind 15 reads the ref's element when the task runs, not when it was created, so
                // a value stored into the ref after posting is what the callback receives. A null
                // callback means nothing is invoked.
                if (oneArgFunction != null) {
                    oneArgFunction.invoke(outcome.element);
                    return;
                }
                return;
            case 16:
                BaseActivity baseActivity = (BaseActivity) this.target;
                kotlin.jvm.functions.Function2 twoArgFunction = (kotlin.jvm.functions.Function2) obj;
                // Kind 16 shows the unknown-error text in a toast with the red background. It then
                // reports Boolean.FALSE and ErrorCode.NONE to the optional callback.
                String string2 = baseActivity.getString(R.string.unknown_error_occurred);
                Application application = baseActivity.getApplication();
                AppSettings.showToast(baseActivity, string2, null, ContextCompat.getDrawable(application, R.drawable.bg_toast_red), false);
                if (twoArgFunction != null) {
                    twoArgFunction.invoke(Boolean.FALSE, ErrorCode.NONE);
                    return;
                }
                return;
            case 17:
                MainActionHandler mainFragment = (MainActionHandler) this.target;
                DirectoryAdapter directoryAdapter = (DirectoryAdapter) obj;
                ((TopMyRecyclerView) mainFragment.findCachedViewById(R.id.directories_fragment_grid)).setAdapter(directoryAdapter);
                if (AppSettings.getConfig(mainFragment.requireActivity()).isScrollHorizontally()) {
                    AppSettings.getConfig(mainFragment.requireActivity()).getViewTypeFolders();
                }
                if (AppSettings.getConfig(mainFragment.requireActivity()).getViewTypeFolders() == 2 && AppSettings.animationsEnabled(mainFragment.requireActivity())) {
                    ((TopMyRecyclerView) mainFragment.findCachedViewById(R.id.directories_fragment_grid)).scheduleLayoutAnimation();
                    return;
                }
                return;
            case 18:
                MainActionHandler mainFragment2 = (MainActionHandler) this.target;
                ArrayList arrayList3 = (ArrayList) obj;
                // Kind 18 first shows the directories, then rebuilds the adapter from a shallow
                // clone of the list. The setup therefore gets its own list object while sharing
                // the same elements.
                mainFragment2.showDirectories(arrayList3);

                try {
                    MainActionHandler.setupAdapterDefault(mainFragment2, (ArrayList) arrayList3.clone(), null, false, 6);
                    return;
                } catch (NullPointerException unused2) {
                    return;
                }
            case 19:
                // Kind 19 takes the results from target and the SearchFragment from payload. It
                // toggles the empty placeholder, stores the list through the companion, and
                // updates the adapter only if one exists.
                ArrayList arrayList4 = (ArrayList) this.target;
                SearchFragment this$03 = (SearchFragment) obj;
                if (arrayList4.isEmpty()) {
                    LinearLayout linearLayout = (LinearLayout) this$03.getCachedView(R.id.search_empty_placeholder);
                    linearLayout.setVisibility(0);
                    ((TextView) this$03.getCachedView(R.id.search_empty_text_placeholder)).setText(this$03.getString(R.string.no_items_found));
                } else {
                    LinearLayout linearLayout2 = (LinearLayout) this$03.getCachedView(R.id.search_empty_placeholder);
                    linearLayout2.setVisibility(8);
                }
                SearchFragment.Companion.setMediaItems(arrayList4);
                GridItemAdapter grid_adapter2 = this$03.getMediaAdapter();
                if (grid_adapter2 != null) {
                    grid_adapter2.setItems(arrayList4);
                    return;
                }
                return;
            default:
                // Reached by every kind outside 0 to 19. It writes the payload string into the
                // cache-size label.
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                String size = (String) obj;
                ((TextView) settingsFragment.findCachedView(R.id.settings_clear_cache_size)).setText(size);
                return;
        }
    }
    /**
     * Stores the arguments as given. No check ties kind to the object types, so a mismatch
     * surfaces as a ClassCastException in run().
     */
    public ActivityUpdateTask(int i10, Object obj, Object obj2) {
        this.kind = i10;
        this.target = obj;
        this.payload = obj2;
    }
}
