/*
 * Shows a list of photos and file attachments full screen in a swipeable pager, one page per item,
 * and lets the user open, save or edit the item on screen. onCreate takes the list from
 * ConstantData.imageSelectArrayListZoom, wires the toolbar buttons and a page listener, then calls
 * loaddata, which sets the adapter and fills the labels for the starting page. For each page,
 * MyPagerAdapter picks a renderer by item type and extension and records the page's view holder in
 * holderNotificationHashMap. The toolbar handlers check that map and refuse to act while the
 * current page's progress bar is showing. Remote PDFs are downloaded into the cache by
 * DownloadTask and then shown by loadPDF. Results go back through onActivityResult (request 77
 * from the image editor) and onBackPressed, which returns result 102 and puts the list back into
 * the shared static field.
 */
package com.torvenor.ui.activity.files_photos;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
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
import com.torvenor.model.ImageSelect;
import com.torvenor.ui.activity.imageeditor.EditImageActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.common.CopyFileToDownloadTask;
import com.torvenor.utility.common.DownloadFileTask;
import com.torvenor.utility.common.TaskExecutor;
import com.torvenor.utility.common.TaskRunner;
import com.github.barteksc.pdfviewer.PDFView;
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
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The pager page index, the key in holderNotificationHashMap and the index into Detail all name
 * the same item, so every handler finds "the current item" through mPager.getCurrentItem() and
 * looks it up in Detail.
 */
public class ZoomFilesPhotoActivty extends BaseActivity {

    /**
     * Set to the newest instance in onCreate, until that instance is destroyed.
     */
    public static Context context;
    AppCompatImageView SaveBtn;
    AppCompatImageView cancel;
    ImageView imgRedicrect;
    ImageView imgDownlod;
    TabLayout mIndicator;
    ImageSelect imageSelect;
    MyPagerAdapter myPagerAdapter;
    /**
     * Filled by instantiateItem under the page position and overwritten when that page is built
     * again. Button handlers read the current page's holder to see whether its progress bar is
     * still visible.
     */
    public HashMap<Integer, MyPagerAdapter.ViewHolderNotification> holderNotificationHashMap = new HashMap<>();
    CustomViewPager mPager;
    /**
     * Read from the "isEdit" intent extra in loaddata. For non-file pages it decides whether
     * SaveBtn replaces imgDownlod; when false, neither button's visibility is changed.
     */
    boolean isEdit = false;
    /**
     * Set in onDestroy and checked first by loadPDF, so downloads that finish after the screen is
     * gone do not load a PDF into detached views.
     */
    boolean isDestroyed = false;
    CustomTextView tvPhotoName, tvDescription;
    RelativeLayout topLayout;

