/*
 * Plain bean filled for each menu entry of the API answer; nothing is checked or defaulted, so
 * every getter can return null until its setter runs.
 */
package com.zenlara.dto;

/**
 * One tile of the main menu: its title, the thumb's URI and, for remote entries, the link it opens.
 */
public class MenuItemDto {
    private String title;
    private String thumb;
    private String packet;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPacket() {
        return packet;
    }

    public void setPacket(String packet) {
        this.packet = packet;
    }

}
