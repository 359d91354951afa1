package com.welbevia.mechanic.rayanActivation.db.Room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class EcuAssignmentFlow {
    /**
     * Left at 0 on a new object so the insert binds it through nullif and SQLite assigns the next
     * row id; after getAllSchedules it holds the stored id, which deleteSchedule(entity) matches
     * on.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    public long manufactureId;
    /**
     * Label fields may be null; they are stored as NULL and read back as null.
     */
    public String manufactureString;

    public long carId;
    public String carString;

    public long carTypeId;
    public String carTypeString;

    public long ecuTypeId;
    public String ecuTypeString;

    public long ecuId;
    public String ecuName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getManufactureId() {
        return manufactureId;
    }

    public void setManufactureId(long manufactureId) {
        this.manufactureId = manufactureId;
    }

    public String getManufactureString() {
        return manufactureString;
    }

    public void setManufactureString(String manufactureString) {
        this.manufactureString = manufactureString;
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public String getCarString() {
        return carString;
    }

    public void setCarString(String carString) {
        this.carString = carString;
    }

    public long getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(long carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getCarTypeString() {
        return carTypeString;
    }

    public void setCarTypeString(String carTypeString) {
        this.carTypeString = carTypeString;
    }

    public long getEcuTypeId() {
        return ecuTypeId;
    }

    public void setEcuTypeId(long ecuTypeId) {
        this.ecuTypeId = ecuTypeId;
    }

    public String getEcuTypeString() {
        return ecuTypeString;
    }

    public void setEcuTypeString(String ecuTypeString) {
        this.ecuTypeString = ecuTypeString;
    }

    public long getEcuId() {
        return ecuId;
    }

    public void setEcuId(long ecuId) {
        this.ecuId = ecuId;
    }

    public String getEcuName() {
        return ecuName;
    }

    public void setEcuName(String ecuName) {
        this.ecuName = ecuName;
    }
}
