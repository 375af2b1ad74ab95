/*
 * Lets a user edit their profile. On creation it reads an id, name and image URL from the
 * launching intent's extras, shows the name and picture, then fetches the user's stored values
 * from the API to fill the email and social link inputs. Each input is checked again after every
 * edit through one shared watcher class, and the submit button runs all five checks, stopping at
 * the first failure. A photo picked from the gallery is kept as a file path and sent as a
 * multipart part with the text fields on submit, with upload progress shown in a dialog. On
 * success, preferences take the new name and image URL and the screen closes.
 */
package valbevex.songs.video.ui.Activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import api.ApiClient;
import api.ApiService;
import api.ProgressFileBody;

import com.google.android.material.textfield.TextInputLayout;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import valbevex.songs.video.Provider.PreferenceStore;
import valbevex.songs.video.R;
import valbevex.songs.video.model.ApiResponse;
import valbevex.songs.video.model.ApiValue;

import java.io.File;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toast.ToastHelper;

public class EditActivity extends AppCompatActivity implements ProgressFileBody.ProgressListener {
    /**
     * Each instance is built with the input it watches, and afterTextChanged picks that input's
     * validator by its view id; an id with no case is ignored. Because this runs after every edit,
     * an error appears or clears while the user types, and a failing check also moves focus to
     * that input.
     */
    public class FieldWatcher implements TextWatcher {
        public View view;

        public FieldWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            switch (this.view.getId()) {
                case R.id.edit_input_email:
                    validateEmail();
                    return;
                case R.id.edit_input_facebook:
                    validateFacebook();
                    return;
                case R.id.edit_input_instragram:
                    validateInstagram();
                    return;
                case R.id.edit_input_name:
                    validateName();
                    return;
                case R.id.edit_input_twitter:
                    validateTwitter();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Filled from the intent extras in onCreate. userId is used only to fetch the stored values;
     * the submit sends the id read from preferences instead.
     */
    public int userId;
    public String userName;
    public String imageUrl;

    public TextView userNameView;
    public EditText emailInput;
    public EditText nameInput;
    public EditText facebookInput;
    public EditText twitterInput;
    public EditText instagramInput;
    public TextInputLayout emailLayout;
    public TextInputLayout nameLayout;
    public TextInputLayout facebookLayout;
    public TextInputLayout twitterLayout;
    public TextInputLayout instagramLayout;

    /**
     * Hold the raw values from the last fetch, including links that were not shown. Submitting
     * does not read them, since it sends whatever the inputs hold.
     */
    public String facebookUrl;
    public String twitterUrl;
    public String instagramUrl;
    public String emailAddress;
    public ImageView profileImage;
    public ImageView editPhotoView;
    public Button submitButton;


	/**
	 * Absolute path of the picked photo. It stays null until a pick yields a path, and while it is
	 * null submitProfile sends no image part.
	 */
	public String filePath;
	public ProgressDialog uploadDialog;
	public ProgressDialog loadingDialog;
	public Target target;

	/**
	 * onActivityResult acts only on results carrying this request code.
	 */
	public int pickRequestCode = 1557;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras returns null when the intent has no extras, and the reads below would then
        // throw, so the caller must always pass id, name and image.
        Bundle bundle = getIntent().getExtras();

        this.userId = bundle.getInt("id");
        this.userName = bundle.getString("name");
        this.imageUrl = bundle.getString("image");

        setContentView(R.layout.activity_edit);
        // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
        getWindow().setLayout(-1, -1);
        // Views must be bound before showProfile writes to them and before setupListeners attaches
        // watchers to them.
        bindViews();
        showProfile();
        setupListeners();
    }

