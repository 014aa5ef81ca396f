// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService: the served 20.x has non-null
// parameters the app's Kotlin overrides don't match. No push service exists here: a caller hands the service
// a RemoteMessage or a token the way Firebase would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
