package com.galtatec.hardware.callbacks;

import com.galtatec.hardware.error.RdipError;
import com.galtatec.hardware.operations.fault.AllFaultsResponse;
import com.galtatec.hardware.operations.variable.VariableResponse;

/**
 * Receives live device data (variables and faults), messages that need user input, published
 * command ids, and errors.
 */
public interface RemoteDataCallback {


    void onShowVariables(VariableResponse vr);



    void onShowFaults(AllFaultsResponse result);


    void onError(RdipError error);

    void onPublishCommand(int commandId);

    /**
     * method for showing message to user when need validation from user on key and
     * show percent of operations and show message of operation
     *  for example for downloading show to user adn show percent of downloading file.
     */
    void onShowMessage(int buttonType,int captionType,int progressValue,String text,boolean reDraw,int messageFormat,int messageLen,String message);

}
