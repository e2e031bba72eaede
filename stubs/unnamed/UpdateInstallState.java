// Stand-in for Play Core's InstallState: the status of an update install.
package unnamed;

public class UpdateInstallState {

    private final int status;

    public UpdateInstallState(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
