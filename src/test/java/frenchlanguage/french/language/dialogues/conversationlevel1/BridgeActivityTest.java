/*
 * Drives the screen between the dialogue list and the story screen through Robolectric: each test
 * starts the app with Phone.start, taps a list row and builds the BridgeActivity that the tap
 * asked for. The tests check what the bridge shows, that a destroyed bridge can be garbage
 * collected, what intent each reading button sends to the story screen, and how many review flows
 * leaving the bridge launches. The static ShowTheStoryActivity.numberOfClicksToRate is not tied to
 * any one screen, so it is reset before each start and the helpers expect one count per opened
 * story.
 */
package frenchlanguage.french.language.dialogues.conversationlevel1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewManager;

import frenchlanguage.french.language.dialogues.conversationlevel1.View.BridgeActivity;
import frenchlanguage.french.language.dialogues.conversationlevel1.View.ShowTheStoryActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeActivityTest {
    private Activity list;

    @Before
    public void startTheApp() throws Exception {
        // Without this reset, stories opened by an earlier test would still be counted and the
        // check for exactly 1 in storyOpenedBy would fail.
        ShowTheStoryActivity.numberOfClicksToRate = 0;
        list = Phone.start();
    }

    /**
     * Positions start at 0, so position 29 is the thirtieth dialogue; Phone.next builds the bridge
     * from the intent the list started.
     */
    private BridgeActivity bridge(int position) {
        Phone.row(list, position).performClick();
        return Phone.next(list, BridgeActivity.class);
    }

    @Test
    public void theBridgeShowsTheTappedTitleALargeBannerAndItsColours() {
        BridgeActivity bridge = bridge(29);
        assertEquals("30 Chez le médecin", ((TextView) bridge.findViewById(R.id.txtStoryTitle)).getText().toString());

        ViewGroup container = bridge.findViewById(R.id.container1);
        assertTrue(container.getChildAt(0) instanceof AdView);
        // The large banner measures its 100 dp height times the density, rounded, so at a density
        // of 1.5 it is 150 pixels high.
        assertEquals(Math.round(100 * bridge.getResources().getDisplayMetrics().density), container.getChildAt(0).getHeight());

        int white = bridge.getResources().getColor(R.color.white);
        assertEquals(white, ((TextView) bridge.findViewById(R.id.txtStoryTitle)).getCurrentTextColor());
        assertEquals(white, ((ColorDrawable) bridge.findViewById(R.id.lnManualRead).getBackground()).getColor());
        // This test switches no night mode on, yet the outer background is expected in
        // purple_darkMode.
        assertEquals(bridge.getResources().getColor(R.color.purple_darkMode),
                ((ColorDrawable) bridge.findViewById(R.id.lnBackground).getBackground()).getColor());
    }

    @Test
    public void aClosedBridgeIsNotKeptWithItsBanner() throws Exception {
        Phone.row(list, 3).performClick();
        // Once the controller has run pause, stop and destroy, only this weak reference points at
        // the bridge; if anything still held it, collected would return false after its ten tries.
        WeakReference<BridgeActivity> closed = new WeakReference<>(
                Phone.nextScreen(list, BridgeActivity.class).pause().stop().destroy().get());
        assertTrue(Phone.collected(closed));
    }

    /** Taps a row, then a reading button of the bridge: the story screen's intent, counted once for the rate prompt. */
    private Intent storyOpenedBy(int position, int readButton) {
        BridgeActivity bridge = bridge(position);
        bridge.findViewById(readButton).performClick();
        // The story screen is not built here: only the intent the bridge started is taken off the
        // shadow's queue and checked.
        Intent started = shadowOf(bridge).getNextStartedActivity();
        assertEquals(ShowTheStoryActivity.class.getName(), started.getComponent().getClassName());
        // The counter was reset to 0 before the app started, so one tap of a reading button must
        // bring it to 1.
        assertEquals(1, ShowTheStoryActivity.numberOfClicksToRate);
        return started;
    }

    @Test
    public void manualReadingOpensTheStoryToReadByHand() {
        Intent started = storyOpenedBy(1, R.id.lnManualRead);
        // Position 1 is the second row, so the title passed on is the one numbered 2.
        assertEquals("2 au marché", started.getStringExtra("title"));
        assertEquals("manualRead", started.getStringExtra("storytellingType"));
    }

    @Test
    public void automaticReadingOpensTheStoryToPlayAtOnce() {
        Intent started = storyOpenedBy(2, R.id.lnAutoRead);
        assertEquals("3 La liste de courses", started.getStringExtra("title"));
        assertEquals("autoRead", started.getStringExtra("storytellingType"));
    }

    /** How many review flows the bridge launches when it is left by close or back, after a story was opened or not. */
    private int reviewsOnLeaving(boolean storyOpened, boolean back) throws Exception {
        BridgeActivity bridge = bridge(0);
        AtomicInteger launches = new AtomicInteger();
        // The private manager field is swapped for a proxy that counts launchReviewFlow calls and
        // hands every call, counted or not, to the original manager, so the bridge gets the same
        // results as before.
        Field field = Phone.field(BridgeActivity.class, "manager");
        ReviewManager manager = (ReviewManager) field.get(bridge);
        field.set(bridge, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ReviewManager.class}, (proxy, method, args) -> {
            if (method.getName().equals("launchReviewFlow")) {
                launches.incrementAndGet();
            }
            return method.invoke(manager, args);
        }));
        if (storyOpened) {
            bridge.findViewById(R.id.lnManualRead).performClick();
        }
        if (back) {
            bridge.onBackPressed();
        } else {
            bridge.findViewById(R.id.imgClose).performClick();
        }
        // Both ways of leaving must finish the bridge, whether or not a review flow was launched.
        assertTrue(bridge.isFinishing());
        return launches.get();
    }

    @Test
    public void closeAndBackEndTheBridgeAndAskForAReviewOnlyAfterAStory() throws Exception {
        // The four cases are close and back, each without and then with an opened story; each call
        // builds a fresh bridge from row 0.
        assertEquals(0, reviewsOnLeaving(false, false));
        assertEquals(0, reviewsOnLeaving(false, true));
        assertEquals(1, reviewsOnLeaving(true, false));
        assertEquals(1, reviewsOnLeaving(true, true));
    }
}
