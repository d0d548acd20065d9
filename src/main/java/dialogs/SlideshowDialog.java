package dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.InputType;
import android.widget.EditText;

import extensions.AppSettings;
import kotlin.jvm.functions.Function0;
import popups.BottomDialog;

/** Slideshow settings: the interval in seconds is stored ("slideshow_interval"), then the slideshow starts. */
public final class SlideshowDialog {
    public final BottomDialog dialog;

    public SlideshowDialog(Activity activity, Function0<?> callback) {
        SharedPreferences prefs = AppSettings.getConfig(activity).prefs;
        EditText interval = new EditText(activity);
        interval.setInputType(InputType.TYPE_CLASS_NUMBER);
        interval.setText(String.valueOf(prefs.getInt("slideshow_interval", 5)));
        this.dialog = new BottomDialog(activity, null, null, interval,
                activity.getString(android.R.string.ok), (d, which) -> {
                    String text = interval.getText().toString();
                    int seconds = text.isEmpty() ? 5 : Math.max(1, Integer.parseInt(text));
                    prefs.edit().putInt("slideshow_interval", seconds).apply();
                    d.dismiss();
                    callback.invoke();
                }, activity.getString(android.R.string.cancel), null);
    }
}