    /**
     * Decodes the whole file at full size as ARGB_8888 and returns null if the file cannot be
     * opened, cannot be decoded or anything throws. saveImages relies on the null to choose its
     * second attempt.
     */
    public static Bitmap getBitmap(String filePath) {
        Bitmap bitmap = null;
        try {
            File f = new File(filePath);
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
     * Deletes the app cache directory recursively, and so every PDF that DownloadTask cached
     * there. Failures are ignored.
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
     * Depth-first: each child is deleted before its parent, and the walk stops and returns false
     * at the first child that will not delete. Plain files skip the loop and go straight to
     * delete().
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
     * Opens a local file in another app. It wraps the path in a content URI, sets a MIME type
     * chosen from the path text and grants read access, and it throws if FileProvider rejects the
     * path or no activity can handle the intent. Both callers catch that and show a toast.
     */
    public static void openFile(Context context, String url) throws IOException {
        // Create URI
        File file = new File(url);
        // The authority must equal the package name plus ".provider", as declared for the
        // FileProvider. FileProvider throws IllegalArgumentException for files outside its
        // configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Each test is a substring match anywhere in the path, and the first matching branch wins.
        // So "report.docx" is already caught by the ".doc" test, and a folder name containing
        // ".txt" would also decide the type.
        if (url.toString().contains(".doc") || url.toString().contains(".docx")) {
            // Word document

            intent.setDataAndType(uri, "application/msword");
            intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/msword"});
        } else if (url.toString().contains(".ppt") || url.toString().contains(".pptx")) {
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
            // Unknown extension: Android will show all applications installed on the device
            intent.setDataAndType(uri, "*/*");
        }

        // setFlags replaces every flag, so it must run before addFlags. The other order would drop
        // NEW_TASK. The read grant lets the receiving app open the content URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The list shown by the pager, taken over from ConstantData.imageSelectArrayListZoom. Edits
     * made through the editor and the back button work on this same list object.
     */
    public ArrayList<ImageSelect> Detail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zoom_photo_screen);
        // Set before any view work, so code that reads the static context during creation already
        // sees this instance.
        context = this;
        // The shared static is cleared after it is read, so a later launch does not pick up a
        // stale list. If it was already null, Detail stays null and loaddata sets no adapter.
        if (ConstantData.imageSelectArrayListZoom != null) {
            Detail = ConstantData.imageSelectArrayListZoom;
        }
        ConstantData.imageSelectArrayListZoom = null;
        mPager = findViewById(R.id.pager);
        // Keeps one page on each side of the current page alive. holderNotificationHashMap then
        // has live holders for those neighbours, and pages further away are destroyed.
        mPager.setOffscreenPageLimit(1);
        mPager.setPagingEnabled(true);
        mIndicator = (TabLayout) findViewById(R.id.mIndicator);
        // Bound before loaddata sets the adapter. The indicator follows whatever adapter the pager
        // receives later.
        mIndicator.setupWithViewPager(mPager);
        if (Detail != null) {
            // With zero or one item there is nothing to page through, so the dots are hidden. If
            // Detail is null the indicator stays visible.
            if (Detail.size() <= 1) {
                mIndicator.setVisibility(View.GONE);
            }
        }
        tvDescription = findViewById(R.id.txtPhotoDescription);
        tvPhotoName = findViewById(R.id.txtPhotoName);
        topLayout = findViewById(R.id.topLayout);
        imgRedicrect = findViewById(R.id.imgRedicrect);
        imgRedicrect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // If the current page's image or PDF is still loading, the action is refused
                    // with a toast. A missing holder lets the action go ahead.
                    MyPagerAdapter.ViewHolderNotification holderNotification = holderNotificationHashMap.get(mPager.getCurrentItem());
                    if (holderNotification != null) {
                        if (holderNotification.progressBar_image.getVisibility() == View.VISIBLE) {
                            ContractorApplication.showToast(ZoomFilesPhotoActivty.this, "Loading the Image...", false);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Both results are handled here. A denial does nothing, and a grant downloads the
                // current item and hands it to openFile.
                PermissionHelper.getInstance().checkStorageWithCameraPermission(ZoomFilesPhotoActivty.this, view, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (Detail != null && !Detail.isEmpty()) {
                            imageSelect = Detail.get(mPager.getCurrentItem());
                            // Only items that are already stored remotely are opened this way: new
                            // items and items with an empty URL are ignored. The item is read
                            // again from the current page inside the callback, because the page
                            // may have changed while the permission prompt was showing.
                            if (!imageSelect.isNew() && !imageSelect.getUrl().equalsIgnoreCase("")) {
                                new DownloadFileTask(ZoomFilesPhotoActivty.this, new DownloadFileTask.DownloadComplete() {
                                    @Override
                                    public void onComplete(String filepath) {
                                        try {
                                            openFile(ZoomFilesPhotoActivty.this, filepath);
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
        imgDownlod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    MyPagerAdapter.ViewHolderNotification holderNotification = holderNotificationHashMap.get(mPager.getCurrentItem());
                    if (holderNotification != null) {
                        if (holderNotification.progressBar_image.getVisibility() == View.VISIBLE) {
                            ContractorApplication.showToast(ZoomFilesPhotoActivty.this, "Loading the Image...", false);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PermissionHelper.getInstance().checkStorageWithCameraPermission(ZoomFilesPhotoActivty.this, view, new PermissionListener() {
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
        SaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On file pages the button behaves like the download button and calls saveImages.
                // On image pages it opens the image editor for the current item.
                if (Detail.get(mPager.getCurrentItem()).isFiles()) {
                    PermissionHelper.getInstance().checkStorageWithCameraPermission(ZoomFilesPhotoActivty.this, v, new PermissionListener() {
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
                        MyPagerAdapter.ViewHolderNotification holderNotification = holderNotificationHashMap.get(mPager.getCurrentItem());
                        if (holderNotification != null) {
                            if (holderNotification.progressBar_image.getVisibility() == View.VISIBLE) {
                                ContractorApplication.showToast(ZoomFilesPhotoActivty.this, "Loading the Image...", false);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // isBaseOpen is set before the editor is started, so repeated taps while it
                    // stays set do not launch a second editor.
                    if (!isBaseOpen) {
                        isBaseOpen = true;
                        // The editor gets the item through the static ConstantData.imageSelectData
                        // and its path and index through extras. It reports back with request code
                        // 77, which onActivityResult handles.
                        ConstantData.imageSelectData = Detail.get(mPager.getCurrentItem());
                        Intent intent = new Intent(ZoomFilesPhotoActivty.this, EditImageActivity.class);
                        // putExtras copies every caller extra first; "path", "position", "isEdit"
                        // and "from" are put afterwards, so this screen's values always survive.
                        Bundle extras = getIntent().getExtras();
                        if (extras != null) {
                            intent.putExtras(extras);
                        }
                        intent.putExtra("path", Detail.get(mPager.getCurrentItem()).getPath());
                        intent.putExtra("position", mPager.getCurrentItem());
                        intent.putExtra("isEdit", true);
                        intent.putExtra("from", true);
                        startActivityForResult(intent, 77);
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
        // Repeats for each newly selected page the toolbar, name and description rules that
        // loaddata applies to the starting page, so the toolbar and labels always describe the
        // visible item.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // File items show the download icon and hide SaveBtn. Image items hide the open
                // button and switch to SaveBtn only in edit mode.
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
                // The open button is shown only for a non-empty URL with an office-type extension.
                // For example, a URL ending in ".xlsx" gives an extension containing "xls", so
                // isOpenable returns true and the button is shown.
                if (Detail.get(position).getUrl().isEmpty()) {
                    imgRedicrect.setVisibility(View.GONE);
                } else {
                    if (isOpenable(ConstantData.getExtension(Detail.get(position).getUrl()))) {
                        imgRedicrect.setVisibility(View.VISIBLE);
                    } else {
                        imgRedicrect.setVisibility(View.GONE);
                    }
                }

                // Both labels are cleared first, so a file page without a PDF name, or an item
                // without notes, never shows text left over from the previous page.
                tvPhotoName.setText("");
                tvDescription.setText("");

                // Files and unnamed items take their name from the URL path, and only a PDF name
                // is shown. For example, ".../docs/plan.PDF?v=2" gives the path "/docs/plan.PDF",
                // the name "plan.PDF" and the extension ".PDF", which matches regardless of case.
                // An empty or non-URL string makes new URL throw. Here that is logged and no name
                // is shown; in loaddata it is rethrown unchecked and the outer catch takes it.
                if (Detail.get(position).isFiles() || Detail.get(position).getImageName().isEmpty()) {
                    try {
                        URL url = null;
                        url = new URL(Detail.get(position).getUrl());
                        File outFile = new File(url.getPath());
                        String fileName = outFile.getName();
                        String fileExtension = fileName.substring(fileName.lastIndexOf("."));
                        if (fileExtension.equalsIgnoreCase(".pdf")) {
                            tvPhotoName.setText(fileName);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A stored extension takes priority. Otherwise it is taken from the URL, and
                    // the name and extension are joined with a dot.
                    if (!Detail.get(position).getExtention().isEmpty()) {
                        tvPhotoName.setText(Detail.get(position).getImageName() + "." + Detail.get(position).getExtention());
                    } else {
                        String extention = ConstantData.getExtension(Detail.get(position).getUrl());
                        tvPhotoName.setText(Detail.get(position).getImageName() + "." + extention);
                    }
                    tvPhotoName.setVisibility(View.VISIBLE);
                }

                // Notes are never shown for file items. For image items the description is shown
                // only when the notes are non-empty.
                if (Detail.get(position).isFiles() || Detail.get(position).getNotes().isEmpty()) {
                    tvDescription.setVisibility(View.GONE);
                } else {
                    tvDescription.setText(Detail.get(position).getNotes());
                    tvDescription.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs last because it needs every view looked up above and the page listener already
        // attached.
        loaddata();
    }

    /**
     * Saves the current item in one of three ways. A stored remote item is handed to the
     * application's download helper. A file item with a local path is copied into a "Files"
     * download location. Anything else is decoded as a local bitmap on a background task and
     * written out again through ConstantData.downloadImage.
     */
    public void saveImages() {
        if (Detail != null && !Detail.isEmpty()) {
            imageSelect = Detail.get(mPager.getCurrentItem());
            if (!imageSelect.isNew() && !imageSelect.getUrl().equalsIgnoreCase("")) {
                // Download image
                String extension = ConstantData.getExtension(imageSelect.getUrl());
                // The saved name joins the item's image name and the extension found from its URL
                // with a dot.
                String fileName = imageSelect.getImageName() + "." + extension;
                ContractorApplication.startDownload(ZoomFilesPhotoActivty.this, imageSelect.getUrl(), fileName);
            } else if (imageSelect.isFiles() && !imageSelect.getPath().isEmpty()) {
                // The progress dialog stays up until the copy task reports success or failure, and
                // both callbacks close it.
                startprogressdialog();
                new CopyFileToDownloadTask(getApplicationContext(), imageSelect.getPath(), "Files", new CopyFileToDownloadTask.CopyComplete() {
                    @Override
                    public void onComplete(String filepath) {
                        stopprogressdialog();
                        ContractorApplication.showToast(ZoomFilesPhotoActivty.this, "Successfully Downloaded", false);
                    }

                    @Override
                    public void onFailed(String error) {
                        stopprogressdialog();
                    }
                }).execute();
            } else {
                // Decoding and writing run in call() off the main thread. onPreExecute and
                // onPostExecute show and close the progress dialog around that work.
                new TaskRunner().executeAsync(new TaskExecutor() {

                    @Override
                    public void onPreExecute() {
                        startprogressdialog();
                    }

                    @Override
                    public Object call() {
                        File downlodFile = null;
                        String url = "file:///" + imageSelect.getPath();
                        Bitmap bitmap = getBitmap(url);
                        if (bitmap != null) {
                            downlodFile = ConstantData.downloadImage(ZoomFilesPhotoActivty.this, bitmap);
                        } else {
                            Bitmap bitmap2 = getBitmap(imageSelect.getPath());
                            if (bitmap2 != null) {
                                downlodFile = ConstantData.downloadImage(ZoomFilesPhotoActivty.this, bitmap2);
                            }
                        }
                        return downlodFile;
                    }

                    @Override
                    public void onPostExecute(Object resultObj) {
                        stopprogressdialog();
                        // A File result means the image was written. Any other result, including
                        // null, is reported as a failed download.
                        if (resultObj instanceof File) {
                            File downloadImage = (File) resultObj;
                            // The written file is scanned so the media index, and the apps that
                            // read it, list the new image. The callback does nothing.
                            MediaScannerConnection.scanFile(ZoomFilesPhotoActivty.this, new String[]{downloadImage.getAbsolutePath()}, null,
                                    (path, uri) -> {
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
        // The download button is enabled again every time the screen comes back to the foreground.
        imgDownlod.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // The list, with any edits, is put back into the shared static so the caller can read it
        // after this screen finishes.
        ConstantData.imageSelectArrayListZoom = Detail;
        // Callers that set the "handleList" extra also get the list through the application's
        // intent map under "attachments2" and get the flag back in the result.
        if (getIntent().hasExtra("handleList")) {
            application.getIntentMap().put("attachments2", Detail);
            Intent intent = new Intent();
            intent.putExtra("handleList", true);
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The caller's own extras are copied into the result, so it gets back whatever it
                // passed in, such as "position".
                intent.putExtras(extras);
            }
            // Both branches finish with result code 102. Only the extra data differs.
            setResult(102, intent);
            finish();
        } else {
            Intent intent = new Intent();
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                intent.putExtras(extras);
            }
            setResult(102, intent);
            finish();
        }
    }

    /**
     * Substring tests, so longer extensions pass through the shorter names. For example, "xlsm"
     * passes through "xls" and "pptx" through "ppt".
     */
    public boolean isOpenable(String ext) {
        return ext.contains("doc") || ext.contains("docx") ||
                ext.contains("xls") || ext.contains("xlsx") ||
                ext.contains("ppt") || ext.contains("pptx");
    }

    public void loaddata() {
        // The starting page defaults to 0 when the caller gives no "position". A position outside
        // the list makes Detail.get throw, and the catch below then skips every label update.
        int position = getIntent().getIntExtra("position", 0);
        isEdit = getIntent().getBooleanExtra("isEdit", false);

        if (Detail != null) {
            try {
                myPagerAdapter = new MyPagerAdapter(Detail);
                mPager.setAdapter(myPagerAdapter);
                // The current item is set after the adapter, because the pager has no pages until
                // it has an adapter.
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

                tvPhotoName.setText("");
                tvDescription.setText("");

                // A file name without a dot makes substring(-1) throw. That also reaches the outer
                // catch, and the description step below is then skipped for the starting page.
                if (Detail.get(position).isFiles() || Detail.get(position).getImageName().isEmpty()) {
                    try {
                        URL url = null;
                        url = new URL(Detail.get(position).getUrl());
                        File outFile = new File(url.getPath());
                        String fileName = outFile.getName();
                        String fileExtension = fileName.substring(fileName.lastIndexOf("."));
                        if (fileExtension.equalsIgnoreCase(".pdf")) {
                            tvPhotoName.setText(fileName);
                        }
                    } catch (MalformedURLException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    if (!Detail.get(position).getExtention().isEmpty()) {
                        tvPhotoName.setText(Detail.get(position).getImageName() + "." + Detail.get(position).getExtention());
                    } else {
                        String extention = ConstantData.getExtension(Detail.get(position).getUrl());
                        tvPhotoName.setText(Detail.get(position).getImageName() + "." + extention);
                    }
                    tvPhotoName.setVisibility(View.VISIBLE);
                }

                if (Detail.get(position).isFiles() || Detail.get(position).getNotes().isEmpty()) {
                    tvDescription.setVisibility(View.GONE);
                } else {
                    tvDescription.setText(Detail.get(position).getNotes());
                    tvDescription.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor reports a change with result code 10. The adapter is rebuilt over the same
        // Detail list, because the edits may have changed or added items, and the pager then jumps
        // to a page that depends on a user setting.
        if (requestCode == 77) {
            if (resultCode == 10) {
                ArrayList<ImageSelect> mAdapterArray = null;
                try {
                    mAdapterArray = Detail;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int lastPossition = mPager.getCurrentItem();
                int lastId = 0;
                try {
                    // The index of the last item. It stays 0 if the list cannot be read.
                    lastId = ((((mAdapterArray.size()) - 1)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    myPagerAdapter = new MyPagerAdapter(mAdapterArray);
                    mPager.setAdapter(myPagerAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String value = "";
                try {
                    // If the login data or its settings are missing, value stays empty. An empty
                    // value is not "0", so the pager goes to the last item.
                    value = ConstantData.loginUserData.getData().getSettings().getRetain_original_image();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // "0" keeps the page the user was on. Any other value moves to the last item. For
                // example, with 4 items, page 1 showing and a value of "1", the pager goes to page
                // 3.
                if (value.equalsIgnoreCase("0")) {
                    try {
                        mPager.setCurrentItem(lastPossition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        mPager.setCurrentItem(lastId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }


    /**
     * Shows a local PDF in a page's PDFView and keeps that page's progress bar visible from the
     * start of loading until onLoad or onError. Both the adapter (for local and cached files) and
     * DownloadTask (after a download) call it on the main thread.
     */
    public void loadPDF(MyPagerAdapter.ViewHolderNotification holderNotification, File outputFile) {
        if (isDestroyed) {
            return;
        }

        try {
            // A missing or zero-length file is skipped, and the progress bar is left as it was.
            if (!outputFile.exists() || outputFile.length() == 0) {
                return;
            }

            holderNotification.progressBar_image.setVisibility(View.VISIBLE);
            holderNotification.pdfView.setSwipeEnabled(true);
            holderNotification.pdfView.fromFile(outputFile)
                    .enableAnnotationRendering(true)
                    .enableAntialiasing(true)
                    .scrollHandle(new DefaultScrollHandle(ZoomFilesPhotoActivty.this))
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .linkHandler(event -> {

                    })
                    .onLoad(nbPages -> {
                        // The progress bar is hidden on success and on error. The toolbar guards
                        // read this state to decide whether the page is still loading.
                        holderNotification.progressBar_image.setVisibility(View.GONE);
                    })
                    .onError(throwable -> {
                        throwable.printStackTrace();
                        holderNotification.progressBar_image.setVisibility(View.GONE);
                    })
                    .spacing((int) getResources().getDimension(R.dimen._5sdp)) // in dp
                    .autoSpacing(false) // add dynamic spacing to fit each page on its own on the screen
                    .pageFitPolicy(FitPolicy.WIDTH) // mode to fit pages in the view
                    .fitEachPage(false) // fit each page to the view, else smaller pages are scaled relative to largest page.
                    .pageSnap(false) // snap pages to screen boundaries
                    .pageFling(false) // make a fling change only a single page like ViewPager
                    .nightMode(false)// toggle night mode
                    .load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marked before the cache is cleared, so a PDF download still running finds the flag set
        // in loadPDF and stops there.
        isDestroyed = true;
        // Cleared only if no newer instance has replaced this one, so a second screen's reference
        // is not wiped by the first screen's destroy.
        if (context == this) context = null;
        try {
            // Clears the PDF cache, so the next time the screen opens, remote PDFs are downloaded
            // again.
            trimCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads one remote PDF into its cache file off the main thread and then shows it in the
     * page that asked for it. The page's progress bar is turned on before the download starts.
     */
    public class DownloadTask extends TaskExecutor {

        private final Context context;
        MyPagerAdapter.ViewHolderNotification holderNotification;
        private final File outputFile;
        String urlString;

        public DownloadTask(Context context, MyPagerAdapter.ViewHolderNotification holderNotification, String urlString, File outputFile) {
            this.context = context;
            this.holderNotification = holderNotification;
            this.outputFile = outputFile;
            this.urlString = urlString;
        }

        @Override
        public void onPreExecute() {
            holderNotification.progressBar_image.setVisibility(View.VISIBLE);
        }

        @Override
        public Object call() {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(urlString);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                input = connection.getInputStream();
                output = new FileOutputStream(outputFile);
                // Copies the body in 5 KB chunks until read returns -1 at the end of the stream.
                byte[] data = new byte[1024 * 5];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // The partly written file is deleted, so the next open downloads it again.
                outputFile.delete();
                return e.toString();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }
                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            // The BaseActivity progress dialog is closed whether or not the download worked. On
            // success the page's own progress bar is left to loadPDF, which shows it again and
            // hides it when the PDF has loaded.
            stopprogressdialog();
            if (result != null) {
                holderNotification.progressBar_image.setVisibility(View.GONE);
                ContractorApplication.showToast(context, "Error: " + result, true);
            } else {
                loadPDF(holderNotification, outputFile);
            }
        }

    }

    /**
     * Builds one page per item from the "detail" layout. Each page keeps all four viewers, image,
     * PDF, web and the no-preview panel, and shows only the one that fits the item.
     */
    private class MyPagerAdapter extends PagerAdapter {
        ArrayList<ImageSelect> mdata;

        public MyPagerAdapter(ArrayList<ImageSelect> mdat) {
            this.mdata = mdat;
        }

        /**
         * Swaps the list and notifies the pager, so getCount uses the new size. getItemPosition is
         * not overridden, so pages that already exist keep the views they were built with.
         */
        public void refresAdapter(ArrayList<ImageSelect> data) {
            try {
                this.mdata = data;
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            return mdata.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewHolderNotification holderNotification = new ViewHolderNotification();
            View itemView = getLayoutInflater().inflate(R.layout.detail, null);
            holderNotification.product_img = (PhotoView) itemView.findViewById(R.id.product_img);
            holderNotification.pdfView = itemView.findViewById(R.id.pdfView);
            holderNotification.progressBar_image = itemView.findViewById(R.id.progressBar_image);
            holderNotification.webView1 = itemView.findViewById(R.id.webView1);
            // The holder is stored under the layout id as the tag key, and the plain tag is set to
            // the page position.
            itemView.setTag(R.layout.detail, holderNotification);
            holderNotification.noPreview = itemView.findViewById(R.id.noPreview);
            holderNotification.cvOpenWith = itemView.findViewById(R.id.cvOpenWith);
            itemView.setTag(position);
            // Registered before any loading starts, so toolbar guards can see this page's progress
            // bar at once.
            holderNotificationHashMap.put(position, holderNotification);
            try {
                ImageSelect horizontalList = mdata.get(position);
                if (!horizontalList.isFiles()) {
                    holderNotification.webView1.setVisibility(View.GONE);
                    holderNotification.pdfView.setVisibility(View.GONE);
                    holderNotification.noPreview.setVisibility(View.GONE);
                    holderNotification.product_img.setVisibility(View.VISIBLE);
                    // New items and items without a path load straight from getPath. Default
                    // placeholder items load nothing, and their progress bar is never turned on.
                    if (horizontalList.isNew() || horizontalList.getPath().equalsIgnoreCase("")) {
                        if (!horizontalList.isDefault()) {
                            holderNotification.progressBar_image.setVisibility(View.VISIBLE);
                            // The date-modified signature gives Glide a new cache key when a file
                            // is changed under the same path, so an edited image is not served
                            // from the old cache entry. Both listener methods return false, so
                            // Glide still sets the result or error on the view itself.
                            Glide.with(ZoomFilesPhotoActivty.this).load(horizontalList.getPath()).apply(new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)).signature(new ObjectKey(horizontalList.getDate_modified())).thumbnail(Glide.with(ZoomFilesPhotoActivty.this).load(horizontalList.getPath())).listener(new RequestListener<Drawable>() {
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
                    } else {
                        holderNotification.progressBar_image.setVisibility(View.VISIBLE);
                        // override with one value sets both width and height, here 60% of the
                        // screen height, which limits the decoded size.
                        Glide.with(ZoomFilesPhotoActivty.this).load(horizontalList.getPath()).apply(new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)).signature(new ObjectKey(horizontalList.getDate_modified())).override((int) (getScreenHeight() * .60)).thumbnail(Glide.with(ZoomFilesPhotoActivty.this).load(horizontalList.getPath())).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                try {
                                    // When the first load fails, it is tried once more without the
                                    // thumbnail request. This retry's listener hides the progress
                                    // bar whether the load succeeds or fails.
                                    Glide.with(ZoomFilesPhotoActivty.this).load(horizontalList.getPath()).apply(new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)).signature(new ObjectKey(horizontalList.getDate_modified())).override((int) (getScreenHeight() * .60)).listener(new RequestListener<Drawable>() {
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
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                holderNotification.progressBar_image.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(holderNotification.product_img);
                    }
                } else {

                    // A new file item is shown only when its stored extension contains "pdf", and
                    // it is read from its local path. Other new files show the no-preview panel,
                    // without an open-with action.
                    if (horizontalList.isNew()) {
                        if (horizontalList.getExtention().contains("pdf")) {
                            holderNotification.pdfView.setVisibility(View.VISIBLE);
                            holderNotification.webView1.setVisibility(View.GONE);
                            holderNotification.noPreview.setVisibility(View.GONE);
                            holderNotification.product_img.setVisibility(View.GONE);
                            File outputFile = new File(horizontalList.getPath());
                            loadPDF(holderNotification, outputFile);
                        } else {
                            holderNotification.pdfView.setVisibility(View.GONE);
                            holderNotification.webView1.setVisibility(View.GONE);
                            holderNotification.noPreview.setVisibility(View.VISIBLE);
                            holderNotification.product_img.setVisibility(View.GONE);
                        }
                    } else {
                        String extension = ConstantData.getExtension(horizontalList.getUrl());
                        // Remote PDFs are cached in the cache directory under the name guessed
                        // from the URL, prefixed with a hash of the whole URL. A URL ending in
                        // ".../files/plan.pdf?x=1" is stored as "<hash>_plan.pdf", so different
                        // URLs with the same guessed name keep separate files.
                        // The file is reused until onDestroy clears the cache.
                        if (extension.contains("pdf") && horizontalList.getUrl().startsWith("http")) {
                            holderNotification.pdfView.setVisibility(View.VISIBLE);
                            holderNotification.webView1.setVisibility(View.GONE);
                            holderNotification.noPreview.setVisibility(View.GONE);
                            holderNotification.product_img.setVisibility(View.GONE);
                            File cacheDir = getCacheDir();
                            String fileName = Integer.toHexString(horizontalList.getUrl().hashCode()) + "_" + URLUtil.guessFileName(horizontalList.getUrl(), null, null);
                            File outputFile = new File(cacheDir, fileName);
                            // DownloadTask deletes a partly written file when it fails, so an
                            // existing file is treated as complete. loadPDF still skips one of
                            // zero length.
                            if (outputFile.exists()) {
                                loadPDF(holderNotification, outputFile);
                            } else {
                                TaskRunner taskRunner = new TaskRunner();
                                taskRunner.executeAsync(new DownloadTask(ZoomFilesPhotoActivty.this, holderNotification, horizontalList.getUrl(), outputFile));
                            }
                        } else if (extension.toLowerCase().contains("txt") || extension.toLowerCase().contains("doc") || extension.toLowerCase().contains("docx") || extension.toLowerCase().contains("xlsx") || extension.toLowerCase().contains("xls") || extension.toLowerCase().contains("xlsm") || extension.toLowerCase().contains("pptx") || extension.toLowerCase().contains("ppt") || extension.toLowerCase().contains("zip") || extension.toLowerCase().contains("rar") || extension.toLowerCase().contains("gz") || extension.toLowerCase().contains("msg") || extension.toLowerCase().contains("csv") || extension.toLowerCase().contains("mp4") || extension.toLowerCase().contains("avi") || extension.toLowerCase().contains("wmv") || extension.toLowerCase().contains("mkv") || extension.toLowerCase().contains("mov") || extension.toLowerCase().contains("webm") || extension.toLowerCase().contains("flv") || extension.toLowerCase().contains("mts") || extension.toLowerCase().contains("m2ts") || extension.toLowerCase().contains("avchd") || extension.toLowerCase().contains("mp3") || extension.toLowerCase().contains("kmz") || (extension.toLowerCase().contains("dwg") && horizontalList.getUrl().startsWith("http"))) {
                            holderNotification.pdfView.setVisibility(View.GONE);
                            holderNotification.webView1.setVisibility(View.GONE);
                            holderNotification.noPreview.setVisibility(View.VISIBLE);
                            holderNotification.product_img.setVisibility(View.GONE);
                            holderNotification.cvOpenWith.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Download and open run only when the card is tapped. The file
                                    // is fetched with DownloadFileTask and handed to openFile, and
                                    // any failure is shown as a toast.
                                    new DownloadFileTask(ZoomFilesPhotoActivty.this, new DownloadFileTask.DownloadComplete() {
                                        @Override
                                        public void onComplete(String filepath) {
                                            try {
                                                openFile(ZoomFilesPhotoActivty.this, filepath);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                ContractorApplication.showToast(ZoomFilesPhotoActivty.this, "No Application available to view this file", false);
                                            }
                                        }

                                        @Override
                                        public void onFailed(String error) {
                                            ContractorApplication.showToast(ZoomFilesPhotoActivty.this, error, true);
                                        }
                                    }).execute(horizontalList.getUrl());
                                }
                            });
                        } else {
                            // Other stored files are shown in a hosted document viewer page that
                            // receives the original URL, encoded, as a query parameter. The
                            // no-preview panel's visibility is not set here.
                            holderNotification.pdfView.setVisibility(View.GONE);
                            holderNotification.webView1.setVisibility(View.VISIBLE);
                            holderNotification.product_img.setVisibility(View.GONE);
                            holderNotification.webView1.getSettings().setJavaScriptEnabled(true);
                            holderNotification.webView1.getSettings().setLoadWithOverviewMode(true);
                            holderNotification.webView1.getSettings().setUseWideViewPort(true);
                            holderNotification.webView1.getSettings().setBuiltInZoomControls(true);
                            // this will load the url of the website
                            String url = horizontalList.getUrl();
                            url = "https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(url);
                            holderNotification.webView1.loadUrl(url);
                            holderNotification.webView1.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    // Links followed inside the viewer load in the same WebView,
                                    // not in an outside browser.
                                    view.loadUrl(url);
                                    return false;

                                }

                                /*
                                 * onPageStarted will be called when the webpage starts to load
                                 * */
                                @Override
                                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                    super.onPageStarted(view, url, favicon);
                                    holderNotification.progressBar_image.setVisibility(View.VISIBLE);
                                }

                                /*
                                 * onPageFinished will be called when the webpage has been loaded
                                 * */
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
                public void onClick(View view) {
                }
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view returned by instantiateItem is also its key object. The cast requires
            // the root of the "detail" layout to be a RelativeLayout.
            container.removeView((RelativeLayout) object);


        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view is its own key, so a plain identity check is enough.
            return view == object;
        }

        /**
         * Holds the views of one page, so the map, Glide listeners, DownloadTask and loadPDF can
         * reach them after the page is built.
         */
        class ViewHolderNotification {
            PhotoView product_img;
            PDFView pdfView;
            ProgressBar progressBar_image;
            CustomTextView tvPhotDes;
            WebView webView1;
            LinearLayout noPreview;
            CardView cvOpenWith;

        }
    }
}
