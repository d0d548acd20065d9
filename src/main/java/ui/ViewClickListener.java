package ui;

import android.app.Activity;
import android.view.View;

/** Id 2: a tap on the hidden image's full view closes it. */
public final class ViewClickListener implements View.OnClickListener {
    public final int id;
    public final Activity activity;

    public ViewClickListener(int id, Activity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            default:
                activity.finish();
                return;
        }
    }
}
