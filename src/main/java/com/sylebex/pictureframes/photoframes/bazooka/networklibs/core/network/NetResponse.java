package com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network;

import androidx.annotation.Keep;

import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.Meta;

/**
 * The back end's reply envelope: a meta part and the body, which ResponseDeserializer fills in.
 */
@Keep
public class NetResponse<T> {
    public Meta meta;
    public T data;

    public Meta getMeta() {
        return meta;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
