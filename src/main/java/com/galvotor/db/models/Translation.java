/*
 * Translations are kept as key/value strings in the TRANSLATIONS preferences store and are
 * refreshed when the server reports data newer than the last recorded sync.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.TranslationDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.jobs.SyncTranslationsJob;
import com.galvotor.db.prefs.Prefs;
import com.galvotor.db.prefs.PrefsManager;

import java.util.List;

public class Translation {

    public static void createOrUpdate(PrefsManager prefsManager, List<TranslationDTO> translationDTOs) {
        final Prefs prefs = prefsManager.getPrefs("TRANSLATIONS");
        // Clearing first makes this a full replacement, so keys absent from the new list are
        // dropped.
        prefs.clear();

        for (TranslationDTO dto : translationDTOs) {
            prefs.putString(dto.key, dto.value);
        }

        // Nothing is persisted until save is called after every entry has been put.
        prefs.save();
    }

    public static void sync(final AppConfig appConfig, final String newTimeStampString) throws Exception {
        final String oldTimeStampString = ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncTranslationsJob.class);

        int compare = DateUtils.compare(newTimeStampString, oldTimeStampString);
        if(compare == 1) {
            new SyncTranslationsJob(appConfig).execute();
        }
    }
}
