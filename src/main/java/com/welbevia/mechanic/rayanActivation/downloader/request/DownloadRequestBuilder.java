package com.welbevia.mechanic.rayanActivation.downloader.request;

/**
 * The builder RequestBuilder.setPriority hands back: a RequestBuilder for a download request.
 * The tree holds no download request class for it to build, so it adds no members.
 */
public interface DownloadRequestBuilder extends RequestBuilder {
}
