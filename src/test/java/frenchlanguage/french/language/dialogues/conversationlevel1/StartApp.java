package frenchlanguage.french.language.dialogues.conversationlevel1;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app the way a phone does (README: the start command) and prints what its list shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity list = Phone.start();
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        System.out.println(list.getTitle() + ": " + list.getClass().getSimpleName());
        // Phone.row scrolls to each row first, so rows off screen are laid out before their title
        // is read.
        for (int position = 0; position < recyclerView.getAdapter().getItemCount(); position++) {
            TextView title = Phone.row(list, position).findViewById(R.id.txtStoryTitle);
            System.out.println(title.getText());
        }
    }
}
