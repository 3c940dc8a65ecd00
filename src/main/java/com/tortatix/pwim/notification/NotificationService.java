/*
 * An Android service that supports no binding: onBind always returns null.
 */
package com.tortatix.pwim.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NotificationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
