package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public interface EffectClickListener {
    void onFilterClick(String name, GPUImageFilter filter, int progress, int index);
}
