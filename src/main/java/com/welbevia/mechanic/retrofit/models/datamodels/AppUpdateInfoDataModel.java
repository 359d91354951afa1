/*
 * Carries two ints, version_code and force_st, and a more_info string; both ints read 0 when never
 * set.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class AppUpdateInfoDataModel {
    int version_code;
    int force_st;
    String more_info;

    public int getVersion_code() {
        return version_code;
    }

    public int getForce_st() {
        return force_st;
    }

    public String getMore_info() {
        return more_info;
    }
}
