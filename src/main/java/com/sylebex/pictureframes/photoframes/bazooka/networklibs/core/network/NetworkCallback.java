/*
 * Turns the low-level response callback into two outcomes: onSuccess with the parsed body, or
 * onFailed with a NetworkError that carries a message and a code. A transport failure, an HTTP
 * error status, a body whose meta reports failure, or any exception while reading the meta all end
 * in onFailed. Only a successful status with successful meta reaches onSuccess.
 */
package com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network;

import androidx.annotation.Keep;

import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.Meta;

import unnamed.AppConfig;
import unnamed.HttpResponse;
import unnamed.RawResponse;
import unnamed.ResponseCallback;

@Keep
public abstract class NetworkCallback<T> implements ResponseCallback<T> {

    public abstract void onSuccess(T response);

    public abstract void onFailed(NetworkError error);

    private void printLog(Throwable t) {
        if (t != null && AppConfig.debug) t.printStackTrace();
    }

    @Override
    public void onFailure(Throwable t) {
        printLog(t);
        // Transport failures always use code -1. Concatenating with "" turns a null message into
        // the text null instead of passing null on.
        onFailed(new NetworkError((t.getMessage() + ""), -1));
    }

    @Override
    public void onResponse(HttpResponse<T> response, RawResponse rawResponse) {
        if (response.isSuccessful()) {
            try {
                // The body is cast to NetResponse, so T must be a NetResponse subtype. A failed
                // cast, a null meta, or an exception thrown by onSuccess itself is caught below
                // and reported through onFailed.
                Meta meta = ((NetResponse) (response.body())).getMeta();
                if (meta.isSuccess()) {
                    onSuccess(response.body());
                } else {
                    onFailed(new NetworkError(meta.getMessage() + "", -1));
                }
            } catch (Throwable e) {
                printLog(e);
                onFailed(new NetworkError((e.getMessage() + ""), -1));
            }
        } else {
            // HTTP error statuses keep the server's status code, unlike the other failure paths,
            // which use -1.
            onFailed(new NetworkError(response.message() + "", (response.code())));
        }
    }
}
