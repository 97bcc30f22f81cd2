/*
 * Shows one French dialogue with a title, its text rendered from HTML, a picture and an audio
 * clip, all chosen by the title passed in the launching Intent. onCreate sets the order: views and
 * a first MediaPlayer are built, the Intent extras are read, TheStoryContent fills the content
 * list and creates the player for it, and then the seek bar, auto-reading, font size and colour
 * scheme are set up. The mediaPlayer field is shared by every handler and is replaced, nulled or
 * released in several places, so most handlers wrap player calls in try blocks. Leaving the screen
 * can open a rating dialog whose buttons store a "later" value in the "RateTheApp" preferences and
 * finish the activity.
 */
package frenchlanguage.french.language.dialogues.conversationlevel1.View;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import frenchlanguage.french.language.dialogues.conversationlevel1.Ad.Admob;
import frenchlanguage.french.language.dialogues.conversationlevel1.Model.StorytellingModel;
import frenchlanguage.french.language.dialogues.conversationlevel1.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that plays one story; its playback, zoom, replay and rating handlers are public
 * View-taking methods, the shape Android uses for android:onClick handlers declared in a layout.
 */
public class ShowTheStoryActivity extends AppCompatActivity {

    /**
     * Entries built by TheStoryContent; each pairs the dialogue text with an image and a sound
     * resource, and position selects which entry is current.
     */
    private List<StorytellingModel> storytelling;
    /**
     * Layouts recoloured by the night and light schemes, plus the control row that autoRead hides.
     */
    private LinearLayout lnGeneralLayout, lnStoryTextBackground, lnStoryControls;
    private ImageView imgStoryImages, imgPlayPause;
    private TextView txtStoryTitle, txtStoryText;
    private SeekBar seekBar;
    /**
     * Current player for the story audio; it may be replaced by TheStoryContent or
     * prepareTheSound, released, or set to null by a completion listener, so code that touches it
     * must cope with each of those states.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Background thread that moves the seek bar during playback; onDestroy waits for it to end
     * before releasing the player.
     */
    private Thread thread;
    /**
     * prefsFont is private to this activity and holds "fontSize"; prefsNightMode is the
     * "nightMode" file, which this class only reads.
     */
    private SharedPreferences prefsFont, prefsNightMode;
    /**
     * Text size in sp; starts at 18, is replaced by the saved value in readFontSize, and the zoom
     * handlers keep it between 12 and 38 one step at a time.
     */
    private int fontSize = 18;
    private ScrollView scrollView;
    private String title;
    /**
     * Number of "Later" presses, loaded from the "RateTheApp" preferences and written back each
     * time the Later button is pressed.
     */
    private int numberOfLater = 0;
    /**
     * Compared with 4, 8, 15, 25 and 30 when the user leaves the screen; being static, one value
     * is shared by every instance of this activity in the process, and this class only reads it.
     */
    public static int numberOfClicksToRate;
    /**
     * Reading mode from the Intent; autoRead compares it with "autoRead", so it must not be null
     * by the time onCreate reaches that call.
     */
    private String storytellingType;
    /**
     * Index into storytelling of the entry being shown and played; only autoRead advances it.
     */
    private int position = 0;
    /**
     * Rating dialog, kept in a field so onCancelDialogClick can cancel it; it stays null until
     * dialogRateTheApp runs.
     */
    private AlertDialog dialog;
    /**
     * Parallel arrays for the chosen story, set by the matching switch case; the list-building
     * loop reads only index 0 of each.
     */
    int[] storyImage;
    int[] storySound;
    private String[] storyText;
    /**
     * Layout slot where the banner is placed at the end of onCreate.
     */
    RelativeLayout container;
    Admob adsAdmob;

    /**
     * Call order matters: getDataFromIntent must run before TheStoryContent because the switch
     * uses title, TheStoryContent must run before autoRead because that reads storytelling and
     * starts mediaPlayer, and readFontSize runs after initComponents so the saved size replaces
     * the default of 18.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the light-mode status bar colour before the layout is inflated; checkNightMode
        // later switches it to black if night mode is on.
        modeStatusBarColor(getResources().getColor(R.color.blue_lightMode));
        setContentView(R.layout.activity_show_the_story);
        initComponents();
        getDataFromIntent();
        TheStoryContent();
        seekBarChangeListener();
        autoRead();
        readFontSize();
        checkNightMode();
        // Loads the stored "later" count so the rating dialog's Later button adds to the earlier
        // total instead of starting again from zero.
        readNumOfLater();
        //Create an instance
        adsAdmob = new Admob(ShowTheStoryActivity.this);
        //Add a bunner
        adsAdmob.bannerShow(container);
    }

    /**
     * Stops playback and then either shows the rating dialog or goes back normally; the try block
     * lets the method go on when mediaPlayer has been set to null or released by a completion
     * listener.
     */
    @Override
    public void onBackPressed() {
        try {
            if (mediaPlayer.isPlaying()) {
                if (mediaPlayer != null)
                    mediaPlayer.stop();
            }
        } catch (Exception ignored) {
        }
        // Example: a count of 8 opens the rating dialog and keeps the screen open until a dialog
        // button finishes it; a count of 9 falls through to the normal back action.
        if (numberOfClicksToRate == 4 || numberOfClicksToRate == 8 || numberOfClicksToRate == 15 || numberOfClicksToRate == 25 || numberOfClicksToRate == 30) {
            dialogRateTheApp();
        } else {
            // Reached when the count matches none of the listed values.
            super.onBackPressed();
        }
    }

    /**
     * Tears down playback after the superclass runs: stops audio, waits for the seek-bar thread to
     * finish, then releases the player; any exception, such as a null player, is ignored so
     * destruction goes on.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            // Stopping first makes the thread's isPlaying check turn false, so its loop exits
            // within one 50 ms sleep and join can return; join runs on the main thread and blocks
            // it until then.
            if (thread != null)
                thread.join();
            // Frees the player's native resources; the object cannot be used afterwards, which is
            // why this comes last.
            mediaPlayer.release();
        } catch (Exception ignored) {
        }
    }

    /**
     * Close-button handler with the same stop-then-maybe-rate logic as onBackPressed; it calls
     * super.onBackPressed directly, so the overridden onBackPressed above is not run a second
     * time.
     */
    public void imgClose(View view) {
        try {
            if (mediaPlayer.isPlaying()) {
                if (mediaPlayer != null)
                    mediaPlayer.stop();
            }
        } catch (Exception ignored) {
        }
        if (numberOfClicksToRate == 4 || numberOfClicksToRate == 8 || numberOfClicksToRate == 15 || numberOfClicksToRate == 25 || numberOfClicksToRate == 30) {
            dialogRateTheApp();
        } else {
            // Goes straight to the framework back action, skipping this class's override.
            super.onBackPressed();
        }
    }

    /**
     * Looks up every view used later and creates a first MediaPlayer so the field is not null
     * before TheStoryContent releases it and creates the real one.
     */
    private void initComponents() {
        container = findViewById(R.id.container2);
        lnGeneralLayout = findViewById(R.id.lnGeneralLayout);
        lnStoryTextBackground = findViewById(R.id.lnStoryTextBackground);
        lnStoryControls = findViewById(R.id.lnStoryControls);
        imgStoryImages = findViewById(R.id.imgStoryImages);
        imgPlayPause = findViewById(R.id.imgPlayPause);
        txtStoryTitle = findViewById(R.id.txtStoryTitle);
        txtStoryText = findViewById(R.id.txtStoryText);
        seekBar = findViewById(R.id.seekBar);
        scrollView = findViewById(R.id.scrollView);
        mediaPlayer = new MediaPlayer();
        // getPreferences gives a file private to this activity class, so the font size stored here
        // is kept apart from other screens' settings.
        prefsFont = getPreferences(MODE_PRIVATE);
        // Named preferences file read by checkNightMode.
        prefsNightMode = getSharedPreferences("nightMode", MODE_PRIVATE);
        // Shows the default size until readFontSize applies the stored one later in onCreate.
        txtStoryText.setTextSize(fontSize);
    }

