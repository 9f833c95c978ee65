/*
 * Holds one image folder entry for the directory picker: the folder path, a sample image path
 * shown as its picture, the image count, and a display name derived from the path.
 */
package com.brimenex.powski.activity;

/*文件对象*/

public class DirItem {

    private String filePath;

    private String imagePath;

    private String fileName;

    private int imageCount;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        // fileName has no setter and changes only here; substring keeps the slash, e.g.
        // "/sdcard/DCIM" gives "/DCIM", so the path must contain at least one slash.
        int index= this.filePath.lastIndexOf("/");
        this.fileName= this.filePath.substring(index);
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getFileName() {
        return fileName;
    }


    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }
}
