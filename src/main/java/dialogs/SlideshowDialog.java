/*
 * Builds a bottom dialog whose vertical content holds a number field, four check boxes and a
 * three-button radio group, each preset from the shared preferences. On OK all values are written
 * in one edit, the dialog is dismissed and then the callback runs. Because apply updates the
 * in-memory values at once, the callback already sees the new settings.
 */
package dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import extensions.AppSettings;
import gallery.photogallery.lockgallery.bestgallery.R;
import kotlin.jvm.functions.Function0;
import popups.BottomDialog;

/**
 * Slideshow settings: interval in seconds, videos, GIFs, random order, backwards and the animation
 * (0 none, 1 slide, 2 fade) are stored, then the slideshow starts.
 */
public final class SlideshowDialog {
    public final BottomDialog dialog;

    public SlideshowDialog(Activity activity, Function0<?> callback) {
        SharedPreferences prefs = AppSettings.getConfig(activity).prefs;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        EditText interval = new EditText(activity);
        interval.setInputType(InputType.TYPE_CLASS_NUMBER);
        interval.setHint(R.string.slideshow_interval);
        // A missing interval shows 5 seconds, the same value the OK handler uses when the field is
        // left empty.
        interval.setText(String.valueOf(prefs.getInt("slideshow_interval", 5)));
        content.addView(interval);
        CheckBox videos = checkBox(activity, content, R.string.include_videos, prefs.getBoolean("slideshow_include_videos", false));
        CheckBox gifs = checkBox(activity, content, R.string.include_gifs, prefs.getBoolean("slideshow_include_gifs", false));
        CheckBox random = checkBox(activity, content, R.string.random_order, prefs.getBoolean("slideshow_random_order", false));
        CheckBox backwards = checkBox(activity, content, R.string.move_backwards, prefs.getBoolean("slideshow_move_backwards", false));
        RadioGroup animation = new RadioGroup(activity);
        int[] labels = {R.string.no_animation, R.string.slide, R.string.fade};
        for (int i = 0; i < labels.length; i++) {
            RadioButton button = new RadioButton(activity);
            // The radio group tracks its checked button by id, so each button needs a unique one.
            button.setId(View.generateViewId());
            button.setText(labels[i]);
            // The tag holds the button's index, which is exactly the value stored as the
            // animation.
            button.setTag(i);
            animation.addView(button);
            // With no stored animation, index 1 (slide) starts checked.
            button.setChecked(i == prefs.getInt("slideshow_animation", 1));
        }
        content.addView(animation);
        this.dialog = new BottomDialog(activity, activity.getString(R.string.slideshow), null, content,
                activity.getString(android.R.string.ok), (d, which) -> {
                    String text = interval.getText().toString();
                    // Empty text gives 5, and any entry below 1 is raised to 1. For example, "0"
                    // stores 1 and "7" stores 7.
                    int seconds = text.isEmpty() ? 5 : Math.max(1, Integer.parseInt(text));
                    // When no radio button is checked, the lookup finds no view and the stored
                    // animation falls back to 1.
                    View checked = animation.findViewById(animation.getCheckedRadioButtonId());
                    prefs.edit().putInt("slideshow_interval", seconds)
                            .putBoolean("slideshow_include_videos", videos.isChecked())
                            .putBoolean("slideshow_include_gifs", gifs.isChecked())
                            .putBoolean("slideshow_random_order", random.isChecked())
                            .putBoolean("slideshow_move_backwards", backwards.isChecked())
                            .putInt("slideshow_animation", checked != null ? (Integer) checked.getTag() : 1)
                            .apply();
                    d.dismiss();
                    callback.invoke();
                }, activity.getString(android.R.string.cancel), null);
    }

    /**
     * Appends a labelled check box to content, so the boxes appear in the order the calls are
     * made.
     */
    private static CheckBox checkBox(Activity activity, LinearLayout content, int label, boolean checked) {
        CheckBox box = new CheckBox(activity);
        box.setText(label);
        box.setChecked(checked);
        content.addView(box);
        return box;
    }
}
