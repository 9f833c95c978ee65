/*
 * Supplies slider images as a count plus a URL for each index from zero to count minus one.
 */
package com.brimenex.powski.view;

public interface ImageProvider {
    public int getImageCount();
    public String getImageUrl(int index);
}
