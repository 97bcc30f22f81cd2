/*
 * Checks the list that the launcher opens: starting the app lands on StoriesListActivity, which
 * stays open and lists 30 dialogues. A tapped row starts the bridge with the row's title as its
 * "title" extra. For every row, the cover shown must be the drawable named after its position, and
 * a story screen opened with that title must show the same picture; that screen is built directly
 * from a hand-made intent, so the bridge plays no part.
 */
package frenchlanguage.french.language.dialogues.conversationlevel1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import frenchlanguage.french.language.dialogues.conversationlevel1.View.BridgeActivity;
import frenchlanguage.french.language.dialogues.conversationlevel1.View.ShowTheStoryActivity;
import frenchlanguage.french.language.dialogues.conversationlevel1.View.StoriesListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoriesListActivityTest {

    @Test
    public void theLauncherListsTheDialoguesAndATapOpensTheBridgeWithItsTitle() throws Exception {
        Activity list = Phone.start();
        assertEquals(StoriesListActivity.class, list.getClass());
        // The list must not have finished during setup, or the rest of the test would check a
        // closed screen.
        assertFalse("the package check passes", list.isFinishing());
        assertEquals(30, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // Position 13 is the fourteenth row, whose title is numbered 14.
        TextView title = Phone.row(list, 13).findViewById(R.id.txtStoryTitle);
        assertEquals("14 l’anniversaire de Julie", title.getText().toString());
        Phone.row(list, 13).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(BridgeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("14 l’anniversaire de Julie", started.getStringExtra("title"));
    }

    @Test
    public void eachRowOpensItsOwnDialogueWithTheCoverItShows() throws Exception {
        Activity list = Phone.start();
        for (int position = 0; position < 30; position++) {
            String title = ((TextView) Phone.row(list, position).findViewById(R.id.txtStoryTitle)).getText().toString();
            int cover = shadowOf(((ImageView) Phone.row(list, position).findViewById(R.id.imgStoryCover)).getDrawable()).getCreatedFromResId();
            // The cover is looked up by name, "index" plus the position plus one: position 0 gives
            // index1, position 29 gives index30.
            assertEquals(list.getResources().getIdentifier("index" + (position + 1), "drawable", list.getPackageName()), cover);

            // Carries the same extras the bridge sends for manual reading, so the picture shown
            // can depend on nothing but the title.
            Intent intent = new Intent(list, ShowTheStoryActivity.class).putExtra("title", title).putExtra("storytellingType", "manualRead");
            ShowTheStoryActivity story = Robolectric.buildActivity(ShowTheStoryActivity.class, intent).setup().get();
            // The title is the failure message, so a mismatch names the row.
            assertEquals(title, cover, shadowOf(((ImageView) story.findViewById(R.id.imgStoryImages)).getDrawable()).getCreatedFromResId());
        }
    }
}
