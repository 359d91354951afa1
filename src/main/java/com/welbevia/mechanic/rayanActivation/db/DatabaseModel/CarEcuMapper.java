/*
 * Links one car id to one ECU id as a mutable pair of longs, so a car tied to several ECUs needs
 * one instance for each pair.
 */
package com.welbevia.mechanic.rayanActivation.db.DatabaseModel;

public class CarEcuMapper {
    private long _CarID;
    private long _EcuID;

    public CarEcuMapper(long CarID_, long EcuID_){
        _CarID = CarID_;
        _EcuID = EcuID_;
    }

    public long getCarID(){
        return _CarID;
    }
    public void setCarID(long value){
        _CarID = value;
    }

    public long getEcuID(){
        return _EcuID;
    }
    public void setEcuID(long value){
        _EcuID = value;
    }
}
