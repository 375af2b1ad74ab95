/*
 * Lists the .jpg, .gif and .mp4 files in a fixed status folder on external storage and shows them
 * in a vertical RecyclerView with swipe-to-refresh. onCreate picks the folder by API level, fills
 * statusItems through loadStatuses, then hands that same list to StatusAdapter3. A refresh refills
 * the list in place and notifies the adapter. Both back paths play the same back_enter/back_exit
 * transition.
 */
package valbevex.songs.video.ui.Activities;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.StatusAdapter3;

import valbevex.songs.video.R;
import valbevex.songs.video.model.StatusWhatsapp;

import java.io.File;
import java.util.ArrayList;

public class WhatsAppActivity extends AppCompatActivity {
    public StatusAdapter3 mediaAdapter;
    public RecyclerView mediaRecycler;
    public SwipeRefreshLayout swipeRefresh;
    public String statusDirPath;
    public LinearLayoutManager layoutManager;
    /**
     * The adapter holds this same instance, so loadStatuses refills it in place rather than
     * assigning a new list.
     */
    public ArrayList statusItems;

    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_whats_app);
        // From API 30 the statuses are under Android/media.
        if (Build.VERSION.SDK_INT < 30) {
            this.statusDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
        } else {
            this.statusDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.whatsapp_saver));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.statusItems = new ArrayList<>();
        // Runs before the adapter exists, so the adapter starts with the already filled list;
        // loading is synchronous on the main thread.
        loadStatuses(new File(this.statusDirPath));
        this.swipeRefresh = findViewById(R.id.swipe_refreshl_whatsapp_saver);
        this.mediaRecycler = findViewById(R.id.recyclerViewMedia);
        this.layoutManager = new LinearLayoutManager(this);
        this.mediaAdapter = new StatusAdapter3(this.statusItems, this);
        this.mediaRecycler.setHasFixedSize(true);
        this.mediaRecycler.setAdapter(this.mediaAdapter);
        this.mediaRecycler.setLayoutManager(this.layoutManager);
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // The spinner is stopped first; the reload below runs on the main thread until the
                // folder has been read.
                WhatsAppActivity.this.swipeRefresh.setRefreshing(false);
                WhatsAppActivity.this.loadStatuses(new File(WhatsAppActivity.this.statusDirPath));
                WhatsAppActivity.this.mediaAdapter.notifyDataSetChanged();
            }
        });
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // For this fixed menu id, goes back with the same transition as onBackPressed; any other
        // item goes to the default handling.
        if (item.getItemId() == 16908332) {
            super.onBackPressed();
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final ArrayList loadStatuses(File file) {
        this.statusItems.clear();
        File[] listFiles = file.listFiles();
        // listFiles gives null when the folder is missing or unreadable, which leaves the list
        // empty.
        if (listFiles != null) {
            for (File child : listFiles) {
                // endsWith is case-sensitive, so a.jpg is listed but a.JPG and a.png are not.
                if ((child.getName().endsWith(".jpg") || child.getName().endsWith(".gif") || child.getName().endsWith(".mp4")) && !this.statusItems.contains(child)) {
                    // Videos get view type 0; .jpg and .gif files get view type 1.
                    if (child.getName().endsWith(".mp4")) {
                        this.statusItems.add(new StatusWhatsapp().setFile(child).setViewType(0));
                    } else {
                        this.statusItems.add(new StatusWhatsapp().setFile(child).setViewType(1));
                    }
                }
            }
        }
        return this.statusItems;
    }
}
