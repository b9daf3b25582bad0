package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of the file and photo folder ops; no caller reads it.
 */
public class FileAndPhotosFolderResponce implements Serializable {
}
