/*
 * One method that returns a folder path as a String; nothing here creates or checks the folder.
 */
package app.gallery.core;

/**
 * Gives the folders that downloads are kept in.
 */
public interface StorageProvider {

    String getTwitterVideoFolder();
}
