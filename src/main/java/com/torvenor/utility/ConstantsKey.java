package com.torvenor.utility;

import android.content.Context;

import com.torvenor.ContractorApplication;
import com.torvenor.model.ImageSelect;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Addresses and helpers shared by the file screens.
 */
public class ConstantsKey {

    private ConstantsKey() {
    }

    /**
     * The web page that draws markup on a file, opened in WebViewActivity:
     * APP_URL + "markup.php?image_id=<id>&file=<file address, URL-encoded>&user_id=..&company_id=..".
     */
    public static String getMarkupAnnotationURL(ContractorApplication application, String filePath, String imageId) {
        String file;
        try {
            file = URLEncoder.encode(filePath == null ? "" : filePath, "UTF-8");
        } catch (Exception e) {
            file = "";
        }
        return MyBuildConfig.APP_URL + "markup.php?image_id=" + (imageId == null ? "" : imageId)
                + "&file=" + file
                + "&user_id=" + application.getUser_id()
                + "&company_id=" + application.getCompany_id();
    }

    /**
     * Starts a new attachment pick from an empty selection: the picked files, the gallery picks and
     * the files kept to upload later are cleared, then onReady runs (it opens the picker that
     * fills them).
     */
    public static void getAttachments(Context context, ArrayList<ImageSelect> attachments, ArrayList<ImageSelect> galleryImagesSelect,
                                      ArrayList<ImageSelect> uploadLatter, Runnable onReady) {
        attachments.clear();
        galleryImagesSelect.clear();
        uploadLatter.clear();
        if (onReady != null) {
            onReady.run();
        }
    }
}
