/*
 * Lets Gson read and write Bitmap values as JSON strings. Writing compresses the bitmap to JPEG at
 * quality 80 and Base64-encodes the bytes; reading Base64-decodes the string and lets
 * BitmapFactory rebuild the image. JPEG is lossy and has no alpha channel, so a round trip does
 * not give back identical pixels.
 */
package com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network.serialize;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.annotation.Keep;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;

@Keep
public class BitmapSerializer implements JsonSerializer<Bitmap>,
    JsonDeserializer<Bitmap> {

  @Override
  public JsonElement serialize(Bitmap bitmap, Type type,
      JsonSerializationContext context) {
    return new JsonPrimitive(encodeToBase64(bitmap));
  }

  @Override
  public Bitmap deserialize(JsonElement jsonElement, Type type,
      JsonDeserializationContext context)  {
    return decodeBase64(jsonElement.getAsString());
  }

  public static Bitmap decodeBase64(String base64Str) {
    // Base64.decode throws IllegalArgumentException on malformed input, and BitmapFactory returns
    // null when the bytes are not a decodable image.
    byte[] bitmapBytes = Base64.decode(base64Str, Base64.DEFAULT);
    Bitmap decodedBitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
    return decodedBitmap;
  }

  private String encodeToBase64(Bitmap pBitmap) {
    if (pBitmap == null) {
      // A null bitmap is written as an empty string rather than as JSON null.
      return "";
    }
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    pBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
    // The DEFAULT flag inserts line breaks into the output, which decodeBase64 accepts because it
    // decodes with the same flag.
    String encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    return encodedImage;
  }
}
