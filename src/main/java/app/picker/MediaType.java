/*
 * Enumerates the image types a picker request can ask for, each carrying its MIME string, and
 * offers prefix checks that sort any MIME string as image or video.
 */
package app.picker;

import java.util.EnumSet;
import java.util.Set;

/**
 * Media types a picker request may offer; toString() gives the MIME string.
 */
public enum MediaType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    HEIF("image/heif");

    private final String mimeTypeName;

    MediaType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MediaType> of(MediaType type, MediaType... rest) {
        return EnumSet.of(type, rest);
    }

    public static boolean isImage(String mimeType) {
        // This is a prefix match only, so "image/png" passes, and so does any string that starts
        // with "image"; null gives false.
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
