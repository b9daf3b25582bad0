// Stand-in for PhotoEditor (ja.burhanrashid52.photoeditor): the kinds of things put on the photo.
package ja.burhanrashid52.photoeditor;

public enum ViewType {
    BRUSH_DRAWING, TEXT, IMAGE
}
