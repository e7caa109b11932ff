package es.voghdev.pdfviewpager.library.util;

/**
 * Part of the pdfviewpager replacement: the file name at the end of a url (the part after the
 * last '/', without any query string).
 */
public class FileUtil {

    public static String extractFileNameFromURL(String url) {
        if (url == null) {
            return "";
        }
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
