/*
 * Wraps theme settings for binding, parsing the body's primary colour once when constructed.
 */
package com.galvotor.ui

import android.graphics.Color

import com.galvotor.api.dto.ThemeDTO

class ThemeBinder(val settings: ThemeDTO.ThemeSettingsDTO) {
    val accentColor = Color.parseColor(settings.body.primaryColor)
}
