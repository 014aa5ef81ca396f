/*
 * Onboarding lookup result for an email or phone, with active and account-found flags.
 */
package com.galvotor.api.dto;

import com.galvotor.api.utils.StringUtils;

public class OnboardingUserDTO {
    public String email;
    public String phone;
    public boolean active;
    public boolean accountFound;

    /**
     * Joins the parts with no separators and skips an empty email or phone. For example, email x,
     * no phone, active true and not found gives xtruefalse.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!StringUtils.isEmpty(email)) {
            builder.append(email);
        }
        if (!StringUtils.isEmpty(phone)) {
            builder.append(phone);
        }
        builder.append(active);
        builder.append(accountFound);
        return builder.toString();
    }

}
