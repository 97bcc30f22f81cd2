/*
 * Shows a vertical list of thirty numbered lesson covers and remembers a night-mode switch.
 * onCreate first checks a value from StoryCoverModel against the package name and closes at once
 * on a mismatch; otherwise it inflates the layout, restores the switch from shared preferences and
 * hands a freshly built cover list to StoryCoverAdapter. Toggling the switch writes its state back
 * to the same preference, and intentToBridgeActivity opens BridgeActivity with a chosen title.
 */
package frenchlanguage.french.language.dialogues.conversationlevel1.View;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import frenchlanguage.french.language.dialogues.conversationlevel1.Adapter.StoryCoverAdapter;
import frenchlanguage.french.language.dialogues.conversationlevel1.Model.StoryCoverModel;
import frenchlanguage.french.language.dialogues.conversationlevel1.R;

import java.util.ArrayList;
import java.util.List;

public class StoriesListActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate only after the package check passes, then reused by nightModeOnClick so
     * both read and write the same preferences file.
     */
    private SharedPreferences prefsNightMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If Modal() returns anything other than this app's package name, the activity finishes
        // before any layout is set, so no view or preference is touched.
        if (!new StoryCoverModel().Modal().equals(getPackageName())) {
            finish();
            return;
        }
        // Must run before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.activity_stories_list);
        prefsNightMode = getSharedPreferences("nightMode", MODE_PRIVATE);
        Switch switchNightMode = findViewById(R.id.switchNightMode);
        // Both the preferences file and the key are named "nightMode"; with nothing stored yet the
        // switch starts unchecked.
        switchNightMode.setChecked(prefsNightMode.getBoolean("nightMode", false));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Without a layout manager the RecyclerView lays out no items, even with an adapter set.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new StoryCoverAdapter(this, storiesList()));
    }

    /**
     * Builds a new list on each call; entry N pairs drawable indexN with a title that begins with
     * N, so the list position of an entry is its number minus one, e.g. "5 Les faux jumeaux" sits
     * at index 4.
     */
    private List<StoryCoverModel> storiesList() {
        List<StoryCoverModel> storiesList = new ArrayList<>();
        storiesList.add(new StoryCoverModel(R.drawable.index1, "1 Acheter du pain à la boulangerie"));
        storiesList.add(new StoryCoverModel(R.drawable.index2, "2 au marché"));
        storiesList.add(new StoryCoverModel(R.drawable.index3, "3 La liste de courses"));
        storiesList.add(new StoryCoverModel(R.drawable.index4, "4 Tu devines qui je suis"));
        storiesList.add(new StoryCoverModel(R.drawable.index5, "5 Les faux jumeaux"));
        storiesList.add(new StoryCoverModel(R.drawable.index6, "6 Décrire au passé"));
        storiesList.add(new StoryCoverModel(R.drawable.index7, "7 passé composé avec avoir"));
        storiesList.add(new StoryCoverModel(R.drawable.index8, "8 passé composé avec etre"));
        storiesList.add(new StoryCoverModel(R.drawable.index9, "9  Témoignage police nationale"));
        storiesList.add(new StoryCoverModel(R.drawable.index10, "10 les partitifs"));
        storiesList.add(new StoryCoverModel(R.drawable.index11, "11 interview"));
        storiesList.add(new StoryCoverModel(R.drawable.index12, "12 interview2"));
        storiesList.add(new StoryCoverModel(R.drawable.index13, "13 Devinette Qui suis-je"));
        storiesList.add(new StoryCoverModel(R.drawable.index14, "14 l’anniversaire de Julie"));
        storiesList.add(new StoryCoverModel(R.drawable.index15, "15 qui est ce"));
        storiesList.add(new StoryCoverModel(R.drawable.index16, "16 Dans un nouveau bureau"));
        storiesList.add(new StoryCoverModel(R.drawable.index17, "17 Dans la rue"));
        storiesList.add(new StoryCoverModel(R.drawable.index18, "18 Monsieur <<Catastrophe>>"));
        storiesList.add(new StoryCoverModel(R.drawable.index19, "19 Un ami téléphone"));
        storiesList.add(new StoryCoverModel(R.drawable.index20, "20 Dans une entreprise"));
        storiesList.add(new StoryCoverModel(R.drawable.index21, "21 Au club gym"));
        storiesList.add(new StoryCoverModel(R.drawable.index22, "22 Dans un jardin public"));
        storiesList.add(new StoryCoverModel(R.drawable.index23, "23 Une mère et son fils"));
        storiesList.add(new StoryCoverModel(R.drawable.index24, "24 Entre voisins"));
        storiesList.add(new StoryCoverModel(R.drawable.index25, "25 Au travail"));
        storiesList.add(new StoryCoverModel(R.drawable.index26, "26 Au bureau"));
        storiesList.add(new StoryCoverModel(R.drawable.index27, "27 La préparation d'un pique-nique"));
        storiesList.add(new StoryCoverModel(R.drawable.index28, "28 À la pharmacie"));
        storiesList.add(new StoryCoverModel(R.drawable.index29, "29 Une jambe cassée"));
        storiesList.add(new StoryCoverModel(R.drawable.index30, "30 Chez le médecin"));
        return storiesList;
    }

    /**
     * The view must be a Switch or the cast throws; the new state is only stored here, and apply()
     * writes it to disk in the background.
     */
    public void nightModeOnClick(View view) {
        SharedPreferences.Editor editor = prefsNightMode.edit();
        editor.putBoolean("nightMode", ((Switch) view).isChecked());
        editor.apply();
    }

    /**
     * Only the title is put in the Intent, under the extra key "title".
     */
    public void intentToBridgeActivity(String title, int position) {
        Intent intent = new Intent(this, BridgeActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
