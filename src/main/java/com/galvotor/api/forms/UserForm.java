/*
 * Collects a user's profile and sign-up fields. Each setter keeps the value for its getter and
 * passes it to add, which wraps the key as user[key] and skips null values.
 */
package com.galvotor.api.forms;

import com.galvotor.api.form.BaseForm;

public class UserForm extends BaseForm {
    /**
     * The fields hold the values last set, so the getters return them even when a null value added
     * no form field.
     */
    private String firstName;
    private String lastName;
    private String email;
    private String password;
    private String position;
    private String company;
    private String bio;
    private String tags;

    /**
     * A null value adds nothing, so an unset field is left out; e.g. add("bio", "x") adds the
     * field user[bio].
     */
    private void add(String key, String value) {
        if (value != null) {
            addField("user[" + key + "]", value);
        }
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Calling a setter again calls addField again, while the stored field keeps only the last
     * value, even a null one.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
        add("first_name", firstName);
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        add("last_name", lastName);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        add("email", email);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        add("password", password);
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
        add("position", position);
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
        add("company", company);
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
        add("bio", bio);
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
        add("tags", tags);
    }

    /**
     * The work number has no field or getter; it is added only when it is not null.
     */
    public void setWorkNumber(String workNumber) {
        add("work_number", workNumber);
    }
}
