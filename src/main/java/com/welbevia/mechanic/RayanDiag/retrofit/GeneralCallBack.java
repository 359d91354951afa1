package com.welbevia.mechanic.RayanDiag.retrofit;

/**
 * GeneralCallBack2 under the name image_to_text uses: every outcome, network failures included,
 * ends in onSucess or onError.
 */
public abstract class GeneralCallBack<T> extends GeneralCallBack2<T> {
}
