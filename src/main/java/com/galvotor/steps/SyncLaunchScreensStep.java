/*
 * Downloads launch screen images and records where they are stored. It fetches the creatives of
 * type LaunchScreen, and for each portrait or landscape asset it decodes the image from its
 * attachment URL. Each image is saved as a PNG under files/creatives/<creative id>/<asset id>, and
 * a content URI for it is stored in ConferencePrefs. A failing asset is logged and skipped without
 * stopping the rest, but a failed creatives request throws out of execute.
 */
package com.galvotor.steps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.AssetDTO;
import com.galvotor.api.dto.CreativeDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.AppConfig;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.db.prefs.PrefsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.List;

import timber.log.Timber;

public class SyncLaunchScreensStep extends Step {

    private Config config;

    public SyncLaunchScreensStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        AppConfig appConfig = config.getAppConfig();
        PrefsManager prefs = appConfig.getPrefsManager();

        Context context = config.getContext();

        Galvotor client =
                Galvotor.getInstance(appConfig.getApiConfig());
        List<CreativeDTO> creatives =
                client.getService()
                        .creatives(1, "LaunchScreen", "2002-01-01T00:00:00.000000Z")
                        .body();
        for (CreativeDTO creative : creatives) {
            for (AssetDTO asset : creative.assets) {
                // 107 is the portrait launch screen, 108 the landscape one
                if (asset.typeId == 107L ||
                        asset.typeId == 108L) {
                    Bitmap image = null;
                    try {
                        // Download and save the asset files and record the URL in prefs.
                        final File assetDirectory = new File(context.getFilesDir(), "creatives/" + creative.id);
                        // mkdirs also creates the creatives parent directory; it returns false
                        // when the directory already exists, and that result is ignored.
                        assetDirectory.mkdirs();
                        // decodeStream returns null for data it cannot decode; compress then
                        // throws NullPointerException, which the catch below logs, so nothing is
                        // recorded for that asset.
                        image = BitmapFactory.decodeStream((new URL(asset.attachmentUrl)).openStream());
                        File assetFile = new File(assetDirectory, String.valueOf(asset.id));
                        FileOutputStream out = new FileOutputStream(assetFile);
                        image.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.close();
                        // For creative 12 and asset 34 this gives CREATIVES_URI + "/12/34",
                        // mirroring the file path written above.
                        String launchScreenUrl = ConferenceProvider.CREATIVES_URI + "/" + creative.id + "/" + asset.id;
                        // Each saved asset overwrites the creative id and its orientation's URL.
                        // When several creatives qualify, the last one processed wins, so the
                        // portrait and landscape URLs may come from different creatives.
                        ConferencePrefs.setLaunchScreenCreativeId(prefs, creative.id);
                        if (asset.typeId == 107L) {
                            ConferencePrefs.setPortraitLaunchScreenUrl(prefs, launchScreenUrl);
                        } else if (asset.typeId == 108L) {
                            ConferencePrefs.setLandscapeLaunchScreenUrl(prefs, launchScreenUrl);
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
            }
        }
    }
}
