package com.welbevia.mechanic.register.utils.utils;

import com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.profile.datamodelMechanicSpecialities;

/**
 * One speciality the mechanic can pick (id and label), with its on/off state in the registration
 * list.
 */
public class datamodelSpecialities extends datamodelMechanicSpecialities {

    /**
     * Starts false, so a freshly built speciality row shows as unselected until the user ticks it.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
