package com.welbevia.mechanic.repairShop.drawer.profile;

/**
 * The repair-shop profile's speciality row: the same id and label as the mechanic profile's.
 */
public class datamodelMechanicSpecialities extends com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.profile.datamodelMechanicSpecialities {
}
