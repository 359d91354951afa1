package com.welbevia.mechanic.rayanActivation.downloader.request;

import com.welbevia.mechanic.rayanActivation.downloader.Priority;

/**
 * The base builder interface for creating a download request.
 */
public interface RequestBuilder {

    /**
     * @param priority the priority to be set for the request.
     * @return the builder for building.
     */
    DownloadRequestBuilder setPriority(Priority priority);

    /**
     * @param tag the object to be tagged to the request.
     * @return the builder for building.
     */
    RequestBuilder setTag(Object tag);

    /**
     * @param timeout sets connect timeout for the download request.
     * @return the builder for building.
     */
    RequestBuilder setConnectTimeout(int timeout);

    /**
     * @param timeout sets read timeout for the download request.
     * @return the builder for building.
     */
    RequestBuilder setReadTimeout(int timeout);

    /**
     * @param userAgent sets userAgent for the download request.
     * @return the builder for building.
     */
    RequestBuilder setUserAgent(String userAgent);

    /**
     * Set Header for the Request
     *
     * @param name  Name of the Header
     * @param value Value of the Header
     * @return the builder for building.
     */
    RequestBuilder setHeader(String name, String value);
}
