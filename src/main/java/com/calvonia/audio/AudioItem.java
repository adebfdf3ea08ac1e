/*
 * Holds one media-store track, with file path, title and artist set through plain setters that do
 * no checking; each value is simply what the setter last received.
 */
package com.calvonia.audio;

public class AudioItem {

    String str_path;
    private String songName;
    private String songArtist;


    public String getSongName() {
        return songName;
    }

    public void setSongName(String name) {
        songName = name;
    }

    public String getSongArtist() {
        return songArtist;
    }

    public void setSongArtist(String artist) {
        songArtist = artist;
    }

    public String getStrPath() {
        return str_path;
    }

    public void setStrPath(String strPath) {
        str_path = strPath;
    }


}
