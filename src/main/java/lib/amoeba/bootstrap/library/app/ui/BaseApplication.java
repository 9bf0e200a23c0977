/*
 * Initializes Joda-Time Android and Logger when the application is created. It also holds one
 * EventBus that activities and presenters reach through getEventBus. Subclasses choose the logger
 * tag and whether logging is on.
 */
package lib.amoeba.bootstrap.library.app.ui;

import android.support.multidex.MultiDexApplication;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

import lib.amoeba.bootstrap.library.component.helper.EventBus;

import net.danlew.android.joda.JodaTimeAndroid;

public abstract class BaseApplication extends MultiDexApplication {

    /**
     * Static, so every BaseActivity and BasePresenter shares this single bus regardless of
     * instance.
     */
    private static final EventBus eventBus = new EventBus();

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize joda time
        JodaTimeAndroid.init(getApplicationContext());

        // Initialize logger
        Logger.init(getLoggerTag())
                .logLevel(getLoggerEnabled() ? LogLevel.FULL : LogLevel.NONE)
                .methodCount(1);
    }


    public static EventBus getEventBus() {
        return eventBus;
    }


    protected abstract String getLoggerTag();

    protected abstract boolean getLoggerEnabled();

}
