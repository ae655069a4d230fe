/*
 * Groups a media source string with a label and an integer duration.
 */
package app.gallery.model;

public class MediaInfo {

    public String source;
    public String label;
    public int duration;

}
