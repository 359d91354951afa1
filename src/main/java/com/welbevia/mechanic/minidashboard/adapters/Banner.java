package com.welbevia.mechanic.minidashboard.adapters;

/**
 * One page of the home's banner pager: how many seconds it stays, its link and its image URL.
 */
public class Banner {
    private final int duration;
    /**
     * May be null or empty; then the page shows its image but does nothing when tapped.
     */
    private final String link;
    private final String image;

    public Banner(int duration, String link, String image) {
        this.duration = duration;
        this.link = link;
        this.image = image;
    }

    public int getDuration() {
        return duration;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }
}
