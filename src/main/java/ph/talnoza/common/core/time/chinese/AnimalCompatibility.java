/*
 * Collects three lists of names for a compatibility result: best matches, matches and non-matches.
 * Each add appends, duplicates included, and each getter returns the live list itself, so changes
 * made through it show in this object.
 */
package ph.talnoza.common.core.time.chinese;

import java.util.ArrayList;

public class AnimalCompatibility {
    private ArrayList<String> mBestMatch;
    private ArrayList<String> mMatch;
    private ArrayList<String> mNoMatch;

    public AnimalCompatibility() {
        mBestMatch = new ArrayList<>();
        mMatch = new ArrayList<>();
        mNoMatch = new ArrayList<>();
    }

    public void addBestMatch(String match) {
        mBestMatch.add( match );
    }

    public void addMatch(String match) {
        mMatch.add( match );
    }

    public void addNoMatch(String match) {
        mNoMatch.add( match );
    }

    public ArrayList<String> getBestMatch() {
        return mBestMatch;
    }

    public ArrayList<String> getMatch() {
        return mMatch;
    }

    public ArrayList<String> getNoMatch() {
        return mNoMatch;
    }
}
