/*
 * Copies the app database into a "dbs" folder under the app's files directory, gzips that copy,
 * then uploads it by reading it back through a content-provider URI. If the upload succeeds, it
 * creates a bug issue that carries the upload token, a version and site summary, and the user's
 * text. All of this runs on a new thread. The result is posted to submitEvent on the main thread
 * as a one-shot event, which holds true only when both requests succeeded.
 */
package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.text.TextUtils
import com.galvotor.api.utils.IOUtils
import com.galvotor.config.AppInfo
import com.galvotor.config.Config
import com.galvotor.contentproviders.ConferenceProvider
import com.galvotor.redmine.Issue
import com.galvotor.redmine.IssueElement
import com.galvotor.redmine.IssueUpload
import com.galvotor.redmine.Redmine
import com.galvotor.util.ZEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.GZIPOutputStream
import okhttp3.MediaType
import timber.log.Timber

class EmailDebugInfoViewModel : ViewModel() {

  /**
   * Holds the outcome of the latest submitIssue call, wrapped in a ZEvent so observers see each
   * result once.
   */
  var submitEvent = MutableLiveData<ZEvent<Boolean>>()

  @Throws(
    Exception::class
  )
  /**
   * Streams source into a gzip-compressed target in 1024-byte chunks. Any exception is thrown to
   * the caller, which in submitIssue lands in its catch blocks.
   */
  fun gzipFile(source: String, target: String) {
    val buffer = ByteArray(1024)
    val gzipOutputStream = GZIPOutputStream(FileOutputStream(target))
    val inputStream = FileInputStream(source)

    var bytesRead: Int

    // read returns -1 at end of file, which ends the loop.
    while (inputStream.read(buffer).also { bytesRead = it } > 0) {
      gzipOutputStream.write(buffer, 0, bytesRead)
    }

    inputStream.close()
    gzipOutputStream.finish()
    gzipOutputStream.close()
  }

  fun submitIssue(
    config: Config,
    userDescription: String?
  ) {
    // Captured by the callable and read by the subscriber, which runs only after the callable has
    // returned. It stays false on any failed response or exception.
    var submitted = false

    Observable
      .fromCallable {
        val dbPath = config.context.getDatabasePath(config.dbName)
        val absDbPath = dbPath.absolutePath
        val sourceFile = File(absDbPath)
        val destFolder = File(config.context.filesDir, "dbs")
        destFolder.mkdirs()
        val destFile = File(destFolder, config.dbName!!)
        try {
          val fis = FileInputStream(sourceFile)
          val fos = FileOutputStream(destFile)
          val buffer = ByteArray(1024)

          var bytesRead: Int

          while (fis.read(buffer).also { bytesRead = it } > 0) {
            fos.write(buffer, 0, bytesRead)
          }

          fis.close()
          fos.close()

          gzipFile(destFile.toString(), "$destFile.gz")

          // The path repeats the "dbs" folder and ".gz" name of the compressed copy, so the
          // request body is read through the content resolver from that file.
          val attachmentUri = ConferenceProvider.BASE_CONTENT_URI.buildUpon()
            .appendPath("/dbs/" + config.dbName + ".gz")
            .build()

          val inputStream = config.contentResolver!!.openInputStream(attachmentUri)
          val body = IOUtils.createRequestBody(MediaType.parse("application/gzip"), inputStream)
          val redmine = Redmine.getInstance()
          val service = redmine.service
          val response = service.uploadFile(body).execute()

          // The issue is created only after a successful upload, because it needs the token that
          // the upload returns.
          if (response.isSuccessful) {
            val upload = IssueUpload()
            upload.token = response.body()!!
              .upload.token
            upload.filename = config.dbName!! + ".gz"
            upload.contentType = "application/gzip"
            val title = "Android - ${config.conference!!.subdomain} - Debug Info"
            val appInfo = AppInfo(config.context)
            val host = config.conference!!.host

            // The website line uses the conference host only in production with a non-empty host.
            // Otherwise it is built from the config's subdomain and domain joined by a dot.
            val versionInfo = "<pre>" +
                "Version: " + appInfo.versionName + "/" + appInfo.versionCode + "\n" +
                "API Version: 14\n" +
                "Website: " + (if (config.isProduction && !TextUtils.isEmpty(host))
                  "https://" + host else "https://" + config.subdomain + "." + config.domain) +
                "\n" +
                (if (config.user != null) "User: " + config.user!!.email else "User: ") + "</pre>"
            // A null or blank description still yields an empty "<pre></pre>" block.
            val info = (if (userDescription.isNullOrBlank()) "<pre>" else "<pre>" + userDescription) + "</pre>"
            val issue = Issue.autoBug(title, versionInfo + info, upload)
            val container = IssueElement()
            container.issue = issue
            val createResponse = service.create(container).execute()

            if (createResponse.isSuccessful) {
              submitted = true
            }
          }
        } catch (e: IOException) {
          // Failures are only logged, so the subscriber still posts ZEvent(false).
          Timber.e(e)
        } catch (e: Exception) {
          Timber.e(e)
        }
      }
      .subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { submitEvent.value = ZEvent(submitted) }
  }
}
