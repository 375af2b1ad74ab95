/*
 * Sends the user to MainActivity once storage access is granted. If write access is already held,
 * onCreate opens the main screen at once. Otherwise it shows a button that requests both
 * PERMISSIONS with request code 1. The result callback either opens the main screen or shows the
 * denied text.
 */
package valbevex.songs.video.ui.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import valbevex.songs.video.R;

/**
 * Asks for the storage permissions; once they are granted the main screen opens.
 */
public class PermissionActivity extends AppCompatActivity {

    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openMain();
            // Returning skips setContentView, so no layout is inflated when the screen is left at
            // once.
            return;
        }
        setContentView(R.layout.activity_permission);
        findViewById(R.id.button_allow_permission).setOnClickListener(v -> ActivityCompat.requestPermissions(this, PERMISSIONS, 1));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty array, which Android passes when the request is cancelled, counts as a denial.
        // The request code is not checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openMain();
        } else {
            ((TextView) findViewById(R.id.text_view_permission)).setText(R.string.permission_denied);
        }
    }

    public void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.enter, R.anim.exit);
        // Finishing removes this screen from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }
}
