package com.galtatec.hardware.callbacks;

import com.galtatec.hardware.error.RdipError;
import com.galtatec.hardware.model.GeneralObdButtonModel;

import java.util.ArrayList;

public interface GeneralCallback<T> {
	/**
	 * Called when result of an operation is ready.
	 * @param result
	 */
	void onSuccess(T result);

	/**
	 * Takes the same message fields as RemoteDataCallback.onShowMessage, plus the buttons to offer
	 * the user.
	 */
	void onShowMessage(int buttonType, int captionType, int progressValue, String text, boolean reDraw,int messageFormat,int messageLen,String message ,ArrayList<GeneralObdButtonModel> btn_list);
	
	/**
	 * Called when an error occurs while performing an operation.
	 * @param error
	 */
	void onError(RdipError error);
}
