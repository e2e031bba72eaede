/*
 * Builds the effect catalogue as four parallel lists, where one index gives an effect's filter
 * instance, display name, lock entry and default seek bar position. It also maps a seek bar
 * percentage onto the chosen filter's parameter. initFilterType creates fresh filter instances on
 * every call, so settings applied through a FilterAdjuster stay with the list that filter came
 * from. FilterAdjuster picks the setter by the filter's runtime class, and canAdjust excludes the
 * four effects that have no parameter.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.effect;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * The effects of FilterEffectsActivity, one GPUImage filter class each (the activity switches
 * filters by class), and the adjuster that maps the seek bar's 0..100 onto a filter's setting.
 */
public class GPUImageFilterTools {

    /**
     * Effects from index FIRST_LOCKED on start locked.
     */
    public static final int FIRST_LOCKED = 10;

    /**
     * With FIRST_LOCKED at 10, the first ten entries, Contrast through Invert, start unlocked, and
     * the eight from Posterize through Sketch start locked.
     */
    public static FilterList initFilterType() {
        FilterList list = new FilterList();
        // Each default is a percentage fed to range. Contrast 30 gives 4 x 0.30 = 1.2, and 50 on
        // Brightness, Exposure, Sharpen and Haze lands on 0, the middle of their symmetric ranges.
        list.addFilter("Contrast", new GPUImageContrastFilter(), 30);
        list.addFilter("Brightness", new GPUImageBrightnessFilter(), 50);
        list.addFilter("Exposure", new GPUImageExposureFilter(), 50);
        list.addFilter("Saturation", new GPUImageSaturationFilter(), 50);
        list.addFilter("Hue", new GPUImageHueFilter(), 50);
        list.addFilter("Gamma", new GPUImageGammaFilter(), 33);
        list.addFilter("Sharpen", new GPUImageSharpenFilter(), 50);
        list.addFilter("Sepia", new GPUImageSepiaToneFilter(), 50);
        // -1 marks the four effects that canAdjust rejects and that have no branch in adjust.
        list.addFilter("Grayscale", new GPUImageGrayscaleFilter(), -1);
        list.addFilter("Invert", new GPUImageColorInvertFilter(), -1);
        list.addFilter("Posterize", new GPUImagePosterizeFilter(), 20);
        list.addFilter("Vignette", new GPUImageVignetteFilter(), 75);
        list.addFilter("Emboss", new GPUImageEmbossFilter(), 25);
        list.addFilter("Pixelate", new GPUImagePixelationFilter(), 10);
        list.addFilter("Haze", new GPUImageHazeFilter(), 50);
        list.addFilter("Swirl", new GPUImageSwirlFilter(), 50);
        list.addFilter("Toon", new GPUImageToonFilter(), -1);
        list.addFilter("Sketch", new GPUImageSketchFilter(), -1);
        return list;
    }

    public static class FilterList {
        /**
         * The lists are kept in step only by addFilter; adding to one list directly would misalign
         * the indices the others rely on.
         */
        public List<GPUImageFilter> filters = new ArrayList<>();
        public List<String> names = new ArrayList<>();
        public List<LayoutEffects.UnLock> unlocks = new ArrayList<>();
        public List<Integer> defaultAdjusters = new ArrayList<>();

        public void addFilter(String name, GPUImageFilter filter, int defaultAdjuster) {
            // The lock flag is computed before the filter is added, so filters.size() is this
            // effect's own index, and the flag is true from the eleventh effect on.
            unlocks.add(new LayoutEffects.UnLock(filters.size() >= FIRST_LOCKED));
            filters.add(filter);
            names.add(name);
            defaultAdjusters.add(defaultAdjuster);
        }
    }

    public static class FilterAdjuster {
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        public boolean canAdjust() {
            // Returns false for exactly the four filters given -1 as their default in
            // initFilterType.
            return !(filter instanceof GPUImageGrayscaleFilter || filter instanceof GPUImageColorInvertFilter
                    || filter instanceof GPUImageToonFilter || filter instanceof GPUImageSketchFilter);
        }

        public void adjust(int percent) {
            // instanceof is checked in this order and the first match wins; any other filter class
            // is left unchanged.
            if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percent, 0f, 4f));
            } else if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percent, -1f, 1f));
            } else if (filter instanceof GPUImageExposureFilter) {
                ((GPUImageExposureFilter) filter).setExposure(range(percent, -2f, 2f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percent, 0f, 2f));
            } else if (filter instanceof GPUImageHueFilter) {
                ((GPUImageHueFilter) filter).setHue(range(percent, 0f, 360f));
            } else if (filter instanceof GPUImageGammaFilter) {
                ((GPUImageGammaFilter) filter).setGamma(range(percent, 0f, 3f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percent, -4f, 4f));
            } else if (filter instanceof GPUImageSepiaToneFilter) {
                ((GPUImageSepiaToneFilter) filter).setIntensity(range(percent, 0f, 2f));
            } else if (filter instanceof GPUImagePosterizeFilter) {
                ((GPUImagePosterizeFilter) filter).setColorLevels((int) range(percent, 1f, 50f));
            } else if (filter instanceof GPUImageVignetteFilter) {
                ((GPUImageVignetteFilter) filter).setVignetteStart(range(percent, 0f, 1f));
            } else if (filter instanceof GPUImageEmbossFilter) {
                ((GPUImageEmbossFilter) filter).setIntensity(range(percent, 0f, 4f));
            } else if (filter instanceof GPUImagePixelationFilter) {
                ((GPUImagePixelationFilter) filter).setPixel(range(percent, 1f, 100f));
            } else if (filter instanceof GPUImageHazeFilter) {
                ((GPUImageHazeFilter) filter).setDistance(range(percent, -0.3f, 0.3f));
            } else if (filter instanceof GPUImageSwirlFilter) {
                ((GPUImageSwirlFilter) filter).setAngle(range(percent, 0f, 2f));
            }
        }

        private static float range(int percent, float start, float end) {
            // A linear, unclamped map of 0..100 onto start..end. Posterize at 20 gives 1 + 49 x
            // 0.2 = 10.8, which the caller's int cast truncates to 10 levels, and Gamma at 33
            // gives 0.99.
            return (end - start) * percent / 100.0f + start;
        }
    }
}
