package com.syvavex.callingwifi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as Android's launcher would and prints the screen that shows once the splash
 * has routed on. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        android.content.Context context = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ActivityInfo launcher = context.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo;
        intent.setClassName(launcher.packageName, launcher.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Activity activity = Host.launch(intent);
        System.out.println("Started " + activity.getClass().getSimpleName());
        // The splash waits for its settings, then 4 s before it routes on.
        Host.idle(Duration.ofSeconds(5));
        for (Intent next; (next = Host.nextStarted(activity)) != null; ) {
            activity = Host.launch(next);
            Host.idle(Duration.ofSeconds(1));
        }
        System.out.println("Showing " + activity.getClass().getSimpleName() + ":");
        for (String text : Host.texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
