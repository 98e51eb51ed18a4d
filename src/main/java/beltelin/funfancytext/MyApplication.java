/*
 * Keeps the application context in a static field set in onCreate and lazily opens one private
 * preferences file from it, which Utils uses for every stored value. Before onCreate runs,
 * getAppPreferences returns null.
 */
package beltelin.funfancytext;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;

public class MyApplication extends Application {

	private static final String LOG_TAG = "MyApplication";

	static {Log.d(LOG_TAG, "Mobience start - MyApplication static initializer");
	    // Installed at class load, this handler logs any uncaught exception; it kills the process
	    // only when the exception is on the main thread, while other threads just end after
	    // logging.
	    Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

	       @Override
	       public void uncaughtException(Thread thread, Throwable ex) {
	           Log.e(LOG_TAG, "UNCAUGHT EXCEPTION: ", ex);
	           if(Looper.myLooper() == Looper.getMainLooper()) System.exit(-1);
	       }

	   });
	}
	
	private static Context mContext;
	private static SharedPreferences mSharedPreferences;
	
	public static Context getAppContext() {
		return mContext;
	}
	
	/**
	 * Synchronized so that concurrent first calls create the cached preferences instance only
	 * once.
	 */
	public static synchronized SharedPreferences getAppPreferences() {
		if (mContext == null) return null;
		if (mSharedPreferences == null) {
			mSharedPreferences = mContext.getSharedPreferences("MobiencePreferences", MODE_PRIVATE);
		}
		return mSharedPreferences;
	}
	
	@Override
	public void onCreate() {
		Log.d(LOG_TAG, "MyApplication onCreate()");
		super.onCreate();

		mContext = this;
	}
}
