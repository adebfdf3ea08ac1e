/*
 * Holds one configuration record as plain public fields, each with a setter that only assigns it.
 * Nothing here reads, checks or converts a value, so whoever fills an entry decides what each
 * string holds, and whoever reads one must cope with null or unexpected text. The fields fall into
 * groups by name: mode strings for named places, ids under an admob_ prefix and an fb_ prefix, a
 * few links and images, and one boolean. A setter call and a direct field write reach the same
 * storage, so either way of filling an entry gives the same result.
 */
package com.calvonia.audio;

/**
 * One entry of the ad configuration: the modes, ad ids and links read from the config server.
 */
public class AdConfigEntry {

    /**
     * The only field that is not a String; it is false until set, so an entry that never receives
     * it reads as false.
     */
    public boolean check_localad;
    /**
     * Like every String field here, this stays null until its setter or a direct write gives it a
     * value; it has no fb_ partner among the fields below.
     */
    public String startgamebtnmode;
    /**
     * Three links kept exactly as given; nothing checks that they are well-formed or non-empty
     * before a reader uses them.
     */
    public String gamezop_url;
    public String qureka_url;
    public String three_url;
    /**
     * Held as text rather than a boolean, so a reader has to compare the string itself, and null
     * stays possible.
     */
    public String chkintergamead;
    /**
     * A duration held as text with no unit fixed here; any parsing, and its failure on non-numeric
     * text, falls to whoever reads it.
     */
    public String interad_duration;
    /**
     * Three image values with no format fixed here; they are stored exactly as passed.
     */
    public String image1;
    public String image2;
    public String image3;
    /**
     * Each mode string shares its middle name with one fb_ field further down, for example
     * startonenativemode with fb_startonenativead and splashmode with fb_splash_inter. There are
     * 26 of each, one for one, but the pairing is by name only and no code here links a mode to
     * its partner.
     */
    public String startonenativemode;
    public String starttwonativemode;
    public String ratenativeadmode;
    public String firstsmallnativemode;
    public String searchsmallnativemode;
    public String mainbannermode;
    public String searchactbannermode;
    public String vdoplaybackpressmode;
    public String vdoplayshowingmode;
    public String startonebannermode;
    public String starttwobannermode;
    public String playaudioactbannermode;
    public String exitbannermode;
    public String ratebannermode;
    public String exitnativeadmode;
    public String splashmode;
    public String tatostartmode;
    public String taptostarttwomode;
    public String videoitmclkmode;
    public String folderitemclickmode;
    public String foldervdoitmclkmode;
    public String statusitmclkmode;
    public String searchitmclkmode;
    public String taptostartbackmode;
    public String audioitmclkmode;
    public String exityesmode;
    /**
     * A single id with no per-place variants, unlike the fb_ group.
     */
    public String startappid;
    /**
     * Four admob_ ids, one for each kind named by the suffix, so every place of that kind reads
     * the same id, whereas the fb_ group holds one value per place name.
     */
    public String admob_interid;
    public String admob_bannerid;
    public String admob_nativeid;
    public String admob_openadid;
    /**
     * One value per place name, 26 in all, with suffixes ending in nativead, bannerad or inter;
     * each matches one mode field above.
     */
    public String fb_firstsmallnativead;
    public String fb_searchsmallnativead;
    public String fb_mainbannerad;
    public String fb_searchactbannerad;
    public String fb_vdoplaybackpressinter;
    public String fb_videoitmclkinter;
    public String fb_folderitemclickinter;
    public String fb_foldervdoitmclkinter;
    public String fb_statusitmclkinter;
    public String fb_searchitmclkinter;
    public String fb_startonebannerad;
    public String fb_playaudioactbannerad;
    public String fb_starttwobannerad;
    public String fb_exitbannerad;
    public String fb_ratebannerad;
    public String fb_startonenativead;
    public String fb_starttwonativead;
    public String fb_ratenativead;
    public String fb_exitnativead;
    public String fb_splash_inter;
    public String fb_tatostartinter;
    public String fb_taptostartbackinter;
    public String fb_vdoplayshowinginter;
    public String fb_audioitmclkinter;
    public String fb_taptostarttwointer;
    public String fb_exityesinter;
    /**
     * Two more links, stored as given, like the three near the top.
     */
    public String moreapps;
    public String privacypolicy;

