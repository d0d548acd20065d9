/*
 * One click listener shared by screens, dialogs, adapters and search menus. The action code picks
 * a branch, and the target object is cast to the type that branch expects, so a code paired with
 * the wrong target throws ClassCastException on click. Branches open bottom sheets, enter grid
 * selection mode, apply a panorama display mode, finish activities, open or crop media and unpin
 * directories. Others ask for a wallpaper target, toggle the file picker between favorites and
 * files, dismiss dialogs, and open or close three kinds of search toolbar.
 */
package app.gallery.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.vr.sdk.widgets.pano.VrPanoramaView;
import com.theartofdev.edmodo.cropper.CropImageView;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopPanoramaPhotoActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopPermissionRequiredActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopPhotoVideoActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopPrivacyPolicyActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopSetWallpaperActivity;
import gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu1;
import gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu2;
import gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu3;
import gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu4;

import app.gallery.adapter.GridItemAdapter;
import adapters.SelectableAdapter;
import adapters.WallpaperTargetCallback;
import app.gallery.ui.BaseActivity;
import dialogs.FilePickerDialog;
import dialogs.InfoDialog;
import dialogs.MediaActionDialog;
import dialogs.RadioGroupDialog;
import extensions.Extensions;
import functions.NoArgFunction;
import extensions.FileActions;
import models.MediaItem;
import models.ChoiceItem;
import kotlin.Unit;

import java.util.ArrayList;

