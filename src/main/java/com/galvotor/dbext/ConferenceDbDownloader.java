/*
 * Replaces the conference SQLite database file with a gzip-compressed copy fetched through the API
 * service. The database is closed first, the response is decompressed into a sibling ".tmp" file,
 * and only after the streams close is that file renamed over the database path. The database is
 * reopened in the outer finally whether or not a step failed, and failures are logged rather than
 * thrown.
 */
package com.galvotor.dbext;

import android.content.Context;

import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorService;
import com.galvotor.config.Config;
import com.galvotor.util.DBUtils;
import com.galvotor.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import okhttp3.ResponseBody;

public class ConferenceDbDownloader {

    public static final String CONFERENCE_ID_KEY = "conference_id";

    private static final String TAG = ConferenceDbDownloader.class.getSimpleName();

    private Config mConfig;
    private Context mContext;

    public ConferenceDbDownloader(Config config) {
        mConfig = config;
        mContext = mConfig.getContext();
    }

    public boolean execute() {
        boolean downloaded = false;

        Log.v(TAG, "Started downloading");

        GalvotorService service = Galvotor.getInstance(mConfig.getAppConfig().getApiConfig()).getService();

        // Closing before the file is replaced pairs with reopenDB in the outer finally, which runs
        // even after a failed download so the app gets its database back.
        DBUtils.closeDB(mContext, mConfig.getDbName());

        try {
            ResponseBody body = (ResponseBody) service.downloadDB(1550).body();

            InputStream compressedIn = null;
            GZIPInputStream in = null;
            FileOutputStream out = null;


            try {
                compressedIn = new BufferedInputStream(body.byteStream());
                in = new GZIPInputStream(compressedIn);

                final String dbPath = mContext.getDatabasePath(mConfig.getDbName()).getAbsolutePath();

                // Writing to a temporary file keeps the existing database file intact until
                // decompression has finished.
                out = new FileOutputStream(dbPath + ".tmp");

                long contentLength = body.contentLength();
                // the uncompressed database is estimated at three times the download size
                long fileSize   = contentLength * 3;
                long chunkSize  = 1024 * 8;

                Log.v(TAG, "Length = " + contentLength);
                Log.v(TAG, "Type = " + body.contentType());

                long onePercent = fileSize > 0 ? fileSize / 10 : 0;

                byte[] buffer = new byte[(int)chunkSize];
                int read;

                // Copies decompressed bytes in 8 KB chunks until read returns -1 at end of stream;
                // the total written is not checked against contentLength.
                while ((read = in.read(buffer, 0, buffer.length)) != -1) {
                    out.write(buffer, 0, read);
                }

                downloaded = true;
            }
            finally {
                if (in != null) in.close();
                if (compressedIn != null) compressedIn.close();

                if (out != null) {
                    out.flush();
                    out.close();
                }
            }

            File dbFile = mContext.getDatabasePath(mConfig.getDbName());
            // This overwrites the earlier true, so on a normal run the result is whether the
            // temporary file could be renamed onto the database path.
            downloaded = new File(dbFile.getAbsolutePath() + ".tmp").renameTo(dbFile);

            Log.v(TAG, "Finished downloading");
        }
        catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
        finally {
            DBUtils.reopenDB(mContext, mConfig.getDbName());
        }

        return downloaded;
    }
}
