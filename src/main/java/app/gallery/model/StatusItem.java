/*
 * Holds a status file's name, display title, media URI and file path.
 */
package app.gallery.model;

import android.net.Uri;

public class StatusItem {

    public String name;
    public String title;
    public Uri uri;
    public String path;

}