public final class MenuClickListener implements android.view.View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Codes 0 to 16 have their own branch, and every other
     * value falls to the TopMySearchMenu4 branch.
     */
    public final int action;
    /**
     * Receiver of the action; its runtime type must match the branch chosen by action.
     */
    public final java.lang.Object target;

    public MenuClickListener(int action, java.lang.Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final android.view.View view) {
        switch (this.action) {
            case 0: {
                // The two checks are independent: page 0 shows moreMenuSheet, page 1 shows
                // libraryMenuSheet, and any other page shows nothing.
                MainActivity activity = (MainActivity) this.target;
                // The pager may be null, in which case no sheet opens.
                ViewPager2 pager = activity.pager;
                if (pager != null && pager.getCurrentItem() == 0) {
                    Dialog dialog = activity.moreMenuSheet;
                    if (dialog != null) {
                        dialog.show();
                    }
                }
                ViewPager2 pager1 = activity.pager;
                if (pager1 != null && pager1.getCurrentItem() == 1) {
                    Dialog dialog = activity.libraryMenuSheet;
                    if (dialog != null) {
                        dialog.show();
                    }
                }
                return;
            }
            case 1: {
                // Switches the media toolbar into selection mode first, then turns on selection in
                // the grid adapter and rebinds every row. A null adapter leaves only the toolbar
                // changed.
                TopMediaActivity activity = (TopMediaActivity) this.target;
                ((TopMySearchMenu2) activity.findCachedViewById(R.id.media_menu)).startSelection();
                GridItemAdapter adapter = activity.getMediaAdapter();
                if (adapter != null) {
                    // The flag is set before updateSelectionViews and notifyDataSetChanged, so the
                    // rebind that follows already sees selection mode.
                    adapter.selectionEnabled = true;
                    adapter.updateSelectionViews();
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 2: {
                // Same sequence as branch 1, for the recent-media screen.
                TopMediaRecentActivity activity = (TopMediaRecentActivity) this.target;
                ((TopMySearchMenu2) activity.findCachedViewById(R.id.media_menu)).startSelection();
                GridItemAdapter adapter = activity.getMediaAdapter();
                if (adapter != null) {
                    adapter.selectionEnabled = true;
                    adapter.updateSelectionViews();
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 3: {
                TopPanoramaPhotoActivity activity = (TopPanoramaPhotoActivity) this.target;
                ((VrPanoramaView) activity.findCachedViewById(R.id.panorama_view)).setDisplayMode(activity.displayMode);
                return;
            }
            case 4: {
                // Branches 4 and 6 only close their activity.
                Activity activity = (TopPermissionRequiredActivity) this.target;
                activity.finish();
                return;
            }
            case 5: {
                TopPhotoVideoActivity activity = (TopPhotoVideoActivity) this.target;
                // only react while the bottom actions are fully shown
                if (activity.mUri != null && activity.findViewByIdCached(R.id.bottom_actions).getAlpha() == 1.0F) {
                    // The Uri's string form, not a file path, is what openPath receives here.
                    Uri uri = activity.mUri;
                    String path = uri.toString();
                    FileActions.openPath(activity, path, false);
                }
                return;
            }
            case 6: {
                Activity activity = (TopPrivacyPolicyActivity) this.target;
                activity.finish();
                return;
            }
            case 7: {
                TopSetWallpaperActivity activity = (TopSetWallpaperActivity) this.target;
                ((CropImageView) activity.findCachedViewById(R.id.crop_image_view)).getCroppedImageAsync();
                return;
            }
            case 8: {
                SelectableAdapter adapter = (SelectableAdapter) this.target;
                ((app.adapters.DirectoryAdapter) adapter).unpinSelected();
                return;
            }
            case 9: {
                GridItemAdapter adapter = (GridItemAdapter) this.target;
                // Nothing happens when getSelectedPath returns null.
                String path = adapter.getSelectedPath();
                if (path != null) {
                    // The ids 1, 2 and 3 are paired with the home, lock and home-and-lock labels.
                    // The dialog is built with a WallpaperTargetCallback that holds the adapter
                    // and the path.
                    ChoiceItem[] items = new ChoiceItem[3];
                    // The adapter's activity supplies both the label strings and the dialog
                    // context.
                    BaseActivity activity = adapter.activity;
                    items[0] = new ChoiceItem(1, activity.getString(R.string.home_screen));
                    items[1] = new ChoiceItem(2, activity.getString(R.string.lock_screen));
                    items[2] = new ChoiceItem(3, activity.getString(R.string.home_and_lock_screen));
                    ArrayList list = utils.ArrayUtils.arrayListOf(items);
                    WallpaperTargetCallback callback = new WallpaperTargetCallback(adapter, path);
                    // No reference to the dialog is kept here.
                    new RadioGroupDialog(activity, list, callback);
                }
                return;
            }
            case 10: {
                FilePickerDialog picker = (FilePickerDialog) this.target;
                // All lookups go through the picker's stored dialogView, so this branch works only
                // after that view exists.
                View dialogView = picker.dialogView;
                View favoritesHolder = (RelativeLayout) dialogView.findViewById(R.id.filepicker_favorites_holder);
                // Acts as a toggle: whichever holder is visible is hidden, the other is shown, and
                // the fab icon is swapped to match.
                boolean favoritesVisible = favoritesHolder.getVisibility() == View.VISIBLE;
                BaseActivity activity = picker.activity;
                if (favoritesVisible) {
                    View favorites = (RelativeLayout) dialogView.findViewById(R.id.filepicker_favorites_holder);
                    favorites.setVisibility(View.GONE);
                    View files = (RelativeLayout) dialogView.findViewById(R.id.filepicker_files_holder);
                    files.setVisibility(View.VISIBLE);
                    Resources resources = activity.getResources();
                    // With favorites hidden, the fab shows the favorite icon, tinted with the
                    // contrast color of theme_color.
                    Drawable drawable = Extensions.getTintedDrawable(resources, R.drawable.ic_favorite_open,
                            Extensions.getContrastColor(ContextCompat.getColor(activity, R.color.theme_color)));
                    ((FloatingActionButton) dialogView.findViewById(R.id.filepicker_fab_show_favorites))
                            .setImageDrawable(drawable);
                } else {
                    View favorites = (RelativeLayout) dialogView.findViewById(R.id.filepicker_favorites_holder);
                    favorites.setVisibility(View.VISIBLE);
                    View files = (RelativeLayout) dialogView.findViewById(R.id.filepicker_files_holder);
                    files.setVisibility(View.GONE);
                    Resources resources = activity.getResources();
                    // With favorites shown, the fab shows the folder icon instead, with the same
                    // tint.
                    Drawable drawable = Extensions.getTintedDrawable(resources, R.drawable.ic_folder_vector,
                            Extensions.getContrastColor(ContextCompat.getColor(activity, R.color.theme_color)));
                    ((FloatingActionButton) dialogView.findViewById(R.id.filepicker_fab_show_favorites))
                            .setImageDrawable(drawable);
                }
                return;
            }
            case 11: {
                InfoDialog infoDialog = (InfoDialog) this.target;
                // Branches 11 and 14 dismiss their dialog only if it is non-null; branch 13
                // dismisses the bottom sheet directly.
                Dialog dialog = infoDialog.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 12: {
                MediaActionDialog actionDialog = (MediaActionDialog) this.target;
                // The callback gets the medium's path before the dialog closes. With no medium,
                // the dialog still closes without calling back.
                MediaItem medium = actionDialog.medium;
                if (medium != null) {
                    String path = medium.path;
                    actionDialog.callback.invoke(path);
                }
                Dialog dialog = actionDialog.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 13: {
                Dialog bottomSheetDialog = (BottomSheetDialog) this.target;
                bottomSheetDialog.dismiss();
                return;
            }
            case 14: {
                RadioGroupDialog radioDialog = (RadioGroupDialog) this.target;
                Dialog dialog = radioDialog.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 15: {
                TopMySearchMenu1 menu = (TopMySearchMenu1) this.target;
                // Branch 15, branch 16 and the default follow one pattern. An open search is
                // closed; otherwise an external handler takes the click if enabled and set, and
                // failing that the search field is focused and the keyboard shown.
                if (menu.isSearchOpen) {
                    menu.closeSearch();
                } else {
                    // With handleClickExternally set but no onSearchClick, control falls through
                    // to focusing the field.
                    if (menu.handleClickExternally) {
                        NoArgFunction<Unit> onSearchClick = menu.onSearchClick;
                        if (onSearchClick != null) {
                            onSearchClick.invoke();
                            // Returning here skips focusing the field, so the external handler
                            // fully replaces the default behaviour.
                            return;
                        }
                    }
                    ((EditText) menu.findView(R.id.top_toolbar_search)).requestFocus();
                    Activity activity = null;
                    Context context = menu.getContext();
                    // The keyboard is shown only when the view's context is an Activity; any other
                    // context leaves the field focused without a keyboard.
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    }
                    if (activity != null) {
                        EditText text = (EditText) menu.findView(R.id.top_toolbar_search);
                        FileActions.showKeyboard(activity, text);
                    }
                }
                return;
            }
            case 16: {
                TopMySearchMenu3 menu = (TopMySearchMenu3) this.target;
                if (menu.searchOpen) {
                    menu.closeSearch();
                } else {
                    // For this menu, the arrow-icon flag gates the back-navigation callback, which
                    // then replaces opening the search.
                    if (menu.useArrowIcon) {
                        kotlin.jvm.functions.Function0<?> onSearchClick = menu.onNavigateBackClickListener;
                        if (onSearchClick != null) {
                            onSearchClick.invoke();
                            return;
                        }
                    }
                    ((EditText) menu.findCachedViewById(R.id.top_toolbar_search3)).requestFocus();
                    Activity activity = null;
                    Context context = menu.getContext();
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    }
                    if (activity != null) {
                        EditText text = (EditText) menu.findCachedViewById(R.id.top_toolbar_search3);
                        FileActions.showKeyboard(activity, text);
                    }
                }
                return;
            }
            default: {
                // Reached by any code not listed above. It uses the same logic as branch 16, but
                // with the top_toolbar_search4 field.
                TopMySearchMenu4 menu = (TopMySearchMenu4) this.target;
                if (menu.searchOpen) {
                    menu.closeSearch();
                } else {
                    if (menu.useArrowIcon) {
                        kotlin.jvm.functions.Function0<?> onSearchClick = menu.onNavigateBackClickListener;
                        if (onSearchClick != null) {
                            onSearchClick.invoke();
                            return;
                        }
                    }
                    ((EditText) menu.findCachedViewById(R.id.top_toolbar_search4)).requestFocus();
                    Activity activity = null;
                    Context context = menu.getContext();
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    }
                    if (activity != null) {
                        EditText text = (EditText) menu.findCachedViewById(R.id.top_toolbar_search4);
                        FileActions.showKeyboard(activity, text);
                    }
                }
                return;
            }
        }
    }
}
