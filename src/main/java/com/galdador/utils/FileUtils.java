package com.galdador.utils;

public class FileUtils {
    /** The last path segment: "/a/b/c.jpeg" -> "c.jpeg". */
    public static String getFileName(String path) {
        if (path == null) return null;
        return path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
    }
}
