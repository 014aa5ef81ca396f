/*
 * Theme handling downloads the icon font to local storage and keeps the whole theme as JSON in
 * conference preferences. createOrUpdate saves the font first and stores the JSON only afterwards,
 * so an exception during the download leaves the earlier stored theme untouched. findSettings
 * reads that JSON back and returns only its settings part. sync runs the theme job when the server
 * timestamp is newer than the last recorded sync.
 */
package com.galvotor.db.models;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.jobs.SyncThemeJob;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.db.prefs.PrefsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class Theme {

    public static void saveFont(File dataDir, long fontId, String fontUri) throws Exception {
        System.out.println("Start saving font");

        File fontDir = new File(dataDir, "fonts");
        // Creates any missing parent directories; the result is not checked, so an already
        // existing directory does not stop the save.
        fontDir.mkdirs();

        File fontFile = new File(fontDir, "font_"+fontId);

        System.out.println(fontUri);

        URL connection = new URL(fontUri);
        InputStream input = connection.openStream();
        // Data goes to a .tmp file first and is renamed to font_<id> only after the whole stream
        // is copied, so font_<id> is not replaced by a partly written file.
        File tmpFile = new File(fontDir, "font_" + fontId + ".tmp");
        OutputStream output = new FileOutputStream(tmpFile);

        byte data[] = new byte[1024];
        int count;
        // Copies in 1024-byte chunks until read signals end of stream.
        while ((count = input.read(data)) > 0) {
            output.write(data, 0, count);
        }
        input.close();
        output.close();
        tmpFile.renameTo(fontFile);

        System.out.println("Finished saving font");
    }

    public static void createOrUpdate(PrefsManager prefsManager, File dataDir, ThemeDTO themeDTO) throws Exception {
        saveFont(dataDir, themeDTO.settings.icons.fontId, themeDTO.settings.icons.src);

        ConferencePrefs.setTheme(prefsManager, Galvotor.GSON.toJson(themeDTO));
    }

    public static ThemeDTO.ThemeSettingsDTO findSettings(PrefsManager prefsManager) {
        String themeJson = ConferencePrefs.getTheme(prefsManager);

        if (StringUtils.isEmpty(themeJson)) {
            // No stored theme yet gives null instead of a parse attempt.
            return null;
        }

        ThemeDTO theme = Galvotor.GSON.fromJson(themeJson, ThemeDTO.class);

        return theme.settings;
    }

    public static void sync(final AppConfig appConfig, final String newTimeStampString) throws Exception {
        final String oldTimeStampString = ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncThemeJob.class);

        int compare = DateUtils.compare(newTimeStampString, oldTimeStampString);
        if(compare == 1) {
            new SyncThemeJob(appConfig).execute();
        }
    }
}
