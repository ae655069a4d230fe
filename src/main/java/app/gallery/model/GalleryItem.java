/*
 * Holds one gallery entry's display title, its media URI and its file path.
 */
package app.gallery.model;

import android.net.Uri;

public class GalleryItem {

    public String title;
    public Uri uri;
    public String path;

    public GalleryItem() {
    }

}
