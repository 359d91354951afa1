package com.galtatec.hardware.rayan;

import com.galtatec.spd.analyzers.EcuFaultsAnalyzer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * A fault reply (0x2D): ricmd, command id16, reserved, count, has-freeze flag, then per fault its
 * fault string id16, state string id16, code length and code, extension length and extension.
 * The layout is the SPD library's EcuFaultsAnalyzer, which does the parsing.
 */
public class FAULTS {
    private int commandID;
    private boolean hasFreeze;
    private final List<Items> items = new ArrayList<>();

    /**
     * The buffer starts at the ricmd, little-endian.
     */
    public void setData(ByteBuffer bb) {
        // Skips the ricmd byte so the analyzer starts at the command id.
        bb.get();
        EcuFaultsAnalyzer.setData(bb);
        // Read unsigned, e.g. 0xFFFF gives 65535, not -1.
        commandID = EcuFaultsAnalyzer.getCommandID() & 0xFFFF;
        hasFreeze = EcuFaultsAnalyzer.isHasFreeze();
        // items is never cleared, so a second setData on the same object appends to the first
        // reply's faults; use one FAULTS per reply.
        for (EcuFaultsAnalyzer.Items item : EcuFaultsAnalyzer.getItems()) {
            items.add(new Items(item));
        }
    }

    public int getCommandID() {
        return commandID;
    }

    public boolean isHasFreeze() {
        return hasFreeze;
    }

    public List<Items> getItems() {
        return items;
    }

    public static class Items extends EcuFaultsAnalyzer.Items {
        Items(EcuFaultsAnalyzer.Items item) {
            super(item.getFaultStringID(), item.getStateStringID(), item.getLFCS(), item.getFaultCode(),
                    item.getLEX(), item.getExtension());
        }

        /**
         * Meaningful only when getLEX() is above 0.
         */
        public String getExtensionString() {
            // Decoded with the platform default charset.
            return new String(getExtension());
        }
    }
}
