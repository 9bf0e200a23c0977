// Replacement for simple-storage's Storage (not served): files and folders under one root folder
// (the app's internal files folder, or the external storage), with real java.io file operations.
// Folder names are relative to the root; a failed operation returns false or null.
package com.sromku.simple.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Storage {

    private final File root;

    Storage(File root) {
        this.root = root;
    }

    public boolean isDirectoryExists(String directoryName) {
        return dir(directoryName).isDirectory();
    }

    public boolean createDirectory(String directoryName) {
        File dir = dir(directoryName);
        return dir.isDirectory() || dir.mkdirs();
    }

    public File getFile(String directoryName, String fileName) {
        return new File(dir(directoryName), fileName);
    }

    public boolean isFileExist(String directoryName, String fileName) {
        return getFile(directoryName, fileName).isFile();
    }

    public boolean createFile(String directoryName, String fileName, byte[] content) {
        File file = getFile(directoryName, fileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean deleteFile(String directoryName, String fileName) {
        return fileName != null && getFile(directoryName, fileName).delete();
    }

    public boolean copy(File file, String directoryName, String fileName) {
        if (file == null || !file.isFile()) return false;
        File target = getFile(directoryName, fileName);
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private File dir(String directoryName) {
        return directoryName == null || directoryName.isEmpty() ? root : new File(root, directoryName);
    }
}
