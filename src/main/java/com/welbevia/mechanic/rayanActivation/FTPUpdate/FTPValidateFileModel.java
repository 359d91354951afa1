package com.welbevia.mechanic.rayanActivation.FTPUpdate;

/**
 * One update file offered on the FTP server, listed by UpdateAdapter as "version description".
 */
public class FTPValidateFileModel {

    /**
     * Set only by the constructor; there are no setters, so an entry never changes once made.
     */
    private String version;
    private String description;

    public FTPValidateFileModel(String version, String description) {
        this.version = version;
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }
}
