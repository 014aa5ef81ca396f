/*
 * Gson shape of a theme's settings. body holds the primary color, icons holds the icon font and
 * its color, and the two nav classes hold color pairs for the main and sub navigation, with
 * separate active states.
 */
package com.galvotor.api.dto;

public class ThemeDTO {
    public ThemeSettingsDTO settings;

    public static class ThemeSettingsDTO {
        public BodyDTO body;
        public IconsDTO icons;
        public MainNavDTO mainNav;
        public SubNavDTO subNav;

        public static class BodyDTO {
            public String primaryColor;
        }

        public static class IconsDTO {
            /**
             * A primitive long, so a missing value parses as 0, not null.
             */
            public long fontId;
            public String src;
            public String color;
        }

        /**
         * One foreground and background color pair, reused for each navigation element and state.
         */
        public static class ColorsDTO {
            public String color;
            public String backgroundColor;
        }

        /**
         * The background color is a plain string; every other element here uses a ColorsDTO pair.
         */
        public static class MainNavDTO {
            public String backgroundColor;
            public ColorsDTO labels;
            public ColorsDTO labelsActive;
            public ColorsDTO icons;
            public ColorsDTO iconsActive;
            public ColorsDTO accentBar;
        }

        public static class SubNavDTO {
            public ColorsDTO active;
        }
    }
}
