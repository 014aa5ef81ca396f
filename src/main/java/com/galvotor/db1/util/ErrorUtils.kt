/*
 * Captures a throwable's full printed stack trace, causes included, as one string.
 */
package com.galvotor.db1.util

import java.io.PrintWriter
import java.io.StringWriter

object ErrorUtils {
  @JvmStatic fun stackTraceString(th: Throwable): String {
    val writer = StringWriter()
    th.printStackTrace(PrintWriter(writer))
    return writer.toString()
  }
}
