package com.welbevia.mechanic.rayanActivation.view.graph;

/**
 * One line of a LineGraphView (name is its label, may be null): a rolling buffer of the last
 * maxCount values, drawn in color. appendValue drops the oldest value once the buffer is full.
 */
public class GraphData {

    private final String name;
    private final int color;
    private final float[] values;
    private int count;

    public GraphData(String name, int color, int maxCount) {
        this.name = name;
        this.color = color;
        // maxCount must be at least 1; with 0, the first appendValue fails in arraycopy.
        this.values = new float[maxCount];
    }

    /**
     * Empties the buffer; the line starts again from the next appended value.
     */
    public void resetValues() {
        // Only the count is reset; old slots are overwritten by later appends.
        count = 0;
    }

    public void appendValue(float value) {
        if (count == values.length) {
            // Shifts everything one slot left, dropping the oldest. For example, maxCount 3
            // holding [1, 2, 3] becomes [2, 3, 4] after appending 4.
            System.arraycopy(values, 1, values, 0, values.length - 1);
            count--;
        }
        values[count++] = value;
    }

    int getColor() {
        return color;
    }

    int getCount() {
        return count;
    }

    int getMaxCount() {
        return values.length;
    }

    float getValue(int index) {
        return values[index];
    }
}
