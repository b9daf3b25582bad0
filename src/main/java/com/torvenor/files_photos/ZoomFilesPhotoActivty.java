/*
 * Shows a swipeable full-screen pager of attachments handed over through
 * ConstantData.imageSelectArrayListZoom, rendering each item as a zoomable image, an in-place PDF,
 * a web preview, or a card that opens an external app. onCreate takes the shared list, wires the
 * toolbar buttons and the page listener, then loaddata builds MyPagerAdapter and selects the
 * starting page. instantiateItem picks each page's renderer and records the page's view holder in
 * holderNotificationHashMap, which the buttons read so they refuse to act while that page's
 * progress bar is visible. The buttons save the item through saveImages, open it with openFile
 * after a download, or send it to the image editor, and onActivityResult rebuilds the pager when
 * the editor returns. onBackPressed writes the list back to the shared field with result 102, and
 * onDestroy sets a flag that stops late PDF loads and clears the app cache directory.
 */
package com.torvenor.files_photos;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.DownloadFileTask;
import com.torvenor.common.TaskExecutor;
import com.torvenor.common.TaskRunner;
import com.torvenor.custom_widget.CustomViewPager;
import com.torvenor.imageeditor.EditImageActivity;
import com.torvenor.model.ImageSelect;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.PermissionHelper;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.tabs.TabLayout;
import com.gun0912.tedpermission.PermissionListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Uses application, isBaseOpen, startprogressdialog, stopprogressdialog and getScreenHeight from
 * its superclass chain, since none of them is declared in this class.
 */
public class ZoomFilesPhotoActivty extends BaseActivity {
    /**
     * The list shown by the pager, taken from the shared static field in onCreate and handed back
     * to it in onBackPressed. The same list object is given to MyPagerAdapter. When no list was
     * handed over it stays null, and loaddata then builds no adapter.
     */
    public ArrayList<ImageSelect> Detail;
    /**
     * Keyed by page position and written each time instantiateItem builds a page, so a position
     * maps to the holder of its most recently built view. The three toolbar click handlers look up
     * the current page here to see whether its progress bar is still showing.
     */
    public HashMap<Integer, MyPagerAdapter.ViewHolderNotification> holderNotificationHashMap = new HashMap<>();
    /**
     * This holds the most recently created instance until that instance is destroyed.
     */
    public static Context context;
    TabLayout mIndicator;
    MyPagerAdapter myPagerAdapter;
    CustomViewPager mPager;
    ImageSelect imageSelect;
    AppCompatImageView SaveBtn, cancel;
    /**
     * Read from the "isEdit" intent extra in loaddata. On image pages it decides whether SaveBtn
     * is shown in place of the download button.
     */
    boolean isEdit = false;
    /**
     * imgRedicrect downloads the current item and opens it in an external app. imgDownlod saves
     * the current item to the device.
     */
    ImageView imgRedicrect, imgDownlod;
    RelativeLayout topLayout;

