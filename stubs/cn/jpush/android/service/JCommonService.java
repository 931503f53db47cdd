// Stand-in for the JPush Android SDK (not served): service.JCommonService, the service an app
// subclasses to host the push connection. Without a push server it offers no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
