/*
 * Shows a profile from the id, name and image extras in the toolbar title, a name label and an
 * avatar that falls back to the profile drawable. An edit button appears only when the stored
 * login belongs to this id. The statuses come from a UserFragment that gets the same id, name and
 * image plus type "user". Up and Back both leave with the back animation.
 */
package valbevex.songs.video.ui.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import adapter.StatusAdapter;
import app.follow.UserFragment;
import valbevex.songs.video.Provider.PreferenceStore;
import valbevex.songs.video.R;

/**
 * A user's profile: avatar and name (with the edit button on one's own), above the user's statuses
 * (UserFragment). It is started with the extras id, name and image.
 */
public class UserActivity extends AppCompatActivity {

    public int userId;
    public String name;
    public String image;
    public PreferenceStore preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        preferences = new PreferenceStore(getApplicationContext());
        // A missing id extra gives 0, so isMe then matches only a stored ID_USER of "0".
        userId = getIntent().getIntExtra("id", 0);
        name = getIntent().getStringExtra("name");
        image = getIntent().getStringExtra("image");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.text_view_user_activity_name)).setText(name);
        StatusAdapter.loadImage(image, findViewById(R.id.circle_image_view_user_activity), R.drawable.profile);
        View editButton = findViewById(R.id.button_user_activity_edit);
        editButton.setVisibility(isMe() ? View.VISIBLE : View.GONE);
        // The edit screen gets the name and image stored in preferences, not this screen's extras,
        // so it starts from the logged-in user's saved values.
        editButton.setOnClickListener(v -> startActivity(new Intent(this, EditActivity.class)
                .putExtra("id", userId).putExtra("name", preferences.getString("NAME_USER")).putExtra("image", preferences.getString("IMAGE_USER"))));

        // After recreation the fragment manager restores the fragment itself. Replacing it again
        // would throw away the restored instance and its loaded list.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putInt("user", userId);
            arguments.putString("name", name);
            arguments.putString("image", image);
            arguments.putString("type", "user");
            UserFragment fragment = new UserFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout_user_activity, fragment).commit();
        }
    }

    public boolean isMe() {
        // Both checks compare strings. For userId 5 this is the user's own profile only when
        // LOGGED is "TRUE" and ID_USER is "5".
        return preferences.getString("LOGGED").equals("TRUE") && preferences.getString("ID_USER").equals(String.valueOf(userId));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is routed through onBackPressed so it gets the same back animation as the Back
            // key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The override comes after super so it applies to the transition of the finishing
        // activity.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }
}
