package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtalia.sky.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on its host here (Robolectric): starts the backend stand-in, points the app at
 * it, launches the launcher activity with fresh app data, lets the splash run, accepts the consent
 * as a first-run user does, then opens the home screen, each tab and the home screen's entries.
 * Prints the texts of each screen and writes a PNG of each to target/screens/.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer(Clock.systemDefaultZone());
        server.start();
        System.setProperty("sky.baseUrl", server.baseUrl());
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
            launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            Activity splash = open(launch);
            pause(6_000);
            View consent = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            show("consent", consent.getRootView(), splash);
            consent.findViewById(R.id.tv_pop_agreement_1_confirm).performClick();
            Activity main = open(next(splash));
            show("home", main);
            String[] names = {"goal", "wallet", "team", "me", "city-management", "forecast-15-days", "almanac"};
            int[] ids = {R.id.main_tab_goal, R.id.main_tab_wallet, R.id.main_tab_team, R.id.main_tab_me,
                    R.id.main_tv_manager, R.id.main_tv_latest, R.id.main_tv_calendar};
            for (int i = 0; i < ids.length; i++) {
                if (i == 4) {
                    main.findViewById(R.id.main_tab_weather).performClick();
                }
                main.findViewById(ids[i]).performClick();
                pause(500);
                show(names[i], i < 4 ? main : open(next(main)));
            }
        } finally {
            server.stop();
        }
    }

    private static Intent next(Activity from) {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            pause(50);
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    private static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        pause(1_500);
        return activity;
    }

    /** Runs the main looper for the given time, letting the stand-in's replies arrive. */
    private static void pause(int millis) {
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        show(name, activity.getWindow().getDecorView(), activity);
    }

    private static void show(String name, View root, Activity activity) throws Exception {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + String.join(" | ", texts));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
