/*
 * Builds the editor's filter strip. It wraps the source bitmap in an unfiltered Original preview
 * and defines seventeen named FilterGroups from contrast, brightness, tint, saturation, vignette
 * and channel-curve filters. It then renders each preview by applying its group and installs the
 * list in a FilterAdapter on the bottom filter RecyclerView. Previews are changed in place, so
 * filters1 and filters2 end up holding the same objects in the same order. All work happens in one
 * run call, and because it also touches views, Android requires it to run on the thread that
 * created them.
 */
package app.gallery.ui;

import android.content.Context;
import android.graphics.Bitmap;

import adapters.FilterAdapter;
import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.FilterClickListener;
import gallery.photogallery.lockgallery.bestgallery.activities.TopEditActivity2;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView;
import imagefilters.ChannelCurves;
import imagefilters.CurvePoint;
import imagefilters.FilterGroup;
import kotlin.jvm.internal.Intrinsics;
import models.FilterPreview;
import subfilters.BrightnessFilter;
import subfilters.ContrastFilter;
import subfilters.SaturationFilter;
import subfilters.TintFilter;
import subfilters.VignetteFilter;

import java.util.ArrayList;

public final class FilterListLoader implements Runnable {
    public final TopEditActivity2 activity;
    /**
     * Source image for every preview; run fails at the non-null check if it is null.
     */
    public final Bitmap bitmap;
    /**
     * Passed unchanged to FilterClickListener; the list it indexes has Original at 0 and the
     * groups after it.
     */
    public final int selectedIndex;

