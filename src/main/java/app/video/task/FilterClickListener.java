/*
 * Turns a click in a filter-choice dialog into a configured GPUImage filter and passes it, with
 * the chosen filter type's enum name, to a two-argument listener. onClick reads the clicked entry
 * from the registry, switches on that entry's ordinal to build a new filter object, and calls the
 * listener. Nothing is cached, so each click builds a fresh filter. Most cases use no-argument
 * constructors; some pass fixed settings, one groups three filters, and one loads a lookup bitmap
 * from resources.
 */
package app.video.task;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.adbanao.R;

import kotlin.NoWhenBranchMatchedException;

public final class FilterClickListener implements DialogInterface.OnClickListener {
    /**
     * Called once for each handled click, with the new filter first and the enum constant's name
     * second; its return value is discarded.
     */
    public final kotlin.jvm.functions.Function2 listener;
    /**
     * Used only by case 23 to reach the resources that hold the lookup bitmap.
     */
    public final Context context;
    /**
     * Maps the dialog's which position to a filter enum constant; it is read twice per click, once
     * for the ordinal and once for the name.
     */
    public final FilterRegistry filters;

    public FilterClickListener(kotlin.jvm.functions.Function2 listener, Context context, FilterRegistry filterSelection) {
        this.listener = listener;
        this.context = context;
        this.filters = filterSelection;
    }

    /**
     * which indexes the registry's filters, but the switch goes on the enum ordinal. For example, if
     * the first filter has ordinal 7, clicking the first entry builds GPUImageGammaFilter(2.0F), not GPUImageContrastFilter.
     * Reordering the enum constants therefore changes which filter each entry builds.
     */
    public final void onClick(DialogInterface dialogInterface, int which) {
        jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter filter;
        // Build the filter matching the chosen filter type
        switch (this.filters.getFilters().get(which).ordinal()) {
            case 0:
                // Contrast is set to 2.0 here, while the contrast filter inside case 5's group
                // uses its no-argument constructor.
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter(2.0F);
                break;
            case 1:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter();
                break;
            case 2:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter();
                break;
            case 3:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter();
                break;
            case 4:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter();
                break;
            case 5:
                // GPUImageFilterGroup runs its members in list order: contrast first, then
                // directional Sobel edge detection on that result, then grayscale, each built with
                // its no-argument constructor.
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup(kotlin.collections.CollectionsKt.listOf(new jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter[]{new jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter(), new jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter(),
                        new jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter()}));
                break;
            case 6:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter();
                break;
            case 7:
                // Gamma 2.0 here, brightness 1.5 in case 8 and hue 90.0 in case 10 are the only
                // arguments these filters get, and every click rebuilds them with the same values.
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter(2.0F);
                break;
            case 8:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter(1.5F);
                break;
            case 9:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter();
                break;
            case 10:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter(90.0F);
                break;
            case 11:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter();
                break;
            case 12:
                // Cases 12 to 18 pass explicit constructor arguments, so changing a setting means
                // editing the literal in that case.
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter(1.0F);
                break;
            case 13:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter(0.0F);
                break;
            case 14:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter(0.0F, 1.0F);
                break;
            case 15:
                // The monochrome colour is the four-float array 0.6, 0.45, 0.3, 1.0 at intensity
                // 1.0, and a new array is built on every click, so no two filter instances share
                // one.
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter(1.0F, new float[]{0.6F, 0.45F, 0.3F, 1.0F});
                break;
            case 16:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter(1.0F);
                break;
            case 17:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter(1.0F, 1.0F, 1.0F);
                break;
            case 18:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter(5000.0F, 0.0F);
                break;
            case 19:
                // The vignette centre is PointF(0.5, 0.5), its colour array has three components
                // that are all 0.0, and the start and end arguments are 0.3 and 0.75.
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter(new PointF(0.5F, 0.5F), new float[]{0.0F, 0.0F, 0.0F}, 0.3F, 0.75F);
                break;
            case 20:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter();
                break;
            case 21:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceFilter();
                break;
            case 22:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter(0.5F);
                break;
            case 23: {
                // Declared as GPUImageTwoInputFilter so that setBitmap is available. The bitmap
                // becomes the filter's second input and is decoded from the lookup_amatorka
                // drawable on every click of this entry rather than reused.
                jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter lookupFilter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter();
                lookupFilter.setBitmap(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.lookup_amatorka));
                filter = lookupFilter;
                break;
            }
            case 24:
                // Cases 24 to 47 all use no-argument constructors, so their settings come from the
                // library's defaults.
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter();
                break;
            case 25:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter();
                break;
            case 26:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter();
                break;
            case 27:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageCGAColorspaceFilter();
                break;
            case 28:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter();
                break;
            case 29:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter();
                break;
            case 30:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter();
                break;
            case 31:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter();
                break;
            case 32:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter();
                break;
            case 33:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter();
                break;
            case 34:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter();
                break;
            case 35:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter();
                break;
            case 36:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter();
                break;
            case 37:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter();
                break;
            case 38:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter();
                break;
            case 39:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter();
                break;
            case 40:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageWeakPixelInclusionFilter();
                break;
            case 41:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter();
                break;
            case 42:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter();
                break;
            case 43:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter();
                break;
            case 44:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter();
                break;
            case 45:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter();
                break;
            case 46:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter();
                break;
            case 47:
                filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter();
                break;
            default:
                // Any ordinal above 47 ends here with NoWhenBranchMatchedException and the
                // listener is not called, so each constant the registry can return needs its own
                // case above.
                throw new NoWhenBranchMatchedException();
        }
        // name() gives the constant's declared identifier, not a display label, so renaming a
        // constant changes the string the listener receives.
        this.listener.invoke(filter, this.filters.getFilters().get(which).name());
    }
}
