/*
 * Wraps one Apache Commons Net FTPClient with helpers to connect, read, stream, upload, delete and
 * size remote files. ftpConnect creates the shared mFTPClient and must run first, since every
 * other method uses it directly. A streamed download opens with ftpDownload or ftpStartDownload,
 * is read to the end, and is then finished with ftpFinishDownload before another command is sent.
 * Most methods catch I/O errors and signal failure with false, null, 0 or an empty string;
 * getFileSize and getFileSize2 throw instead.
 */
package com.welbevia.mechanic.rayanActivation.Ftp;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.welbevia.mechanic.rayanActivation.Util.Convert;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FtpClient {

    /**
     * Null until the first ftpConnect, which replaces it with a fresh client on each call.
     */
    public FTPClient mFTPClient = null;

    public boolean ftpConnect(String host, int port, String username, String password) {
        try {
            mFTPClient = new FTPClient();
            // Limits the TCP connect to 5000 ms; a timeout lands in the catch and yields false.
            mFTPClient.setConnectTimeout(5000);
            mFTPClient.connect(host, port);
            // The server's greeting must be a 2xx positive completion before login is tried; any
            // other reply falls through to false.
            if (FTPReply.isPositiveCompletion(mFTPClient.getReplyCode())) {
                boolean status = mFTPClient.login(username, password);
                // Binary type and passive mode are applied whatever the login outcome, but only
                // the login result is returned.
                mFTPClient.setFileType(FTP.BINARY_FILE_TYPE);
                mFTPClient.enterLocalPassiveMode();
                return status;
            }

        } catch (Exception e) {
            Log.d("ftpConnect", "Error: could not connect to host " + host);
            Log.d("ftpConnect", "Error: " + e);
        }

        return false;
    }


    public boolean ftpDisconnect() {
        try {
            mFTPClient.logout();
            mFTPClient.disconnect();
            return true;
        } catch (Exception e) {
            Log.d("ftpDiisconnect", "Error occurred while disconnecting from ftp server.");
        }

        return false;
    }


    /**
     * Buffers the whole remote file in memory and returns its bytes; null only when an IOException
     * is thrown.
     */
    public byte[] readFile(String filepath) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            mFTPClient.retrieveFile(filepath, byteArrayOutputStream);
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The caller must read the returned stream to the end and then call ftpFinishDownload before
     * sending other commands.
     */
    public InputStream ftpDownload(String srcFilePath) {
        InputStream in;
        try {

            in = mFTPClient.retrieveFileStream(srcFilePath);

            return in;

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public boolean ftpUpload(Context context, String desFileName, String srcFilePath, String srcFileName) {

        boolean status = false;
        try {
            // The source path is the app's internal files directory, then srcFilePath, then
            // srcFileName; the server stores the data as desFileName.
            FileInputStream in = new FileInputStream(context.getFilesDir() + "/" + srcFilePath + "/" + srcFileName);

            status = mFTPClient.storeFile(desFileName, in);

            in.close();

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("ftpUpload", "upload failed: " + e);
        }

        return status;
    }


    public boolean ftpDelete(String filePath) {

        boolean status = false;

        try {
            status = mFTPClient.deleteFile(filePath);
            return status;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return status;
    }

    /**
     * Same request as ftpDownload, returning null when an exception occurs.
     */
    public InputStream ftpStartDownload(String srcFilePath)
    {
        InputStream in = null;
        try {
            in = mFTPClient.retrieveFileStream(srcFilePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return in;
    }

    public boolean ftpFinishDownload()
    {
        boolean isFileDownloadFinished = false;
        try {
            isFileDownloadFinished = mFTPClient.completePendingCommand();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isFileDownloadFinished;
    }

    /**
     * Copies srcFilePath to desFilePath while updating a ProgressDialog, returning the result of
     * completePendingCommand, or false when no stream opens or an I/O error occurs.
     */
    public boolean configFtpDownload(String srcFilePath, String desFilePath, ProgressDialog progressDialog) {

        File downloadFile = new File(desFilePath);
        OutputStream outputStream;
        InputStream inputStream;

        try {
            // The local file is opened before the size query, so it is created or truncated even
            // if the download never starts.
            outputStream = new BufferedOutputStream(new FileOutputStream(downloadFile));

            long fileSize = getFileSize4(srcFilePath);

            inputStream = mFTPClient.retrieveFileStream(srcFilePath);

            if (inputStream != null) {
                Log.d("Eagle", "input stream available1 : " + inputStream.available());

                int availableLength = 0;
                try {
                    // Waits one second before a second available() reading that is only logged.
                    Thread.sleep(1000);
                    availableLength = inputStream.available();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                Log.d("Eagle", "input stream availabe2 : " + availableLength);

                Log.d("Eagle", "ftp file size : " + fileSize);

                Log.d("Eagle", "inputStrem available : " + inputStream.available());

                // Read bytes from the input,
                // write them to the output,
                // until all data has been read
                {
                    byte[] bytesArray = new byte[4096];
                    int bytesRead = -1;
                    long totalBytesRead = 0;
                    while ((bytesRead = inputStream.read(bytesArray)) != -1) {
                        outputStream.write(bytesArray, 0, bytesRead);
                        totalBytesRead += bytesRead;

                        if (fileSize > 0) {
                            // Progress runs in thousandths, 0 to 1000: an 8192-byte file after
                            // 4096 bytes gives 4096 * 1000 / 8192 = 500, so the dialog fills only
                            // if its maximum is 1000.
                            int progress = (int) ((totalBytesRead * 1000) / fileSize);
                            progressDialog.setProgress(progress);
                        }
                    }
                    boolean downloaded = mFTPClient.completePendingCommand();
                    if (downloaded) {
                        System.out.println("File #2 has been downloaded successfully.");
                    }
                    outputStream.close();
                    inputStream.close();

                    return downloaded;
                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return false;
    }

    /**
     * Sizes a file through a LIST request and throws unless the listing holds exactly one entry
     * that is a regular file.
     */
    public long getFileSize(String filePath) throws IOException {
        FTPFile[] files = mFTPClient.listFiles(filePath);
        if (files == null ) {
            throw new IOException("Failed to retrieve file size. File might not exist or is not a valid file.");
        }
        if (files.length != 1 || !files[0].isFile()) {
            throw new IOException("Failed to retrieve file size. File might not exist or is not a valid file.");
        }
        return files[0].getSize();
    }


    /**
     * Sizes a file with the SIZE command; any non-213 reply, unexpected format or IOException
     * returns 0, which cannot be told apart from an empty file.
     */
    public long getFileSize4(String remoteFile) {
        long fileSize = 0;

        try {
            // Send the SIZE command to get the remote file size
            int reply = mFTPClient.sendCommand("SIZE " + remoteFile);

            if (reply == 213) {
                // The server responded with the file size, it's now in getReplyString()
                String replyString = mFTPClient.getReplyString();

                // Log the response for debugging (optional)
                Log.d("FTP", "Reply: " + replyString);

                // The reply should be in the format: "213 <file_size>"
                // We need to extract the file size from the reply
                String[] replyParts = replyString.split(" ");
                // A reply such as "213 52480" splits into two parts, and trim removes surrounding
                // whitespace such as a line ending before parsing.
                if (replyParts.length == 2) {
                    // The second part is the file size
                    fileSize = Long.parseLong(replyParts[1].trim());
                } else {
                    // Handle unexpected reply format
                    Log.e("FTP", "Unexpected reply format: " + replyString);
                }
            } else {
                // Handle unexpected reply code
                Log.e("FTP", "Failed to retrieve file size. Reply code: " + reply);
            }
        } catch (IOException e) {
            // Handle exceptions
            Log.e("FTP", "Error retrieving file size: " + e.getMessage());
            e.printStackTrace();
        }

        return fileSize; // Return the file size
    }

    /**
     * Like getFileSize, but returns 0 instead of throwing when the listing is not a single regular
     * file; exceptions from listFiles still propagate.
     */
    public long getFileSize2(String remoteFile) throws Exception {
        long size = 0;
        FTPFile[] files = mFTPClient.listFiles(remoteFile);
        if (files.length == 1 && files[0].isFile()) {
            size = files[0].getSize();
        }
        Log.i("Eagle", "File size = " + size);
        return size;
    }

    public String getVersion() {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            // Reads Version.txt from the server's current directory into memory.
            mFTPClient.retrieveFile("Version.txt", byteArrayOutputStream);

            byte[] bytes = byteArrayOutputStream.toByteArray();

            String resultStr = Convert.byteArrayToString(bytes);

            // Lines may end in \n or \r\n; despite the variable names, the first server line
            // becomes the database part and the second the firmware part, so "2.5" and "FW7" yield
            // "2.5@FW7", and a missing second line leaves the part after "@" empty.
            String[] lines = resultStr.split("\\r?\\n");

            String localDBVersion = "";
            String localFirmwareVersion = "";

            if (lines.length > 0) {
                localDBVersion = lines[0];
            }

            if (lines.length > 1) {
                localFirmwareVersion = lines[1];
            }

            return localDBVersion + "@" + localFirmwareVersion;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }


    }
}
