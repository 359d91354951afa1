package com.galtatec.hardware.callbacks;

import com.galtatec.hardware.error.RdipError;
import com.galtatec.hardware.operations.fault.AllFaultsResponse;
import com.galtatec.hardware.operations.variable.VariableResponse;

public interface RemoteDataCallback {


    void onShowVariables(VariableResponse vr);



    void onShowFaults(AllFaultsResponse result);


    void onError(RdipError error);

    void onPublishCommand(int commandName);

    /**
     * method for showing message to user when need validation from user on key and
     * show percent of operations and show message of operation
     *  for example for downloading show to user adn show percent of downloading file.
     * @param operation kind of operation for get key and performing on key
     * @param fid is id of command
     * @param value is value of command
     * @param name is name of operation that running now
     * @param validation if fill and true, it is step of get key and need validation from user but if false it is step of performing key.
     * @param unit is kind of unit for value
     * @param percent is fill when i should show percent of run operation like downloading file
     */
    void onShowMessage(int operation,int fid,int value,String name,boolean validation,int unit,int percent,String uID);

}
