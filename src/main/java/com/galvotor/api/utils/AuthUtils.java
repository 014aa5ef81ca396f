/*
 * Logs a user in through the API service and returns the response's UserDTO, with the session
 * token read from the response's auth header and set on it. One overload sends a LoginForm body
 * and the other sends an access token.
 */
package com.galvotor.api.utils;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.LoginForm;

import java.io.IOException;

import retrofit2.Response;

public class AuthUtils {
  public static final String SIG_KEY = "sig";
  public static final String USER_ID_KEY = "user_id";
  public static final String SALT_KEY = "salt";
  public static final String KEY_ID_KEY = "key_id";
  public static final String JWT_KEY = "jwt";

  /**
   * A blank or whitespace-only email or password is not copied, so that field keeps whatever the
   * deserialized body held.
   */
  public static UserDTO login(Galvotor galvotor, LoginForm loginForm) {
    Response<UserDTO> response = galvotor.getService().login(loginForm.getBody()).run();
    UserDTO user = response.body();
    user.token = ResponseUtils.extractToken(response);

    if (!StringUtils.isEmpty(loginForm.getEmail())) {
      user.loginEmail = loginForm.getEmail();
    }

    if (!StringUtils.isEmpty(loginForm.getPassword())) {
      user.password = loginForm.getPassword();
    }

    return user;
  }

  public static UserDTO login(Galvotor galvotor, String accessToken) throws IOException {
    Response<UserDTO> response = galvotor.getService().jalnozaLogin(accessToken).run();
    UserDTO user = response.body();
    user.token = ResponseUtils.extractToken(response);

    return user;
  }
}