    /**
     * Reads title and storytellingType only when both extras are present; if either is missing
     * both fields stay null, and the switch in TheStoryContent then throws a NullPointerException,
     * as any Java switch on a null String does.
     */
    private void getDataFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("title") && intent.hasExtra("storytellingType")) {
                title = intent.getExtras().getString("title");
                storytellingType = intent.getExtras().getString("storytellingType");
            }
        }
        // Shows the title before the content switch uses the same string to pick the story.
        txtStoryTitle.setText(title);
    }

    /**
     * On API 21 and later, clears the translucent-status flag and asks the window to draw the
     * system bar background, both needed for setStatusBarColor to take effect; on older versions
     * the colour is left unchanged.
     */
    public void modeStatusBarColor(int modeColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(modeColor);
        }
    }

    /**
     * Picks the colour scheme from the "nightMode" boolean; a missing key reads as false, so the
     * light scheme is the default.
     */
    private void checkNightMode() {
        boolean activated = prefsNightMode.getBoolean("nightMode", false);
        if (activated) {
            applyNightMode();
        } else {
            applyLightMode();
        }
    }

    /**
     * Night scheme: white title and text on a dark grey text panel with a black status bar.
     */
    private void applyNightMode() {
        txtStoryTitle.setTextColor(Color.WHITE);
        txtStoryText.setTextColor(Color.WHITE);
        modeStatusBarColor(Color.BLACK);
        lnGeneralLayout.setBackgroundResource(R.color.white);
        lnStoryTextBackground.setBackgroundColor(getResources().getColor(R.color.gray_darkMode));
    }

    /**
     * Light scheme: purple title, black text on a white panel, and the same blue status bar that
     * onCreate sets first.
     */
    private void applyLightMode() {
        txtStoryTitle.setTextColor(getResources().getColor(R.color.purple_darkMode));
        txtStoryText.setTextColor(Color.BLACK);
        modeStatusBarColor(getResources().getColor(R.color.blue_lightMode));
        lnGeneralLayout.setBackgroundResource(R.color.gnt_blue);
        lnStoryTextBackground.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Raises the text size by one and saves it; at 38 nothing changes. Example: 18 becomes 19 and
     * 19 is stored; a size of 38 stays 38 and nothing is written.
     */
    public void imgBtnZoomIn(View view) {
        // Upper limit check; because the size moves one step at a time from a value inside the
        // range, testing for equality is enough to stop at 38.
        if (fontSize == 38) {
        } else {
            fontSize = fontSize + 1;
            txtStoryText.setTextSize(fontSize);
            saveFontSize();
        }
    }

    /**
     * Lowers the text size by one and saves it; at 12 nothing changes. Example: 13 becomes 12 and
     * is stored, and a later press leaves it at 12.
     */
    public void imgBtnZoomOut(View view) {
        if (fontSize == 12) {
        } else {
            fontSize = fontSize - 1;
            txtStoryText.setTextSize(fontSize);
            saveFontSize();
        }
    }

    /**
     * Stores the current size under "fontSize"; apply writes in the background, so the size is
     * kept for the next visit without blocking the click.
     */
    private void saveFontSize() {
        SharedPreferences.Editor editor = prefsFont.edit();
        editor.putInt("fontSize", fontSize);
        editor.apply();
    }

    /**
     * Restores the stored size, or 18 if none was saved, and applies it to the text view.
     */
    private void readFontSize() {
        fontSize = prefsFont.getInt("fontSize", 18);
        txtStoryText.setTextSize(fontSize);
    }

    /**
     * Chooses the story by an exact, case-sensitive match on title, fills the three arrays, wraps
     * them in a StorytellingModel, shows its text and image, and replaces the first player with
     * one for the story sound. A title that matches no case leaves storyImage null, so the loop
     * below throws a NullPointerException.
     */
    private void TheStoryContent() {
        storytelling = new ArrayList<>();
        // Matching uses String.equals, so spacing and punctuation in the Intent extra must be
        // identical to the case label, including typographic apostrophes and double spaces.
        switch (title) {
            // Cases 1 to 15 hold HTML: each speaker line is a paragraph, one speaker is wrapped in
            // an orange span, and some stories open with a green heading.
            case "1 Acheter du pain à la boulangerie":
                storyImage = new int[]{R.drawable.index1};
                storySound = new int[]{R.raw.pp1};
                storyText = new String[]{"<p><span style=\"color: #ff6600;\">Client : Bonjour, monsieur.</span></p>\n" +
                        "<p>Employé : Bonjour, monsieur, vous désirez ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Client : Je vais prendre deux baguettes et quatre pains au chocolat.</span></p>\n" +
                        "<p>Employé : Voilà, vous désirez autre chose ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Client : Oui, vous avez des croissants aux amandes ?</span></p>\n" +
                        "<p>Employé : Oui monsieur, vous en voulez combien ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Client : Deux, s&rsquo;il vous plaît.</span></p>\n" +
                        "<p>Employé : Alors, deux baguettes, quatre pains au chocolat et deux croissants aux amandes. 8 euros 20, s&rsquo;il vous plaît.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Client : Voilà.</span></p>\n" +
                        "<p>Employé : Merci, monsieur.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Client : Merci, monsieur. Au revoir.</span></p>"};
                break;
            case "2 au marché":
                storyImage = new int[]{R.drawable.index2};
                storySound = new int[]{R.raw.pp2};
                storyText = new String[]{"<p><span style=\"color: #ff6600;\">Malik : Je vais au marché, tu veux venir avec moi ?</span></p>\n" +
                        "<p>Katia : Désolée, je ne peux pas, j&rsquo;ai des trucs à finir.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Malik : Je peux te ramener quelque chose à manger si tu veux.</span></p>\n" +
                        "<p>Katia : C&rsquo;est gentil, mais ce n&rsquo;est pas la peine, je viens de déjeuner. Tu comptes rentrer tout de suite après ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Malik : Je ne sais pas encore. Pourquoi ?</span></p>\n" +
                        "<p>Katia : Je dois aller à la médiathèque pour rendre ce livre&hellip;</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Malik : Fais voir &hellip; C&rsquo;est un livre de cuisine ? Tu cuisines toi ?</span></p>\n" +
                        "<p>Katia : Ben non, c&rsquo;est justement parce que je ne sais pas cuisiner que je veux apprendre.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Malik : Tu es en train de me dire que tu vas me préparer de bons petits plats ?</span></p>\n" +
                        "<p>Katia : Alors là, tu peux rêver !</p>"};
                break;
            case "3 La liste de courses":
                storyImage = new int[]{R.drawable.index3};
                storySound = new int[]{R.raw.pp3};
                storyText = new String[]{"<p><span style=\"color: #ff6600;\">Félix : Alors, est-ce qu&rsquo;il reste des carottes ?</span></p>\n" +
                        "<p>Julie : Des carottes, il y en a encore quatre.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Félix : Il y a quoi d&rsquo;autre comme légumes ?</span></p>\n" +
                        "<p>Julie : Il reste juste des oignons. Trois&hellip;</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Félix : Ok, alors tu vas rapporter deux kilos de pommes de terre, une belle salade&hellip;</span></p>\n" +
                        "<p>Julie : Je prends quoi comme salade ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Félix : Une laitue. Et puis prends aussi un melon et deux barquettes de fraises pour les enfants.</span></p>\n" +
                        "<p>Julie : Ok, c&rsquo;est noté. C&rsquo;est tout ce qu&rsquo;il faudra ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Félix : Non, il faut que tu passes chez le boucher pour prendre un poulet.</span></p>\n" +
                        "<p>Julie : Un poulet rôti ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Félix : Oui, un poulet fermier. Ils sont un peu plus chers mais ce n&rsquo;est pas comparable.</span></p>\n" +
                        "<p>Julie : Ok, c&rsquo;est tout ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Félix : Non, tu vas aussi prendre du fromage.</span></p>\n" +
                        "<p>Julie : Du fromage de chèvre ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Félix : Oui, tu prends un chèvre et un gros morceau de brie.</span></p>\n" +
                        "<p>Julie : D&rsquo;accord. Il faut autre chose ?</p>\n" +
                        "<p>Félix : Non, ça ira bien comme ça.</p>"};
                break;
            case "4 Tu devines qui je suis":
                storyImage = new int[]{R.drawable.index4};
                storySound = new int[]{R.raw.pp4};
                storyText = new String[]{"<p><span style=\"color: #ff6600;\">Jacques : Et si on faisait un petit jeu. Qu&rsquo;en dis-tu ?</span></p>\n" +
                        "<p>Julie : Euh, Oui, ça dépend de ce que tu proposes ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : C&rsquo;est très facile&hellip; Tu devines qui je suis. Tu me poses des questions, mais je ne te réponds que par oui ou non. D&rsquo;accord ?</span></p>\n" +
                        "<p>Julie : D&rsquo;accord. Alors, je commence. Alors, es-tu un homme ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Oui.</span></p>\n" +
                        "<p>Julie : Es-tu vivant ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Non.</span></p>\n" +
                        "<p>Julie : Travailles-tu dans le domaine de l&rsquo;art ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Non.</span></p>\n" +
                        "<p>Julie : Es-tu une personnalité politique ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Non.</span></p>\n" +
                        "<p>Julie : As-tu inventé quelque chose ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Oui.</span></p>\n" +
                        "<p>Julie : C&rsquo;est un objet quotidien ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Oui.</span></p>\n" +
                        "<p>Julie : C&rsquo;est un objet qui sert à communiquer ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Oui.</span></p>\n" +
                        "<p>Julie : C&rsquo;est en rapport avec les nouvelles technologies ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Non, pas du tout.</span></p>\n" +
                        "<p>Julie : C&rsquo;est un objet qui sert à envoyer des messages ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Non, pas exactement&hellip;</span></p>\n" +
                        "<p>Julie : C&rsquo;est un objet qui sert à écrire ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Oui.</span></p>\n" +
                        "<p>Julie : Le stylo ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Tu y es presque&hellip;</span></p>\n" +
                        "<p>Julie : Tu es l&rsquo;inventeur du stylo à bille ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Oui.</span></p>\n" +
                        "<p>Julie : Alors tu es le Baron Bich !</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Presque !! En fait, le Baron Bich n&rsquo;est pas l&rsquo;inventeur du stylo à bille.</span></p>\n" +
                        "<p>Julie : Ah bon ? C&rsquo;est qui alors ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Et bien, c&rsquo;est un certain Lazlo Biro, un Hongrois.</span></p>\n" +
                        "<p>Julie : Ah bah, au moins, j&rsquo;aurai appris quelque chose aujourd&rsquo;hui !</p>"};
                break;
            case "5 Les faux jumeaux":
                storyImage = new int[]{R.drawable.index5};
                storySound = new int[]{R.raw.pp5};
                // The leading nested divs contribute no visible text; only the heading inside them
                // and the paragraphs below show up after fromHtml.
                storyText = new String[]{"<div class=\"avada-page-titlebar-wrapper\" role=\"banner\">\n" +
                        "<div class=\"fusion-page-title-bar fusion-page-title-bar-breadcrumbs fusion-page-title-bar-center\">\n" +
                        "<div class=\"fusion-page-title-row\">\n" +
                        "<div class=\"fusion-page-title-wrapper\" style=\"opacity: 0.546667;\">\n" +
                        "<div class=\"fusion-page-title-captions\">\n" +
                        "<h1 class=\"entry-title fusion-responsive-typography-calculated\" style=\"--fontsize: 35; line-height: 1.5;\" data-fontsize=\"35\" data-lineheight=\"52.5px\"><span style=\"color: #339966;\">Les faux jumeaux</span></h1>\n" +
                        "</div>\n" +
                        "</div>\n" +
                        "</div>\n" +
                        "</div>\n" +
                        "</div>\n" +
                        "<p><span style=\"color: #ff6600;\">Solange : Sylvain et Olivier sont jumeaux mais en fait, ils ne se ressemblent pas beaucoup.</span></p>\n" +
                        "<p>Damien : Je suis d&rsquo;accord, ils sont même assez différents. Ils ne font pas la même taille.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Solange : C&rsquo;est vrai ça ! Olivier est plus grand que Sylvain.</span></p>\n" +
                        "<p>Damien : Et puis, Sylvain est moins timide et plus que son frère.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Solange : Certainement, mais Olivier est plus studieux et il a plus de réussite à l&rsquo;école.</span></p>\n" +
                        "<p>Damien : Pourtant Sylvain travaille autant que lui. S&rsquo;il a moins de réussite à l&rsquo;école, c&rsquo;est juste parce qu&rsquo;il a plus de mal à se concentrer.</p>"};
                break;
            case "6 Décrire au passé":
                storyImage = new int[]{R.drawable.index6};
                storySound = new int[]{R.raw.pp6};
                storyText = new String[]{"<h2><span style=\"color: #339966;\">Décrire au passé</span></h2>\n" +
                        "<p><span style=\"color: #ff6600;\">Agent : Vous les avez vus ? Vous pourriez les décrire ?</span></p>\n" +
                        "<p>Témoin : Oui, je me souviens très bien de mes agresseurs. Ils étaient deux. Un homme et une femme.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Agent : L&rsquo;homme était comment ?</span></p>\n" +
                        "<p>Témoin : Il était assez jeune. Il avait une vingtaine d&rsquo;années. Il était de taille moyenne, un mètre soixante-quinze, peut-être&hellip; et très mince. Il avait les cheveux bruns, non&hellip; châtains. Ses cheveux étaient courts.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Agent : Et son visage ?</span></p>\n" +
                        "<p>Témoin : Son visage était ovale. Il avait les yeux verts. Ah oui, il avait une petite moustache très fine.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Agent : Pas de piercing ?</span></p>\n" +
                        "<p>Témoin : Non, je ne crois pas.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Agent : Et, il portait quels vêtements ?</span></p>\n" +
                        "<p>Témoin : Il portait un long manteau noir.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Agent : Et la femme ?</span></p>\n" +
                        "<p>Témoin : Elle était grande, très imposante, très forte&hellip;</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Agent : Vous voulez dire grosse ?</span></p>\n" +
                        "<p>Témoin : Oui et non, elle était très massive. elle avait l&rsquo;air d&rsquo;être très forte. Elle avait un regard très sombre à cause de ses gros sourcils. Et puis, elle avait un piercing entre les narines. Ses cheveux étaient blonds, mi-longs. Ah oui, elle avait un accent.</p>\n" +
                        "<p>Agent : Un accent étranger ?</p>\n" +
                        "<p>Témoin : Non, un accent du midi de la France.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Agent : Et l&rsquo;homme ? Il avait un accent aussi ?</span></p>\n" +
                        "<p>Témoin : Non, mais il parlait très vite. Et ils avaient l&rsquo;air aussi méchants l&rsquo;un que l&rsquo;autre.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Agent : Et la femme portait quels vêtements ?</span></p>\n" +
                        "<p>Témoin : Des vêtements de sport : survêtement blanc et baskets blanches.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Agent : Quelle marque ?</span></p>\n" +
                        "<p>Témoin : Aucune idée.</p>"};
                break;
            case "7 passé composé avec avoir":
                storyImage = new int[]{R.drawable.index7};
                storySound = new int[]{R.raw.pp7};
                storyText = new String[]{"<h2 class=\"fusion-responsive-typography-calculated\" style=\"text-align: center; --fontsize: 26; line-height: 1.2;\" data-fontsize=\"26\" data-lineheight=\"31.2px\"><span style=\"color: #339966;\"><strong>passé composé avec avoir</strong></span></h2>\n" +
                        "<p><span style=\"color: #ff6600;\">Greg : Tu as passé une bonne journée ?</span></p>\n" +
                        "<p>Nao : Oui, très bonne.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Greg : Alors, qu&rsquo;est-ce que tu as fait aujourd&rsquo;hui ?</span></p>\n" +
                        "<p>Nao : Ce matin, j&rsquo;ai eu un cours de grammaire et un cours de conversation.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Greg : Tu as rencontré des gens ?</span></p>\n" +
                        "<p>Nao : Oui, j&rsquo;ai parlé avec des Italiens, des Chinois et une Américaine.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Greg : Vous avez parlé en français ?</span></p>\n" +
                        "<p>Nao : Oui, nous n&rsquo;avons pas utilisé l&rsquo;anglais.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Greg : Bravo ! Et vous avez mangé ensemble ?</span></p>\n" +
                        "<p>Nao : Oui, nous avons déjeuné dans un bar à côté de l&rsquo;école.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Greg : Et l&rsquo;après midi ?</span></p>\n" +
                        "<p>Nao : J&rsquo;ai lu un peu et j&rsquo;ai regardé un film québécois.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Greg : Quelle journée !</span></p>"};
                break;
            case "8 passé composé avec etre":
                storyImage = new int[]{R.drawable.index8};
                storySound = new int[]{R.raw.pp8};
                storyText = new String[]{"<h2 class=\"p1 fusion-responsive-typography-calculated\" style=\"text-align: center; --fontsize: 26; line-height: 1.2;\" data-fontsize=\"26\" data-lineheight=\"31.2px\"><span class=\"s1\" style=\"color: #339966;\"><strong>passé composé avec être</strong></span></h2>\n" +
                        "<p><span style=\"color: #ff6600;\">Greg : Tu as passé une bonne journée ?</span></p>\n" +
                        "<p>Nao : Oui, très bonne.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Greg : Où est-ce que tu es allée ?</span></p>\n" +
                        "<p>Nao : Je suis allée au musée du Louvre.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Greg : Au Louvre ? Tu es restée toute la journée au Louvre ?</span></p>\n" +
                        "<p>Nao : Presque ! Je suis descendue du bus à neuf heures. Je suis entrée dans le musée vers 9h30 et je suis sortie du musée à trois heures et demie.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Greg : Tu n&rsquo;es pas rentrée directement alors ?</span></p>\n" +
                        "<p>Nao : Non, je suis retournée une fois à l&rsquo;école, et après je suis passée chez Amanda, mon amie américaine.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Greg : Quelle journée !</span></p>\n" +
                        "<p>Nao : Oui, je suis morte de fatigue.</p>"};
                break;
            // This label has two spaces after the number, so the Intent title must carry both
            // spaces to select this story.
            case "9  Témoignage police nationale":
                storyImage = new int[]{R.drawable.index9};
                storySound = new int[]{R.raw.pp9};
                storyText = new String[]{"<h2 class=\"entry-title fusion-responsive-typography-calculated\" style=\"--fontsize: 35; line-height: 1.5;\" data-fontsize=\"35\" data-lineheight=\"52.5px\"><span style=\"color: #339966;\">Témoignage police nationale</span></h2>\n" +
                        "<p><span style=\"color: #ff6600;\">policier : Alors, dites-moi, qu&rsquo;est-ce que vous avez vu ?</span></p>\n" +
                        "<p><br />témoin : Eh bien, une voiture noire est arrivée devant la banque.</p>\n" +
                        "<p><br /><span style=\"color: #ff6600;\">policier: À quelle heure ?</span></p>\n" +
                        "<p><br />témoin : Vers 11h45. Oui, c&rsquo;est ça, vers midi moins le quart. Deux hommes et une femme sont descendus de la voiture.</p>\n" +
                        "<p>&nbsp;</p>\n" +
                        "<p><br /><span style=\"color: #ff6600;\">policier: Donc 3 personnes ?</span></p>\n" +
                        "<p><br />témoin : Non, 4 personnes. Un autre homme est resté dans la voiture.</p>\n" +
                        "<p><br /><span style=\"color: #ff6600;\">policier : Et après ?</span></p>\n" +
                        "<p><br />témoin : La femme a dit quelque chose aux deux hommes. Elle a donné une clé à un des deux hommes. Il l&rsquo;a prise. Ensuite, ils sont entrés dans la banque.</p>\n" +
                        "<p><br /><span style=\"color: #ff6600;\">policier : Et la femme, qu&rsquo;est-ce qu&rsquo;elle a fait ?</span></p>\n" +
                        "<p><br />témoin : Elle les a attendus devant la banque. Quinze minutes après, ils sont sortis avec quatre gros sacs. Un homme en a donné un à la femme. Ils ont couru ensemble jusqu&rsquo;à la voiture, mais la femme est tombée. Les deux hommes ont mis les sacs dans la voiture, ils y sont montés et sont partis sans elle.</p>\n" +
                        "<p><br /><span style=\"color: #ff6600;\">policier : C&rsquo;est tout ?</span></p>\n" +
                        "<p><br />témoin : Oui, c&rsquo;est tout.</p>"};
                break;
            case "10 les partitifs":
                storyImage = new int[]{R.drawable.index10};
                storySound = new int[]{R.raw.pp10};
                storyText = new String[]{"<h2 class=\"entry-title fusion-responsive-typography-calculated\" style=\"--fontsize: 35; line-height: 1.5;\" data-fontsize=\"35\" data-lineheight=\"52.5px\"><span style=\"color: #339966;\">les partitifs</span></h2>\n" +
                        "<p><span style=\"color: #ff6600;\">Greg : Bonjour ! Tu as bien dormi ?</span></p>\n" +
                        "<p>Nao : Oui ! J&rsquo;ai bien dormi, merci.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Greg : Tu prends quoi au petit déjeuner ?</span></p>\n" +
                        "<p>Nao : Euh, il y a quoi ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Greg : Alors, du thé, du café&hellip; il y a aussi du lait, du chocolat en poudre, des céréales, du pain, du beurre, de la confiture de fraises, de la marmelade&hellip; et il y a aussi du miel, des yaourts&hellip;</span></p>\n" +
                        "<p>Nao : Je vais prendre du pain avec du miel.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Greg : Du thé ? du café ?</span></p>\n" +
                        "<p>Nao : Je prends du thé.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Greg : Avec du sucre ?</span></p>\n" +
                        "<p>Nao : Non, sans sucre.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Greg : Voilà, une tasse de thé&hellip; sans sucre.</span></p>\n" +
                        "<p>Nao : Et toi ? Tu prends seulement de l&rsquo;eau ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Greg : Oui, juste un verre d&rsquo;eau&hellip; Non, je plaisante. J&rsquo;ai déjà mangé.</span></p>"};
                break;
            case "11 interview":
                storyImage = new int[]{R.drawable.index11};
                storySound = new int[]{R.raw.pp11};
                storyText = new String[]{"<h3><span style=\"color: #339966;\">Interview</span></h3>\n" +
                        "<p><span style=\"color: #ff6600;\">&ndash; Bonjour, mademoiselle. Comment vous appelez-vous ?</span></p>\n" +
                        "<p><br />&ndash; Je m&rsquo;appelle Kyoko.</p>\n" +
                        "<p><br /><span style=\"color: #ff6600;\">&ndash; Etes-vous coréenne ?</span></p>\n" +
                        "<p><br />&ndash; Non, je ne suis pas coréenne.</p>\n" +
                        "<p><br /><span style=\"color: #ff6600;\">&ndash; Quelle est votre nationalité ?</span></p>\n" +
                        "<p><br />&ndash; Je suis japonaise.</p>\n" +
                        "<p><br /><span style=\"color: #ff6600;\">&ndash; Habitez-vous à Tokyo ?</span></p>\n" +
                        "<p><br />&ndash; Non, je n&rsquo;habite pas à Tokyo.</p>\n" +
                        "<p><br /><span style=\"color: #ff6600;\">&ndash; Où habitez-vous?</span></p>\n" +
                        "<p><br />&ndash; J&rsquo;habite à Yokohama.</p>\n" +
                        "<p><br /><span style=\"color: #ff6600;\">&ndash; Quel âge avez-vous?</span></p>\n" +
                        "<p><br />&ndash; J&rsquo;ai vingt ans.</p>\n" +
                        "<p><br /><span style=\"color: #ff6600;\">&ndash; Vingt ans? Etes-vous étudiante ?</span></p>\n" +
                        "<p><br />&ndash; Non, je travaille.</p>\n" +
                        "<p><br /><span style=\"color: #ff6600;\">&ndash; Quelle est votre profession ?</span></p>\n" +
                        "<p><br />&ndash; Je suis employée.</p>\n" +
                        "<p>&nbsp;</p>\n" +
                        "<p>&ndash; Merci Kyoko.</p>\n" +
                        "<p>&nbsp;</p>\n" +
                        "<p>&ndash; Je vous en prie, au revoir.</p>\n" +
                        "<p>&nbsp;</p>\n" +
                        "<p>&ndash; Au revoir.</p>"};
                break;
            case "12 interview2":
                storyImage = new int[]{R.drawable.index12};
                storySound = new int[]{R.raw.pp12};
                storyText = new String[]{"<h3><span style=\"color: #339966;\">Interview2</span></h3>\n" +
                        "<p><span style=\"color: #ff6600;\">&ndash; Tu t&rsquo;appelles comment ?</span></p>\n" +
                        "<p>&ndash; Kyoko.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">&ndash; Tu es coréenne?</span></p>\n" +
                        "<p>&ndash; Non.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">&ndash; C&rsquo;est quoi ta nationalité?</span></p>\n" +
                        "<p>&ndash; Je suis japonaise.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">&ndash; Tu habites à Paris?</span></p>\n" +
                        "<p>&ndash; Non.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">&ndash; Tu habites où?</span></p>\n" +
                        "<p>&ndash; J&rsquo;habite à Lyon.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">&ndash; Tu as quel âge?</span></p>\n" +
                        "<p>&ndash; J&rsquo;ai vingt ans.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">&ndash; Vingt ans? Tu es étudiante?</span></p>\n" +
                        "<p>&ndash; Non, non, je travaille.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">&ndash; Tu fais quoi?</span></p>\n" +
                        "<p>&ndash; Je suis employée.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">&ndash; Ok merci.</span></p>\n" +
                        "<p>&ndash; Pas de quoi.</p>"};
                break;
            case "13 Devinette Qui suis-je":
                storyImage = new int[]{R.drawable.index13};
                storySound = new int[]{R.raw.pp13};
                storyText = new String[]{"<h3><span style=\"color: #008000;\">Devinette Qui suis-je ?</span></h3>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : On fait un jeu ?</span></p>\n" +
                        "<p>Julie : Oui, qu&rsquo;est-ce que tu proposes ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Devine qui je suis&hellip; Tu me poses des questions, je réponds seulement par oui ou non.</span></p>\n" +
                        "<p>Julie : D&rsquo;accord. Alors, es-tu célèbre ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Oui.</span></p>\n" +
                        "<p>Julie : Es-tu acteur ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Non.</span></p>\n" +
                        "<p>Julie : Es-tu chanteur ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Non.</span></p>\n" +
                        "<p>Julie : Es-tu artiste ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Oui.</span></p>\n" +
                        "<p>Julie : Es-tu écrivain ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Oui.</span></p>\n" +
                        "<p>Julie : Écris-tu en français ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Oui.</span></p>\n" +
                        "<p>Julie : Es-tu européen ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Non.</span></p>\n" +
                        "<p>Julie : Es-tu asiatique ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Non.</span></p>\n" +
                        "<p>Julie : Es-tu africain ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Oui.</span></p>\n" +
                        "<p>Julie : Ah je sais ! Tu es marocain !</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : À qui penses-tu ?</span></p>\n" +
                        "<p>Julie : Tu es Tahar Ben Jelloun.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Non. Je ne suis pas marocain&hellip;.</span></p>\n" +
                        "<p>Julie : Es-tu vivant ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Non.</span></p>\n" +
                        "<p>Julie : Es-tu sénégalais ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Oui.</span></p>\n" +
                        "<p>Julie : Alors tu es aussi politicien ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Jacques : Oui.</span></p>\n" +
                        "<p>Julie : &hellip; Léopold Sédar Senghor !</p>\n" +
                        "<p>Jacques : Bravo !</p>"};
                break;
            // The label uses a typographic apostrophe, so a title written with a straight
            // apostrophe would not match.
            case "14 l’anniversaire de Julie":
                storyImage = new int[]{R.drawable.index14};
                storySound = new int[]{R.raw.pp14};
                storyText = new String[]{"<h3><span style=\"color: #008000;\">l&rsquo;anniversaire de Julie</span></h3>\n" +
                        "<p><span style=\"color: #ff6600;\">Marina &ndash; Allô ! Jules ? C&rsquo;est Marina.</span></p>\n" +
                        "<p>Jules &ndash; Ah, salut Marina, ça va ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Marina &ndash; Oui, oui, ça va. Tu vas à la fête d&rsquo;anniversaire de Julie, ce soir ?</span></p>\n" +
                        "<p>Jules &ndash; Oui, j&rsquo;y vais. Qu&rsquo;est-ce que tu lui achètes comme cadeau ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Marina &ndash; Je lui offre le dernier CD de Camille.</span></p>\n" +
                        "<p>Jules &ndash; Ah, il est super ! Je l&rsquo;écoute tous les jours. Au fait, qui vient ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Marina &ndash; Ahmed, Brice et Sabine. Et aussi, Luc et Caroline, tu les connais ?</span></p>\n" +
                        "<p>Jules &ndash; Luc, oui, je le connais. Mais Caroline, je ne la connais pas.</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Marina &ndash; Ça commence à quelle heure ?</span></p>\n" +
                        "<p>Jules &ndash; Julie nous attend vers 20 heures. Tu y vas comment ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Marina &ndash; En métro, avec Ahmed et Brice. On y va tous ensemble ?</span></p>\n" +
                        "<p>Jules &ndash; D&rsquo;accord ! Je vous donne rendez-vous à la station à 19 heures 30, ça va ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Marina &ndash; Très bien. Je leur téléphone pour leur dire. Je t&rsquo;embrasse.</span></p>\n" +
                        "<p>Jules &ndash; Moi aussi. À tout à l&rsquo;heure.</p>"};
                break;
            case "15 qui est ce":
                storyImage = new int[]{R.drawable.index15};
                storySound = new int[]{R.raw.pp15};
                storyText = new String[]{"<h3><span style=\"color: #339966;\">Qui est-ce</span></h3>\n" +
                        "<p><span style=\"color: #ff6600;\">Carlos : Je crois que c&rsquo;est Marjorie. La secrétaire.</span></p>\n" +
                        "<p>Elisabeth : La secrétaire de l&rsquo;école ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Carlos : Oui, elle travaille à la réception. Elle est très sympa.</span></p>\n" +
                        "<p>Elisabeth : Tu la connais ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Carlos : Un peu. On prend le même bus pour venir.</span></p>\n" +
                        "<p>Elisabeth : Et lui, c&rsquo;est qui ?</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Carlos : C&rsquo;est le directeur. Monsieur Azou.</span></p>\n" +
                        "<p>Elisabeth : Qu&rsquo;est-ce qu&rsquo;il est jeune !</p>\n" +
                        "<p><span style=\"color: #ff6600;\">Carlos : Tu trouves ?</span></p>"};
                break;
            case "16 Dans un nouveau bureau":
                storyImage = new int[]{R.drawable.index16};
                storySound = new int[]{R.raw.pp16};
                storySound = new int[]{R.raw.pp16};
                // Cases 16 to 30 are plain text broken only by newline characters; with no HTML
                // tags, fromHtml reads those newlines as ordinary whitespace.
                storyText = new String[]{"Dans un nouveau bureau\n" +
                        "Joël: Alors, de quoi avons-nous besoin?\n" +
                        "\n" +
                        "Vincent: Il nous faut deux ordinateurs portables, une photocopieuse et un fax. C'est le minimum.\n" +
                        "\n" +
                        "Joël: Tu as besoin d'un téléphone mobile?\n" +
                        "\n" +
                        "Vincent: Quelle question! Bien sûr! Tu me vois sans téléphone mobile?!\n" +
                        "\n" +
                        "Joël: Il faut aussi que nous demandions une connexion Internet à haut débit. je passe mes journées à consulter le Net.\n" +
                        "\n" +
                        "Vincent: Oui, il faut aussi créer un site Internet.\n" +
                        "\n" +
                        "Joël: Tu as raison. Il faut que je téléphone à Bruno. Il a promis de nous aider.\n" +
                        "\n"};
                break;
            case "17 Dans la rue":
                storyImage = new int[]{R.drawable.index17};
                storySound = new int[]{R.raw.pp17};
                storyText = new String[]{"Dans la rue\n" +
                        "Barbara: Tiens, bonjour, Noémie, ça fait plasir de te voir! Ça va?\n" +
                        "\n" +
                        "Noémie: Oui, bien, merci, et toi?\n" +
                        "\n" +
                        "Barbara: Pas mal, merci. Tu vas au travail?\n" +
                        "\n" +
                        "Noémie: Oui, je vais prendre le bus.\n" +
                        "\n" +
                        "Barbara: Au fait, vous vous connaissez?\n" +
                        "\n" +
                        "Noémie et Léo: Non...\n" +
                        "\n" +
                        "Barbara: Alor, voici Léo, mon voisin, Noémie, une ancienne collègue.\n" +
                        "\n" +
                        "Noémie et Léo: Bonjour!\n" +
                        "\n" +
                        "Noémie: Eh bien, mon bus arrive, je vous laisse. Bonne journée et à bientôt!\n" +
                        "\n" +
                        "Barbara: Au revoir, à la prochaine. Dis bonjour à Renaud de ma part!"};
                break;
            // The double angle brackets in this label are plain characters in the Java string and
            // must appear the same way in the Intent title.
            case "18 Monsieur <<Catastrophe>>":
                storyImage = new int[]{R.drawable.index18};
                storySound = new int[]{R.raw.pp18};
                storyText = new String[]{"Monsieur <<Catastrophe>>\n" +
                        "Louis: Oh pardon, madame! Excusez-moi! Je ne vous avais pas vue!\n" +
                        "Madame Rousseau: Ce n'est rien, monsieur. Il n'y a pas de mal!\n" +
                        "(Plus tard.)\n" +
                        "Louis: Je suis désolé d'être en retard! J'avais oublié la réunion!\n" +
                        "Laurent: Ce n'est pas grave, nous n'avons pas encore commencé!\n" +
                        "(Plus tard, en sortant du bureau.)\n" +
                        "Isabelle: Louis! Louis!\n" +
                        "Louis: Isabelle! Oh, pardon, excuse-moi, je ne t'avais pas entendue!"};
                break;
            case "19 Un ami téléphone":
                storyImage = new int[]{R.drawable.index19};
                storySound = new int[]{R.raw.pp19};
                storyText = new String[]{"Un ami téléphone\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "Madame Vérot: Oui, allô?\n" +
                        "\n" +
                        "Vincent: Bonjour madame, est-ce que je pourrais parler à guillaume, s'il vous plaît?\n" +
                        "\n" +
                        "Mme Vérot: Ah, je suis désolée, Guillaume n'est pas là. Je peux prendre un message?\n" +
                        "\n" +
                        "Vincent: Oui, je suis Vincent, un copain de fac. Est-ce que Guillaume peut me rappeler sur mon mobile?\n" +
                        "\n" +
                        "Mme Vérot: Il a votre numéro?\n" +
                        "\n" +
                        "Vincent: Oui, oui!\n" +
                        "\n" +
                        "Mme Vérot: D'accord, je lui dirai!\n" +
                        "\n" +
                        "Vincent: Merci madame, au revoir!"};
                break;
            case "20 Dans une entreprise":
                storyImage = new int[]{R.drawable.index20};
                storySound = new int[]{R.raw.pp20};
                storyText = new String[]{"Dans une entreprise\n" +
                        "La standardiste: Société Reflex, bonjour!\n" +
                        "\n" +
                        "Lucien: Bonjour madame, je voudrais parler à Daniel Rodin, s'il vous plaît.\n" +
                        "\n" +
                        "La standardiste: Oui, monsieur, c'est de la part de qui?\n" +
                        "\n" +
                        "Lucien: De la part de Frédéric Lemaître.\n" +
                        "\n" +
                        "La standardiste: Ne quittez pas, je vous le passe. (...) Je suis désolée, son poste est occupé. Vous patientez? Vous voulez laisser un message?\n" +
                        "\n" +
                        "Lucien: Non, merci, je le rappellerai plus tard."};
                break;
            case "21 Au club gym":
                storyImage = new int[]{R.drawable.index21};
                storySound = new int[]{R.raw.pp21};
                storyText = new String[]{"Au club gym\n" +
                        "\n" +
                        "Maxime: Tendez les bras... relâchez!\n" +
                        "\n" +
                        "Corinne: Ouh, c'est fatigant!\n" +
                        "\n" +
                        "Maxime: Soufflez! Levez la jambe droite, baissez-la! Vous allez faire le même mouvement dix fois de suite.\n" +
                        "\n" +
                        "Corinne: Dix fois!\n" +
                        "\n" +
                        "Maxime: N'oubliez pas de souffler! Voilà. Ça suffit. Maintenant, allongez-vous par terre, les pieds au sol.\n" +
                        "\n" +
                        "Corinne: Ça fait du bien de s'allonger! Je suis crevée!\n" +
                        "\n" +
                        "Maxime: Nous allons faire quelques abdominaux.\n" +
                        "\n" +
                        "Corinne: Oh non!... Je vais avoir des courbatures!\n" +
                        "\n" +
                        "Maxime: Mais pourquoi est-ce que vous prenez des cours de gym, alors?!\n" +
                        "\n"};
                break;
            case "22 Dans un jardin public":
                storyImage = new int[]{R.drawable.index22};
                storySound = new int[]{R.raw.pp22};
                storyText = new String[]{"Dans un jardin public\n" +
                        "La mère: Jules, viens avec moi, nous allons au parc.\n" +
                        "\n" +
                        "(Un peu plus tard)\n" +
                        "\n" +
                        "La mère: Allez, va jouer! Regarde, il y a Anaïs, qui veut certainement jouer avec toi.\n" +
                        "\n" +
                        "Anaïs: Jules! Viens jouer avec moi! Mets-toi là et puis je vais te lancer le ballon et tu vas l'attraper.\n" +
                        "\n" +
                        "Jules: Vas-y, lance-moi le ballon!\n" +
                        "\n" +
                        "(Encore un peu plus tard.)\n" +
                        "\n" +
                        "La mère: Qu'est-ce que tu as trouvé dans le sable? Un vieux papier? Ne le mets pas dans ta bouche, c'est sale!"};
                break;
            case "23 Une mère et son fils":
                storyImage = new int[]{R.drawable.index23};
                storySound = new int[]{R.raw.pp23};
                storyText = new String[]{"Une mère et son fils\n" +
                        "Madame Moreau: Mon chéri, c'est toi qui as cassé le pat noir?\n" +
                        "\n" +
                        "Damien: Mais non, je n'ai pas cassé le plat!\n" +
                        "\n" +
                        "Mme Moreau: Et où est-ce que tu as rangé le paquet de bonbons?\n" +
                        "\n" +
                        "Damien: Je n'ai pas pris le paquet de bonbons! Quels bonbons? Il y a des bonbons?\n" +
                        "\n" +
                        "Mme Moreau: C'est bizarre, je ne trouve pas mon prote-monnaie... Où est-ce que tu as mis mon porte-monnaie?\n" +
                        "\n" +
                        "Damien: Je n'ai pas vu ton porte-monnaie! Ce n'est pas juste, tu m'accuses toujours!\n" +
                        "\n" +
                        "Mme Moreau: Mais non, je ne t'accuse pas, je te demande, tout simplement..."};
                break;
            case "24 Entre voisins":
                storyImage = new int[]{R.drawable.index24};
                storySound = new int[]{R.raw.pp24};
                storyText = new String[]{"Entre voisins\n" +
                        "(Dans le hall d'entrée d'un immeuble.)\n" +
                        "\n" +
                        "Mathilde: Bonjour! Nous sommes les nouveaux locataires du cinquième étage, et nous organisons un apéritif vendredi soir, pour connaître nos voisins. Vous êtes libres?\n" +
                        "\n" +
                        "Madame Lefèvre: Oui, c'est une bonne idée de faire ça! C'est gentil de nous inviter, je viendrai avec plaisir, Est-ce que je peux apporter quelque chose?\n" +
                        "\n" +
                        "Mathilde: Non merci, ce sera très simple, vous savez. Et vous, monsieur, vous pourrez venir?\n" +
                        "\n" +
                        "Monsieur Saunier: Je suis vraiment désolé, je ne serai pas là vendredi. C'est dommage, parce que votre invitation est très gentille. Une autre fois, j'espère!"};
                break;
            case "25 Au travail":
                storyImage = new int[]{R.drawable.index25};
                storySound = new int[]{R.raw.pp25};
                storyText = new String[]{"Au travail\n" +
                        "\n" +
                        "Charlotte: Tu es libre pour déjeuner, aujourd'hui?\n" +
                        "\n" +
                        "Aude: Oui, avec plaisir! Je t'appelle vers midi, ça te va?\n" +
                        "\n" +
                        "Charlotte: Très bien, à tout à l'heure!\n" +
                        "\n" +
                        "(Vers midi.)\n" +
                        "\n" +
                        "Aude: On va déjeuner?\n" +
                        "\n" +
                        "Charlotte: Oui, d'accord, je finis juste un rapport et j'arrive.\n" +
                        "\n" +
                        "(plus tard.)\n" +
                        "\n" +
                        "Aude: Tu veux prendre un café?\n" +
                        "\n" +
                        "Charlotte: Non, désolée, je ne peux pas, je dois retourner à mon bureau, j'ai une réunion."};
                break;
            case "26 Au bureau":
                storyImage = new int[]{R.drawable.index26};
                storySound = new int[]{R.raw.pp26};
                storyText = new String[]{"Au bureau\n" +
                        "\n" +
                        "Denis: Isabelle, s'il vous plaît, est-ce que vous pouvez prévenir Alain Sabatier que je serai un peu en retard? Ah! Autre chose: il faudrait envoyer ce fax aujourd'hui, parce que j'ai besoin d'une réponse rapide.\n" +
                        "\n" +
                        "Isabelle: D'accord, je m'en occupe tout de suite. Zut, je ne sais pas si le fax marche bien... Odile, tu peux me donner le numéro de fax de la société BNH?\n" +
                        "\n" +
                        "Odile: Oui, tiens, le voilà. Dis-moi, ça t'ennuierait de répondre à mon téléphone pendant quelques minutes?\n" +
                        "\n" +
                        "Isabelle: Non, pas du tout, je fais passer ce fax et je m'installe à ton bureau dans un instant."};
                break;
            case "27 La préparation d'un pique-nique":
                storyImage = new int[]{R.drawable.index27};
                storySound = new int[]{R.raw.pp27};
                storyText = new String[]{"La préparation d'un pique-nique\n" +
                        "Hélène: Et si on faisait un pique-nique?\n" +
                        "\n" +
                        "Jérôme: Ah oui, bonne idée! On pourrait aller dans la forêt, c'est magnifique à cette saison.\n" +
                        "\n" +
                        "Hélène: Oui, pourquoi pas? Qu'est-ce qu'on emporte?\n" +
                        "\n" +
                        "Jérôme: On pourrait prendre du jambon, du pain, des tomates...\n" +
                        "\n" +
                        "Hélène: Et si on achetait des gâteaux, pour le dessert?\n" +
                        "\n" +
                        "Jérôme: Oui, je propose qu'on s'arrête à la pâtisserie. Et qu'est-ce que tu dirais d'une petite bouteille de rosé, pour accompagner tout ça?\n" +
                        "\n" +
                        "Hélène: Bonne idée... n'oublions pas les les verres et les assiettes en carton. On va mettre tout ça dans le sac\n" +
                        "à dos?"};
                break;
            case "28 À la pharmacie":
                storyImage = new int[]{R.drawable.index28};
                storySound = new int[]{R.raw.pp28};
                storyText = new String[]{"À la pharmacie\n" +
                        "\n" +
                        "Simon: Bonjour, madame, je voudrais quelque chose pour la digestion, s'il vous plaît.\n" +
                        "\n" +
                        "La pharmacienne: Oui, monsieur. C'est pour vous ou pour un enfant?\n" +
                        "\n" +
                        "Simon: C'est pour moi. J'ai mangé quelque chose que je n'ai pas digéré.\n" +
                        "\n" +
                        "La pharmacienne: Vous avez de la fièvre?\n" +
                        "\n" +
                        "Simon: Non, je ne crois pas.\n" +
                        "\n" +
                        "La pharmacienne: Voilà, je vais vous donner ceci. Vous prenez deux comprimés, deux fois par jour.\n" +
                        "\n" +
                        "Simon: Je voudrais aussi quelque chose pour le rhume, pour un enfant de 6 ans.\n" +
                        "\n" +
                        "La pharmacienne: Il tousse?\n" +
                        "\n" +
                        "Simon: Oui, et il a mal à la gorge?\n" +
                        "\n" +
                        "La pharmacienne: Alors, je vais vous donner un sirop qui est très efficace. Vous lui donnerez une cuillerée à soupe de sirop, quatre fois par jour."};
                break;
            case "29 Une jambe cassée":
                storyImage = new int[]{R.drawable.index29};
                storySound = new int[]{R.raw.pp29};
                storyText = new String[]{"Une jambe cassée\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "Madame Mercier: Oh là là! Qu'est-ce qui vous est arrivé?\n" +
                        "\n" +
                        "Madame Fleury: Je me suis cassé la jambe!\n" +
                        "\n" +
                        "Mme Mercier: Je vois! Comment vous avez fait ça?\n" +
                        "\n" +
                        "Mme Fleury: C'est vraiment bête, je suis tombée dans l'escalier...\n" +
                        "\n" +
                        "Mme Mercier: Dans l'escalier?!\n" +
                        "\n" +
                        "Mme Fleury: Mais oui, samedi dernier, je suis descendue pour faire mes courses, j'étais assez pressée. J'ai raté une marche et je me suis retrouvée un étage plus bas. Maintenant, j'ai la jambe dans le plâtre pour quatre semaines...\n" +
                        "\n" +
                        "Mme Mercier: Oh ma pauvre! Si vous avez besoin de quelque chose, n'hésitez pas à m'appeler, je suis là toute la journée.\n" +
                        "\n" +
                        "Mme Fleury: Merci, je ne dis pas non..."};
                break;
            case "30 Chez le médecin":
                storyImage = new int[]{R.drawable.index30};
                storySound = new int[]{R.raw.pp30};
                storyText = new String[]{"Chez le médecin\n" +
                        "Le médecin: Bonjour, monsieur. Alors, qu'est-ce qui ne va pas? Vous boitez?\n" +
                        "\n" +
                        "Le patient: Je me suis fait mal à la cheville. En fait, je me suis tordu la cheville en courant dans la rue.\n" +
                        "\n" +
                        "Le médecin: Montrez-moi votre cheville, s'il vous plaît. (...) Ah oui, elle est enflée. Tournez la cheville vers moi.\n" +
                        "\n" +
                        "Le patient: Aïe!\n" +
                        "\n" +
                        "Le médecin: Posez le pied par terre. Quand j'appuie là, ça fait mal?\n" +
                        "\n" +
                        "Le patient: Aïe! Oui, ça fait mal!\n" +
                        "\n" +
                        "Le médecin: Eh bien, je pense que vous avez une grosse entorse! Je vais vous prescrire une radio, pour vérifier que ce n'est pas cassé."};
                break;
        }
        // Runs once per image; every case builds one-element arrays, so exactly one entry is
        // added, and each pass reads index 0 of all three arrays. Example: storyImage of length 1
        // gives a list of size 1.
        for (int i = 0; i < storyImage.length; i++) {
            storytelling.add(new StorytellingModel(storyText[0], storyImage[0], storySound[0]));
        }
        // Html.fromHtml turns the paragraph and span tags into styled text, so the orange spans
        // show as coloured lines in the TextView.
        txtStoryText.setText(Html.fromHtml(storytelling.get(0).getStoryText()));
        imgStoryImages.setImageResource(storytelling.get(0).getStoryImage());
        // Releases the player made in initComponents before the field is overwritten, so its
        // native resources are freed.
        mediaPlayer.release();
        // MediaPlayer.create returns a player that is already prepared, so start can be called on
        // it directly; if the resource cannot be loaded it returns null instead.
        mediaPlayer = MediaPlayer.create(this, storytelling.get(0).getStorySound());
    }

    /**
     * Rebuilds the player for the entry at position: stops and releases the old one, creates a new
     * one, resets the icon to play, and installs a listener that releases the player when the clip
     * ends. Any exception on the way shows an error dialog instead of crashing.
     */
    private void prepareTheSound() {
        try {
            // Stops first so the old clip is silent before release; on a player already released
            // this call throws and control goes to the error dialog.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            // Creates the replacement from the application context for the current entry's sound
            // resource.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), storytelling.get(position).getStorySound());
            imgPlayPause.setImageResource(R.drawable.ic_play_arrow);
            // When the clip ends this listener resets and releases the player and sets the field
            // to null; until another player is created, the try blocks in onBackPressed, imgClose
            // and onDestroy absorb the exceptions that calls on the missing player raise.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.reset();
                    mp.release();
                    mediaPlayer = null;
                }
            });
        } catch (Exception e) {
            // Shown when any step above throws; the OK button's handler is empty, so pressing it
            // only closes the dialog.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.error)
                    .setMessage(R.string.Sound_does_not_work)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }
    }

    /**
     * Toggles playback. When idle it starts the player and a thread that moves the seek bar; when
     * playing it pauses and shows the play icon. After a pause the thread's loop ends because
     * isPlaying is false, and the next press makes a fresh thread and stores it in the field.
     */
    public void playButtonOnClick(View view) {
        if (mediaPlayer.isPlaying() == false) {
            // Moves the seek bar along with the playback
            thread = new Thread() {
                public void run() {
                    // Duration in milliseconds becomes the seek-bar maximum. Example: a 60000 ms
                    // clip gives a maximum of 60000, and after about 1.2 s of play the bar reads
                    // close to 1200.
                    int total = mediaPlayer.getDuration();
                    seekBar.setMax(total);
                    int current = 0;
                    // Polls until the position reaches the end or playback stops or pauses, so a
                    // pause lets the thread finish instead of waiting on the player.
                    while (current < total && mediaPlayer.isPlaying()) {
                        try {
                            sleep(50);
                            current = mediaPlayer.getCurrentPosition();
                            // Progress set here reaches the change listener with fromUser false,
                            // so it does not seek the player back to itself.
                            seekBar.setProgress(current);
                            // On each 50 ms pass this replaces the player's completion listener
                            // with one that only resets the icon, so after a manual play the
                            // releasing listener set in prepareTheSound is no longer attached.
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    imgPlayPause.setImageResource(R.drawable.ic_play_arrow);
                                }
                            });
                        } catch (InterruptedException e) {
                            // An interrupted sleep is only logged, and the loop checks its
                            // condition again.
                            e.printStackTrace();
                        }
                    }
                }
            };
            // The player starts before the thread so the thread's first isPlaying check sees true;
            // starting the thread first could let the loop end before any progress is shown.
            mediaPlayer.start();
            thread.start();
            imgPlayPause.setImageResource(R.drawable.ic_pause);
        } else if (mediaPlayer.isPlaying() == true) {
            mediaPlayer.pause();
            imgPlayPause.setImageResource(R.drawable.ic_play_arrow);
        }
    }

    /**
     * Connects the seek bar to the player so dragging it jumps the audio; only the progress
     * callback does any work.
     */
    private void seekBarChangeListener() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek the player; updates made by the seek-bar thread
                // arrive with fromUser false and are ignored here.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Used when storytellingType is "autoRead": hides the controls and plays entries in turn,
     * moving to the next one from each clip's completion callback. With the single entry
     * TheStoryContent builds, position 0 is not below size minus one (0), so the else branch runs
     * and the clip plays once. A null storytellingType makes the equals call throw.
     */
    private void autoRead() {
        if (storytellingType.equals("autoRead")) {
            lnStoryControls.setVisibility(View.GONE);
            // True only while a later entry exists; for a list of size 3 this holds at positions 0
            // and 1 and fails at 2, which takes the final branch.
            if (position < storytelling.size() - 1) {
                // Makes a prepared player for the current entry, so start can be called straight
                // after.
                prepareTheSound();
                mediaPlayer.start();
                // Replaces the releasing listener from prepareTheSound with one that moves to the
                // next entry.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Advances before reading, so the text and image shown next belong to the
                        // following entry.
                        position++;
                        txtStoryText.setText(storytelling.get(position).getStoryText());
                        imgStoryImages.setImageResource(storytelling.get(position).getStoryImage());
                        // Puts a releasing listener on the player that just finished; the
                        // recursive autoRead call releases that player anyway through
                        // prepareTheSound and builds a new one.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.reset();
                                mp.release();
                                mediaPlayer = null;
                            }
                        });
                        // Scrolls back to the top so the new entry is read from its beginning.
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                        // Recursion repeats the branch test with the new position and ends in the
                        // final-entry branch.
                        autoRead();
                    }
                });
            } else {
                prepareTheSound();
                mediaPlayer.start();
                // On the last entry the player is reset and released when the clip ends, but the
                // field still refers to that released object.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();
                    }
                });
            }
        }
    }

    /**
     * Layout click handler that cancels the rating dialog; dialog is only set in dialogRateTheApp,
     * so this relies on that method having run first.
     */
    public void onCancelDialogClick(View view) {
        dialog.cancel();
    }

    /**
     * Restarts the same story in auto-read mode by launching a new instance of this activity with
     * the current title and finishing this one; the new instance runs onCreate again from the
     * start.
     */
    public void onReplayClick(View view) {
        Intent intent = new Intent(this, ShowTheStoryActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("storytellingType", "autoRead");
        startActivity(intent);
        finish();
    }

    /**
     * Opens the store page for this app's own package; resolveActivity checks that some installed
     * app can handle the VIEW intent before starting it, so nothing is launched if none can.
     */
    public void onRateClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Builds the rating dialog from a custom layout. Both buttons finish the activity after
     * storing a "later" value in the "RateTheApp" preferences: Rate stores 9, and Later stores the
     * earlier count plus one. Example: a stored count of 2 is loaded by readNumOfLater, and
     * pressing Later writes 3.
     */
    private void dialogRateTheApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_rate_the_app, null);
        // One editor is shared by both button listeners; each listener puts its own value and
        // calls apply itself.
        final SharedPreferences.Editor edit = getSharedPreferences("RateTheApp", MODE_PRIVATE).edit();
        Button btnRate = view.findViewById(R.id.btnRateTheApp);
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                // Same store-page launch as onRateClick, guarded so nothing starts when no app can
                // open the link.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                // The activity is finished whether or not the store page was opened.
                finish();
                edit.putInt("later", 9);
                edit.apply();
            }
        });
        Button btnLater = view.findViewById(R.id.btnLater);
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds to the count loaded at startup, so presses across visits add up instead of
                // starting again from one.
                numberOfLater++;
                edit.putInt("later", numberOfLater);
                edit.apply();
                finish();
            }
        });
        // The inflated layout holds both buttons, whose listeners are attached above before the
        // dialog is created.
        builder.setView(view);
        dialog = builder.create();
        // A non-cancelable dialog is not closed by the back key or a touch outside it, so the user
        // must use one of its buttons or a view wired to onCancelDialogClick.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Loads the stored "later" value into numberOfLater, using 0 when nothing has been saved, so
     * the Later button has a starting count.
     */
    private void readNumOfLater() {
        SharedPreferences prefs = getSharedPreferences("RateTheApp", MODE_PRIVATE);
        numberOfLater = prefs.getInt("later", 0);
    }
}
