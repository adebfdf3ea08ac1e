package com.calvonia.audio;

/**
 * One row from the audio query. Path, title and artist are stored as read, so each may be null.
 */
public class AudioItem {

    String str_path;
    private String sontName;
    private String songArtist;


    public String getSontName() {
        return sontName;
    }

    public void setSontName(String name) {
        sontName = name;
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
