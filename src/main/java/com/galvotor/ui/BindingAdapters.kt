/*
 * Data-binding adapters for layouts. They set text colours from colour strings, set text and hints
 * from i18n keys translated through the view's config, load Picasso images with placeholders, set
 * image resources, and map booleans to visibility. Data binding chooses an overload by the view
 * type and the attribute names.
 */
package com.galvotor.ui

import android.databinding.BindingAdapter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.design.widget.TextInputLayout
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.galvotor.util.UIUtils

@BindingAdapter("app:textColor")
fun setTextColor(view: TextView, color: String) {
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a hex
    // value without its leading '#'.
    view.setTextColor(Color.parseColor(color))
}

@BindingAdapter("app:textColor")
fun setTextColor(view: Button, color: String) {
    view.setTextColor(Color.parseColor(color))
}

@BindingAdapter("i18nKey")
fun setI18nValue(view: Button, i18nKey: String) {
    view.text = UIUtils.getConfig(view).t(i18nKey)
}

@BindingAdapter("i18nKey")
fun setI18nValue(view: TextView, i18nKey: String) {
    view.text = UIUtils.getConfig(view).t(i18nKey)
}

@BindingAdapter("hintI18nKey")
fun setI18nValue(view: TextInputLayout, i18nKey: String) {
    view.hint = UIUtils.getConfig(view).t(i18nKey)
}

/**
 * Both attributes must be set on the view for data binding to call this adapter.
 */
@BindingAdapter("imageUrl", "placeholder")
fun loadImage(view: ImageView, url: String, placeholder: Drawable) {
    Picasso.with(view.context).load(url).placeholder(placeholder).into(view);
}

@BindingAdapter("iconUriTemplate", "iconSize", "placeholder")
fun loadImage(view: ImageView, uriTemplate: String, iconSize: String, placeholder: Drawable) {
    // Every {icon_type} is replaced, so ".../{icon_type}.png" with iconSize "large" becomes
    // ".../large.png".
    val url = uriTemplate.replace("{icon_type}", iconSize)
    Picasso.with(view.context).load(url).placeholder(placeholder).into(view)
}

@BindingAdapter("android:src")
fun setImageViewResource(view: ImageView, resId: Int) {
    view.setImageResource(resId)
}

@BindingAdapter("android:visibility")
fun setVisibility(view: View, value: Boolean) {
    // false gives GONE rather than INVISIBLE, so the hidden view also takes up no layout space.
    view.visibility = if (value) View.VISIBLE else View.GONE
}
