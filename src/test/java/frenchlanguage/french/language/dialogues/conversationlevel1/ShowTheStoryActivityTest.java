/*
 * Checks the story screen through Robolectric: each test starts the app, goes through a list row
 * and the bridge to a ShowTheStoryActivity, and reads its views, its private mediaPlayer field and
 * the shadows of its media players. Every sound lasts Phone.SOUND_MILLIS (60 000 ms), so the seek
 * bar's maximum and positions are checked against that length. The static numberOfClicksToRate,
 * reset before each start and set again in promptOnLeaving, decides when leaving a story shows the
 * rate prompt. Zoom size and the list's night mode switch carry over to story screens opened
 * later, so some tests open a second screen to check what was kept.
 */
package frenchlanguage.french.language.dialogues.conversationlevel1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;

import frenchlanguage.french.language.dialogues.conversationlevel1.View.ShowTheStoryActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ShowTheStoryActivityTest {
    private Activity list;

    @Before
    public void startTheApp() throws Exception {
        // The counter is static and would otherwise keep the stories opened by an earlier test,
        // shifting when the rate prompt shows.
        ShowTheStoryActivity.numberOfClicksToRate = 0;
        list = Phone.start();
    }

    /**
     * Reads the private field by reflection, so it gives whatever player the screen holds at the
     * time of the call.
     */
    private static MediaPlayer sound(ShowTheStoryActivity story) throws Exception {
        return (MediaPlayer) Phone.field(ShowTheStoryActivity.class, "mediaPlayer").get(story);
    }

    private static int icon(ShowTheStoryActivity story) {
        // getCreatedFromResId gives the drawable resource the icon was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) story.findViewById(R.id.imgPlayPause)).getDrawable()).getCreatedFromResId();
    }

    private static float textSize(ShowTheStoryActivity story) {
        TextView text = story.findViewById(R.id.txtStoryText);
        // Dividing pixels by scaledDensity gives sp; at a scaledDensity of 2, a 36-pixel text
        // reads as 18.
        return text.getTextSize() / story.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void theStoryScreenShowsTheDialoguesTextPictureAndBanner() throws Exception {
        ShowTheStoryActivity story = Phone.story(list, 0, R.id.lnManualRead);

        assertEquals("1 Acheter du pain à la boulangerie", ((TextView) story.findViewById(R.id.txtStoryTitle)).getText().toString());
        String text = ((TextView) story.findViewById(R.id.txtStoryText)).getText().toString();
        // The whole text is the failure message, so a mismatch shows what was displayed.
        assertTrue(text, text.startsWith("Client : Bonjour, monsieur.\n\nEmployé : Bonjour, monsieur, vous désirez ?"));
        // No angle bracket may remain in the shown text, so no markup is left in it as is.
        assertFalse(text, text.contains("<"));
        assertEquals(R.drawable.index1, shadowOf(((ImageView) story.findViewById(R.id.imgStoryImages)).getDrawable()).getCreatedFromResId());
        View banner = ((android.view.ViewGroup) story.findViewById(R.id.container2)).getChildAt(0);
        assertTrue(banner instanceof AdView);
        // The story screen's banner is the 50 dp one: at a density of 1.5 it is 75 pixels high.
        assertEquals(Math.round(50 * story.getResources().getDisplayMetrics().density), banner.getHeight());
        assertEquals(View.VISIBLE, story.findViewById(R.id.lnStoryControls).getVisibility());
        // Manual reading shows the controls but must not start the sound.
        assertFalse(sound(story).isPlaying());
    }

    @Test
    public void automaticReadingHidesTheControlsAndPlaysAtOnce() throws Exception {
        ShowTheStoryActivity story = Phone.story(list, 27, R.id.lnAutoRead);

        assertEquals("28 À la pharmacie", ((TextView) story.findViewById(R.id.txtStoryTitle)).getText().toString());
        assertEquals(View.GONE, story.findViewById(R.id.lnStoryControls).getVisibility());
        // Automatic reading hides the controls and must already be playing once setup is done.
        assertTrue(sound(story).isPlaying());
    }

    /** The seek bar is moved by the sound's own thread: waits for it to show {@code progress} of {@code max}. */
    private static void awaitSeekBar(SeekBar seekBar, int max, int progress) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about 5 seconds), and stops early once both values
        // match; the asserts after it then show the values that did not.
        for (int wait = 0; (seekBar.getMax() != max || seekBar.getProgress() != progress) && wait < 100; wait++) {
            Thread.sleep(50);
        }
        assertEquals(max, seekBar.getMax());
        assertEquals(progress, seekBar.getProgress());
        Thread.sleep(100);
    }

    /** The threads that move a story screen's seek bar, once a stopped one has had the time to see it. */
    private static long seekBarThreads() throws InterruptedException {
        // The 200 ms pause gives a seek-bar thread that was told to stop time to end; the count
        // takes live threads whose class is nested in ShowTheStoryActivity.
        Thread.sleep(200);
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getClass().getEnclosingClass() == ShowTheStoryActivity.class).count();
    }

    @Test
    public void thePlayButtonPlaysAndPausesAndTheSeekBarFollowsAndSeeks() throws Exception {
        ShowTheStoryActivity story = Phone.story(list, 4, R.id.lnManualRead);
        MediaPlayer sound = sound(story);
        SeekBar seekBar = story.findViewById(R.id.seekBar);
        // Taken before playing, this count is the baseline that pausing and leaving must bring the
        // thread count back to.
        long threads = seekBarThreads();

        story.findViewById(R.id.imgPlayPause).performClick();
        assertTrue(sound.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(story));
        // Moves the main looper's clock on by one second while the shadowed player plays, so it
        // has a position to report.
        ShadowLooper.idleMainLooper(1_000, TimeUnit.MILLISECONDS);
        awaitSeekBar(seekBar, Phone.SOUND_MILLIS, sound.getCurrentPosition());
        // Calls the listener directly as a user drag (fromUser true) to 30 000 ms, then idles the
        // main looper so anything the listener posted runs before the position is read.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 30_000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30_000, sound.getCurrentPosition());

        story.findViewById(R.id.imgPlayPause).performClick();
        assertFalse(sound.isPlaying());
        assertEquals(R.drawable.ic_play_arrow, icon(story));
        // Pausing must end the seek-bar thread, bringing the count back to the baseline.
        assertEquals("paused", threads, seekBarThreads());

        story.findViewById(R.id.imgPlayPause).performClick();
        awaitSeekBar(seekBar, Phone.SOUND_MILLIS, sound.getCurrentPosition());
        // Advancing by the full 60 000 ms plays from wherever the sound was to its end, after
        // which the icon must be back to play.
        ShadowLooper.idleMainLooper(Phone.SOUND_MILLIS, TimeUnit.MILLISECONDS);
        assertFalse("played to the end", sound.isPlaying());
        assertEquals(R.drawable.ic_play_arrow, icon(story));

        // Playing again and then closing checks that leaving mid-story also ends the seek-bar
        // thread.
        story.findViewById(R.id.imgPlayPause).performClick();
        story.findViewById(R.id.imgClose).performClick();
        assertTrue(story.isFinishing());
        assertEquals("left mid-story", threads, seekBarThreads());
    }

    /** Checks that only the last {@code inUse} sounds are kept, and makes the use of one that is not throw, as a phone's does. */
    private static void assertReleasedAllBut(List<MediaPlayer> sounds, int inUse) {
        // Each player gets EMULATE so that a call on a released one throws; then only the last
        // inUse players may be out of the END state, e.g. with three sounds and inUse 1, sounds 0
        // and 1 must be released and sound 2 not.
        for (int i = 0; i < sounds.size(); i++) {
            shadowOf(sounds.get(i)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            assertEquals("sound " + i, i >= sounds.size() - inUse, shadowOf(sounds.get(i)).getState() != ShadowMediaPlayer.State.END);
        }
    }

    @Test
    public void eachSoundIsReleasedOnceReplacedOrLeftAndALeftScreenIsNotKept() throws Exception {
        List<MediaPlayer> sounds = new ArrayList<>();
        // Every MediaPlayer created from here on is recorded in creation order, including those
        // the screen replaces.
        ShadowMediaPlayer.setCreateListener((sound, shadow) -> sounds.add(sound));
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Crashes on any thread, such as a seek-bar thread that uses a released player, are
        // collected here instead of being lost, and checked after the handler is restored.
        Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));

        ActivityController<ShowTheStoryActivity> auto = Phone.storyScreen(list, 3, R.id.lnAutoRead);
        assertTrue(sound(auto.get()).isPlaying());
        assertReleasedAllBut(sounds, 1);
        auto.get().findViewById(R.id.imgClose).performClick();
        auto.pause().stop().destroy();
        assertReleasedAllBut(sounds, 0);

        ActivityController<ShowTheStoryActivity> manual = Phone.storyScreen(list, 4, R.id.lnManualRead);
        assertReleasedAllBut(sounds, 1);
        manual.get().findViewById(R.id.imgPlayPause).performClick();
        // Replay while playing finishes this screen; once the lifecycle runs out, no player may be
        // left unreleased.
        manual.get().findViewById(R.id.btnReplay).performClick();
        manual.pause().stop().destroy();
        assertReleasedAllBut(sounds, 0);
        // Gives background threads 200 ms to use a released player, and so crash, before the
        // crashes are checked.
        Thread.sleep(200);
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertEquals(new ArrayList<>(), crashes);
        WeakReference<ShowTheStoryActivity> left = new WeakReference<>(manual.get());
        // Dropping the controller and the recorded players leaves only the weak reference pointing
        // at the screen.
        manual = null;
        sounds.clear();
        assertTrue("left screen kept", Phone.collected(left));
    }

    @Test
    public void zoomChangesTheTextSizeByOneWithin12And38AndKeepsIt() {
        ShowTheStoryActivity story = Phone.story(list, 0, R.id.lnManualRead);
        // The text starts at 18 sp and each zoom click changes it by one.
        assertEquals(18, textSize(story), 0.01);
        story.findViewById(R.id.btnZoomIn).performClick();
        assertEquals(19, textSize(story), 0.01);
        // 25 more clicks would reach 44 but the size stops at 38; the 30 zoom-out clicks below
        // would reach 8 but stop at 12.
        for (int click = 0; click < 25; click++) {
            story.findViewById(R.id.btnZoomIn).performClick();
        }
        assertEquals(38, textSize(story), 0.01);
        for (int click = 0; click < 30; click++) {
            story.findViewById(R.id.btnZoomOut).performClick();
        }
        assertEquals(12, textSize(story), 0.01);
        story.findViewById(R.id.btnZoomIn).performClick();

        // After one more click the size is 13, and a new screen opened from another row in
        // automatic mode shows 13 too, so the size is kept.
        assertEquals(13, textSize(Phone.story(list, 1, R.id.lnAutoRead)), 0.01);
    }

    @Test
    public void theListsNightModeSwitchGivesTheStoryScreenNightOrLightColours() {
        // The switch is on the list screen, and a story screen opened after it takes its colours
        // from it: white on gray when on, black on white after switching back.
        list.findViewById(R.id.switchNightMode).performClick();
        ShowTheStoryActivity night = Phone.story(list, 2, R.id.lnManualRead);
        assertEquals(Color.WHITE, ((TextView) night.findViewById(R.id.txtStoryText)).getCurrentTextColor());
        assertEquals(night.getResources().getColor(R.color.gray_darkMode),
                ((ColorDrawable) night.findViewById(R.id.lnStoryTextBackground).getBackground()).getColor());

        list.findViewById(R.id.switchNightMode).performClick();
        ShowTheStoryActivity light = Phone.story(list, 2, R.id.lnManualRead);
        assertEquals(Color.BLACK, ((TextView) light.findViewById(R.id.txtStoryText)).getCurrentTextColor());
        assertEquals(light.getResources().getColor(R.color.white),
                ((ColorDrawable) light.findViewById(R.id.lnStoryTextBackground).getBackground()).getColor());
    }

    /** Opens a story as the given story of this run, then leaves it by close or back: the rate prompt, if it shows. */
    private AlertDialog promptOnLeaving(int storiesOpened, boolean back) {
        // Opening the story adds one, so setting the counter one lower makes this opening the
        // given one; for 4 it is set to 3 and becomes 4.
        ShowTheStoryActivity.numberOfClicksToRate = storiesOpened - 1;
        ShowTheStoryActivity story = Phone.story(list, 6, R.id.lnManualRead);
        // Clearing earlier dialogs lets getLatestDialog return only one shown on leaving, or null.
        ShadowDialog.reset();
        if (back) {
            story.onBackPressed();
        } else {
            story.findViewById(R.id.imgClose).performClick();
        }
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // Leaving either shows the prompt and keeps the screen open, or finishes it without a
        // prompt.
        assertEquals(prompt == null, story.isFinishing());
        return prompt;
    }

    @Test
    public void leavingTheStoryShowsTheRatePromptOnlyAtItsCounts() {
        for (int storiesOpened = 1; storiesOpened <= 31; storiesOpened++) {
            // The prompt shows at the 4th, 8th, 15th, 25th and 30th story only; going up to 31
            // also checks that none follows the 30th.
            boolean shown = storiesOpened == 4 || storiesOpened == 8 || storiesOpened == 15 || storiesOpened == 25 || storiesOpened == 30;
            assertEquals("after " + storiesOpened, shown, promptOnLeaving(storiesOpened, false) != null);
        }
        // Leaving by back follows the same counts: a prompt at 4, none at 3.
        assertTrue(promptOnLeaving(4, true).isShowing());
        assertNull(promptOnLeaving(3, true));
    }

    @Test
    public void theRatePromptRatesPutsOffOrCancels() {
        // Registers the store app for the app's store page, so the intent resolves and can be
        // started; filterEquals then compares action and data, not extras.
        Intent storePage = Phone.installStore();
        AlertDialog prompt = promptOnLeaving(8, false);
        prompt.findViewById(R.id.btnLater).performClick();
        // Each press of later raises the stored "later" count: 1 after the 8th story, 2 after the
        // 15th.
        assertEquals(1, list.getSharedPreferences("RateTheApp", 0).getInt("later", 0));
        prompt = promptOnLeaving(15, false);
        prompt.findViewById(R.id.btnLater).performClick();
        assertEquals(2, list.getSharedPreferences("RateTheApp", 0).getInt("later", 0));

        prompt = promptOnLeaving(25, false);
        prompt.findViewById(R.id.btnRateTheApp).performClick();
        assertTrue(storePage.filterEquals(shadowOf(list.getApplication()).getNextStartedActivity()));
        // Rating opens the store page from the application, and the stored "later" value is
        // expected to be 9 afterwards.
        assertEquals(9, list.getSharedPreferences("RateTheApp", 0).getInt("later", 0));

        prompt = promptOnLeaving(30, true);
        prompt.findViewById(R.id.txtCancelDialog).performClick();
        // The prompt reached by back at the 30th story closes on cancel.
        assertFalse(prompt.isShowing());
    }

    @Test
    public void theRateAndReplayButtonsOpenTheStorePageAndPlayTheStoryAgain() {
        Intent storePage = Phone.installStore();
        ShowTheStoryActivity story = Phone.story(list, 9, R.id.lnManualRead);
        story.findViewById(R.id.btnRate).performClick();
        assertTrue(storePage.filterEquals(shadowOf(story).getNextStartedActivity()));

        // Replay starts the same story again, now read automatically, and finishes this screen;
        // row 9 is the dialogue numbered 10.
        story.findViewById(R.id.btnReplay).performClick();
        Intent replay = shadowOf(story).getNextStartedActivity();
        assertEquals(ShowTheStoryActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("10 les partitifs", replay.getStringExtra("title"));
        assertEquals("autoRead", replay.getStringExtra("storytellingType"));
        assertTrue(story.isFinishing());
    }
}
