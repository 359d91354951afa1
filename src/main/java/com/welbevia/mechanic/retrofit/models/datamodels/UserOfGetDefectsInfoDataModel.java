/*
 * Holds only a module_state integer, which reads 0 if never set.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class UserOfGetDefectsInfoDataModel {
    int module_state;

    public int getModule_state() {
        return module_state;
    }
}
