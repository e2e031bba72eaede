package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.effect;

import java.util.List;

/**
 * The effects' lock states and names, kept as JSON under the preference "EFFECTS_LOCK".
 */
public class ListLock {
    public List<LayoutEffects.UnLock> locks;
    public List<String> names;

    public ListLock(List<LayoutEffects.UnLock> locks, List<String> names) {
        this.locks = locks;
        this.names = names;
    }

    public List<LayoutEffects.UnLock> getLocks() {
        return locks;
    }
}
