/*
 * Maps Java field names to lower snake_case with a fixed locale.
 */
package com.galvotor.api;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;
import java.util.Locale;

/** camelCase fields to the API's snake_case names, whatever the device's default locale. */
public class LocaleAgnosticFieldNamingStrategy implements FieldNamingStrategy {

    @Override
    public String translateName(Field f) {
        String name = f.getName();
        StringBuilder translation = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // An underscore goes before each capital except a leading one, so loginEmail gives
            // login_email and URLPath gives u_r_l_path.
            if (Character.isUpperCase(c) && translation.length() != 0) {
                translation.append('_');
            }
            translation.append(c);
        }
        // Locale.ENGLISH keeps "I" lower-casing to "i"; under a Turkish default locale it would
        // become a dotless i and miss the field name.
        return translation.toString().toLowerCase(Locale.ENGLISH);
    }
}
