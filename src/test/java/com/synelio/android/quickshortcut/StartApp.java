/*
 * Starts the app from its launcher intent and walks its screens until the home screen appears,
 * printing each screen's visible text and clickable views. Before the first screen it grants the
 * runtime permissions and points Firebase at a loopback HTTP server. Each round advances the
 * clock, accepts any dialog that has an allow button and clicks the permission button when one is
 * present. It then builds the next started activity. At home it draws the window into a PNG.
 */
package com.synelio.android.quickshortcut;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.sun.net.httpserver.HttpServer;
import com.synelio.android.quickshortcut.Activitiy.HomeActivity;
import com.synelio.android.quickshortcut.Activitiy.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

/**
 * The README's start command: starts the app under Robolectric from its launcher activity, as a
 * device would, follows the screens it opens to the home screen, prints what each screen shows and
 * saves the home screen as target/home.png. It is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The user answers the permission prompts with "Allow".
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.GET_ACCOUNTS, Manifest.permission.CALL_PHONE);
        // A device starts the app's Firebase init provider before any screen. Here its realtime
        // database is a small server on this machine that serves the remote ad settings.
        HttpServer database = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers "true" for /shortcutads.json and "30" for every other path, with status 200
        // either way.
        database.createContext("/", exchange -> {
            byte[] body = (exchange.getRequestURI().getPath().equals("/shortcutads.json") ? "true" : "30").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        database.start();
        // Keeps the options read from the app's resources but replaces the database URL with the
        // server's port. Binding to port 0 lets the system pick a free one.
        FirebaseApp.initializeApp(app, new FirebaseOptions.Builder(FirebaseOptions.fromResource(app))
                .setDatabaseUrl("http://127.0.0.1:" + database.getAddress().getPort()).build());
        Activity activity = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // At most six screens are followed, so a cycle between screens ends the loop instead of
        // hanging.
        for (int screen = 0; screen < 6 && !(activity instanceof HomeActivity); screen++) {
            print(activity);
            // Advances the paused main looper's clock by eleven seconds, so delayed posts up to
            // that far ahead run before the screen is inspected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog may already be dismissed, so only a showing dialog is printed and
            // answered.
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  dialog:");
                print(dialog.getWindow().getDecorView(), "    ");
                View allow = dialog.findViewById(R.id.allow);
                if (allow != null) allow.performClick();
            }
            // The permission button exists only on some screens. After clicking it, the looper is
            // idled so the click's posted work runs before the next start is read.
            View permission = activity.findViewById(R.id.permission_done_btn);
            if (permission != null) {
                permission.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            // No started activity means the walk cannot go on; the error names the screen it
            // stopped on.
            if (next == null) throw new AssertionError("stuck on " + activity.getClass().getSimpleName());
            // Builds the next screen from the class named in the started intent and passes it that
            // intent.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        shadowOf(Looper.getMainLooper()).idle();
        print(activity);
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. createBitmap rejects a zero width or
        // height, so the view must have been laid out by setup.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; FileOutputStream fails if the target directory does
        // not exist.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("home screen saved as " + png.getAbsolutePath());
        database.stop(0);
    }

    private static void print(Activity activity) {
        System.out.println("screen " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * Prints the tree in pre-order. Returning early on a view that is not visible also skips all
     * of its children. A TextView prints its text, marked as a button if clickable. Any other
     * clickable view prints its content description instead.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + (view.isClickable() ? "[button] " : "") + ((TextView) view).getText());
        } else if (view.isClickable() && view.getContentDescription() != null) {
            System.out.println(indent + "[button] " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
