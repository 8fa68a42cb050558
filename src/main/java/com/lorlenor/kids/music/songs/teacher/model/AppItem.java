/*
 * String-only data holder for one listed app. Only name, icon and appLink can be read back; the
 * adapters use them for the row text, the Glide icon load and the view intent.
 */
package com.lorlenor.kids.music.songs.teacher.model;

/**
 * One app listed in a feed section. Home and category items carry bannerImage, more_apps items
 * carry banner.
 */
public class AppItem {
    private String id;
    private String appId;
    private String position;
    private String name;
    private String icon;
    /**
     * star, installedRange and position are stored as raw text, with no number parsing.
     */
    private String star;
    private String installedRange;
    private String appLink;
    private String bannerImage;
    private String banner;

    public void setId(String id) {
        this.id = id;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setInstalledRange(String installedRange) {
        this.installedRange = installedRange;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
