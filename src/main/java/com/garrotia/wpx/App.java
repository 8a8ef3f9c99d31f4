/*
 * Application that, only in the main process, stores itself in the static instance, creates the
 * UserSession, and starts TCAgent, Analytics and the push SDK. initServices must run before
 * initAnalytics, because initAnalytics reads services to track the user id when credentials exist.
 */
package com.garrotia.wpx;

import android.app.Application;

import com.channel.reader.apk.meta.util.ChannelUtil;
import com.hybrid.sdk.Analytics;
import com.hybrid.sdk.AnalyticsEvent;
import com.garrotia.wpx.c.AppUtils;
import com.garrotia.wpx.session.UserSession;
import com.igexin.sdk.PushManager;
import com.tendcloud.tenddata.TCAgent;

public class App extends Application {

    /**
     * Stays null in non-main processes, as does services.
     */
    public static App instance;
    public UserSession services;

    private void initIfMainProcess() {
        if (AppUtils.isMainProcess(this)) {
            initServices();
            initTalkingData();
            initAnalytics();
            initPush();
        }
    }

    private void initServices() {
        instance = this;
        services = new UserSession(this);
    }

    private void initPush() {
        PushManager.getInstance().initialize(this.getApplicationContext());
    }

    private void initAnalytics() {
        Analytics.init(this, "YOUR_ANALYTICS_APP_KEY");
        if (services.hasCredentials())
            Analytics.track(new AnalyticsEvent(services.getUid()));
    }

    private void initTalkingData() {
        TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID", ChannelUtil.getChannel(this));
        // Also has TCAgent report uncaught exceptions.
        TCAgent.setReportUncaughtExceptions(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initIfMainProcess();
    }

}
