/*
 * Shows saved status media as video or image cards and lets the user open, download or share each
 * one. onCreateViewHolder picks a layout from the view type each StatusWhatsapp item reports, and
 * onBindViewHolder fills the card and attaches click handlers that capture the bound position.
 * Download and share actions go through copyFile, which writes a copy under the download folder on
 * external storage and asks the media scanner to index it. Sharing passes a FileProvider URI with
 * read permission to another app. Only the download action copies off the UI thread.
 */
package adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import valbevex.songs.video.R;
import valbevex.songs.video.model.StatusWhatsapp;
import valbevex.songs.video.ui.Activities.FullscreenActivity;
import toast.ToastHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class StatusAdapter3 extends RecyclerView.Adapter {


    /**
     * The list is raw and each element is cast to StatusWhatsapp at use, so every element must be
     * a StatusWhatsapp or the cast throws ClassCastException.
     */
    public ArrayList items;
    public Activity activity;
    /**
     * Folder under the external storage root that receives copies. A copy keeps the source name,
     * so x.mp4 is written to <external root>/WSDownloader/x.mp4, and a later copy of the same name
     * replaces it.
     */
    public String downloadFolder = "/WSDownloader/";


    public StatusAdapter3(ArrayList items, Activity activity) {
        this.items = items;
        for (int i = 0; i < this.items.size(); i++) {
            ((StatusWhatsapp) items.get(i)).getFile().getAbsolutePath();
        }
        this.activity = activity;
    }

    /**
     * Copies sourceFile into destFile, creating missing parent folders first, then asks for the
     * new file to be indexed twice: once by a MediaScannerConnection scan and once by a scan
     * broadcast. An IOException from opening or transferring reaches the caller, and the finally
     * block closes whichever channels were opened.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            // Requests the full source size starting at offset 0. The FileOutputStream was opened
            // without append, so any old content of destFile is replaced.
            destination.transferFrom(source, 0, source.size());
            source.close();
            destination.close();
            // Make the copied file visible to the gallery and other media apps
            MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{destFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String s, Uri uri) {
                }
            });
            // Sends a second, intent-based indexing request for the same file after the scan
            // request.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(destFile));
            activity.sendBroadcast(intent);
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }


    public String getMimeType(Uri uri) {
        String mimeType;
        if (uri.getScheme() != null) {
            if (uri.getScheme().equals("content")) {
                mimeType = activity.getApplicationContext().getContentResolver().getType(uri);
            } else {
                mimeType = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeType.toLowerCase());
            }
            return mimeType;
        }
        return "*/*";
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case 0:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                // The thumbnail is decoded from the video file synchronously during the bind, at
                // the small MINI_KIND size.
                Bitmap bMap = ThumbnailUtils.createVideoThumbnail(((StatusWhatsapp) items.get(position)).getFile().getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
                videoViewHolder.thumbnail.setImageBitmap(bMap);
                videoViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the thumbnail plays the original file in FullscreenActivity. Its
                        // absolute path goes in the video extra and the string 0 in the duration
                        // extra.
                        Intent intent = new Intent(activity, FullscreenActivity.class);
                        intent.putExtra("duration", "0");
                        intent.putExtra("video", ((StatusWhatsapp) items.get(position)).getFile().getAbsolutePath());
                        activity.startActivity(intent);
                    }
                });
                videoViewHolder.whatsappLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The WhatsApp button first copies the status into the download
                            // folder, then shares that copy rather than the original.
                            copyFile(((StatusWhatsapp) items.get(position)).getFile(), new File(Environment.getExternalStorageDirectory().toString() + downloadFolder + ((StatusWhatsapp) items.get(position)).getFile().getName()));
                            File newFile = new File(Environment.getExternalStorageDirectory().toString() + downloadFolder + ((StatusWhatsapp) items.get(position)).getFile().getName());
                            Uri shareUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", newFile);
                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.download_more_from_link));
                            // Because the intent is limited to the WhatsApp package, startActivity
                            // throws ActivityNotFoundException when no matching app is installed,
                            // and the warning toast is shown.
                            share.setPackage("com.whatsapp");
                            share.putExtra(Intent.EXTRA_STREAM, shareUri);
                            // getMimeType receives the FileProvider URI, so the type comes from
                            // the content resolver for the copied file.
                            share.setType(getMimeType(shareUri));
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                activity.startActivity(share);
                            } catch (ActivityNotFoundException e) {
                                ToastHelper.warning(activity.getApplicationContext(), activity.getResources().getString(R.string.whatsapp_not_installed), Toast.LENGTH_SHORT, true).show();

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    }
                });
                videoViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        try {
                            // Uses the same copy-then-share steps but sets no target package, so
                            // the system lets the user pick the receiving app. A failed copy shows
                            // the save error toast.
                            copyFile(((StatusWhatsapp) items.get(position)).getFile(), new File(Environment.getExternalStorageDirectory().toString() + downloadFolder + ((StatusWhatsapp) items.get(position)).getFile().getName()));
                            File newFile = new File(Environment.getExternalStorageDirectory().toString() + downloadFolder + ((StatusWhatsapp) items.get(position)).getFile().getName());
                            Uri shareUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", newFile);
                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.download_more_from_link));
                            share.putExtra(Intent.EXTRA_STREAM, shareUri);
                            share.setType(getMimeType(shareUri));
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                activity.startActivity(share);
                            } catch (ActivityNotFoundException e) {
                                ToastHelper.warning(activity.getApplicationContext(), activity.getResources().getString(R.string.whatsapp_not_installed), Toast.LENGTH_SHORT, true).show();

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastHelper.error(activity, activity.getResources().getString(R.string.save_error_message), Toast.LENGTH_LONG).show();
                        }


                    }
                });
                // Download gets a listener bound to this file at bind time, and that listener
                // copies on a background thread.
                videoViewHolder.downloadLayout.setOnClickListener(createDownloadListener(((StatusWhatsapp) items.get(position)).getFile()));
                break;

            case 1:
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                // Picasso loads the image file straight into the card and shows the placeholder
                // drawable both while loading and when loading fails.
                Picasso.get().load(((StatusWhatsapp) items.get(position)).getFile()).error(R.drawable.placeholder).placeholder(R.drawable.placeholder).into(imageViewHolder.thumbnail);
                imageViewHolder.whatsappLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the video card, this button shares the status file where it is,
                        // through FileProvider, without copying it to the download folder.
                        // getUriForFile throws IllegalArgumentException for a path outside the
                        // paths configured for that authority.
                        File file = ((StatusWhatsapp) items.get(position)).getFile();
                        file.exists();
                        Uri shareUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.setPackage("com.whatsapp");
                        share.setType(getMimeType(shareUri));
                        share.putExtra(Intent.EXTRA_STREAM, shareUri);
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            activity.startActivity(share);
                        } catch (ActivityNotFoundException e) {
                            ToastHelper.warning(activity.getApplicationContext(), activity.getResources().getString(R.string.whatsapp_not_installed), Toast.LENGTH_SHORT, true).show();

                        }
                    }
                });
                imageViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        try {
                            // Same copy-then-share sequence as the video card's share button.
                            copyFile(((StatusWhatsapp) items.get(position)).getFile(), new File(Environment.getExternalStorageDirectory().toString() + downloadFolder + ((StatusWhatsapp) items.get(position)).getFile().getName()));
                            File newFile = new File(Environment.getExternalStorageDirectory().toString() + downloadFolder + ((StatusWhatsapp) items.get(position)).getFile().getName());
                            Uri shareUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", newFile);
                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.download_more_from_link));
                            share.putExtra(Intent.EXTRA_STREAM, shareUri);
                            share.setType(getMimeType(shareUri));
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                activity.startActivity(share);
                            } catch (ActivityNotFoundException e) {
                                ToastHelper.warning(activity.getApplicationContext(), activity.getResources().getString(R.string.whatsapp_not_installed), Toast.LENGTH_SHORT, true).show();

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastHelper.error(activity, activity.getResources().getString(R.string.save_error_message), Toast.LENGTH_LONG).show();
                        }


                    }
                });
                imageViewHolder.downloadLayout.setOnClickListener(createDownloadListener(((StatusWhatsapp) items.get(position)).getFile()));
                break;


        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // View type 0 gets the video layout and 1 the image layout. The type comes from
        // getItemViewType, which returns each item's own getViewType value.
        switch (viewType) {
            case 0:
                View viewVideo = layoutInflater.inflate(R.layout.item_whatsapp_video, null);
                viewHolder = new VideoViewHolder(viewVideo);
                break;
            case 1:
                View viewImage = layoutInflater.inflate(R.layout.item_whatsapp_image, null);
                viewHolder = new ImageViewHolder(viewImage);
                break;
        }

        return viewHolder;
    }

    /**
     * Wraps the file in a DownloadClickListener, so a click copies that exact file whatever the
     * adapter position.
     */
    public View.OnClickListener createDownloadListener(final File file) {
        return new StatusAdapter3.DownloadClickListener(this, file);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((StatusWhatsapp) items.get(position)).getViewType();

    }

    /**
     * Click handler for the download buttons. It holds the adapter, for its copyFile, folder and
     * activity, and the file fixed when the listener was made.
     */
    public class DownloadClickListener implements View.OnClickListener {

        public final StatusAdapter3 adapter;
        public final File file;

        public DownloadClickListener(StatusAdapter3 adapter, File file) {
            this.adapter = adapter;
            this.file = file;
        }

        @Override
        public void onClick(View v) {
            // The copy runs on its own thread, so a large file does not block the UI; the toasts
            // are shown on the UI thread.
            new Thread(new DownloadClickListener.DownloadRunnable(this)).start();
        }

        /**
         * Runs on the background thread: copies the file into the download folder and reports the
         * result.
         */
        public class DownloadRunnable implements Runnable {
            public final StatusAdapter3.DownloadClickListener clickListener;

            public DownloadRunnable(DownloadClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public void run() {
                try {
                    // Builds the same destination path as the share actions, so downloading and
                    // sharing the same status write to one file.
                    clickListener.adapter.copyFile(clickListener.file, new File(Environment.getExternalStorageDirectory().toString() + clickListener.adapter.downloadFolder + clickListener.file.getName()));
                    // Toasts have to be shown on the main thread, so both success and failure are
                    // posted through runOnUiThread. Any exception, not only IOException, counts as
                    // failure.
                    clickListener.adapter.activity.runOnUiThread(() -> ToastHelper.success(clickListener.adapter.activity, clickListener.adapter.activity.getResources().getString(R.string.save_successful_message), Toast.LENGTH_LONG).show());
                } catch (Exception e) {
                    e.printStackTrace();
                    StringBuilder sb = new StringBuilder();
                    sb.append("onClick: Error:");
                    sb.append(e.getMessage());
                    clickListener.adapter.activity.runOnUiThread(() -> ToastHelper.error(clickListener.adapter.activity, clickListener.adapter.activity.getResources().getString(R.string.save_error_message), Toast.LENGTH_LONG).show());

                }
            }
        }
    }


    /**
     * Holds the views of the video card. The three LinearLayouts are the download, share and
     * WhatsApp buttons that onBindViewHolder wires up.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;
        public final LinearLayout downloadLayout;
        public final LinearLayout whatsappLayout;
        public final LinearLayout shareLayout;
        public Button downloadButton;
        public CardView videoCard;


        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageViewImageMedia);
            videoCard = itemView.findViewById(R.id.cardViewVideoMedia);
            downloadButton = itemView.findViewById(R.id.buttonVideoDownload);
            downloadLayout = itemView.findViewById(R.id.linear_layout_download_video);
            shareLayout = itemView.findViewById(R.id.linear_layout_share_video);
            whatsappLayout = itemView.findViewById(R.id.linear_layout_whatsapp_video);
        }


    }


    /**
     * Holds the views of the image card: the same three button layouts as the video card, under
     * image-specific ids.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public final LinearLayout downloadLayout;
        public final LinearLayout whatsappLayout;
        public final LinearLayout shareLayout;
        public Button downloadButton;
        public CardView imageCard;


        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageViewImageMedia);
            imageCard = itemView.findViewById(R.id.cardViewImageMedia);
            downloadButton = itemView.findViewById(R.id.buttonImageDownload);
            downloadLayout = itemView.findViewById(R.id.linear_layout_download_image);
            shareLayout = itemView.findViewById(R.id.linear_layout_share_image);
            whatsappLayout = itemView.findViewById(R.id.linear_layout_whatsapp_image);
        }

    }
}
