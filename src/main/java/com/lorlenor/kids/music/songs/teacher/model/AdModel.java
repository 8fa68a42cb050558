/*
 * Plain data holder filled through setters while the feed is parsed. Every field is a String and
 * stays null until it is set.
 */
package com.lorlenor.kids.music.songs.teacher.model;

/**
 * One promoted app of the feed's data section. encodedImage holds its full-screen image as Base64
 * JPEG once cached.
 */
public class AdModel {
    private String name;
    private String appLink;
    private String thumbImage;
    private String fullThumbImage;
    private String packageName;
    /**
     * Null until the full image is fetched and encoded. FullScreenAdActivity decodes it directly,
     * so it must be set before that screen opens.
     */
    private String encodedImage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getFullThumbImage() {
        return fullThumbImage;
    }

    public void setFullThumbImage(String fullThumbImage) {
        this.fullThumbImage = fullThumbImage;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getEncodedImage() {
        return encodedImage;
    }

    public void setEncodedImage(String encodedImage) {
        this.encodedImage = encodedImage;
    }
}
