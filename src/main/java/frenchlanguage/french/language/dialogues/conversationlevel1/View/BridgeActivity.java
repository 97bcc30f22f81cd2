/*
 * Screen between the story list and the story itself. It shows the title passed in the "title"
 * extra and offers manual and automatic reading. Either choice plays an interstitial through Admob
 * and then starts ShowTheStoryActivity with the title and a storytellingType of "manualRead" or
 * "autoRead". A large banner is placed in container1 on creation. A Play in-app review is
 * requested on creation and launched on leaving, but only if a story was opened from here and the
 * review info has arrived. Colours are applied by checkNightMode on creation and again on every
 * onStart.
 */
package frenchlanguage.french.language.dialogues.conversationlevel1.View;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import frenchlanguage.french.language.dialogues.conversationlevel1.Ad.Admob;
import frenchlanguage.french.language.dialogues.conversationlevel1.R;

public class BridgeActivity extends AppCompatActivity {
    RelativeLayout container;
    Admob adsAdmob;
    private LinearLayout lnManualRead, lnAutoRead, lnBackground;
    private TextView txtStoryTitle, txtManualRead, txtManualRead2, txtAutoRead, txtAutoRead2;
    private View viewTitle, view1, view2;
    private SharedPreferences prefsNightMode;
    private String title;
    /**
     * Becomes true once either reading option has started the story screen and is not reset
     * afterwards, so every later exit tries to launch the review.
     */
    private boolean openedCard = false;
    /**
     * Filled asynchronously by inAppRate. It stays null if the request fails or has not finished,
     * and in that case no review is launched.
     */
    private ReviewInfo reviewInfo = null;
    private ReviewManager manager;
    ImageView imgClose;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status bar colouring needs API 21. FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added so that setStatusBarColor takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = BridgeActivity.this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }

        // Order matters here. The layout must be set before initComponents looks up views, those
        // views must exist before checkNightMode colours them, and container must be found before
        // the banner is added to it.
        setContentView(R.layout.activity_bridge);
        initComponents();
        inAppRate();
        checkNightMode();
        adsAdmob = new Admob(this);
        adsAdmob.loadInterAd();
        adsAdmob.bannerShowLarge(container);
    }

    private void initComponents() {
        container = findViewById(R.id.container1);
        lnBackground = findViewById(R.id.lnBackground);

        lnManualRead = findViewById(R.id.lnManualRead);
        lnAutoRead = findViewById(R.id.lnAutoRead);

        txtStoryTitle = findViewById(R.id.txtStoryTitle);
        txtManualRead = findViewById(R.id.txtManualRead);
        txtManualRead2 = findViewById(R.id.txtManualRead2);
        txtAutoRead = findViewById(R.id.txtAutoRead);
        txtAutoRead2 = findViewById(R.id.txtAutoRead2);


        viewTitle = findViewById(R.id.viewTitle);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        imgClose = findViewById(R.id.imgClose);

        prefsNightMode = getSharedPreferences("nightMode", Context.MODE_PRIVATE);
        Intent intent = getIntent();
        // If the extra is missing, title stays null, the title view shows empty text, and null is
        // passed on as the title extra to the story screen.
        if (intent != null && intent.hasExtra("title")) {
            Bundle extra = intent.getExtras();
            assert extra != null;
            title = extra.getString("title");
        }

        txtStoryTitle.setText(title);
    }

    public void close(View view) {
        finish();
        if (openedCard) {
            openInAppReview();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-applies the colours each time the activity becomes visible again, for example when
        // returning from the story screen.
        checkNightMode();
    }

    @Override
    public void onBackPressed() {
        // The review flow is launched before super.onBackPressed finishes the activity, so this
        // activity is still live when it is passed to launchReviewFlow.
        if (openedCard) {
            openInAppReview();
        }
        super.onBackPressed();
    }

    private void inAppRate() {
        // Requests review info up front so that openInAppReview can launch without waiting. A
        // failed request is ignored and leaves reviewInfo null.
        manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    reviewInfo = task.getResult();
                }
            }
        });
    }

    private void openInAppReview() {
        if (reviewInfo != null) {
            // The completion result is ignored; the Play review API does not report whether the
            // dialog was actually shown.
            Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {

                }
            });
        }
    }

    public void manualRead(View view) {
        // Starting the story inside finishedAd means it opens only after the interstitial closes
        // or fails to show, or right away when no ad is cached.
        adsAdmob.interShow(new Admob.FinishAd() {
            @Override
            public void finishedAd() {
                openedCard = true;
                Intent intent = new Intent(BridgeActivity.this, ShowTheStoryActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("storytellingType", "manualRead");
                startActivity(intent);
                // Increments a static counter on ShowTheStoryActivity, shared across instances,
                // once per story opened from here.
                ShowTheStoryActivity.numberOfClicksToRate++;
            }
        });

    }

    /**
     * Same as manualRead except that the storytellingType extra is "autoRead".
     */
    public void autoRead(View view) {
        adsAdmob.interShow(new Admob.FinishAd() {
            @Override
            public void finishedAd() {
                openedCard = true;
                Intent intent = new Intent(BridgeActivity.this, ShowTheStoryActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("storytellingType", "autoRead");
                startActivity(intent);
                ShowTheStoryActivity.numberOfClicksToRate++;
            }
        });


    }

    /**
     * Reads the "nightMode" key from the private "nightMode" preferences file, defaulting to
     * false.
     */
    private void checkNightMode() {
        if (prefsNightMode.getBoolean("nightMode", false)) {
            applyNightMode();
        } else {
            applyNightMode();
        }
    }

    /**
     * Sets the dark palette: a white close icon and a black status bar, a white title and
     * dividers, black labels on white option panels, and the purple_darkMode background.
     */
    private void applyNightMode() {
        imgClose.setImageResource(R.drawable.close_white);
        modeStatusBarColor(Color.BLACK);
        txtStoryTitle.setTextColor(getResources().getColor(R.color.white));
        txtManualRead.setTextColor(getResources().getColor(R.color.black));
        txtManualRead2.setTextColor(getResources().getColor(R.color.black));
        txtAutoRead.setTextColor(getResources().getColor(R.color.black));
        txtAutoRead2.setTextColor(getResources().getColor(R.color.black));

        viewTitle.setBackgroundColor(getResources().getColor(R.color.white));
        view1.setBackgroundColor(getResources().getColor(R.color.white));
        view2.setBackgroundColor(getResources().getColor(R.color.white));
        lnBackground.setBackgroundResource(R.color.purple_darkMode);

        lnManualRead.setBackgroundColor(getResources().getColor(R.color.white));
        lnAutoRead.setBackgroundColor(getResources().getColor(R.color.white));

    }

    /**
     * On versions below API 21 this call does nothing.
     */
    public void modeStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = BridgeActivity.this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }

    }

}
