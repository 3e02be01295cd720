/*
 * Holds a set of ad-related settings as plain mutable values: eleven string fields and six int
 * fields, each exposed as a public field and through a matching getter and setter that only read
 * or assign it, with no checks or side effects. Every string starts empty and every int starts at
 * 0 except prior_1, prior_2 and adGap, which start at 1, so a new instance already reads as a full
 * set of defaults before anything is assigned.
 */
package app.ads.config;

public class AdConfig {

    /**
     * String fields start as empty strings rather than null, so readers get "" until a setter or a
     * direct assignment stores a value.
     */
    public String adMobAppID="";
    public String adMobBanner="";
    public String adMobInter="";
    public String adMobNative="";

    public String privacy="";
    public String moreApps="";
    public String fbInter="";
    public String fbBanner="";
    public String fbNative="";
    public String fbNativeBanner="";
    public String playGames="";

    /**
     * These flags are ints, not booleans, and nothing here limits them to 0 and 1.
     */
    public int isAdmobEnable=0;
    public int isfbEnable=0;


    /**
     * priority starts at 0 while prior_1 and prior_2 start at 1; the class stores the three
     * numbers without relating them to each other.
     */
    public int priority=0;
    public int prior_1=1;
    public int prior_2=1;
    /**
     * setAdGap accepts any int, including zero or a negative value.
     */
    public int adGap=1;

    /**
     * Because the fields are public, code can also read or write them directly and bypass these
     * accessors.
     */
    public int getAdGap() {
        return adGap;
    }

    public String getAdMobAppID() {
        return adMobAppID;
    }

    public String getAdMobBanner() {
        return adMobBanner;
    }

    public String getAdMobInter() {
        return adMobInter;
    }

    public String getAdMobNative() {
        return adMobNative;
    }

    public String getFbBanner() {
        return fbBanner;
    }

    public String getFbInter() {
        return fbInter;
    }

    public String getFbNative() {
        return fbNative;
    }

    public String getFbNativeBanner() {
        return fbNativeBanner;
    }

    public int getIsAdmobEnable() {
        return isAdmobEnable;
    }

    public int getIsfbEnable() {
        return isfbEnable;
    }

    public String getMoreApps() {
        return moreApps;
    }

    public String getPlayGames() {
        return playGames;
    }

    public int getPrior_1() {
        return prior_1;
    }

    public int getPrior_2() {
        return prior_2;
    }

    public int getPriority() {
        return priority;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setAdGap(int adGap) {
        this.adGap = adGap;
    }

    public void setAdMobAppID(String adMobAppID) {
        this.adMobAppID = adMobAppID;
    }

    public void setAdMobBanner(String adMobBanner) {
        this.adMobBanner = adMobBanner;
    }

    public void setAdMobInter(String adMobInter) {
        this.adMobInter = adMobInter;
    }

    public void setAdMobNative(String adMobNative) {
        this.adMobNative = adMobNative;
    }

    public void setFbBanner(String fbBanner) {
        this.fbBanner = fbBanner;
    }

    public void setFbInter(String fbInter) {
        this.fbInter = fbInter;
    }

    public void setFbNative(String fbNative) {
        this.fbNative = fbNative;
    }

    public void setFbNativeBanner(String fbNativeBanner) {
        this.fbNativeBanner = fbNativeBanner;
    }

    public void setIsAdmobEnable(int isAdmobEnable) {
        this.isAdmobEnable = isAdmobEnable;
    }

    public void setIsfbEnable(int isfbEnable) {
        this.isfbEnable = isfbEnable;
    }

    public void setMoreApps(String moreApps) {
        this.moreApps = moreApps;
    }

    public void setPlayGames(String playGames) {
        this.playGames = playGames;
    }

    public void setPrior_1(int prior_1) {
        this.prior_1 = prior_1;
    }

    public void setPrior_2(int prior_2) {
        this.prior_2 = prior_2;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }


}
