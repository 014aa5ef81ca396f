/*
 * Gson shape of a user account, profile, contact data and membership. It adds helpers for an
 * anonymous placeholder, a display name, the employer's organization and checks of currentState
 * against the three state constants.
 */
package com.galvotor.api.dto;

import com.galvotor.api.utils.StringUtils;

import java.util.List;

public class UserDTO {
    public static final String STATE_AUTHORIZED = "authorized";
    public static final String STATE_SETTING_PASSWORD = "setting_password";
    public static final String STATE_UNACTIVATED = "unactivated";

    public long id;
    public String email;
    public String loginEmail;
    public String password;
    public String token;
    public String salutation;
    public String firstName;
    public String lastName;
    public String suffix;
    public String content;
    public String currentState;
    public String updatedOn;
    public boolean anonymous;
    public IconDTO icon;
    public EmployeeDTO employee;
    public ProfileDTO profile;
    public RoleDTO membership;
    public List<AddressDTO> addresses;
    public List<PhoneDTO> phones;
    public List<TagWithPurposeDTO> tags;
    public WebLinksDTO webLinks;
    public List<String> clientIds;

    /**
     * The placeholder has id -1 and the shared anonymous email; every other field keeps its
     * default value of null, 0 or false.
     */
    public static UserDTO anonymousUser() {
        UserDTO user = new UserDTO();
        user.id = -1;
        user.email = com.galvotor.api.Session.Account.ANONYMOUS_EMAIL;
        user.anonymous = true;
        return user;
    }

    /**
     * Only the flag is checked, not the id or email.
     */
    public boolean isAnonymousUser() {
        return anonymous;
    }

    /**
     * First "Ann" with last "Lee" gives "Ann Lee", and "Ann" with an empty last name gives "Ann".
     * When both are empty, the result is an empty string.
     */
    public String getFullName() {
        StringBuilder name = new StringBuilder();
        if (!StringUtils.isEmpty(firstName)) {
            name.append(firstName);
        }
        if (!StringUtils.isEmpty(lastName)) {
            if (name.length() > 0) {
                name.append(" ");
            }
            name.append(lastName);
        }
        return name.toString();
    }

    public String organization() {
        // Null when the user has no employee record.
        return employee == null ? null : employee.organization;
    }

    public boolean isStateAuthorized() {
        // The constant is on the left of equals, so a null currentState gives false instead of
        // throwing.
        return STATE_AUTHORIZED.equals(currentState);
    }

    public boolean isStateSettingPassword() {
        return STATE_SETTING_PASSWORD.equals(currentState);
    }

    public boolean isUnactivated() {
        return STATE_UNACTIVATED.equals(currentState);
    }
}
