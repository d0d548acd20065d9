package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;

public final class ShowAllDeleteTask extends t7.i_2 implements s7.l_2 {
    public final TopViewPagerShowAllActivity activity;

    public ShowAllDeleteTask(TopViewPagerShowAllActivity topViewPagerShowAllActivity) {
        super(1);
        this.activity = topViewPagerShowAllActivity;
    }

    @Override
    public final Object c(Object obj) {
        // true calls onPermissionGranted. false finishes the activity, so a refusal always closes
        // this screen.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        TopViewPagerShowAllActivity topViewPagerShowAllActivity = this.activity;
        if (booleanValue) {
            int marker = TopViewPagerShowAllActivity.companionMarker;
            topViewPagerShowAllActivity.deleteConfirmed();
        } else {
            topViewPagerShowAllActivity.finish();
        }
        return h7.g_2.a;
    }
}
