// Stand-in for the jcenter LabeledSwitch's OnToggledListener: told when a labeled switch is turned on or off.
package com.github.angads25.toggle.interfaces;

import com.github.angads25.toggle.LabeledSwitch;

public interface OnToggledListener {
    void onSwitched(LabeledSwitch labeledSwitch, boolean isOn);
}
