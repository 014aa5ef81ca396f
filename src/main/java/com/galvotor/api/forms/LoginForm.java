/*
 * Sign-in fields, each added under an auth[...] key through the inherited addField.
 */
package com.galvotor.api.forms;

import com.galvotor.api.form.BaseForm;

public class LoginForm extends BaseForm {
    private String email;
    private String password;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        addField("auth[email]", email);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        addField("auth[password]", password);
    }

    /**
     * Unlike email and password, the token is not kept in a field, so no getter returns it.
     */
    public void setJwt(String jwt) {
        addField("auth[jwt]", jwt);
    }
}
