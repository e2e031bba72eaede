/*
 * Holds an error message with a numeric code, both fixed at construction; toString gives the code,
 * a space, then the message, for example "404 Not Found".
 */
package com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network;

import androidx.annotation.Keep;

@Keep
public class NetworkError {
    public String message;
    public int code;

    public NetworkError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
