/*
 * Reads a 3-byte header of command byte, file structure version and ECU count. Then it reads one
 * 6-byte record per ECU: two shorts in the buffer's byte order (index in file, index in table) and
 * two single bytes. The three lists stay parallel by index.
 */
package com.galtatec.spd.analyzers;

import com.galtatec.spd.datamodels.DetectedEcuDataModel;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Parses the auto-detection reply into per-ECU records; ecu_ids and ecu_ids_in_table are public
 * and are rebuilt on each call together with the records.
 */
public class AutoDetectionAnalyzer {

    private byte ricmd;
    private byte fileStructureVersion;
    private byte ecusCount;
    private ArrayList<DetectedEcuDataModel> ecuDataModels = new ArrayList<>();
    public ArrayList<String> ecu_ids = new ArrayList<>();
    public ArrayList<String> ecu_ids_in_table = new ArrayList<>();

    public void setData(ByteBuffer buffer) {
        ecuDataModels.clear();
        ecu_ids.clear();
        ecu_ids_in_table.clear();
        setRicmd(buffer.get());
        setFileStructureVersion(buffer.get());
        setEcusCount(buffer.get());

        // The count is a signed byte, so a value of 128 or more reads as negative and no records
        // are parsed. A count of 2 consumes 3 + 2 × 6 = 15 bytes in all.
        for (int i = 0; i < getEcusCount(); i++) {
            short indexInFile = buffer.getShort();
            short indexInTable = buffer.getShort();
            ecu_ids.add(String.valueOf(indexInFile));
            ecu_ids_in_table.add(String.valueOf(indexInTable));
            // Java evaluates arguments left to right, so the first of the two trailing bytes
            // becomes the third constructor argument.
            ecuDataModels.add(new DetectedEcuDataModel(indexInFile, indexInTable, buffer.get(), buffer.get()));
        }
    }

    public ArrayList<DetectedEcuDataModel> getEcuDataModels() {
        return ecuDataModels;
    }

    public byte getEcusCount() {
        return ecusCount;
    }

    public void setEcusCount(byte ecusCount) {
        this.ecusCount = ecusCount;
    }

    public byte getFileStructureVersion() {
        return fileStructureVersion;
    }

    public void setFileStructureVersion(byte fileStructureVersion) {
        this.fileStructureVersion = fileStructureVersion;
    }

    public byte getRicmd() {
        return ricmd;
    }

    private void setRicmd(byte ricmd) {
        this.ricmd = ricmd;
    }
}
