package com.welbevia.mechanic.rayanActivation.downloader.database;

import java.util.List;

/**
 * Defines the interface to be used for a database helper.
 */
public interface DbHelper {

    /**
     * Retrieves the older models.
     *
     * @param days the days to compare with.
     * @return the list of models.
     */
    List<DownloadModel> getUnwantedModels(int days);

    /**
     * Inserts the model in the database.
     *
     * @param model the model to be inserted.
     */
    void insert(DownloadModel model);

    /**
     * Updates the model in the database.
     *
     * @param model the model to be updated.
     */
    void update(DownloadModel model);

    /**
     * Finds the model with the given id.
     *
     * @param id the id to look for.
     * @return the found model or null.
     */
    DownloadModel find(int id);

    /**
     * Updates the download progress of the model with the given id.
     *
     * @param id              the id of the model.
     * @param downloadedBytes the number of bytes downloaded so far.
     * @param lastModifiedAt  the time of the last modification.
     */
    void updateProgress(int id, long downloadedBytes, long lastModifiedAt);

    /**
     * Clears the database.
     */
    void clear();

    /**
     * Removes the specified id from the database.
     *
     * @param id the id to be removed.
     */
    void remove(int id);
}
