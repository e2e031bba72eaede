package unnamed;

import com.github.angads25.toggle.LabeledSwitch;

/**
 * Told when a labeled switch is turned on or off.
 */
public interface SwitchToggleListener {
    void onToggled(LabeledSwitch labeledSwitch, boolean isOn);
}
