package com.galvotor.db1.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {
  // The calling code is responsible for supplying a Java date/time format string as well
  // as the timezone ID string that parsing should be done in.
  /**
   * Parses a timestamp with the given format in the given timezone, returning null if it
   * can't be parsed.
   */
  fun dateFromXmlTime(format: String, timestamp: String, timezone: String): Date? {
    // Only ParseException yields null; an invalid pattern throws from the constructor and
    // propagates.
    return try {
      // A new formatter per call, because SimpleDateFormat is not thread-safe; Locale.US keeps
      // parsing independent of the device locale.
      val parser = SimpleDateFormat(format, Locale.US)
      parser.timeZone = TimeZone.getTimeZone(timezone)
      parser.parse(timestamp)
    } catch (e: ParseException) {
      null
    }
  }
  fun currentTime(): String {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US)
    // GMT matches the literal 'Z' suffix in the pattern.
    dateFormat.timeZone = TimeZone.getTimeZone("GMT")
    return dateFormat.format(Date())
  }
}
