package com.torvenor.model;

/**
 * An entry of a file/folder listing: a FolderModel or a FileModel.
 */
public interface FileFolderType {
}
