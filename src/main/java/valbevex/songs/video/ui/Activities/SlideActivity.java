/*
 * Runs a seven-page intro carousel and then sends the user on to the next screen. onCreate fills
 * pageNumbers with 1 to 7, gives them to SlideAdapter on a ClickableViewPager, and sets four
 * listeners. A tap on a page, the next button and the skip button can each reach the same exit
 * routing, while a page-change listener relabels the next button. On API 23 and up, the exit
 * routing opens PermissionActivity when write-storage access is missing and MainActivity when it
 * is granted. On older versions it reads the stored first_lang_set flag to choose between
 * LanguageActivity and MainActivity, and every exit finishes this activity.
 */
package valbevex.songs.video.ui.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import adapter.SlideAdapter;

import app.carousel.CarouselPageTransformer;

import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;

import valbevex.songs.video.Provider.PreferenceStore;
import valbevex.songs.video.R;
import valbevex.songs.video.ui.view.ClickableViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state across launches except the first_lang_set preference, which only the pre-API-23
 * exit branches write.
 */
public class SlideActivity extends AppCompatActivity {

    /**
     * ClickableViewPager supplies the per-page click callback that tap-to-advance uses.
     */
    private ClickableViewPager viewPager;
    private RelativeLayout slideLayout;
    private ViewPagerIndicator pagerIndicator;
    private SlideAdapter slideAdapter;
    private LinearLayout skipLayout, nextLayout;
    /**
     * Built in onCreate from the application context and read only in the pre-API-23 exit
     * branches.
     */
    private PreferenceStore preferenceHelper;
    /**
     * Only its size, 7, is read in this class; the next button and the DONE label both compare
     * against it, so adding or removing entries moves both the DONE page and the exit point.
     */
    private List pageNumbers = new ArrayList();
    /**
     * Button label that the page-change listener switches between NEXT and DONE.
     */
    private TextView nextDoneText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide);
        preferenceHelper = new PreferenceStore(getApplicationContext());

        // Values 1 to 7 reach the adapter at pager indices 0 to 6.
        pageNumbers.add(1);
        pageNumbers.add(2);
        pageNumbers.add(3);
        pageNumbers.add(4);
        pageNumbers.add(5);
        pageNumbers.add(6);
        pageNumbers.add(7);

        // These lookups need the layout that setContentView inflated above; before that call they
        // would find nothing.
        nextDoneText = findViewById(R.id.text_view_next_done);
        nextLayout = findViewById(R.id.linear_layout_next);
        skipLayout = findViewById(R.id.linear_layout_skip);
        pagerIndicator = findViewById(R.id.view_pager_indicator);
        viewPager = findViewById(R.id.view_pager_slide);
        slideLayout = findViewById(R.id.relative_layout_slide);

        slideAdapter = new SlideAdapter(getApplicationContext(), pageNumbers);
        viewPager.setAdapter(slideAdapter);
        // Keeps one page alive on each side of the shown one, so the carousel transformer has
        // neighbours to draw during a swipe.
        viewPager.setOffscreenPageLimit(1);
        // false keeps the normal drawing order of the pages.
        viewPager.setPageTransformer(false, new CarouselPageTransformer(this));

        viewPager.setOnItemClickListener(new ClickableViewPager.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap on a position below 7 moves one page on, so a tap on index 3 shows index
                // 4; only a position of 7 or more takes the exit routing below.
                if (position < 7)
                    viewPager.setCurrentItem(position + 1);
                else {
                    // On Android Marshmallow and above, runtime permission must be requested.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Permission has not been granted, so the permission screen is shown.
                        if (ContextCompat.checkSelfPermission(SlideActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(SlideActivity.this, Manifest.permission.READ_CONTACTS)) {
                                Intent i = new Intent(getApplicationContext(), PermissionActivity.class);
                                SlideActivity.this.startActivity(i);
                                // The enter and exit animations replace the default transition,
                                // and they apply to the startActivity call just made.
                                SlideActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                                // finish removes the intro from the back stack, so Back from the
                                // next screen does not return here.
                                SlideActivity.this.finish();
                            } else {
                                Intent i = new Intent(getApplicationContext(), PermissionActivity.class);
                                SlideActivity.this.startActivity(i);
                                SlideActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                                SlideActivity.this.finish();
                            }
                        } else {
                            // Permission has already been granted. So, no need to request for permissions.
                            Intent i = new Intent(SlideActivity.this, MainActivity.class);
                            SlideActivity.this.startActivity(i);
                            SlideActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                            SlideActivity.this.finish();
                        }
                    } else {
                        // Marshmallow permission are granted by default in versions below Marshmallow.
                        if (!preferenceHelper.getString("first_lang_set").equals("true")) {
                            preferenceHelper.putString("first_lang_set", "true");
                            Intent i = new Intent(getApplicationContext(), LanguageActivity.class);
                            SlideActivity.this.startActivity(i);
                            SlideActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                            SlideActivity.this.finish();
                        } else {
                            Intent i = new Intent(SlideActivity.this, MainActivity.class);
                            SlideActivity.this.startActivity(i);
                            SlideActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                            SlideActivity.this.finish();
                        }
                    }
                }
            }
        });

        // Next advances one page and, when pressed on the last page, runs the exit routing as
        // well.
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This moves ahead and checks the index shown before the move. From index 5 one
                // press lands on 6, where DONE shows, and a press on 6 (6 + 1 == 7) leaves.
                final int shown = viewPager.getCurrentItem();
                // Indices 0 to 6 all pass this test, so every press first asks the pager for the
                // following index, even on the last page just before leaving.
                if (shown < pageNumbers.size())
                    viewPager.setCurrentItem(shown + 1);
                // This fires when the press was made on the last of pageNumbers.
                if (shown + 1 == pageNumbers.size()) {
                    // On Android Marshmallow and above, runtime permission must be requested.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Permission has not been granted, so the permission screen is shown.
                        if (ContextCompat.checkSelfPermission(SlideActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(SlideActivity.this, Manifest.permission.READ_CONTACTS)) {
                                Intent i = new Intent(getApplicationContext(), PermissionActivity.class);
                                SlideActivity.this.startActivity(i);
                                SlideActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                                SlideActivity.this.finish();
                            } else {
                                Intent i = new Intent(getApplicationContext(), PermissionActivity.class);
                                SlideActivity.this.startActivity(i);
                                SlideActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                                SlideActivity.this.finish();
                            }
                        } else {
                            // Permission has already been granted. So, no need to request for permissions.
                            Intent i = new Intent(SlideActivity.this, MainActivity.class);
                            SlideActivity.this.startActivity(i);
                            SlideActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                            SlideActivity.this.finish();
                        }
                    } else {
                        // Marshmallow permission are granted by default in versions below Marshmallow.
                        if (!preferenceHelper.getString("first_lang_set").equals("true")) {
                            preferenceHelper.putString("first_lang_set", "true");
                            Intent i = new Intent(getApplicationContext(), LanguageActivity.class);
                            SlideActivity.this.startActivity(i);
                            SlideActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                            SlideActivity.this.finish();
                        } else {
                            Intent i = new Intent(SlideActivity.this, MainActivity.class);
                            SlideActivity.this.startActivity(i);
                            SlideActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                            SlideActivity.this.finish();
                        }
                    }
                }
            }
        });

        // Only page selection matters here; both scroll callbacks are left empty.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The label follows the selected page: index 6 gives 6 + 1 == 7 and shows DONE,
                // and any other index, including a swipe back from 6 to 5, shows NEXT.
                if (i + 1 == pageNumbers.size())
                    nextDoneText.setText("DONE");
                else
                    nextDoneText.setText("NEXT");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Skip ignores the current page and runs the same routing as the last page from any index,
        // so it never passes through the NEXT/DONE logic.
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On Android Marshmallow and above, runtime permission must be requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Permission has not been granted, so the permission screen is shown.
                    if (ContextCompat.checkSelfPermission(SlideActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Whichever rationale branch is taken, the user lands on
                        // PermissionActivity, which is left to ask for access.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(SlideActivity.this, Manifest.permission.READ_CONTACTS)) {
                            Intent i = new Intent(getApplicationContext(), PermissionActivity.class);
                            SlideActivity.this.startActivity(i);
                            SlideActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                            SlideActivity.this.finish();
                        } else {
                            Intent i = new Intent(getApplicationContext(), PermissionActivity.class);
                            SlideActivity.this.startActivity(i);
                            SlideActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                            SlideActivity.this.finish();
                        }
                    } else {
                        // Permission has already been granted. So, no need to request for permissions.
                        Intent i = new Intent(SlideActivity.this, MainActivity.class);
                        SlideActivity.this.startActivity(i);
                        SlideActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                        SlideActivity.this.finish();
                    }
                } else {
                    // Marshmallow permission are granted by default in versions below Marshmallow.
                    if (!preferenceHelper.getString("first_lang_set").equals("true")) {
                        // As in the other handlers, the flag is written before the language screen
                        // opens, so a second skip on an older device goes straight to
                        // MainActivity.
                        preferenceHelper.putString("first_lang_set", "true");
                        Intent i = new Intent(getApplicationContext(), LanguageActivity.class);
                        SlideActivity.this.startActivity(i);
                        SlideActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                        SlideActivity.this.finish();
                    } else {
                        Intent i = new Intent(SlideActivity.this, MainActivity.class);
                        SlideActivity.this.startActivity(i);
                        SlideActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                        SlideActivity.this.finish();
                    }
                }
            }
        });

        // With clipping off, pages can draw into the pager's padding, so neighbouring pages can
        // show at the edges of the carousel.
        viewPager.setClipToPadding(false);
        // A zero margin lets the transformer alone decide the spacing between pages.
        viewPager.setPageMargin(0);
        // Called last, after the adapter is set, so the indicator is attached to a pager that
        // already holds its seven pages.
        pagerIndicator.setupWithViewPager(viewPager);

    }
}
