package com.torvenor.utility;

/**
 * The app's content provider for sharing captured photos and files with the camera and other
 * apps (authority: the package name + ".provider"). Its own subclass keeps it apart from the
 * FileProviders that libraries declare.
 */
public class FileProvider extends androidx.core.content.FileProvider {
}
