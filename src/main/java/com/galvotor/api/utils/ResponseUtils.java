/*
 * Reads the auth headers and body text of Retrofit responses. The header checks leave the body
 * untouched, while the body helpers consume the OkHttp body stream.
 */
package com.galvotor.api.utils;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ResponseUtils {

  public static String extractToken(Response response) {
    return getHeader(response, "X-Galvotor-Auth-Token");
  }

  public static String getHeader(Response response, String key) {
    return response.headers().get(key);
  }

  /**
   * Any 401 counts as unauthorized. isTokenExpired also needs a non-blank expiry header, so an
   * expired token always counts as unauthorized, but not every unauthorized response counts as
   * expired.
   */
  public static boolean isUnauthorized(Response response) {
    return response != null && (response.code() == 401 || isTokenExpired(response));
  }

  public static boolean isTokenExpired(Response response) {
    return response != null && response.code() == 401 &&
            !StringUtils.isEmpty(getHeader(response, "X-Galvotor-Auth-Token-Expired"));
  }

  public static <T> T getJsonObject(Gson gson, ResponseBody responseBody, Class<T> classOfT) {
    // The body stream can only be read once.
    String json = IOUtils.convertStreamToString(responseBody.byteStream());
    return gson.fromJson(json, classOfT);
  }

  /**
   * Returns the raw body text from the same one-time stream, so use only one of the two body
   * helpers per body.
   */
  public static String getResponse(ResponseBody responseBody) {
    return IOUtils.convertStreamToString(responseBody.byteStream());
  }
}
