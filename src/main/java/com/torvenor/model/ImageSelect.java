/*
 * Describes one picked or stored image or file: where it came from (the boolean source flags),
 * where it lives (local path and uri, remote url and the bucket fields) and its attached metadata
 * such as tags, notes and dates. Every object reports IMAGE_SELECT_DATA through getModelType, so
 * code holding a mixed list of ModelType items can tell it apart. The static isExcelEditFile works
 * on any path string and needs no instance. String fields start empty, booleans false, longs zero,
 * and the three object references stay null until set.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.Locale;

public class ImageSelect implements Serializable, ModelType {
    /**
     * Source and state flags all default to false, so a newly built object claims no source and no
     * upload until the matching setter is called.
     */
    boolean appGallery;
    String aws_bucket_key = "";
    String aws_bucket_name = "";
    /**
     * Numeric bucket id, zero until set, kept apart from the bucketName text and from the
     * aws_bucket_* strings.
     */
    long bucketId;
    String bucketName = "";
    String camera_resoultion = "";
    String convert_image_R = "";
    String date_added = "";
    String date_added_files = "";
    String date_modified = "";
    boolean deleted;
    String extention = "";
    /**
     * fileModel, filesAndPhotosData and imageData are optional links to richer records and stay
     * null until their setters run, so check them before use.
     */
    FileModel fileModel;
    String file_tags = "";
    boolean files;
    FilesAndPhotosData filesAndPhotosData;
    boolean fromCamera;
    boolean gallary;
    /**
     * Two ids live side by side: id as text and id2 as a long defaulting to zero; setting one
     * leaves the other unchanged.
     */
    String id = "";
    long id2;
    AWS_FileData imageData;
    String imageName = "";
    boolean isDefault;
    boolean isNew;
    /**
     * is_file_shared is text, not a boolean like the flags above, so callers compare its contents
     * and get "" when unset.
     */
    String is_file_shared = "";
    String mode = "";
    String notes = "";
    String orignal_image_R = "";
    /**
     * path and path2 are independent strings, each defaulting to empty; setPath does not touch
     * path2.
     */
    String path = "";
    String path2 = "";
    int position;
    String primary_id = "";
    String refrence_img_id = "";
    String tag = "";
    String tags_name = "";
    boolean timeMaterial;
    boolean uploaded;
    String uri = "";
    String url = "";

    public boolean isAppGallery() {
        return appGallery;
    }

    public void setAppGallery(boolean appGallery) {
        this.appGallery = appGallery;
    }

    public String getAws_bucket_key() {
        return aws_bucket_key;
    }

    public void setAws_bucket_key(String aws_bucket_key) {
        this.aws_bucket_key = aws_bucket_key;
    }

    public String getAws_bucket_name() {
        return aws_bucket_name;
    }

    public void setAws_bucket_name(String aws_bucket_name) {
        this.aws_bucket_name = aws_bucket_name;
    }

    public long getBucketId() {
        return bucketId;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setCamera_resoultion(String camera_resoultion) {
        this.camera_resoultion = camera_resoultion;
    }

    public void setConvert_image_R(String convert_image_R) {
        this.convert_image_R = convert_image_R;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getDate_added_files() {
        return date_added_files;
    }

    public void setDate_added_files(String date_added_files) {
        this.date_added_files = date_added_files;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getExtention() {
        return extention;
    }

    public void setExtention(String extention) {
        this.extention = extention;
    }

    public FileModel getFileModel() {
        return fileModel;
    }

    public void setFileModel(FileModel fileModel) {
        this.fileModel = fileModel;
    }

    public String getFile_tags() {
        return file_tags;
    }

    public void setFile_tags(String file_tags) {
        this.file_tags = file_tags;
    }

    public boolean isFiles() {
        return files;
    }

    public void setFiles(boolean files) {
        this.files = files;
    }

    public FilesAndPhotosData getFilesAndPhotosData() {
        return filesAndPhotosData;
    }

    public void setFilesAndPhotosData(FilesAndPhotosData filesAndPhotosData) {
        this.filesAndPhotosData = filesAndPhotosData;
    }

    public void setFromCamera(boolean fromCamera) {
        this.fromCamera = fromCamera;
    }

    public boolean isGallary() {
        return gallary;
    }

    public void setGallary(boolean gallary) {
        this.gallary = gallary;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getId2() {
        return id2;
    }

    public void setId2(long id2) {
        this.id2 = id2;
    }

    public AWS_FileData getImageData() {
        return imageData;
    }

    public void setImageData(AWS_FileData imageData) {
        this.imageData = imageData;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * Named setNew rather than setIsNew so it pairs with isNew as one bean-style property "new".
     */
    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getIs_file_shared() {
        return is_file_shared;
    }

    public void setIs_file_shared(String is_file_shared) {
        this.is_file_shared = is_file_shared;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrignal_image_R(String orignal_image_R) {
        this.orignal_image_R = orignal_image_R;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath2() {
        return path2;
    }

    public void setPath2(String path2) {
        this.path2 = path2;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPrimary_id() {
        return primary_id;
    }

    public void setPrimary_id(String primary_id) {
        this.primary_id = primary_id;
    }

    public String getRefrence_img_id() {
        return refrence_img_id;
    }

    public void setRefrence_img_id(String refrence_img_id) {
        this.refrence_img_id = refrence_img_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTags_name() {
        return tags_name;
    }

    public void setTags_name(String tags_name) {
        this.tags_name = tags_name;
    }

    public boolean isTimeMaterial() {
        return timeMaterial;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Constant from ModelType identifying this class, so callers holding ModelType items can
     * branch on it instead of using instanceof.
     */
    @Override
    public int getModelType() {
        return IMAGE_SELECT_DATA;
    }

    /**
     * True for a spreadsheet (.xls or .xlsx) path, the files the app opens for editing.
     */
    public static boolean isExcelEditFile(String path) {
        // A null path is answered false rather than throwing, so callers may pass an unset path
        // directly.
        if (path == null) {
            return false;
        }
        // Locale.ROOT keeps lowercasing independent of the device language, so "Budget.XLSX"
        // becomes "budget.xlsx" and matches.
        String lower = path.toLowerCase(Locale.ROOT);
        // Both suffixes are checked because ".xls" is not a suffix of ".xlsx"; "plan.xlsm" and a
        // bare "xls" without a dot both return false.
        return lower.endsWith(".xls") || lower.endsWith(".xlsx");
    }
}