    /**
     * Each setter assigns its argument unchanged, null included, and returns nothing, so calls
     * cannot be chained and a later call simply overwrites an earlier one. The setter keeps the
     * field's underscore, as in setCheck_localad.
     */
    public void setCheck_localad(boolean check_localad) { this.check_localad = check_localad; }
    /**
     * The setters follow the order of the field declarations, one per field, so a new field needs
     * a matching setter in the same position to keep both lists aligned.
     */
    public void setStartgamebtnmode(String startgamebtnmode) { this.startgamebtnmode = startgamebtnmode; }
    public void setGamezop_url(String gamezop_url) { this.gamezop_url = gamezop_url; }
    public void setQureka_url(String qureka_url) { this.qureka_url = qureka_url; }
    public void setThree_url(String three_url) { this.three_url = three_url; }
    public void setChkintergamead(String chkintergamead) { this.chkintergamead = chkintergamead; }
    public void setInterad_duration(String interad_duration) { this.interad_duration = interad_duration; }
    public void setImage1(String image1) { this.image1 = image1; }
    public void setImage2(String image2) { this.image2 = image2; }
    public void setImage3(String image3) { this.image3 = image3; }
    public void setStartonenativemode(String startonenativemode) { this.startonenativemode = startonenativemode; }
    public void setStarttwonativemode(String starttwonativemode) { this.starttwonativemode = starttwonativemode; }
    public void setRatenativeadmode(String ratenativeadmode) { this.ratenativeadmode = ratenativeadmode; }
    public void setFirstsmallnativemode(String firstsmallnativemode) { this.firstsmallnativemode = firstsmallnativemode; }
    public void setSearchsmallnativemode(String searchsmallnativemode) { this.searchsmallnativemode = searchsmallnativemode; }
    public void setMainbannermode(String mainbannermode) { this.mainbannermode = mainbannermode; }
    public void setSearchactbannermode(String searchactbannermode) { this.searchactbannermode = searchactbannermode; }
    public void setVdoplaybackpressmode(String vdoplaybackpressmode) { this.vdoplaybackpressmode = vdoplaybackpressmode; }
    public void setVdoplayshowingmode(String vdoplayshowingmode) { this.vdoplayshowingmode = vdoplayshowingmode; }
    public void setStartonebannermode(String startonebannermode) { this.startonebannermode = startonebannermode; }
    public void setStarttwobannermode(String starttwobannermode) { this.starttwobannermode = starttwobannermode; }
    public void setPlayaudioactbannermode(String playaudioactbannermode) { this.playaudioactbannermode = playaudioactbannermode; }
    public void setExitbannermode(String exitbannermode) { this.exitbannermode = exitbannermode; }
    public void setRatebannermode(String ratebannermode) { this.ratebannermode = ratebannermode; }
    public void setExitnativeadmode(String exitnativeadmode) { this.exitnativeadmode = exitnativeadmode; }
    public void setSplashmode(String splashmode) { this.splashmode = splashmode; }
    public void setTatostartmode(String tatostartmode) { this.tatostartmode = tatostartmode; }
    public void setTaptostarttwomode(String taptostarttwomode) { this.taptostarttwomode = taptostarttwomode; }
    public void setVideoitmclkmode(String videoitmclkmode) { this.videoitmclkmode = videoitmclkmode; }
    public void setFolderitemclickmode(String folderitemclickmode) { this.folderitemclickmode = folderitemclickmode; }
    public void setFoldervdoitmclkmode(String foldervdoitmclkmode) { this.foldervdoitmclkmode = foldervdoitmclkmode; }
    public void setStatusitmclkmode(String statusitmclkmode) { this.statusitmclkmode = statusitmclkmode; }
    public void setSearchitmclkmode(String searchitmclkmode) { this.searchitmclkmode = searchitmclkmode; }
    public void setTaptostartbackmode(String taptostartbackmode) { this.taptostartbackmode = taptostartbackmode; }
    public void setAudioitmclkmode(String audioitmclkmode) { this.audioitmclkmode = audioitmclkmode; }
    public void setExityesmode(String exityesmode) { this.exityesmode = exityesmode; }
    /**
     * From here on the setters cover the id fields, first the unprefixed and admob_ ones, then the
     * 26 fb_ ones in declaration order.
     */
    public void setStartappid(String startappid) { this.startappid = startappid; }
    public void setAdmob_interid(String admob_interid) { this.admob_interid = admob_interid; }
    public void setAdmob_bannerid(String admob_bannerid) { this.admob_bannerid = admob_bannerid; }
    public void setAdmob_nativeid(String admob_nativeid) { this.admob_nativeid = admob_nativeid; }
    public void setAdmob_openadid(String admob_openadid) { this.admob_openadid = admob_openadid; }
    public void setFb_firstsmallnativead(String fb_firstsmallnativead) { this.fb_firstsmallnativead = fb_firstsmallnativead; }
    public void setFb_searchsmallnativead(String fb_searchsmallnativead) { this.fb_searchsmallnativead = fb_searchsmallnativead; }
    public void setFb_mainbannerad(String fb_mainbannerad) { this.fb_mainbannerad = fb_mainbannerad; }
    public void setFb_searchactbannerad(String fb_searchactbannerad) { this.fb_searchactbannerad = fb_searchactbannerad; }
    public void setFb_vdoplaybackpressinter(String fb_vdoplaybackpressinter) { this.fb_vdoplaybackpressinter = fb_vdoplaybackpressinter; }
    public void setFb_videoitmclkinter(String fb_videoitmclkinter) { this.fb_videoitmclkinter = fb_videoitmclkinter; }
    public void setFb_folderitemclickinter(String fb_folderitemclickinter) { this.fb_folderitemclickinter = fb_folderitemclickinter; }
    public void setFb_foldervdoitmclkinter(String fb_foldervdoitmclkinter) { this.fb_foldervdoitmclkinter = fb_foldervdoitmclkinter; }
    public void setFb_statusitmclkinter(String fb_statusitmclkinter) { this.fb_statusitmclkinter = fb_statusitmclkinter; }
    public void setFb_searchitmclkinter(String fb_searchitmclkinter) { this.fb_searchitmclkinter = fb_searchitmclkinter; }
    public void setFb_startonebannerad(String fb_startonebannerad) { this.fb_startonebannerad = fb_startonebannerad; }
    public void setFb_playaudioactbannerad(String fb_playaudioactbannerad) { this.fb_playaudioactbannerad = fb_playaudioactbannerad; }
    public void setFb_starttwobannerad(String fb_starttwobannerad) { this.fb_starttwobannerad = fb_starttwobannerad; }
    public void setFb_exitbannerad(String fb_exitbannerad) { this.fb_exitbannerad = fb_exitbannerad; }
    public void setFb_ratebannerad(String fb_ratebannerad) { this.fb_ratebannerad = fb_ratebannerad; }
    public void setFb_startonenativead(String fb_startonenativead) { this.fb_startonenativead = fb_startonenativead; }
    public void setFb_starttwonativead(String fb_starttwonativead) { this.fb_starttwonativead = fb_starttwonativead; }
    public void setFb_ratenativead(String fb_ratenativead) { this.fb_ratenativead = fb_ratenativead; }
    public void setFb_exitnativead(String fb_exitnativead) { this.fb_exitnativead = fb_exitnativead; }
    public void setFb_splash_inter(String fb_splash_inter) { this.fb_splash_inter = fb_splash_inter; }
    public void setFb_tatostartinter(String fb_tatostartinter) { this.fb_tatostartinter = fb_tatostartinter; }
    public void setFb_taptostartbackinter(String fb_taptostartbackinter) { this.fb_taptostartbackinter = fb_taptostartbackinter; }
    public void setFb_vdoplayshowinginter(String fb_vdoplayshowinginter) { this.fb_vdoplayshowinginter = fb_vdoplayshowinginter; }
    public void setFb_audioitmclkinter(String fb_audioitmclkinter) { this.fb_audioitmclkinter = fb_audioitmclkinter; }
    public void setFb_taptostarttwointer(String fb_taptostarttwointer) { this.fb_taptostarttwointer = fb_taptostarttwointer; }
    public void setFb_exityesinter(String fb_exityesinter) { this.fb_exityesinter = fb_exityesinter; }
    /**
     * The last two setters store the links unchanged; no default is filled in when null is passed.
     */
    public void setMoreapps(String moreapps) { this.moreapps = moreapps; }
    public void setPrivacypolicy(String privacypolicy) { this.privacypolicy = privacypolicy; }
}