    public FilterListLoader(TopEditActivity2 activity, Bitmap bitmap, int selectedIndex) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void run() {
        TopEditActivity2 this$0 = this.activity;
        // Fails fast with an exception if no activity was given, before any string lookup.
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        ArrayList<CurvePoint> control_points = new ArrayList<>(10);
        ArrayList<CurvePoint> control_points2 = new ArrayList<>(10);

        // filters1 collects unrendered previews; filters2 receives them after rendering, in the
        // same order, and is the list the adapter shows.
        ArrayList<FilterPreview> filters1 = new ArrayList();
        ArrayList<FilterPreview> filters2 = new ArrayList();

        String string = this$0.getString(R.string.filter_original);
        // Original receives no filters and is added first, so it sits at index 0.
        FilterGroup original = new FilterGroup(string);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        filters1.add(new FilterPreview(bitmap, original));

        // Groups are appended in display order, and their index here plus one is their position in
        // the final list, e.g. Vivid 1, Texture 10, Noir 17.
        ArrayList<FilterGroup> groups = new ArrayList<>();

        // Curves are CurvePoint arrays on a 0–255 scale that begin at (0,0), end at (255,255) and
        // rise in x; this one maps input 39 to 70 and 150 to 200.
        CurvePoint[] masterCurveVivid = {new CurvePoint(0.0f, 0.0f), new CurvePoint(39.0f, 70.0f), new CurvePoint(150.0f, 200.0f), new CurvePoint(255.0f, 255.0f)};
        CurvePoint[] redCurveVivid = {new CurvePoint(0.0f, 0.0f), new CurvePoint(45.0f, 64.0f), new CurvePoint(170.0f, 190.0f), new CurvePoint(255.0f, 255.0f)};
        String string1 = this$0.getString(R.string.filter_vivid);
        FilterGroup filterGroup1 = new FilterGroup(string1);
        // Vivid stacks contrast 1.5, brightness 5, tint 150 and curves, added in that order.
        filterGroup1.filters.add(new ContrastFilter(1.5f));
        filterGroup1.filters.add(new BrightnessFilter(5));
        filterGroup1.filters.add(new TintFilter(this$0, 150));
        // ChannelCurves takes four curve slots by position; null leaves a slot empty, and the
        // array names do not decide which slot an array lands in.
        filterGroup1.filters.add(new ChannelCurves(null, redCurveVivid, null, masterCurveVivid));
        groups.add(filterGroup1);

        // Dream's single six-point curve goes only in the fourth slot; input 36 maps to 99.
        CurvePoint[] blueCurveDream = {new CurvePoint(0.0f, 0.0f), new CurvePoint(11.0f, 40.0f), new CurvePoint(36.0f, 99.0f), new CurvePoint(86.0f, 151.0f), new CurvePoint(167.0f, 209.0f), new CurvePoint(255.0f, 255.0f)};
        String string2 = this$0.getString(R.string.filter_dream);
        FilterGroup filterGroup2 = new FilterGroup(string2);
        filterGroup2.filters.add(new ContrastFilter(1.2f));
        filterGroup2.filters.add(new ChannelCurves(null, null, null, blueCurveDream));
        groups.add(filterGroup2);

        CurvePoint[] masterCurveVintage = {new CurvePoint(0.0f, 0.0f), new CurvePoint(34.0f, 6.0f), new CurvePoint(69.0f, 23.0f), new CurvePoint(100.0f, 58.0f), new CurvePoint(150.0f, 154.0f), new CurvePoint(176.0f, 196.0f), new CurvePoint(207.0f, 233.0f), new CurvePoint(255.0f, 255.0f)};
        // Vintage, like Story, Antique, Texture and Dramatic, is built with the no-argument
        // constructor and given its title through the title field.
        FilterGroup filterGroup3 = new FilterGroup();
        filterGroup3.title = this$0.getString(R.string.filter_vintage);
        filterGroup3.filters.add(new TintFilter(this$0, 50));
        filterGroup3.filters.add(new ChannelCurves(masterCurveVintage, null, null, null));
        groups.add(filterGroup3);

        // Pink's first-slot curve has the same eight points as Vintage's; the two-point arrays run
        // straight from (0,0) to (255,255).
        CurvePoint[] masterCurveStory2 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(34.0f, 6.0f), new CurvePoint(69.0f, 23.0f), new CurvePoint(100.0f, 58.0f), new CurvePoint(150.0f, 154.0f), new CurvePoint(176.0f, 196.0f), new CurvePoint(207.0f, 233.0f), new CurvePoint(255.0f, 255.0f)};
        CurvePoint[] blueCurveStory2 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(255.0f, 255.0f)};
        CurvePoint[] redCurveStory2 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(255.0f, 255.0f)};
        CurvePoint[] greenCurveStory2 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(35.0f, 64.0f), new CurvePoint(110.0f, 150.0f), new CurvePoint(255.0f, 255.0f)};
        String string3 = this$0.getString(R.string.filter_pink);
        FilterGroup filterGroup4 = new FilterGroup(string3);
        filterGroup4.filters.add(new BrightnessFilter(1));
        // The slots here get the master, green, blue and red arrays in that order.
        filterGroup4.filters.add(new ChannelCurves(masterCurveStory2, greenCurveStory2, blueCurveStory2, redCurveStory2));
        groups.add(filterGroup4);

        CurvePoint[] redCurveStory = {new CurvePoint(0.0f, 0.0f), new CurvePoint(174.0f, 109.0f), new CurvePoint(255.0f, 255.0f)};
        CurvePoint[] greenCurveStory = {new CurvePoint(0.0f, 0.0f), new CurvePoint(70.0f, 114.0f), new CurvePoint(157.0f, 145.0f), new CurvePoint(255.0f, 255.0f)};
        CurvePoint[] blueCurveStory = {new CurvePoint(0.0f, 0.0f), new CurvePoint(109.0f, 138.0f), new CurvePoint(255.0f, 255.0f)};
        CurvePoint[] masterCurveStory4 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(113.0f, 152.0f), new CurvePoint(255.0f, 255.0f)};
        FilterGroup filterGroup5 = new FilterGroup();
        filterGroup5.title = this$0.getString(R.string.filter_story);
        filterGroup5.filters.add(new ContrastFilter(1.5f));
        filterGroup5.filters.add(new TintFilter(this$0, 60));
        // Story fills all four slots, red through master.
        filterGroup5.filters.add(new ChannelCurves(redCurveStory, greenCurveStory, blueCurveStory, masterCurveStory4));
        groups.add(filterGroup5);

        CurvePoint[] redCurveAntique = {new CurvePoint(0.0f, 0.0f), new CurvePoint(165.0f, 114.0f), new CurvePoint(255.0f, 255.0f)};
        FilterGroup filterGroup6 = new FilterGroup();
        filterGroup6.title = this$0.getString(R.string.filter_antique);
        filterGroup6.filters.add(new TintFilter(this$0, 60));
        // Antique passes its one curve in the fourth slot; it maps input 165 down to 114.
        filterGroup6.filters.add(new ChannelCurves(null, null, null, redCurveAntique));
        groups.add(filterGroup6);

        String string4 = this$0.getString(R.string.filter_warm);
        FilterGroup filterGroup7 = new FilterGroup(string4);
        filterGroup7.filters.add(new ContrastFilter(1.5f));
        filterGroup7.filters.add(new BrightnessFilter(10));
        groups.add(filterGroup7);

        // Cool reuses point sets equal to Vivid's two curves under other names and adds a
        // three-point curve; its slots run null, g3, v3, r3.
        CurvePoint[] r3 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(39.0f, 70.0f), new CurvePoint(150.0f, 200.0f), new CurvePoint(255.0f, 255.0f)};
        CurvePoint[] g3 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(45.0f, 64.0f), new CurvePoint(170.0f, 190.0f), new CurvePoint(255.0f, 255.0f)};
        CurvePoint[] v3 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(45.0f, 64.0f), new CurvePoint(255.0f, 255.0f)};
        String string5 = this$0.getString(R.string.filter_cool);
        FilterGroup filterGroup8 = new FilterGroup(string5);
        filterGroup8.filters.add(new ContrastFilter(1.5f));
        filterGroup8.filters.add(new BrightnessFilter(20));
        filterGroup8.filters.add(new TintFilter(this$0, 200));
        filterGroup8.filters.add(new ChannelCurves(null, g3, v3, r3));
        groups.add(filterGroup8);

        String string6 = this$0.getString(R.string.filter_light);
        FilterGroup filterGroup9 = new FilterGroup(string6);
        // Light is the only group with a VignetteFilter and mixes saturation 0.8 with brightness
        // 30, contrast 1.3 and tint 100.
        filterGroup9.filters.add(new BrightnessFilter(30));
        filterGroup9.filters.add(new SaturationFilter(0.8f));
        filterGroup9.filters.add(new ContrastFilter(1.3f));
        filterGroup9.filters.add(new TintFilter(this$0, 100));
        filterGroup9.filters.add(new VignetteFilter());
        groups.add(filterGroup9);

        CurvePoint[] redCurveTexture = {new CurvePoint(0.0f, 0.0f), new CurvePoint(80.0f, 43.0f), new CurvePoint(149.0f, 102.0f), new CurvePoint(201.0f, 173.0f), new CurvePoint(255.0f, 255.0f)};
        CurvePoint[] blueCurveTexture = {new CurvePoint(0.0f, 0.0f), new CurvePoint(125.0f, 147.0f), new CurvePoint(177.0f, 199.0f), new CurvePoint(213.0f, 228.0f), new CurvePoint(255.0f, 255.0f)};
        CurvePoint[] greenCurveTexture = {new CurvePoint(0.0f, 0.0f), new CurvePoint(57.0f, 76.0f), new CurvePoint(103.0f, 130.0f), new CurvePoint(167.0f, 192.0f), new CurvePoint(211.0f, 229.0f), new CurvePoint(255.0f, 255.0f)};
        CurvePoint[] masterCurveTexture = {new CurvePoint(0.0f, 0.0f), new CurvePoint(38.0f, 62.0f), new CurvePoint(75.0f, 112.0f), new CurvePoint(116.0f, 158.0f), new CurvePoint(171.0f, 204.0f), new CurvePoint(212.0f, 233.0f), new CurvePoint(255.0f, 255.0f)};
        FilterGroup textureGroup = new FilterGroup();
        textureGroup.title = this$0.getString(R.string.filter_texture);
        textureGroup.filters.add(new ChannelCurves(redCurveTexture, blueCurveTexture, greenCurveTexture, masterCurveTexture));
        groups.add(textureGroup);

        CurvePoint[] redCurveSky = {new CurvePoint(0.0f, 0.0f), new CurvePoint(56.0f, 68.0f), new CurvePoint(196.0f, 206.0f), new CurvePoint(255.0f, 255.0f)};
        CurvePoint[] greenCurveSky = {new CurvePoint(0.0f, 0.0f), new CurvePoint(46.0f, 77.0f), new CurvePoint(160.0f, 200.0f), new CurvePoint(255.0f, 255.0f)};
        CurvePoint[] blueCurveSky = {new CurvePoint(0.0f, 0.0f), new CurvePoint(33.0f, 86.0f), new CurvePoint(126.0f, 220.0f), new CurvePoint(255.0f, 255.0f)};
        String string7 = this$0.getString(R.string.filter_sky);
        FilterGroup filterGroup10 = new FilterGroup(string7);
        filterGroup10.filters.add(new ContrastFilter(1.5f));
        // Sky is one of two groups with negative brightness, -10; Noir uses -50.
        filterGroup10.filters.add(new BrightnessFilter(-10));
        filterGroup10.filters.add(new ChannelCurves(null, redCurveSky, greenCurveSky, blueCurveSky));
        groups.add(filterGroup10);

        CurvePoint[] redCurveNatural = {new CurvePoint(0.0f, 0.0f), new CurvePoint(113.0f, 142.0f), new CurvePoint(255.0f, 255.0f)};
        String string8 = this$0.getString(R.string.filter_natural);
        FilterGroup filterGroup11 = new FilterGroup(string8);
        filterGroup11.filters.add(new ContrastFilter(1.3f));
        filterGroup11.filters.add(new BrightnessFilter(60));
        filterGroup11.filters.add(new TintFilter(this$0, 200));
        // Natural's only curve goes in the third slot.
        filterGroup11.filters.add(new ChannelCurves(null, null, redCurveNatural, null));
        groups.add(filterGroup11);

        CurvePoint[] masterCurveStory = {new CurvePoint(0.0f, 0.0f), new CurvePoint(86.0f, 34.0f), new CurvePoint(117.0f, 41.0f), new CurvePoint(146.0f, 80.0f), new CurvePoint(170.0f, 151.0f), new CurvePoint(200.0f, 214.0f), new CurvePoint(225.0f, 242.0f), new CurvePoint(255.0f, 255.0f)};
        FilterGroup filterGroup12 = new FilterGroup();
        filterGroup12.title = this$0.getString(R.string.filter_dramatic);
        // Dramatic adds its curve before brightness and contrast, unlike every other group with
        // curves, which adds them last; its contrast is 1.0.
        filterGroup12.filters.add(new ChannelCurves(null, masterCurveStory, null, null));
        filterGroup12.filters.add(new BrightnessFilter(30));
        filterGroup12.filters.add(new ContrastFilter(1.0f));
        groups.add(filterGroup12);

        String string9 = this$0.getString(R.string.filter_grey);
        FilterGroup filterGroup13 = new FilterGroup(string9);
        // Grey, Silvertone and Noir pass saturation values of -100, -100 and -150, while Bright
        // passes -1.
        filterGroup13.filters.add(new SaturationFilter(-100.0f));
        groups.add(filterGroup13);

        String string10 = this$0.getString(R.string.filter_silvertone);
        FilterGroup filterGroup14 = new FilterGroup(string10);
        filterGroup14.filters.add(new SaturationFilter(-100.0f));
        filterGroup14.filters.add(new ContrastFilter(1.3f));
        filterGroup14.filters.add(new BrightnessFilter(20));
        groups.add(filterGroup14);

        String string11 = this$0.getString(R.string.filter_bright);
        FilterGroup filterGroup15 = new FilterGroup(string11);
        filterGroup15.filters.add(new SaturationFilter(-1.0f));
        filterGroup15.filters.add(new ContrastFilter(1.7f));
        filterGroup15.filters.add(new BrightnessFilter(70));
        groups.add(filterGroup15);

        String string12 = this$0.getString(R.string.filter_noir);
        FilterGroup filterGroup16 = new FilterGroup(string12);
        filterGroup16.filters.add(new SaturationFilter(-150.0f));
        filterGroup16.filters.add(new ContrastFilter(1.3f));
        filterGroup16.filters.add(new BrightnessFilter(-50));
        filterGroup16.filters.add(new TintFilter(this$0, 200));
        groups.add(filterGroup16);

        // Each group becomes a preview that starts out holding the same source bitmap; with
        // Original already first, the list reaches 18 entries.
        for (FilterGroup filterGroup : groups) {
            filters1.add(new FilterPreview(bitmap, filterGroup));
        }

        // Render each preview from a copy of the source bitmap
        for (FilterPreview filterPreview : filters1) {
            // apply gets a createBitmap of the preview's current bitmap, which at this point is
            // still the source, so one group's output is never fed into the next.
            Bitmap filtered = filterPreview.group.apply(Bitmap.createBitmap(filterPreview.bitmap));
            // A null result from apply stops the whole load with an exception, so no adapter is
            // installed.
            Intrinsics.checkNotNull(filtered);
            // Replaces the source reference with the filtered result, so the preview now shows its
            // own rendering.
            filterPreview.bitmap = filtered;
            filters2.add(filterPreview);
        }

        Context applicationContext = this$0.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // FilterClickListener gets the same rendered list and selectedIndex, so an adapter
        // position indexes the same preview the listener sees.
        FilterAdapter filterAdapter = new FilterAdapter(applicationContext, filters2,
                new FilterClickListener(this$0, filters2, selectedIndex));
        ((TopMyRecyclerView) this$0.findCachedViewById(R.id.bottom_actions_filter_list)).setAdapter(filterAdapter);
        // Signals the new adapter to bind all 18 previews.
        filterAdapter.notifyDataSetChanged();
    }
}
