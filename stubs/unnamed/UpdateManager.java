// Stand-in for Play Core's AppUpdateManager: there is no store here, so it always reports no update available.
package unnamed;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class UpdateManager {

    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int INSTALL_STATUS_UNKNOWN = 0;

    private final List<InstallStateListener> listeners = new ArrayList<>();

    public void registerListener(InstallStateListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateListener listener) {
        listeners.remove(listener);
    }

    public Task<UpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new UpdateInfo(UPDATE_NOT_AVAILABLE, INSTALL_STATUS_UNKNOWN));
    }

    public void startUpdateFlow(UpdateInfo info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("No update available");
    }

    public void completeUpdate() {
    }

    public static class UpdateInfo {
        private final int availability;
        private final int installStatus;

        public UpdateInfo(int availability, int installStatus) {
            this.availability = availability;
            this.installStatus = installStatus;
        }

        public int getAvailability() {
            return availability;
        }

        public boolean isUpdateTypeAllowed(int updateType) {
            return false;
        }

        public int getInstallStatus() {
            return installStatus;
        }
    }
}
