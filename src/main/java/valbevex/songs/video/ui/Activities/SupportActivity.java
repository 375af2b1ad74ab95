/*
 * Collects an email, a name and a message, checks each field as it is typed and again on send, and
 * posts them as a support ticket. onCreate must call bindViews before bindListeners, because the
 * listeners attach to the views bindViews looks up. Sending runs the three validators, shows a
 * progress dialog kept in a field, and enqueues the request. Its callback closes the dialog and
 * either clears the form and finishes the screen or shows an error toast. An optional "message"
 * intent extra prefills the message field.
 */
package valbevex.songs.video.ui.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import api.ApiClient;
import api.ApiService;

import com.google.android.material.textfield.TextInputLayout;

import valbevex.songs.video.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toast.ToastHelper;

public class SupportActivity extends AppCompatActivity {
    public EditText emailInput;
    public EditText messageInput;
    public EditText nameInput;
    public ProgressDialog progressDialog;
    public Button sendButton;
    public TextInputLayout emailLayout;
    public TextInputLayout messageLayout;
    public TextInputLayout nameLayout;
    /**
     * onCreate overwrites this with the "message" extra, so it is null when the intent carries
     * none.
     */
    public String initialMessage = "";

    // Re-validates the field it is attached to whenever its text changes
    public class FieldValidationWatcher implements TextWatcher {
        /**
         * Only the id of this view is read, to pick which validator runs.
         */
        public View view;

        public FieldValidationWatcher(View view) {
            this.view = view;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A view whose id matches none of the three inputs triggers no validation.
            switch (view.getId()) {
                case R.id.support_input_email:
                    validateEmail();
                    return;
                case R.id.support_input_message:
                    validateMessage();
                    return;
                case R.id.support_input_name:
                    validateName();
                    return;
                default:
                    return;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
    }

    /**
     * Must run after bindViews, since every field used here is null until then.
     */
    public void bindListeners() {
        this.emailInput.addTextChangedListener(new FieldValidationWatcher(this.emailInput));
        this.nameInput.addTextChangedListener(new FieldValidationWatcher(this.nameInput));
        this.messageInput.addTextChangedListener(new FieldValidationWatcher(this.messageInput));
        this.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SupportActivity.this.submitForm();
            }
        });
    }

    public void bindViews() {
        this.emailInput = findViewById(R.id.support_input_email);
        this.messageInput = findViewById(R.id.support_input_message);
        this.nameInput = findViewById(R.id.support_input_name);
        this.emailLayout = findViewById(R.id.support_input_layout_email);
        this.messageLayout = findViewById(R.id.support_input_layout_message);
        this.nameLayout = findViewById(R.id.support_input_layout_name);
        this.sendButton = findViewById(R.id.support_button);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_support);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.action_infos));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        bindViews();
        // Listeners are attached before the prefill below, so setting the text fires the message
        // watcher at once. A prefill under 3 trimmed characters therefore shows the error and
        // takes focus when the screen opens.
        bindListeners();
        this.initialMessage = getIntent().getStringExtra("message");
        if (this.initialMessage != null) {
            this.messageInput.setText(this.initialMessage);
        }
    }

    /**
     * A ticket still being sent answers after the screen is gone; its dialog goes with the screen.
     */
    @Override
    protected void onDestroy() {
        if (this.progressDialog != null) this.progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the item with this id is handled here, as a back step with the same reverse
        // animation as onBackPressed. Every other item goes to the superclass.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
        return true;
    }

    public final void requestFocusAndShowKeyboard(View view) {
        if (view.requestFocus()) {
            // The input mode is set only when the view actually took focus.
            getWindow().setSoftInputMode(5);
        }
    }

    public void submitForm() {
        // The && chain stops at the first failure, checking email, then name, then message. Only
        // that field gets its error and focus; later fields keep their old state. For example,
        // with a bad email and an empty name, only the email is flagged.
        if (validateEmail() && validateName() && validateMessage()) {
            // The dialog is kept in a field so that the callback and onDestroy can both dismiss
            // it.
            this.progressDialog = ProgressDialog.show(this, null, getString(R.string.progress_login));
            ApiClient.getClient().create(ApiService.class).addSupportTicket(this.emailInput.getText().toString(), this.nameInput.getText().toString(), this.messageInput.getText().toString()).enqueue(new Callback() {

                // Network or conversion failures end up here; the dialog is closed and the same
                // connection error as a rejected response is shown.
                @Override
                public void onFailure(Call call, Throwable th) {
                    SupportActivity.this.progressDialog.dismiss();
                    ToastHelper.error(SupportActivity.this.getApplicationContext(), SupportActivity.this.getString(R.string.no_connexion), 0).show();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // A response outside the success range is treated like a failed connection and
                    // leaves the form filled in.
                    if (response.isSuccessful()) {
                        ToastHelper.success(SupportActivity.this.getApplicationContext(), SupportActivity.this.getResources().getString(R.string.message_sended), 0).show();
                        SupportActivity.this.emailInput.setText("");
                        SupportActivity.this.messageInput.setText("");
                        SupportActivity.this.nameInput.setText("");
                        SupportActivity.this.finish();
                    } else {
                        ToastHelper.error(SupportActivity.this.getApplicationContext(), SupportActivity.this.getString(R.string.no_connexion), 0).show();
                    }
                    // Runs after both branches, so the dialog closes whether the ticket was
                    // accepted or not.
                    SupportActivity.this.progressDialog.dismiss();
                }
            });
        }
    }

    public final boolean validateMessage() {
        // The length test uses the trimmed text, so "  a" (trimmed "a") is rejected like any value
        // under 3 characters.
        if (this.messageInput.getText().toString().trim().isEmpty() || this.messageInput.getText().toString().trim().length() < 3) {
            this.messageLayout.setError(getString(R.string.error_short_value));
            requestFocusAndShowKeyboard(this.messageInput);
            return false;
        }
        // Clearing the error state removes a message left by an earlier failed check.
        this.messageLayout.setErrorEnabled(false);
        return true;
    }

    public final boolean validateName() {
        // Same rule as the message field: at least 3 characters after trimming.
        if (this.nameInput.getText().toString().trim().isEmpty() || this.nameInput.getText().toString().trim().length() < 3) {
            this.nameLayout.setError(getString(R.string.error_short_value));
            requestFocusAndShowKeyboard(this.nameInput);
            return false;
        }
        this.nameLayout.setErrorEnabled(false);
        return true;
    }

    public final boolean validateEmail() {
        // The address is trimmed first, so leading or trailing spaces do not make it fail the
        // pattern.
        String email = this.emailInput.getText().toString().trim();
        if (email.isEmpty() || !isValidEmailAddress(email)) {
            this.emailLayout.setError(getString(R.string.error_mail_valide));
            requestFocusAndShowKeyboard(this.emailInput);
            return false;
        }
        this.emailLayout.setErrorEnabled(false);
        return true;
    }

    public static boolean isValidEmailAddress(String str) {
        // TextUtils.isEmpty is true for both null and "", so such input returns false before the
        // pattern is applied.
        return !TextUtils.isEmpty(str) && Patterns.EMAIL_ADDRESS.matcher(str).matches();
    }
}
