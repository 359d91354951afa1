package com.welbevia.mechanic.rayanActivation.downloader.database;

import java.util.List;

/**
 * The default implementation for the db helper. This class doesn't save any thing to database, and
 * all its methods don't do any thing.
 */
public class NoOpsDbHelper implements DbHelper {

    /**
     * Returns null, not an empty list, so callers must check for null before iterating.
     */
    @Override public List<DownloadModel> getUnwantedModels(int days) { return null; }

    @Override public void insert(DownloadModel model) { }

    @Override public void update(DownloadModel model) { }

    /**
     * Always null, since nothing is ever stored.
     */
    @Override public DownloadModel find(int id) { return null; }

    @Override public void updateProgress(int id, long downloadedBytes, long lastModifiedAt) { }

    @Override public void clear() { }

    @Override public void remove(int id) { }
}
