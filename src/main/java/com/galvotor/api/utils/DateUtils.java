/*
 * Converts date strings between storage formats and display text, mostly by parsing a fixed
 * pattern with one SimpleDateFormat and re-printing the instant with another set to the viewer's
 * zone. The date-only and XML-style "yyyy-MM-dd'T'HH:mm:ss'Z'" inputs are read as GMT (except in
 * getDateFromXmlTime, which takes a zone) and printed in the named zone. Range formatting asks
 * checkDateEquality whether both ends fall on one local day, to decide whether the start needs its
 * own date. Each call builds fresh formatters, so no mutable state is shared, apart from
 * DateFormat instances that callers pass in. Parse failures are mostly swallowed and reported as
 * null or false.
 */
package com.galvotor.api.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtils {
  /**
   * 1000*60*60*24 = 86,400,000, which still fits in int arithmetic before widening to long.
   */
  public static long DAY_IN_MS = 1000 * 60 * 60 * 24;

  public static String formatLongDate(String datePart, String timezone) {
    return formatDate(datePart, timezone, "EEEE, MMMM d, y");
  }

  public static String formatMediumDate(String datePart, String timezone) {
    return formatDate(datePart, timezone, "EEE, MMM d, y");
  }

  public static String formatShortDate(String datePart, String timezone) {
    return formatDate(datePart, timezone, "EEE, MMM d");
  }

  public static String formatDate(String datePart, String timezone) {
    return formatDate(datePart, timezone, "EEEE, MMM d");
  }

  /**
   * The date-only input is parsed at midnight in the given zone and printed in that same zone, so
   * the calendar day is kept; the output pattern uses the default locale, so day and month names
   * follow the JVM's language.
   */
  public static String formatDate(String datePart, String timezone, String newPattern) {
    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    inputFormat.setTimeZone(TimeZone.getTimeZone(timezone));

    SimpleDateFormat outputFormat = new SimpleDateFormat(newPattern);
    outputFormat.setTimeZone(TimeZone.getTimeZone(timezone));

    String formatted = null;
    try {
      formatted = outputFormat.format(inputFormat.parse(datePart));
    } catch (ParseException ignore) {

    }
    // Null when datePart does not start with a yyyy-MM-dd value.
    return formatted;
  }

  public static String getLongDateFromXmlTime(String datePart, String timezone) {
    return getDateFromXmlTime1(datePart, timezone, "EEEE, MMMM d, y");
  }

  /**
   * The trailing 'Z' is matched as a literal and the parser is pinned to GMT, so the text is read
   * as UTC and then shown in the target zone, which can move it to the previous or next day.
   */
  public static String getDateFromXmlTime1(String datePart, String timezone, String format) {
    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    SimpleDateFormat outputFormat = new SimpleDateFormat(format, Locale.US);
    outputFormat.setTimeZone(TimeZone.getTimeZone(timezone));

    String formatted = null;
    try {
      formatted = outputFormat.format((Date)inputFormat.parse(datePart));
    } catch (ParseException ignore) {

    }
    return formatted;
  }

  public static String friendlyTimeZone(String sourceTimeZone) {
    TimeZone tz = TimeZone.getTimeZone(sourceTimeZone);
    // Passing false asks for the standard-time short name even while daylight time is in effect;
    // an unknown ID resolves to GMT, as TimeZone.getTimeZone does.
    return tz.getID() + ", " + tz.getDisplayName(false, TimeZone.SHORT);
  }


  /**
   * Both ends use the same XML-style GMT input; the end always carries its date, while the start
   * carries one only when the local days differ.
   */
  public static String formatDateRange(String startDate, String endDate, String timezone) {
    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    SimpleDateFormat startOutputFormat = new SimpleDateFormat("h:mm a", Locale.US);
    startOutputFormat.setTimeZone(TimeZone.getTimeZone(timezone));

    /* If start and end dates do not fall on the same day, the start time is shown with its date too:
          10:00 PM on Sun, Jan 20 to 1:00 AM on Mon, Jan 21
    */
    if (!checkDateEquality(startDate, endDate, timezone)) {
      startOutputFormat = new SimpleDateFormat("h:mm a 'on' EEE, MMM d", Locale.US);
      startOutputFormat.setTimeZone(TimeZone.getTimeZone(timezone));
    }
    String dateRange = null;
    try {
      String start = startOutputFormat.format((Date)inputFormat.parse(startDate));
      SimpleDateFormat endOutputFormat = new SimpleDateFormat("h:mm a 'on' EEE, MMM d", Locale.US);
      endOutputFormat.setTimeZone(TimeZone.getTimeZone(timezone));
      dateRange = start + " to " + endOutputFormat.format((Date)inputFormat.parse(endDate));
    } catch (ParseException ignore) {

    }
    // Null if either string fails to parse.
    return dateRange;
  }

  public static String formatDateRangeLocalized(String startDate, String endDate, String timezone, DateFormat inputDateFormat) {
    return formatDateRangeLocalizedWithFormat(startDate, endDate, timezone, inputDateFormat, "yyyy-MM-dd'T'HH:mm:ss'Z'");
  }

  public static String formatDateRangeLocalizedWithFormat(String startDate, String endDate, String timezone, DateFormat inputDateFormat, String inputTimeFormat) {
    return formatDateRangeLocalized(startDate, endDate, timezone, inputDateFormat, inputTimeFormat, true);
  }

  public static String formatDateRangeLocalizedWithoutDate(String startDate, String endDate, String timezone, DateFormat inputDateFormat) {
    return formatDateRangeLocalizedWithoutDateAndFormat(startDate, endDate, timezone, inputDateFormat, "yyyy-MM-dd'T'HH:mm:ss'Z'");
  }

  public static String formatDateRangeLocalizedWithoutDateAndFormat(String startDate, String endDate, String timezone, DateFormat inputDateFormat, String inputTimeFormat) {
    return formatDateRangeLocalized(startDate, endDate, timezone, inputDateFormat, inputTimeFormat, false);
  }

  /**
   * Time text comes from the default locale's short time style in the target zone, while dates
   * come from the caller's inputDateFormat, whose zone is not set here, so the caller must set it
   * to get matching days.
   */
  public static String formatDateRangeLocalized(String startDate, String endDate, String timezone, DateFormat inputDateFormat, String inputTimeFormat, boolean showDate) {
    SimpleDateFormat inputFormat = new SimpleDateFormat(inputTimeFormat, Locale.US);
    inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    String dateRange = null;
    try {
      Date start = inputFormat.parse(startDate);
      Date end = inputFormat.parse(endDate);

      TimeZone tz = TimeZone.getTimeZone(timezone);
      DateFormat timeOutputFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
      timeOutputFormat.setTimeZone(tz);


      String formattedStartDate = timeOutputFormat.format(start);

      // If start and end dates do not fall on the same day, display start date with start time
      if (showDate &&
          !checkDateEquality(startDate, endDate, timezone, inputTimeFormat)) {
        formattedStartDate +=  " ";
        formattedStartDate += inputDateFormat.format(start);
      }
      // With showDate false, the result is only times, such as "10:00 PM - 1:00 AM", even across
      // midnight.
      dateRange = formattedStartDate + " - " + timeOutputFormat.format(end);
      // Always include end date
      if (showDate) {
        dateRange += " " + inputDateFormat.format(end);
      }
    } catch (ParseException ignore) {
    }
    return dateRange;
  }

  /**
   * The FULL style's pattern is taken so that day and month names start out in the locale's own
   * order and wording before the year is removed.
   */
  public static DateFormat getMediumDateInstanceWithoutYears() {
    SimpleDateFormat mediumDateFormat = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.FULL);

    String pattern = mediumDateFormat.toPattern();

    String yyyyPattern = "y+";

    // For English, the pattern will probably be something like "EEEE, MMMM d, y"
    // We want to remove only the 'y's and any delimiters from the pattern.
    // This complicated regex deletes any number of delimiters followed by y, followed by a delimiter.
    Pattern yearPattern = Pattern.compile("([^\\p{Alpha}']|('[\\p{Alpha}]+'))*" + yyyyPattern + "([^\\p{Alpha}']|('[\\p{Alpha}]+'))*");

    Matcher matcher = yearPattern.matcher(pattern);

    while (matcher.find()) {
      pattern = matcher.replaceAll("");
    }

    mediumDateFormat.applyPattern(pattern);

    pattern = mediumDateFormat.toPattern();
    // Four-letter names become three-letter abbreviations, giving the medium length the method
    // name refers to.
    if (pattern.contains("EEEE")) {
      pattern = pattern.replace("EEEE", "EEE");
    }
    if (pattern.contains("MMMM")) {
      pattern = pattern.replace("MMMM", "MMM");
    }
    mediumDateFormat.applyPattern(pattern);
    return mediumDateFormat;
  }

  public static boolean checkDateEquality(String startDate, String endDate, String timezone) {
    return checkDateEquality(startDate, endDate, timezone, "yyyy-MM-dd'T'HH:mm:ss'Z'");
  }

  /**
   * Both instants are printed as yyyy-MM-dd in the target zone and compared as strings, so 23:30Z
   * and 00:30Z on the next UTC day count as one day in a zone two hours ahead of UTC.
   */
  public static boolean checkDateEquality(String startDate, String endDate, String timezone, String inputTimeFormat) {
    try {
      SimpleDateFormat inputFormat = new SimpleDateFormat(inputTimeFormat, Locale.US);
      inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
      SimpleDateFormat dateOnlyFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
      dateOnlyFormatter.setTimeZone(TimeZone.getTimeZone(timezone));

      String startRaw = dateOnlyFormatter.format(inputFormat.parse(startDate));
      String endRaw = dateOnlyFormatter.format(inputFormat.parse(endDate));
      return startRaw.equals(endRaw);
    } catch (ParseException ignore) { }
    // A parse failure returns false, which makes range formatting show the start date as well.
    return false;
  }

  /**
   * Compares the current time, printed with pattern in the zone, to rawTime as text, so rawTime
   * must use exactly the same pattern, such as "yyyy-MM-dd".
   */
  public static boolean isToday(String pattern, String rawTime, String timezone) {
    SimpleDateFormat inputFormat = new SimpleDateFormat(pattern, Locale.US);
    inputFormat.setTimeZone(TimeZone.getTimeZone(timezone));

    Date currTime = Calendar.getInstance().getTime();
    String now = inputFormat.format(currTime);
    return now.equals(rawTime);
  }

  /**
   * The XML time is parsed as GMT but compared with calendars in the JVM's default zone, so
   * "today" means the server's local day.
   */
  public static boolean isToday(String rawDate) {
    Calendar today = Calendar.getInstance();
    Calendar targetCal = Calendar.getInstance();
    Date date = getDateFromXmlTime(rawDate);

    targetCal.setTime(date);
    return targetCal.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
        targetCal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
  }

  public static Date getDateFromXmlTime(String rawDate) {
    return getDateFromXmlTime(rawDate, "GMT");
  }

  public static Date getDateFromXmlTime(String rawDate, String timezone) {
    return getDateFromXmlTime("yyyy-MM-dd'T'HH:mm:ss'Z'", rawDate, timezone);
  }

  public static Date getDateFromXmlTimeWithFractionalSeconds(String rawDate) {
    return getDateFromXmlTime("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", rawDate, rawDate);
  }

  public static Date getDateFromXmlTime(String parseFormat, String rawDate, String timezone ) {
    SimpleDateFormat parseFormatter = new SimpleDateFormat(parseFormat, Locale.US);
    parseFormatter.setTimeZone(TimeZone.getTimeZone(timezone));

    Date date = null;
    try {
      date = parseFormatter.parse(rawDate);
    } catch (ParseException ignore) { }
    // Null when rawDate does not match parseFormat.
    return date;
  }

  public static Date getDateFromUnixtime(String unixtime) {
    // Seconds become milliseconds: "1500" gives 1,500,000 ms after the epoch; non-numeric text
    // throws NumberFormatException.
    long unixseconds = Long.parseLong(unixtime);
    long epochtime = unixseconds * 1000;
    Date caldate = new Date(epochtime);
    return caldate;
  }

  public static String getFormattedTimestamp(String rawTimestamp, DateFormat formatter, String timezone) {
    Date date = getDateFromXmlTime(rawTimestamp);
    // The caller's formatter is changed in place, and its new zone stays set after this call.
    formatter.setTimeZone(TimeZone.getTimeZone(timezone));
    return formatter.format(date).toString();
  }

  public static String getFormattedTimestamp(String rawTimestamp, String formatter, String timezone) {
    Date date = getDateFromXmlTime(rawTimestamp);
    DateFormat display_formatter = new SimpleDateFormat(formatter, Locale.US);
    display_formatter.setTimeZone(TimeZone.getTimeZone(timezone));
    return display_formatter.format(date).toString();
  }

  public static String getDateFromTimestamp(String rawTimestamp, String timezone) {
    return getFormattedTimestamp(rawTimestamp, DateFormat.getDateInstance(DateFormat.MEDIUM), timezone);
  }

  public static String getTimeFromTimestamp(String rawTimestamp, String timezone) {
    return getFormattedTimestamp(rawTimestamp, DateFormat.getTimeInstance(DateFormat.SHORT), timezone);
  }

  public static String getDateTimeFromTimestamp(String rawTimestamp, String timezone) {
    return getFormattedTimestamp(rawTimestamp, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT), timezone);
  }

  public static String getDateTimeFromTimestampWithFractionalSeconds(String rawTimestamp, String timezone) {
    return getDateTimeFromTimestamp(stripFractionalSeconds(rawTimestamp), timezone);
  }

  // "5 minutes ago", "2 days ago", older than a month: the date
  public static String prettyTime(String rawDate) {
    // Fractional seconds are cut first because the parse pattern has no fraction field.
    Date date = StringUtils.isEmpty(rawDate) ? null : getDateFromXmlTime(stripFractionalSeconds(rawDate));
    if (date == null) {
      return null;
    }
    // Integer division rounds down: 119 minutes reads "1 hour ago" and 2880 reads "2 days ago"; a
    // time in the future gives a negative count and so "just now".
    long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
    if (minutes < 1) {
      return "just now";
    } else if (minutes < 60) {
      return minutes + (minutes == 1 ? " minute ago" : " minutes ago");
    } else if (minutes < 60 * 24) {
      return minutes / 60 + (minutes / 60 == 1 ? " hour ago" : " hours ago");
    } else if (minutes < 60 * 24 * 30) {
      return minutes / (60 * 24) + (minutes / (60 * 24) == 1 ? " day ago" : " days ago");
    }
    // From 30 days on, the medium date is printed in the default locale and zone.
    return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
  }

  public static String stripFractionalSeconds(String rawDate) {
    // Everything from the first dot on is replaced by "Z", turning "…T10:00:00.123456Z" into
    // "…T10:00:00Z"; text without a dot comes back unchanged.
    int ind = rawDate.indexOf(".");
    String result = rawDate;
    if (ind != -1) {
      result = rawDate.substring(0, ind) + "Z";
    }
    return result;
  }

  public static Long getTimeMillis(String rawDate) {
    // The six-digit fraction form is tried first and falls back to the plain form when it returns
    // null.
    Long time = getTimeMillis("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", rawDate);
    return time != null ? time : getTimeMillisWithoutFraction(rawDate);
  }

  public static Long getTimeMillisWithoutFraction(String rawDate) {
    return getTimeMillis("yyyy-MM-dd'T'HH:mm:ss'Z'", rawDate);
  }

  public static Long getTimeMillis(String parseFormat, String rawDate) {
    return getTimeMillis(parseFormat, rawDate, "GMT");
  }

  public static Long getTimeMillis(String format, String rawDate, String timezone) {
    SimpleDateFormat inputFormat = new SimpleDateFormat(format, Locale.US);
    inputFormat.setTimeZone(TimeZone.getTimeZone(timezone));
    Long time = null;
    try {
      time = inputFormat.parse(rawDate).getTime();
    } catch (ParseException e) {
      // A failure is printed and null is returned, so getTimeMillis(String) can use it as its
      // fallback signal.
      e.printStackTrace();
    }
    return time;
  }


  public static String getCurrentTime() {
    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US);
    inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    return inputFormat.format(new Date());
  }

  public static String getCurrentTimeWithoutFraction() {
    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    return inputFormat.format(new Date());
  }

  /**
   * The offset is in seconds and includes daylight time in effect now: a zone at UTC-5 in standard
   * time gives -18000.
   */
  public static int getTimeZoneOffset(String timezone) {
    TimeZone tz = TimeZone.getTimeZone(timezone);
    Calendar mCalendar = Calendar.getInstance();
    mCalendar.setTimeZone(tz);
    int mGMTOffset = mCalendar.get(Calendar.ZONE_OFFSET) + mCalendar.get(Calendar.DST_OFFSET);
    return mGMTOffset / 1000;
  }

  public static int compare(String o1, String o2) {
    // An empty value on either side returns 1.
    if (StringUtils.isEmpty(o1) || StringUtils.isEmpty(o2)) {
      return 1;
    }
    long time1 = getTimeMillis(o1);
    long time2 = getTimeMillis(o2);
    if (time1 > time2) {
      return 1;
    } else if (time1 < time2) {
      return -1;
    } else {
      return 0;
    }
  }

  public static String getSqlTimeZoneOffset(String timezoneName) {
    int offset = getTimeZoneOffset(timezoneName);
    StringBuilder retval = new StringBuilder();
    // Only positive offsets get an explicit "+": 3600 gives "+3600 seconds", -18000 gives "-18000
    // seconds" and zero gives "0 seconds".
    if (offset > 0) { retval.append("+"); }
    retval.append(offset).append(" seconds");
    return retval.toString();
  }

  public static String getSevenDaysAgoFormatted() {
    // The cutoff is computed in milliseconds and printed in the JVM's default zone, so the day can
    // differ from the UTC day.
    return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()-7 * DAY_IN_MS));
  }

}
