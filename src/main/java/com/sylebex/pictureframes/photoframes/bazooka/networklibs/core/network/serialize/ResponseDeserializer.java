/*
 * Deserializes a NetResponse envelope in two passes. First a private Gson fills the envelope's own
 * fields, including meta, using snake_case field names and custom Boolean and Bitmap adapters.
 * Then the first top-level entry other than meta is parsed again as the generic type argument and
 * stored through setData. The declared type is expected to be parameterized, because its first
 * type argument decides what the payload becomes.
 */
package com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network.serialize;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network.NetResponse;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

@Keep
public class ResponseDeserializer implements JsonDeserializer<NetResponse> {

  /**
   * A separate Gson is used instead of the context, and this deserializer is not registered in it,
   * so the fromJson call for NetResponse in deserialize does not recurse back here.
   */
  public Gson mGson;

  public ResponseDeserializer() {
    BooleanSerializer booleanSerializer = new BooleanSerializer();
    mGson = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(Boolean.class, booleanSerializer)
        .registerTypeAdapter(boolean.class, booleanSerializer)
            .registerTypeAdapter(Bitmap.class, new BitmapSerializer())
        .create();
  }

  private Type[] getTypeArguments(Type type) {
    if (type instanceof ParameterizedType) {
      return ((ParameterizedType) type).getActualTypeArguments();
    }
    return null;
  }

  private NetResponse setBodyResponse(NetResponse netResponse, JsonElement json, Type type) {
    JsonObject jsonObject = json.getAsJsonObject();
    Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
    for (Map.Entry<String, JsonElement> entry : entrySet) {
      // Only the first entry other than meta is used, in the JsonObject's insertion order; the
      // break below ignores any later keys.
      if (entry.getKey().equals("meta")) {
        continue;
      }

      JsonElement jsonElement = entry.getValue();
      Object body = null;
      if (jsonElement.isJsonArray()) {
        // An array payload is wrapped back under its own key, so {"items":[...]} is parsed as an
        // object with an items field. The target type must therefore be a wrapper with a field of
        // that name (snake_case mapped), not a list.
        JsonObject newJsonObject = new JsonObject();
        newJsonObject.add(entry.getKey(), entry.getValue());
        body = mGson.fromJson(newJsonObject, type);
      } else {
        // Object and primitive payloads are parsed directly as the target type.
        body = mGson.fromJson(jsonElement, type);
      }
      netResponse.setData(body);
      break;
    }
    return netResponse;
  }

  @Override
  public NetResponse deserialize(JsonElement json, Type typeOfT,
      JsonDeserializationContext context){
    // This first pass fills fields such as meta. If a non-meta entry exists, setBodyResponse then
    // stores the payload through setData.
    NetResponse netResponse = mGson.fromJson(json, typeOfT);
    Type[] types = getTypeArguments(typeOfT);
    setBodyResponse(netResponse, json, types[0]);
    return netResponse;
  }
}