    /**
     * A request still running answers after the screen is gone; its dialogs go with the screen.
     */
    @Override
    protected void onDestroy() {
        if (loadingDialog != null) loadingDialog.dismiss();
        if (uploadDialog != null) uploadDialog.dismiss();
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
        	// The toolbar's up arrow acts like the back key, closing the screen without saving.
        	super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
	public void onBackPressed() {
		super.onBackPressed();

	}
    /**
     * A separate watcher is created for each input so the shared afterTextChanged can tell which
     * check to run.
     */
    public void setupListeners() {
        this.emailInput.addTextChangedListener(new FieldWatcher(this.emailInput));
        this.nameInput.addTextChangedListener(new FieldWatcher(this.nameInput));
        this.facebookInput.addTextChangedListener(new FieldWatcher(this.facebookInput));
        this.twitterInput.addTextChangedListener(new FieldWatcher(this.twitterInput));
        this.instagramInput.addTextChangedListener(new FieldWatcher(this.instagramInput));
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditActivity.this.onSubmitClicked();
            }
        });
        this.editPhotoView.setOnClickListener( view -> onPhotoClick(view));
    }

    private void onPhotoClick(View view) {
		openGallery();
	}

    public void bindViews() {
        this.userNameView = findViewById(R.id.text_view_name_user);
        this.emailInput = findViewById(R.id.edit_input_email);
        this.nameInput = findViewById(R.id.edit_input_name);
        this.facebookInput = findViewById(R.id.edit_input_facebook);
        this.twitterInput = findViewById(R.id.edit_input_twitter);
        this.instagramInput = findViewById(R.id.edit_input_instragram);
        this.emailLayout = findViewById(R.id.edit_input_layout_email);
        this.nameLayout = findViewById(R.id.edit_input_layout_name);
        this.facebookLayout = findViewById(R.id.edit_input_layout_facebook);
        this.twitterLayout = findViewById(R.id.edit_input_layout_twitter);
        this.instagramLayout = findViewById(R.id.edit_input_layout_instragram);
        this.profileImage =  findViewById(R.id.image_view_edit_activity_user_profile);
        this.editPhotoView = findViewById(R.id.image_view_edit_activity_name_edit_photo);
        this.submitButton =  findViewById(R.id.edit_button);
    }

    /**
     * The keyboard is forced open only when focus really moves to the view. If requestFocus
     * returns false, the window's input mode is left as it was.
     */
    public final void requestFocusOn(View view) {
        if (view.requestFocus()) {
            // 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, which keeps the keyboard shown for the focused
            // input.
            getWindow().setSoftInputMode(5);
        }

    }

    public void showProfile() {
        this.userNameView.setText(this.userName);
        target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                profileImage.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                profileImage.setImageResource(R.mipmap.ic_launcher);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Loads into a Target so failure can set the launcher icon; Picasso holds targets weakly,
        // so the screen keeps it in a field until the image arrives.
        Picasso.get().load(this.imageUrl).error(R.drawable.profile).placeholder(R.drawable.profile).centerCrop().resize(100, 80).into(target);
        // Called last, so the loading dialog covers only the fetch of stored values.
        loadUserData();
    }

    public final void loadUserData() {
        // The dialog is shown before the request starts, and both callbacks close it, so it blocks
        // the form until the server answers or the call fails.
        this.loadingDialog = ProgressDialog.show(this, null, getString(R.string.loading_user_data));
        // The name comes from the intent, not the server; the response loop never looks for a name
        // entry.
        this.nameInput.setText(this.userName);
        ApiClient.getClient().create(ApiService.class).getUser(this.userId, this.userId).enqueue(new Callback<ApiResponse>() {
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // An unsuccessful status leaves every input as it was and only closes the dialog.
                if (response.isSuccessful()) {
                    for (int i = 0; i < ((ApiResponse) response.body()).getValues().size(); i++) {
                        if (((ApiValue) ((ApiResponse) response.body()).getValues().get(i)).getName().equals("facebook")) {
                            EditActivity.this.facebookUrl = ((ApiValue) ((ApiResponse) response.body()).getValues().get(i)).getValue();
                            if (!(EditActivity.this.facebookUrl == null || EditActivity.this.facebookUrl.isEmpty())) {
                                if (EditActivity.this.facebookUrl.startsWith("http://") || EditActivity.this.facebookUrl.startsWith("https://")) {
                                    EditActivity.this.facebookInput.setText(EditActivity.this.facebookUrl);
                                }
                            }
                        }
                        if (((ApiValue) ((ApiResponse) response.body()).getValues().get(i)).getName().equals("twitter")) {
                            EditActivity.this.twitterUrl = ((ApiValue) ((ApiResponse) response.body()).getValues().get(i)).getValue();
                            if (!(EditActivity.this.twitterUrl == null || EditActivity.this.twitterUrl.isEmpty())) {
                                if (EditActivity.this.twitterUrl.startsWith("http://") || EditActivity.this.twitterUrl.startsWith("https://")) {
                                    EditActivity.this.twitterInput.setText(EditActivity.this.twitterUrl);
                                }
                            }
                        }
                        if (((ApiValue) ((ApiResponse) response.body()).getValues().get(i)).getName().equals("instagram")) {
                            EditActivity.this.instagramUrl = ((ApiValue) ((ApiResponse) response.body()).getValues().get(i)).getValue();
                            if (!(EditActivity.this.instagramUrl == null || EditActivity.this.instagramUrl.isEmpty())) {
                                if (EditActivity.this.instagramUrl.startsWith("http://") || EditActivity.this.instagramUrl.startsWith("https://")) {
                                    EditActivity.this.instagramInput.setText(EditActivity.this.instagramUrl);
                                }
                            }
                        }
                        if (((ApiValue) ((ApiResponse) response.body()).getValues().get(i)).getName().equals("email")) {
                            EditActivity.this.emailAddress = ((ApiValue) ((ApiResponse) response.body()).getValues().get(i)).getValue();
                            if (!(EditActivity.this.emailAddress == null || EditActivity.this.emailAddress.isEmpty())) {
                                EditActivity.this.emailInput.setText(EditActivity.this.emailAddress);
                            }
                        }
                    }
                }
                EditActivity.this.loadingDialog.hide();
                EditActivity.this.loadingDialog.dismiss();
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                EditActivity.this.loadingDialog.hide();
                EditActivity.this.loadingDialog.dismiss();
            }
        });
    }

    /**
     * Checks run in form order and stop at the first failure, so each press marks and focuses at
     * most one input. Example: a two-letter name stops the chain before email is looked at.
     */
    public void onSubmitClicked() {
        if (!validateName()) {
            return;
        }
        if (!validateEmail()) {
            return;
        }
        if (!validateFacebook()) {
            return;
        }
        if (!validateTwitter()) {
            return;
        }
        if (!validateInstagram()) {
            return;
        }
        submitProfile();
    }

    public final boolean validateName() {
        // Length is counted after trimming, so "  ab" fails as "ab" does, and so does a name made
        // only of spaces.
        if (this.nameInput.getText().toString().trim().isEmpty() || this.nameInput.getText().toString().trim().length() < 3) {
            this.nameLayout.setError(getString(R.string.error_short_value));
            requestFocusOn(this.nameInput);
            return false;
        }
        this.nameLayout.setErrorEnabled(false);
        return true;
    }

    public final boolean validateEmail() {
        // Email is optional; text made only of spaces counts as empty and passes.
        if (this.emailInput.getText().toString().trim().length() == 0) {
            return true;
        }
        String email = this.emailInput.getText().toString().trim();
        if (email.isEmpty() || !isValidEmail(email)) {
            this.emailLayout.setError(getString(R.string.error_mail_valide));
            requestFocusOn(this.emailInput);
            return false;
        }
        this.emailLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * Static, so it uses no screen state; empty or null text fails before the pattern runs.
     */
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public final boolean validateFacebook() {
        if (this.facebookInput.getText().toString().trim().length() == 0) {
            return true;
        }
        if (URLUtil.isValidUrl(this.facebookInput.getText().toString())) {
            this.facebookLayout.setErrorEnabled(false);
            return true;
        }
        this.facebookLayout.setError(getString(R.string.invalide_url));
        requestFocusOn(this.facebookInput);
        return false;
    }

    /**
     * Same rule as the Facebook check, applied to the Instagram input and its layout.
     */
    public final boolean validateInstagram() {
        if (this.instagramInput.getText().toString().trim().length() == 0) {
            return true;
        }
        if (URLUtil.isValidUrl(this.instagramInput.getText().toString())) {
            this.instagramLayout.setErrorEnabled(false);
            return true;
        }
        this.instagramLayout.setError(getString(R.string.invalide_url));
        requestFocusOn(this.instagramInput);
        return false;
    }

    /**
     * Same rule as the Facebook check, applied to the Twitter input and its layout.
     */
    public final boolean validateTwitter() {
        if (this.twitterInput.getText().toString().trim().length() == 0) {
            return true;
        }
        if (URLUtil.isValidUrl(this.twitterInput.getText().toString())) {
            this.twitterLayout.setErrorEnabled(false);
            return true;
        }
        this.twitterLayout.setError(getString(R.string.invalide_url));
        requestFocusOn(this.twitterInput);
        return false;
    }

	public final void openGallery() {
		// Reading the picked file needs storage permission. When it is missing, the answer comes
		// back to onRequestPermissionsResult with code 0, which calls this method again once it is
		// granted.
		int isGralleryAllowed =  ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
		if(isGralleryAllowed != PackageManager.PERMISSION_GRANTED)
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
		else {
			Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
			pickPhoto.setType("image/*");
			// Starts the pick through the wrapper below with pickRequestCode, so onActivityResult
			// can tell this result apart.
			startActivityForResultWithLog(this,pickPhoto, pickRequestCode);
		}
	}

	/**
	 * Sends only when the stored LOGGED value equals TRUE. For any other value, nothing is sent
	 * and no dialog or message appears. The user id and token are read from preferences, not from
	 * the intent.
	 */
	public final void submitProfile() {
		final PreferenceStore store = new PreferenceStore(getApplicationContext());
		final String logged = store.getString("LOGGED").toString();

		if (logged.equals("TRUE")) {

			// Shown before the size check, so the over-limit branch has to dismiss it itself
			// before returning.
			uploadDialog = ProgressDialog.show(this,null, getString(R.string.progress_login));

			ApiService apiService = ApiClient.getClient().create(ApiService.class);
			MultipartBody.Part imageMultipart = null;
			if(filePath !=null) {
				File file = new File(filePath);
				// Whole megabytes by integer division: a 20.9 MB file gives 20 and passes, 21 MB
				// gives 21. Going over the limit shows a toast and sends nothing.
				int file_size = Integer.parseInt(String.valueOf(file.length() / 1024 / 1024));
				if (file_size > 20) {
					ToastHelper.normal(getApplicationContext(), "Max file size allowed 20M", Toast.LENGTH_LONG).show();
					uploadDialog.dismiss();
					return;
				}

				// The body reports upload percentages back to this screen through onProgress.
				ProgressFileBody fileBody = new ProgressFileBody(file,this);
				// uploaded_file is the form field name the server receives; the file's own name is
				// sent as the part's filename.
				imageMultipart = MultipartBody.Part.createFormData("uploaded_file", file.getName(), fileBody);
			}
			String userId = store.getString("ID_USER");
			String userToken = store.getString("TOKEN_USER");
			// Integer.parseInt throws when the stored id is absent or not a number. All five texts
			// are sent as typed, untrimmed, and empty ones are sent as empty strings.
			Call<ApiResponse> response = apiService.editUser(imageMultipart,Integer.parseInt(userId),userToken, this.nameInput.getText().toString(),this.emailInput.getText().toString(),this.facebookInput.getText().toString(),this.twitterInput.getText().toString(),this.instagramInput.getText().toString());

			response.enqueue(new Callback<ApiResponse>() {
				@Override
				public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
					if (response.isSuccessful()) {
						// The typed name is saved first. A non-empty name entry in the reply then
						// overwrites it, so the server's form wins, and a non-empty url entry
						// replaces the stored image.
						store.putString("NAME_USER", EditActivity.this.nameInput.getText().toString());

						for (int i = 0; i < response.body().getValues().size(); i++) {
							if (response.body().getValues().get(i).getName().equals("name")) {
								String name = response.body().getValues().get(i).getValue();
								if (name != null && !name.isEmpty()) {
									store.putString("NAME_USER", name);
								}
							}

							if (response.body().getValues().get(i).getName().equals("url")) {
								String image = response.body().getValues().get(i).getValue();
								if (image != null && !image.isEmpty()) {
									store.putString("IMAGE_USER", image);
								}
							}
						}

						ToastHelper.success(getApplicationContext(), getResources().getString(R.string.message_sended), Toast.LENGTH_SHORT).show();
						// The screen closes only on success. After an error status the form and
						// the picked path stay, so the user can submit again.
						finish();

					} else {
						ToastHelper.normal(getApplicationContext(), getString(R.string.error_server), Toast.LENGTH_SHORT).show();
					}
					// Runs after finish() too, because the dialog belongs to this screen and must
					// be closed either way.
					uploadDialog.dismiss();
				}

				@Override
				public void onFailure(Call<ApiResponse> call, Throwable t) {
					// A network failure keeps the form and filePath as they were, so the next
					// submit resends the same data and image.
					uploadDialog.dismiss();
					ToastHelper.normal(getApplicationContext(), getString(R.string.no_connexion), Toast.LENGTH_SHORT).show();
				}

			});
		}
	}

	/**
	 * The upload reports from its own thread; the dialog shows how far it has come.
	 */
	@Override
	public void onProgress(int progress) {
		// Example: progress 42 shows the progress_login text followed by " 42 %".
		runOnUiThread(() -> uploadDialog.setMessage(getString(R.string.progress_login) + " " + progress + " %"));
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only code 0, the one openGallery uses, is handled. If the user denies, the gallery stays
		// closed and the photo is unchanged.
		switch (requestCode){
			case 0:
				if (grantResults.length>0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
					openGallery();                }
				break;
		}
	}

	/**
	 * Acts only on a successful pick with pickRequestCode and data present. A cancelled pick keeps
	 * any earlier photo and path.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == pickRequestCode && resultCode == RESULT_OK && data!=null ){
			Uri selectedImage = data.getData();

			// Asks the content resolver for the DATA column, the item's path on storage, because
			// submitProfile builds a File from a path rather than reading the URI.
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(
					selectedImage, filePathColumn, null, null, null );
			boolean found = cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex( filePathColumn[0] );
			// The chosen path is kept until submit, and only then sent as the "uploaded_file"
			// part; without a pick, no image part is sent. An item with no file path leaves the
			// photo as it was.
			String path = found ? cursor.getString(columnIndex) : null;
			cursor.close();
			if (path == null) {
				return;
			}
			filePath = path;
			File file = new File(filePath);
			// Shows the local file at once as a preview. The server copy changes only after a
			// successful submit.
			Picasso.get().load(file).error(R.drawable.profile).placeholder(R.drawable.profile).into(profileImage);

		}
	}

	/**
	 * Static, so it takes the activity as a parameter. It logs a fixed debug line and then starts
	 * the activity for a result; a null intent is logged but nothing starts.
	 */
	public static void startActivityForResultWithLog(ComponentActivity activity, Intent intent, int requestCode) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
		if (intent != null) {
			activity.startActivityForResult(intent, requestCode);
		}
	}
}
