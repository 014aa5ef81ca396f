/*
 * Small string helpers: blank checks, HTML cleaning with Jsoup, collection-to-array conversion,
 * and joining that skips blank entries. Several helpers treat null like an empty or blank string.
 */
package com.galvotor.api.utils;

import java.util.Collection;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

public class StringUtils {
  private static final String DEFAULT_SEPARATOR = ",";

  public static boolean isEmpty(String s) {
    // Whitespace-only strings count as empty, because the trimmed length is checked.
    return (s == null || s.trim().length() == 0);
  }

  /**
   * Keeps only the listed tags, href on links, and href values whose protocol is in the list;
   * other tags and attributes are removed while their text stays.
   */
  public static String simplifyHtml(String unsafeHtml) {
    final Whitelist whitelist = Whitelist.none()
            .addTags("a", "br", "ul", "p", "strong", "li", "i","em", "div")
            .addAttributes("a", "href")
            .addProtocols("a", "href", "ftp", "http", "https", "mailto", "tel", "com.keystone.spvsvmg");
    return Jsoup.clean(unsafeHtml, whitelist);
  }

  /**
   * Each element becomes its toString(), null elements stay null, and a null collection returns
   * null.
   */
  public static String[] toArray(Collection collection) {
    if (collection == null) {
      return null;
    }
    String[] arr = new String[collection.size()];
    int i = 0;
    for (Object obj : collection) {
      if (obj != null) {
        arr[i] = obj.toString();
      } else {
        arr[i] = null;
      }
      i++;
    }
    return arr;
  }

  /**
   * Join the elements of an array into a String.
   *
   * @param strings  Array of string elements.
   * @return A comma delimited String.
   */
  public static String join(String[] strings) {
    return join(strings, DEFAULT_SEPARATOR);
  }

  /**
   * Blank entries are skipped and a separator follows each kept one, so the trailing separator is
   * cut at the end: {"a", " ", "b"} gives "a,b". All-blank input leaves no separator, lastIndexOf
   * returns -1, and "" is returned.
   */
  public static String join(String[] strings, String separator) {
    if (strings == null || strings.length == 0) {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    if (separator == null) {
      separator = DEFAULT_SEPARATOR;
    }

    for (int i = 0; i < strings.length; i++) {
      if (isEmpty(strings[i])) {
        continue;
      } else {
        sb.append(strings[i]);
      }
      sb.append(separator);
    }

    int lastIndexOfSeparator = sb.lastIndexOf(separator);
    if (lastIndexOfSeparator == -1) {
      return "";
    }
    return sb.substring(0, lastIndexOfSeparator);
  }

  public static String join(Collection c) {
    return join(c, DEFAULT_SEPARATOR);
  }

  /**
   * Null elements from toArray are blank to the array join and are skipped.
   */
  public static String join(Collection c, String separator) {
    String[] array = toArray(c);
    return join(array, separator);
  }

  public static String[] concatenateArrays(String[] arr1, String[] arr2) {
    String[] newArr = new String[arr1.length + arr2.length];

    for (int i = 0; i < arr1.length; i++) {
      newArr[i] = arr1[i];
    }

    for (int i = arr1.length; i < newArr.length; i++) {
      newArr[i] = arr2[i - arr1.length];
    }
    return newArr;
  }

  /**
   * Counts non-overlapping matches by jumping past each one, so "aaaa" with "aa" gives 2, not 3.
   * Blank arguments give 0.
   */
  public static int countMatches(String str, String sub) {
    if (isEmpty(str) || isEmpty(sub)) {
      return 0;
    }
    int count = 0;
    int idx = 0;
    while ((idx = str.indexOf(sub, idx)) != -1) {
      count++;
      idx += sub.length();
    }
    return count;
  }

  /**
   * Only the first character is upper-cased; the rest is left as is.
   */
  public static String capitalize(String str) {
    StringBuilder sb = new StringBuilder(str);
    sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
    return sb.toString();
  }

  /**
   * Null and "" compare equal, but " " and "" do not, since no trimming happens here.
   */
  public static boolean equals(String s1, String s2) {
    if (s1 == null) {
      s1 = "";
    }
    if (s2 == null) {
      s2 = "";
    }
    return s1.equals(s2);
  }


}
