package com.welbevia.mechanic.rayanActivation.downloader.internal.stream;

import java.io.IOException;

/**
 * Destination for a download's bytes. Writes go to the current file pointer, so seek must come
 * before write when resuming at an offset. setLength and seek may also throw
 * IllegalAccessException, which callers must handle as well as IOException.
 */
public interface FileDownloadOutputStream {
    //Set the length of the file
    void setLength(final long newLength) throws IOException, IllegalAccessException;

    /**
     * Writes the requested byte sequence to this stream starting at
     * the current file pointer.
     *
     * @param buffer the buffer to be written.
     * @param offset the start offset of the buffer.
     * @param count  the number of bytes to be written starting from the offset.
     * @throws IOException This exception is thrown whenever there is a error in writing the file.
     */
    void write(byte[] buffer, int offset, int count) throws IOException;

    /**
     * Seeks to the given file position.
     *
     * @param position the position to be set.
     * @throws IOException This exception is thrown whenever there is a error in reading the file.
     */
    void seek(long position) throws IOException, IllegalAccessException;

    /**
     * Flushes the buffers. Any pending I/O actions on the given file are also performed.
     */
    void flushAndSync() throws IOException;

    /**
     * Closes this stream and releases any system resources associated with the
     * stream.
     *
     * @throws IOException this exception is thrown when there is error closing the stream
     */
    void close() throws IOException;
}
