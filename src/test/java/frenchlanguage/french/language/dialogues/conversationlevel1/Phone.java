package frenchlanguage.french.language.dialogues.conversationlevel1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import frenchlanguage.french.language.dialogues.conversationlevel1.View.BridgeActivity;
import frenchlanguage.french.language.dialogues.conversationlevel1.View.ShowTheStoryActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Does the phone's part for the start and the tests: launches the app as a launcher does and plays its sounds. */
public final class Phone {
    /** How long each dialogue's sound lasts here (Robolectric has no decoder). */
    public static final int SOUND_MILLIS = 60_000;

    private Phone() {
    }

    /** Starts the manifest's MAIN/LAUNCHER activity. */
    public static Activity start() throws ClassNotFoundException {
        // Each data source gets a 60 s sound with no preparation delay. This is set before the
        // list can create any player.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(SOUND_MILLIS, 0));
        Context context = RuntimeEnvironment.getApplication();
        // This gives null when the manifest has no launcher activity, and the next line then
        // throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and makes the screen visible.
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Starts the activity that {@code from} asked for last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return nextScreen(from, type).get();
    }

    /** The same, keeping the controller that ends the screen as the system does. */
    public static <T extends Activity> ActivityController<T> nextScreen(Activity from, Class<T> type) {
        // This takes the intent off the queue. If nothing was started, the intent is null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Scrolls the list to a row and returns the row's view. */
    public static View row(Activity list, int position) {
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        recyclerView.scrollToPosition(position);
        // Running the main looper lays out the scrolled row. Without it, the view holder is null
        // and .itemView throws.
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row of the list and the bridge screen's reading button ({@code lnManualRead} or {@code lnAutoRead}). */
    public static ShowTheStoryActivity story(Activity list, int position, int readButton) {
        return storyScreen(list, position, readButton).get();
    }

    /** The same, keeping the story screen's controller. */
    public static ActivityController<ShowTheStoryActivity> storyScreen(Activity list, int position, int readButton) {
        row(list, position).performClick();
        BridgeActivity bridge = next(list, BridgeActivity.class);
        bridge.findViewById(readButton).performClick();
        return nextScreen(bridge, ShowTheStoryActivity.class);
    }

    /** The store app, so that the app's store page intent resolves. */
    public static Intent installStore() {
        // This must equal the app's store intent for the resolve info to match; the tests compare
        // the two with filterEquals.
        Intent storePage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                + RuntimeEnvironment.getApplication().getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(storePage, store);
        return storePage;
    }

    /** Whether the garbage collector takes what nothing but {@code ref} holds, as it does a phone's left screens. */
    public static boolean collected(WeakReference<?> ref) throws InterruptedException {
        // It tries at most 10 times, 50 ms apart, so about 500 ms. System.gc() is only a request,
        // so one call is not enough.
        for (int tries = 0; tries < 10 && ref.get() != null; tries++) {
            System.gc();
            Thread.sleep(50);
        }
        return ref.get() == null;
    }

    /** A private field of the app's, which the phone sees through the screen but a test has to ask for. */
    public static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        // Needed because the field is private.
        field.setAccessible(true);
        return field;
    }
}
