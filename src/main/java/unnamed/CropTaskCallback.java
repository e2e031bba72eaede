package unnamed;

public interface CropTaskCallback {
    void onCropTaskReady(CropTask cropTask);
}
