/*
 * Reads a trimmed name and e-mail and refuses an empty one with an error under its field, so only
 * one error shows at a time. Both values are then sent to the login endpoint through Retrofit.
 * When the reply carries code 200, the returned name and value pairs are copied into
 * PreferenceStore, LOGGED is set and the screen closes. Any other reply, or a failed call, shows
 * an error toast and keeps the screen open with its input.
 */
package valbevex.songs.video.ui.Activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

import api.ApiClient;
import api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import toast.ToastHelper;
import valbevex.songs.video.Provider.PreferenceStore;
import valbevex.songs.video.R;
import valbevex.songs.video.model.ApiResponse;
import valbevex.songs.video.model.ApiValue;

/**
 * Signs the user in with a name and an e-mail (the backend makes the account when it is new) and keeps
 * what the other screens read: LOGGED, ID_USER, TOKEN_USER, NAME_USER and IMAGE_USER.
 */
public class LoginActivity extends AppCompatActivity {

    public EditText nameInput;
    public EditText emailInput;
    public TextInputLayout nameLayout;
    public TextInputLayout emailLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        nameInput = findViewById(R.id.edit_text_login_name);
        emailInput = findViewById(R.id.edit_text_login_email);
        nameLayout = findViewById(R.id.login_input_layout_name);
        emailLayout = findViewById(R.id.login_input_layout_email);
        // Each tap runs login again, so a second tap before the reply sends another request.
        findViewById(R.id.button_login).setOnClickListener(v -> login());
    }

    /**
     * Shows the refusal under the field and puts the cursor in it, as the support form does.
     */
    public final void refuse(TextInputLayout layout, int message) {
        layout.setError(getString(message));
        // The keyboard mode changes only when the field actually took focus.
        if (layout.getEditText().requestFocus()) {
            getWindow().setSoftInputMode(5);
        }
    }

    public void login() {
        String name = nameInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        // Only emptiness is checked, after trimming, so an input of spaces alone counts as empty.
        if (name.isEmpty()) {
            refuse(nameLayout, R.string.error_short_value);
            return;
        }
        // Clears an earlier name error once the name passes.
        nameLayout.setErrorEnabled(false);
        if (email.isEmpty()) {
            refuse(emailLayout, R.string.error_mail_valide);
            return;
        }
        emailLayout.setErrorEnabled(false);
        ApiClient.getClient().create(ApiService.class).login(name, email).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // The HTTP status and the code in the body must both succeed; because of the
                // short-circuit, the body is read only when the response is successful.
                if (!response.isSuccessful() || response.body().getCode() != 200) {
                    ToastHelper.error(LoginActivity.this, getString(R.string.no_connexion), Toast.LENGTH_SHORT).show();
                    return;
                }
                PreferenceStore store = new PreferenceStore(getApplicationContext());
                // Names other than the four below are ignored, and a repeated name keeps its last
                // value.
                for (ApiValue value : response.body().getValues()) {
                    switch (value.getName()) {
                        case "id":
                            store.putString("ID_USER", value.getValue());
                            break;
                        case "token":
                            store.putString("TOKEN_USER", value.getValue());
                            break;
                        case "name":
                            store.putString("NAME_USER", value.getValue());
                            break;
                        case "image":
                            store.putString("IMAGE_USER", value.getValue());
                            break;
                    }
                }
                // Written after the user values, so any screen that finds LOGGED as TRUE can also
                // read them; MainActivity checks this key on resume.
                store.putString("LOGGED", "TRUE");
                finish();
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Network and conversion failures end here with the same toast, and the fields
                // keep their text.
                ToastHelper.error(LoginActivity.this, getString(R.string.no_connexion), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
