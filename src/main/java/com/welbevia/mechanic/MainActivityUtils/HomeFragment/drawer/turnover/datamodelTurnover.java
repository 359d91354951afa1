/*
 * Holds one transaction as parsed by TurnoverFragment and read by adapterTurnover; only id is
 * typed, the other fields keep the server's strings.
 */
package com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.turnover;

public class datamodelTurnover {

    private long id;
    private String trans_type;
    /**
     * Must hold a number, since the adapter parses it with Double.parseDouble.
     */
    private String trans_value;
    private String description;
    /**
     * Seconds as a whole-number string; the adapter converts it with Long.valueOf and multiplies
     * it by 1000.
     */
    private String time_stmp;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public void setTrans_type(String trans_type) {
        this.trans_type = trans_type;
    }

    public String getTrans_value() {
        return trans_value;
    }

    public void setTrans_value(String trans_value) {
        this.trans_value = trans_value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTime_stmp() {
        return time_stmp;
    }

    public void setTime_stmp(String time_stmp) {
        this.time_stmp = time_stmp;
    }
}