    /**
     * Decodes the whole file at full size in ARGB_8888, which is four bytes per pixel, so a 4000
     * by 3000 photo takes about 48 MB. Returns null when the file cannot be opened or
     * BitmapFactory cannot decode it, and saveImages relies on that null to try its second path
     * form.
     */
    public static Bitmap getBitmap(String path) {

        Bitmap bitmap = null;
        try {
            File f = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try (FileInputStream in = new FileInputStream(f)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Removes the app's whole cache directory, including PDFs that DownloadTask stored there, so a
     * remote PDF is downloaded again the next time this screen shows it. Any exception is
     * swallowed.
     */
    public static void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth first, children before their parent, and returns false at the first child that
     * cannot be deleted, leaving the rest in place. For a plain file the loop is skipped and the
     * file itself is deleted. Example: for cache/a/b.pdf it deletes b.pdf, then a, then cache.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // The directory is now empty so delete it
        return dir.delete();
    }

    /**
     * Starts an ACTION_VIEW intent for a local file path, with a MIME type guessed from the path
     * text. When no app can handle the intent, startActivity throws, and every caller in this
     * class catches that and shows a "No Application available" toast.
     */
    public static void openFile(Context context, String url) throws IOException {
        // Create URI
        File file = new File(url);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Check what kind of file you are trying to open, by comparing the url with
        // extensions, and set the matching intent (mime) type
        if (url.toString().contains(".doc") || url.toString().contains(".docx")) {
            // Word document
            intent.setDataAndType(uri, "application/msword");
            // Lists both Word types for receivers that read EXTRA_MIME_TYPES, while the primary
            // type stays application/msword.
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .docx
                    "application/msword"});
        } else if (url.toString().contains(".ppt") || url.toString().toString().contains(".pptx")) {
            // Powerpoint file
            intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        } else if (url.toString().contains(".xls") || url.toString().contains(".xlsx")) {
            // Excel file
            intent.setDataAndType(uri, "application/vnd.ms-excel");
        } else if (url.toString().contains(".zip") || url.toString().contains(".rar")) {
            // Archive file
            intent.setDataAndType(uri, url.contains(".zip") ? "application/zip" : "application/x-rar-compressed");
        } else if (url.toString().contains(".rtf")) {
            // RTF file
            intent.setDataAndType(uri, "application/rtf");
        } else if (url.toString().contains(".wav") || url.toString().contains(".mp3")) {
            // WAV audio file
            intent.setDataAndType(uri, "audio/x-wav");
        } else if (url.toString().contains(".gif")) {
            // GIF file
            intent.setDataAndType(uri, "image/gif");
        } else if (url.toString().contains(".jpg") || url.toString().contains(".jpeg") || url.toString().contains(".png")) {
            // JPG file
            intent.setDataAndType(uri, "image/jpeg");
        } else if (url.toString().contains(".txt")) {
            // Text file
            intent.setDataAndType(uri, "text/plain");
        } else if (url.toString().contains(".3gp") || url.toString().contains(".mpg") || url.toString().contains(".mpeg") || url.toString().contains(".mpe") || url.toString().contains(".mp4") || url.toString().contains(".avi")) {
            // Video files
            intent.setDataAndType(uri, "video/*");
        } else {
            // With no known extension the wildcard type lets the system offer any app that accepts
            // a content URI.
            intent.setDataAndType(uri, "*/*");
        }

        // Grant read access to the URI and start the viewer in a new task
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // addFlags is used here so the read grant set just before is kept. A second setFlags would
        // replace it, and the receiving app could not read the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Substring tests on the extension text. "doc", "xls" and "ppt" already cover their "x" forms,
     * so "xlsx" returns true through its first match. "pdf" and image extensions return false,
     * which hides imgRedicrect for them.
     */
    public boolean isOpenable(String extension) {
        return extension.contains("doc") || extension.contains("docx") || extension.contains("xls") || extension.contains("xlsx") || extension.contains("ppt") || extension.contains("pptx");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zoom_photo_screen);
        // Assigned before any view work, and onDestroy clears it only if no newer instance has
        // replaced it.
        context = this;
        // The caller must fill the shared field before starting this screen. It is cleared
        // straight after the read so the static field no longer holds the list while the screen is
        // open.
        if (ConstantData.imageSelectArrayListZoom != null)
            Detail = ConstantData.imageSelectArrayListZoom;
        ConstantData.imageSelectArrayListZoom = null;


        mPager = (CustomViewPager) findViewById(R.id.pager);
        // Pages at the current position plus and minus one are instantiated. The side effects in
        // instantiateItem, such as starting a PDF download, also run for the neighbouring page.
        mPager.setOffscreenPageLimit(1);
        mPager.setPagingEnabled(true);

        mIndicator = (TabLayout) findViewById(R.id.mIndicator);
        // Builds one tab per adapter page once loaddata sets the adapter. The indicator is hidden
        // for a list of zero or one items, but it stays visible when Detail is null.
        mIndicator.setupWithViewPager(mPager);

        if (Detail != null && Detail.size() <= 1) {
            mIndicator.setVisibility(View.GONE);
        }

        topLayout = findViewById(R.id.topLayout);
        imgRedicrect = findViewById(R.id.imgRedicrect);
        // Does nothing while the current page is still loading. After the permission check it
        // downloads an already uploaded item through DownloadFileTask and opens the saved path in
        // an external app. New items, and items with an empty URL, are ignored.
        imgRedicrect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Holder lookups can return null for a page never built. Any exception here is
                    // only logged, and the action then goes ahead.
                    MyPagerAdapter.ViewHolderNotification holdernotification = holderNotificationHashMap.get(mPager.getCurrentItem());
                    if (holdernotification != null && holdernotification.progressBar_image.getVisibility() == View.VISIBLE) {
                        ContractorApplication.showToast(ZoomFilesPhotoActivty.this, "Loading the Image...", false);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a grant runs the action. A denial is ignored without any message.
                PermissionHelper.getInstance().checkStorageWithCameraPermission(ZoomFilesPhotoActivty.this, v, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (Detail != null && !Detail.isEmpty()) {
                            imageSelect = Detail.get(mPager.getCurrentItem());
                            // Only items that are not new and have a non-empty URL exist remotely,
                            // so only they can be fetched from their URL.
                            if (!imageSelect.isNew() && !imageSelect.getUrl().equalsIgnoreCase("")) {

                                new DownloadFileTask(ZoomFilesPhotoActivty.this, new DownloadFileTask.DownloadComplete() {
                                    @Override
                                    public void onComplete(String path) {
                                        try {
                                            openFile(ZoomFilesPhotoActivty.this, path);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ContractorApplication.showToast(ZoomFilesPhotoActivty.this, "No Application available to view this file", false);
                                        }
                                    }

                                    @Override
                                    public void onFailed(String error) {
                                        ContractorApplication.showToast(ZoomFilesPhotoActivty.this, error, true);
                                    }
                                }).execute(imageSelect.getUrl());
                            }
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                    }
                });
            }
        });

        imgDownlod = findViewById(R.id.imgDownlod);
        // Uses the same loading guard as imgRedicrect, then saves the current item through
        // saveImages once permission is granted.
        imgDownlod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    MyPagerAdapter.ViewHolderNotification holdernotification = holderNotificationHashMap.get(mPager.getCurrentItem());
                    if (holdernotification != null && holdernotification.progressBar_image.getVisibility() == View.VISIBLE) {
                        ContractorApplication.showToast(ZoomFilesPhotoActivty.this, "Loading the Image...", false);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PermissionHelper.getInstance().checkStorageWithCameraPermission(ZoomFilesPhotoActivty.this, v, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        saveImages();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                    }
                });
            }
        });

        SaveBtn = (AppCompatImageView) findViewById(R.id.SaveBtn);
        // On a file item it saves straight away after the permission check, without the loading
        // guard. On an image item it opens the editor for the current page.
        SaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads Detail without a null check, so it assumes a list was handed over.
                if (Detail.get(mPager.getCurrentItem()).isFiles()) {
                    PermissionHelper.getInstance().checkStorageWithCameraPermission(ZoomFilesPhotoActivty.this, view, new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            saveImages();
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                        }
                    });
                } else {
                    try {
                        MyPagerAdapter.ViewHolderNotification holdernotification = holderNotificationHashMap.get(mPager.getCurrentItem());
                        if (holdernotification != null && holdernotification.progressBar_image.getVisibility() == View.VISIBLE) {
                            ContractorApplication.showToast(ZoomFilesPhotoActivty.this, "Loading the Image...", false);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The flag is set before launching, so repeated taps cannot start a second
                    // editor while it stays true.
                    if (!isBaseOpen) {
                        isBaseOpen = true;
                        // The editor gets the item through ConstantData.imageSelectData and gets
                        // its path and position as extras. Request code 77 matches the check in
                        // onActivityResult, which also requires result code 10 before it rebuilds
                        // the pager.
                        ConstantData.imageSelectData = Detail.get(mPager.getCurrentItem());
                        Intent i = new Intent(ZoomFilesPhotoActivty.this, EditImageActivity.class);
                        i.putExtra("path", Detail.get(mPager.getCurrentItem()).getPath());
                        i.putExtra("position", mPager.getCurrentItem());
                        i.putExtra("isEdit", true);
                        i.putExtra("from", true);
                        startActivityForResult(i, 77);
                    }
                }
            }
        });

        cancel = (AppCompatImageView) findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Recomputes the toolbar for each newly selected page. A file item hides SaveBtn and shows
        // the download button. An image item hides imgRedicrect and, only when isEdit, shows
        // SaveBtn in place of download. imgRedicrect is then set from the URL. For example a
        // remote "docx" file ends with download and redirect showing, and a "pdf" file shows
        // download only.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (Detail.get(position).isFiles()) {
                    SaveBtn.setVisibility(View.GONE);
                    imgDownlod.setVisibility(View.VISIBLE);

                } else {
                    imgRedicrect.setVisibility(View.GONE);
                    if (isEdit) {
                        SaveBtn.setVisibility(View.VISIBLE);
                        imgDownlod.setVisibility(View.GONE);
                    }
                }
                // Runs after the branch above, so the URL test has the final say on imgRedicrect
                // for every page type.
                if (Detail.get(position).getUrl().isEmpty()) {
                    imgRedicrect.setVisibility(View.GONE);
                } else {
                    if (isOpenable(ConstantData.getExtension(Detail.get(position).getUrl()))) {
                        imgRedicrect.setVisibility(View.VISIBLE);
                    } else {
                        imgRedicrect.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Runs last because it changes the visibility of the buttons found above and fires page
        // selection on the pager that was just set up.
        loaddata();

    }


    /**
     * Saves the current page's item. A remote item goes to ContractorApplication.startDownload. A
     * local item is decoded and written through ConstantData.downloadImage in a TaskRunner task.
     * Nothing happens for an empty or null list.
     */
    public void saveImages() {
        if (Detail != null && !Detail.isEmpty()) {
            imageSelect = Detail.get(mPager.getCurrentItem());
            if (!imageSelect.isNew() && !imageSelect.getUrl().equalsIgnoreCase("")) {
                String extraname = ConstantData.getExtension(imageSelect.getUrl());
                // The saved name is the item's image name, a dot and the extension
                // ConstantData.getExtension returns for the URL, for example "roof" and "jpg" give
                // "roof.jpg".
                String name = imageSelect.getImageName() + "." + extraname;
                ContractorApplication.startDownload(this, imageSelect.getUrl(), name);

            } else {
                // onPreExecute shows the progress dialog, call produces a File or null, and
                // onPostExecute receives that value and closes the dialog.
                TaskRunner runner = new TaskRunner();
                runner.executeAsync(new TaskExecutor() {
                    @Override
                    public void onPreExecute() {
                        startprogressdialog();
                    }

                    @Override
                    public Object call() {
                        Bitmap bitmap = null;
                        File file = null;
                        bitmap = getBitmap("file:///" + imageSelect.getPath());
                        if (bitmap != null) {
                            file = ConstantData.downloadImage(ZoomFilesPhotoActivty.this, bitmap);
                        } else {
                            bitmap = getBitmap(imageSelect.getPath());
                            if (bitmap != null) {
                                file = ConstantData.downloadImage(ZoomFilesPhotoActivty.this, bitmap);
                            }
                        }

                        return file;
                    }

                    @Override
                    public void onPostExecute(Object value) {
                        stopprogressdialog();
                        // Only a File result is passed to the media scanner, so it shows up in
                        // galleries. The success toast is shown only for a File result.
                        if (value instanceof File) {
                            MediaScannerConnection.scanFile(ZoomFilesPhotoActivty.this, new String[]{((File) value).getAbsolutePath()}, null, (path, uri) -> {
                            });
                            ContractorApplication.showToast(ZoomFilesPhotoActivty.this, "Successfully Downloaded", false);
                        } else {
                            ContractorApplication.showToast(ZoomFilesPhotoActivty.this, "Download failed", true);
                        }
                    }
                });

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the download button each time the screen comes back to the foreground.
        imgDownlod.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Hands the list, including any changes made while this screen was open, back through the
        // same static field onCreate read it from.
        ConstantData.imageSelectArrayListZoom = Detail;
        // When the caller asked for "handleList", the list is also put in the application's intent
        // map under "attachments2" and the result carries the flag. Result code 102 is set on both
        // paths.
        if (getIntent().hasExtra("handleList")) {
            application.getIntentMap().put("attachments2", Detail);
            setResult(102, new Intent().putExtra("handleList", true));
            ZoomFilesPhotoActivty.this.finish();
        } else {
            setResult(102, new Intent());
            ZoomFilesPhotoActivty.this.finish();
        }
    }

    public void loaddata() {

        // Defaults to the first page. A position outside the list makes Detail.get throw inside
        // the try below, and the toolbar then keeps its layout defaults. An empty list fails the
        // same way at position 0.
        int position = getIntent().getIntExtra("position", 0);

        isEdit = getIntent().getBooleanExtra("isEdit", false);
        ArrayList<ImageSelect> horizontalList;

        try {
            horizontalList = Detail;
        } catch (Exception e) {
            horizontalList = null;
            e.printStackTrace();
        }

        if (horizontalList != null) {
            try {
                // A new adapter is built over the same list object as Detail, so changes to
                // Detail's elements show up when pages are rebuilt.
                myPagerAdapter = new MyPagerAdapter(horizontalList);
                mPager.setAdapter(myPagerAdapter);

                // Selects the starting page before the toolbar is set, and the block below applies
                // the same rules as onPageSelected to that page directly.
                mPager.setCurrentItem(position);

                if (Detail.get(position).isFiles()) {
                    SaveBtn.setVisibility(View.GONE);
                    imgDownlod.setVisibility(View.VISIBLE);
                } else {
                    imgRedicrect.setVisibility(View.GONE);
                    if (isEdit) {
                        SaveBtn.setVisibility(View.VISIBLE);
                        imgDownlod.setVisibility(View.GONE);
                    }
                }

                if (Detail.get(position).getUrl().isEmpty()) {
                    imgRedicrect.setVisibility(View.GONE);
                } else {
                    if (isOpenable(ConstantData.getExtension(Detail.get(position).getUrl()))) {

                        imgRedicrect.setVisibility(View.VISIBLE);
                    } else {
                        imgRedicrect.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the editor's return for request 77 with result 10 by rebuilding every page and
        // choosing which one to show from the retain-original-image setting.
        if (requestCode == 77 && resultCode == 10) {
            ArrayList<ImageSelect> horizontalList = null;

            try {
                horizontalList = Detail;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Captured before the new adapter is set, because setting an adapter resets the
            // pager's current item.
            int pos = mPager.getCurrentItem();

            int lastScroll = 0;

            try {
                // Index of the last page. If the list is null the exception is logged and the
                // value stays 0.
                lastScroll = horizontalList.size() - 1;
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // A fresh adapter makes the pager instantiate its pages again, so the edited item
                // is reloaded rather than kept from the old page view.
                myPagerAdapter = new MyPagerAdapter(horizontalList);
                mPager.setAdapter(myPagerAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String setting = "";

            try {
                // If any link in this chain is missing, the exception is logged and the setting
                // stays empty, which counts as not "0".
                setting = ConstantData.loginUserData.getData().getSettings().getRetain_original_image();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // "0" keeps the page that was open and any other value jumps to the last page. With
            // five items and page 2 open, "0" stays on 2 and otherwise the pager moves to 4.
            if (setting.equalsIgnoreCase("0")) {
                try {
                    mPager.setCurrentItem(pos);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    mPager.setCurrentItem(lastScroll);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Set in onDestroy and checked by loadPDF, so a download or page build that finishes after the
     * screen is gone does not try to render into its views.
     */
    boolean isDestroyed = false;

    public void loadPDF(MyPagerAdapter.ViewHolderNotification notification, File pdfFile) {
        try {
            // loadPDF does nothing when the activity is destroyed, the file is missing, or it is
            // empty. Both loadComplete and the error callback hide the progress bar.
            if (!isDestroyed) {
                if (pdfFile.exists()) {
                    if (pdfFile.length() > 0) {
                        notification.progressBar_image.setVisibility(View.VISIBLE);
                        // Pages scroll vertically with swipe and double-tap zoom enabled, start at
                        // the first page, fit the view's width and are separated by the _5sdp
                        // dimension. The progress bar shown here stays up until one of the two
                        // callbacks below runs.
                        notification.pdfView.setSwipeEnabled(true);
                        notification.pdfView.fromFile(pdfFile)
                                .enableAnnotationRendering(true)
                                .enableAntialiasing(true)
                                .scrollHandle(new DefaultScrollHandle(this))
                                .enableSwipe(true)
                                .swipeHorizontal(false)
                                .enableDoubletap(true)
                                .defaultPage(0)
                                .linkHandler(new LinkHandler() {
                                    // Link taps inside the PDF are ignored because this handler
                                    // does nothing.
                                    @Override
                                    public void handleLinkEvent(LinkTapEvent event) {
                                    }
                                })
                                .onLoad(new OnLoadCompleteListener() {
                                    @Override
                                    public void loadComplete(int nbPages) {
                                        notification.progressBar_image.setVisibility(View.GONE);
                                    }


                                })
                                .onError(new OnErrorListener() {
                                    @Override
                                    public void onError(Throwable t) {
                                        t.printStackTrace();
                                        notification.progressBar_image.setVisibility(View.GONE);
                                    }


                                }).spacing((int) getResources().getDimension(R.dimen._5sdp))
                                .autoSpacing(false) // add dp between pages even if page fits the screen
                                .pageFitPolicy(FitPolicy.WIDTH) // mode to fit pages in the view
                                .fitEachPage(false) // fit each page to the view, else smaller pages are scaled relative to largest page.
                                .pageSnap(false) // snap pages to screen boundaries
                                .pageFling(false) // make a fling change only a single page like ViewPager
                                .nightMode(false)
                                .load();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads one remote PDF into a cache file for a page and then renders it with loadPDF. call
     * returns null on success and an error text otherwise, and onPostExecute chooses its path from
     * that.
     */
    public class DownloadTask extends TaskExecutor {

        private final Context context;
        private final File outputFile;
        MyPagerAdapter.ViewHolderNotification holderNotification;

        String urlString;

        public DownloadTask(Context context, MyPagerAdapter.ViewHolderNotification holderNotification, String urlString, File outputFile) {
            this.context = context;
            this.holderNotification = holderNotification;
            this.outputFile = outputFile;
            this.urlString = urlString;

        }

        @Override
        public void onPreExecute() {
            // Shows the page's spinner while the file is fetched.
            holderNotification.progressBar_image.setVisibility(View.VISIBLE);
        }

        @Override
        public Object call() {
            HttpURLConnection connection = null;
            FileOutputStream output = null;
            InputStream input = null;
            try {
                // HttpURLConnection follows same-protocol redirects by default, so only the final
                // response code is checked below.
                URL url = new URL(urlString);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // Check server response
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // A non-200 reply returns text such as "Server returned HTTP 404 Not Found".
                    // The output file is never created on this path, so the exists check in
                    // instantiateItem will not find a cached copy later.
                    return "Server returned HTTP " + connection.getResponseCode() + " "
                            + connection.getResponseMessage();
                }

                input = connection.getInputStream();
                output = new FileOutputStream(outputFile);

                // Copies in 5120-byte chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[5120];
                int bytesRead;
                while ((bytesRead = input.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }

            } catch (Exception e) {
                // Exceptions become the error text, and the partly written output file is
                // deleted.
                outputFile.delete();
                return e.toString();
            } finally {
                // The finally block runs before call returns, so the file is closed and complete
                // before onPostExecute hands it to loadPDF.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }

                if (connection != null) connection.disconnect();
            }

            // A null result means the file was fully written.
            return null;
        }

        @Override
        public void onPostExecute(Object obj) {
            stopprogressdialog();
            // Any non-null result is error text. It hides the spinner and shows "Error: " followed
            // by that text. On success loadPDF shows the spinner again until the PDF finishes
            // loading or fails.
            if (obj != null) {
                holderNotification.progressBar_image.setVisibility(View.GONE);
                ContractorApplication.showToast(context,"Error: " + obj, true);
            } else {
                loadPDF(holderNotification, outputFile);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy, and every later loadPDF call returns without rendering.
        isDestroyed = true;
        if (context == this) context = null;
        try {
            // Clears the whole cache directory, so PDFs downloaded by DownloadTask are not reused
            // by a later visit.
            trimCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds one page per list element. instantiateItem picks the renderer from the item's flags
     * and extension and returns the inflated view itself as the page key.
     */
    private class MyPagerAdapter extends PagerAdapter {

        ArrayList<ImageSelect> mdata;


        public MyPagerAdapter(ArrayList<ImageSelect> data) {

            mdata = data;

        }

        /**
         * Swaps the list and notifies the pager. Because getItemPosition keeps PagerAdapter's
         * default of unchanged, pages already built keep their old views, which is why
         * onActivityResult sets a new adapter instead.
         */
        public void refresAdapter(ArrayList<ImageSelect> arrayList) {
            try {
                mdata = arrayList;
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public int getCount() {
            // Throws if the list is null, so the adapter is only built when loaddata has a list.
            return mdata.size();
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            ViewHolderNotification holderNotification = new ViewHolderNotification();
            LayoutInflater inflater = getLayoutInflater();
            // Inflated with no parent, so the root's layout parameters from XML are ignored until
            // the view is added to the pager below.
            View view = inflater.inflate(R.layout.detail, null);
            holderNotification.product_img = (PhotoView) view.findViewById(R.id.product_img);
            holderNotification.pdfView = (PDFView) view.findViewById(R.id.pdfView);
            holderNotification.progressBar_image = (ProgressBar) view.findViewById(R.id.progressBar_image);
            holderNotification.webView1 = (WebView) view.findViewById(R.id.webView1);
            // The keyed tag and the plain tag set just after use separate slots, so the view keeps
            // both the holder and its position.
            view.setTag(R.layout.detail, holderNotification);
            holderNotification.noPreview = (LinearLayout) view.findViewById(R.id.noPreview);
            holderNotification.cvOpenWith = (CardView) view.findViewById(R.id.cvOpenWith);
            view.setTag(position);


            // Stored before the content loads, so the toolbar guards can see this page's progress
            // bar right away.
            holderNotificationHashMap.put(position, holderNotification);
            try {
                ImageSelect image_android = mdata.get(position);

                // Items that are not files are images and always show the zoomable PhotoView.
                if (!image_android.isFiles()) {

                    holderNotification.webView1.setVisibility(View.GONE);
                    holderNotification.pdfView.setVisibility(View.GONE);
                    holderNotification.noPreview.setVisibility(View.GONE);
                    holderNotification.product_img.setVisibility(View.VISIBLE);

                    // An uploaded image is loaded from the server. A new or URL-less image goes to
                    // the local-path branch below.
                    if (!image_android.isNew() && !image_android.getUrl().equalsIgnoreCase("")) {

                        holderNotification.progressBar_image.setVisibility(View.VISIBLE);
                        RequestOptions options = new RequestOptions();
                        options.fitCenter();
                        options.diskCacheStrategy(DiskCacheStrategy.ALL);
                        // Loads the "large/" form of the URL with the "thumb/" form as a quick
                        // preview. The modification date is the cache signature, so a new date
                        // gives a new cache key. override uses 0.6 of the screen height for both
                        // bounds, for example 1200 px when the height is 2000.
                        Glide.with(ZoomFilesPhotoActivty.this).load(image_android.getUrl().replace("thumb/", "large/")).apply(options).signature(new ObjectKey(image_android.getDate_modified())).override((int) (getScreenHeight() * 0.6)).thumbnail(Glide.with(ZoomFilesPhotoActivty.this).load(image_android.getUrl().replace("large/", "thumb/"))).listener(new RequestListener<Drawable>() {

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {


                                try {
                                    RequestOptions options = new RequestOptions();
                                    options.fitCenter();
                                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                                    Glide.with(ZoomFilesPhotoActivty.this).load(image_android.getUrl().replace("large/", "thumb/")).apply(options).signature(new ObjectKey(image_android.getDate_modified())).override((int) (getScreenHeight() * 0.6)).listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                            // A failure of the thumbnail retry too only hides the
                                            // spinner, and the PhotoView is left without an image.
                                            holderNotification.progressBar_image.setVisibility(View.GONE);

                                            return false;

                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            holderNotification.progressBar_image.setVisibility(View.GONE);
                                            return false;

                                        }
                                    }).into(holderNotification.product_img);

                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }


                                return false;

                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                holderNotification.progressBar_image.setVisibility(View.GONE);

                                return false;

                            }
                        }).into(holderNotification.product_img);


                    } else {
                        // Default items get no image load, and their spinner is left as the layout
                        // sets it. Other local images load from the item's path, with the URL's
                        // thumbnail form as a preview.
                        if (!image_android.isDefault()) {

                            holderNotification.progressBar_image.setVisibility(View.VISIBLE);
                            RequestOptions options1 = new RequestOptions();
                            options1.fitCenter();
                            options1.diskCacheStrategy(DiskCacheStrategy.ALL);
                            Glide.with(ZoomFilesPhotoActivty.this).load(image_android.getPath().replace("thumb/", "large/")).apply(options1).signature(new ObjectKey(image_android.getDate_modified())).thumbnail(Glide.with(ZoomFilesPhotoActivty.this).load(image_android.getUrl().replace("large/", "thumb/"))).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                    holderNotification.progressBar_image.setVisibility(View.GONE);

                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {


                                    holderNotification.progressBar_image.setVisibility(View.GONE);

                                    return false;

                                }
                            }).into(holderNotification.product_img);


                        }
                    }
                } else {
                    // A new, not yet uploaded file is read from its local path. A PDF is rendered
                    // in place; any other type is handed to an external viewer when its page is
                    // the current one as it is built, or from the open-with card.
                    if (image_android.isNew()) {
                        String extension = ConstantData.getExtension(image_android.getPath());

                        if (extension.contains("pdf")) {
                            holderNotification.pdfView.setVisibility(View.VISIBLE);
                            holderNotification.webView1.setVisibility(View.GONE);
                            holderNotification.noPreview.setVisibility(View.GONE);
                            holderNotification.product_img.setVisibility(View.GONE);
                            // A new PDF renders straight from its local path, with no download or
                            // cache copy.
                            loadPDF(holderNotification, new File(image_android.getPath()));
                        } else {
                            holderNotification.pdfView.setVisibility(View.GONE);
                            holderNotification.webView1.setVisibility(View.GONE);
                            holderNotification.noPreview.setVisibility(View.VISIBLE);
                            holderNotification.product_img.setVisibility(View.GONE);

                            // The open-with card lets the user launch the external viewer again
                            // after leaving it.
                            holderNotification.cvOpenWith.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        openFile(ZoomFilesPhotoActivty.this, image_android.getPath());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ContractorApplication.showToast(ZoomFilesPhotoActivty.this, "No Application available to view this file", false);
                                    }
                                }
                            });
                            // Only the page that is current when it is built opens the viewer
                            // automatically. Neighbouring pages built in advance by the offscreen
                            // limit do not, but rebuilding the pager after an edit can open it
                            // again.
                            if (position == mPager.getCurrentItem()) {
                                try {
                                    openFile(ZoomFilesPhotoActivty.this, image_android.getPath());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ContractorApplication.showToast(ZoomFilesPhotoActivty.this, "No Application available to view this file", false);
                                }
                            }

                        }
                    } else {
                        // Remote files are chosen by the extension of their URL, and the PDF and
                        // video branches also require an http or https URL.
                        String extension = ConstantData.getExtension(image_android.getUrl());
                        if (extension.contains("pdf") && image_android.getUrl().startsWith("http")) {
                            holderNotification.pdfView.setVisibility(View.VISIBLE);
                            holderNotification.webView1.setVisibility(View.GONE);
                            holderNotification.noPreview.setVisibility(View.GONE);
                            holderNotification.product_img.setVisibility(View.GONE);

                            File cacheDir = getCacheDir();
                            String fileName = URLUtil.guessFileName(image_android.getUrl(), null, null);
                            // The cache file name is guessed from the URL. An existing file is
                            // rendered without a new download, and it lasts until onDestroy clears
                            // the cache.
                            File pdfFile = new File(cacheDir, fileName);
                            if (pdfFile.exists()) {
                                // Load PDF into the view
                                loadPDF(holderNotification, pdfFile);
                            } else {
                                // Download the PDF file and save it to the cache directory
                                TaskRunner runner = new TaskRunner();
                                // Runs DownloadTask for this page's holder, and it renders the PDF
                                // when the download completes.
                                runner.executeAsync(new DownloadTask(ZoomFilesPhotoActivty.this, holderNotification, image_android.getUrl(), pdfFile));
                            }

                        } else if ((extension.toLowerCase().contains("3gp") ||
                                extension.toLowerCase().contains("mpg") || extension.toLowerCase().contains("mpeg") ||
                                extension.toLowerCase().contains("mpe") || extension.toLowerCase().contains("mp4") ||
                                extension.toLowerCase().contains("ppt") || extension.toLowerCase().contains("avi")) && image_android.getUrl().startsWith("http")) {

                            holderNotification.pdfView.setVisibility(View.GONE);
                            holderNotification.webView1.setVisibility(View.GONE);
                            holderNotification.noPreview.setVisibility(View.VISIBLE);
                            holderNotification.product_img.setVisibility(View.GONE);
                            holderNotification.cvOpenWith.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Downloads the file on each tap and opens the saved path. A
                                    // download error shows the text DownloadFileTask returns.
                                    new DownloadFileTask(ZoomFilesPhotoActivty.this, new DownloadFileTask.DownloadComplete() {

                                        @Override
                                        public void onComplete(String path) {
                                            try {
                                                openFile(ZoomFilesPhotoActivty.this, path);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                ContractorApplication.showToast(ZoomFilesPhotoActivty.this, "No Application available to view this file", false);
                                            }
                                        }

                                        @Override
                                        public void onFailed(String error) {
                                            ContractorApplication.showToast(ZoomFilesPhotoActivty.this, error, true);
                                        }
                                    }).execute(image_android.getUrl());

                                }
                            });

                        } else {
                            // Every other remote file, including PDFs whose URL does not start
                            // with http, is shown through an embedded Google Drive viewer page in
                            // the WebView. noPreview is not changed here, so it keeps its layout
                            // visibility.
                            holderNotification.pdfView.setVisibility(View.GONE);
                            holderNotification.webView1.setVisibility(View.VISIBLE);
                            holderNotification.product_img.setVisibility(View.GONE);
                            // JavaScript is enabled for the viewer page, and the wide viewport
                            // with overview mode fits the page to the view's width.
                            holderNotification.webView1.getSettings().setJavaScriptEnabled(true); // enable javascript
                            holderNotification.webView1.getSettings().setLoadWithOverviewMode(true);
                            holderNotification.webView1.getSettings().setUseWideViewPort(true);
                            holderNotification.webView1.getSettings().setBuiltInZoomControls(true);
                            // The item's URL is appended as-is to the viewer's url parameter.
                            String url = "https://drive.google.com/viewerng/viewer?embedded=true&url=" + image_android.getUrl();
                            holderNotification.webView1.loadUrl(url);

                            holderNotification.webView1.setWebViewClient(new WebViewClient() {

                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    view.loadUrl(url);
                                    return false;
                                }

                                @Override
                                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                    super.onPageStarted(view, url, favicon);
                                    // The spinner is shown for each page start and hidden when
                                    // that page finishes, so it tracks redirects inside the viewer
                                    // too.
                                    holderNotification.progressBar_image.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    super.onPageFinished(view, url);
                                    holderNotification.progressBar_image.setVisibility(View.GONE);
                                }
                            });

                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            holderNotification.product_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }

            });
            // The returned view is also the page key, which isViewFromObject compares by identity.
            collection.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // The cast requires the root of the detail layout to be a RelativeLayout, or removing
            // the page throws a ClassCastException.
            collection.removeView((RelativeLayout) view);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Holds one page's views so that load callbacks, loadPDF, DownloadTask and the toolbar
         * guards can reach them after instantiateItem returns.
         */
        class ViewHolderNotification {
            PhotoView product_img;
            PDFView pdfView;
            LinearLayout noPreview;
            CardView cvOpenWith;
            WebView webView1;
            /**
             * Public because the activity's click handlers check its visibility to tell whether
             * the page is still loading.
             */
            public ProgressBar progressBar_image;
        }
    }
}
