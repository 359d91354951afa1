package com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.profile;

/**
 * One speciality row of the mechanic's profile: its id and label.
 */
public class datamodelMechanicSpecialities {

    /**
     * There is no constructor, so id is 0 and speciality is null until set.
     */
    private int id;
    private String speciality;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }
}
