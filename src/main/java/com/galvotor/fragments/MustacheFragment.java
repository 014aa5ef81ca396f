/*
 * Renders a mustache template into HTML and shows it in the web view. loadPage parses the json
 * argument as the bottom of a context stack and calls render. render walks the template left to
 * right, copying text and replacing tags. Sections recurse on their inner text with the stack
 * extended by each item, and lookups search the stack from the top down.
 */
package com.galvotor.fragments;

import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom data shown through its mustache template (args json and template): variables ({{name}}, {{{name}}},
 * {{&name}}, {{.}}), sections ({{#name}}..{{/name}}, lists repeat them) and inverted sections ({{^name}}).
 */
public class MustacheFragment extends ZWebViewFragment {

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing after the parent's setup leaves this screen with no menu items.
        menu.clear();
    }

    @Override
    public void loadPage() {
        // getArguments must not be null here. A missing template gives an empty page, and missing
        // or empty json becomes an empty object.
        String json = getArguments().getString("json");
        String template = getArguments().getString("template");

        List<JsonElement> context = new ArrayList<>();
        context.add(TextUtils.isEmpty(json) ? new JsonObject() : new JsonParser().parse(json));

        String body = "<html><body>" + render(template != null ? template : "", context) + "</body></html>";
        mWebView.loadDataWithBaseURL("", body, "text/html", "UTF-8", null);
    }

    @Override
    public String getScreenName() {
        return "/custom_data";
    }

    public static String render(String template, List<JsonElement> context) {
        StringBuilder out = new StringBuilder();
        int pos = 0;

        while (true) {
            int start = template.indexOf("{{", pos);
            if (start < 0) {
                break;
            }
            out.append(template, pos, start);

            // Triple braces mark an unescaped variable and must also close with three braces.
            boolean triple = template.startsWith("{{{", start);
            int end = template.indexOf(triple ? "}}}" : "}}", start);
            // An unclosed tag stops parsing, and everything from its opening braces onward is
            // copied as plain text.
            if (end < 0) {
                pos = start;
                break;
            }
            String tag = template.substring(start + (triple ? 3 : 2), end).trim();
            // For example, {{name}} starting at 10 ends at 16, so pos becomes 18.
            pos = end + (triple ? 3 : 2);

            char kind = tag.isEmpty() ? ' ' : tag.charAt(0);
            if (kind == '#' || kind == '^') {
                String name = tag.substring(1).trim();
                // close is the index of the matching {{/name}}, or the template length when there
                // is none, so an unclosed section takes the rest of the template.
                int close = findClose(template, name, pos);
                String inner = template.substring(pos, close);
                // Skips past the closing tag; for example, inner text ending at 30 followed by
                // {{/x}} moves pos to 36.
                pos = close < template.length() ? template.indexOf("}}", close) + 2 : close;

                JsonElement value = lookup(name, context);
                boolean truthy = isTruthy(value);

                if (kind == '^') {
                    if (!truthy) {
                        out.append(render(inner, context));
                    }
                } else if (truthy) {
                    JsonArray items = new JsonArray();
                    // A list repeats the section once per item; any other truthy value, such as an
                    // object or true, runs it once with that value pushed.
                    if (value.isJsonArray()) {
                        items = value.getAsJsonArray();
                    } else {
                        items.add(value);
                    }
                    for (JsonElement item : items) {
                        // Each pass works on a copy of the stack, so a push never leaks into the
                        // next item or back to the caller.
                        List<JsonElement> inside = new ArrayList<>(context);
                        inside.add(item);
                        out.append(render(inner, inside));
                    }
                }
            } else if (kind != '!' && kind != '/') {
                boolean raw = triple || kind == '&';
                JsonElement value = lookup(kind == '&' ? tag.substring(1).trim() : tag, context);
                // Missing or null values give empty text, strings and numbers give their text, and
                // objects and arrays give their JSON.
                String text = value == null || value.isJsonNull() ? ""
                        : value.isJsonPrimitive() ? value.getAsString() : value.toString();
                out.append(raw ? text : Html.escapeHtml(text));
            }
        }

        out.append(template.substring(pos));
        return out.toString();
    }

    /**
     * Returns the start of the {{/name}} that closes the section opened before from, or the
     * template length if it never closes. Only tags of the same name change the depth. For
     * example, {{#a}}x{{#a}}y{{/a}}z{{/a}} goes to depth 2 at the inner open and returns at the
     * second close.
     */
    private static int findClose(String template, String name, int from) {
        int depth = 1;
        int pos = from;

        while (true) {
            int start = template.indexOf("{{", pos);
            if (start < 0) {
                return template.length();
            }
            int end = template.indexOf("}}", start);
            if (end < 0) {
                return template.length();
            }
            String tag = template.substring(start + 2, end).trim();

            if ((tag.startsWith("#") || tag.startsWith("^")) && tag.substring(1).trim().equals(name)) {
                depth++;
            } else if (tag.startsWith("/") && tag.substring(1).trim().equals(name) && --depth == 0) {
                return start;
            }
            pos = end + 2;
        }
    }

    /**
     * Returns the first object holding the name, searching from the innermost stack entry outward;
     * "." returns the innermost entry itself. A dotted name such as a.b is looked up as a single
     * key.
     */
    private static JsonElement lookup(String name, List<JsonElement> context) {
        if (name.equals(".")) {
            return context.get(context.size() - 1);
        }

        for (int i = context.size() - 1; i >= 0; i--) {
            JsonElement element = context.get(i);

            if (element.isJsonObject() && element.getAsJsonObject().has(name)) {
                return element.getAsJsonObject().get(name);
            }
        }

        return null;
    }

    /**
     * Missing, null, false, empty strings and empty arrays are falsy; numbers, including zero, and
     * objects, including empty ones, are truthy.
     */
    private static boolean isTruthy(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return false;
        } else if (value.isJsonArray()) {
            return value.getAsJsonArray().size() > 0;
        } else if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()) {
            return value.getAsBoolean();
        } else if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
            return !value.getAsString().isEmpty();
        }

        return true;
    }
}
