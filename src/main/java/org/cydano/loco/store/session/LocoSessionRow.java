/*
 * Read-only holder for one loco_sessions row as built by getLocoSessionRow: stored random value,
 * user id, and the expire, added and active timestamps, any of which may be null.
 */
package org.cydano.loco.store.session;

import java.sql.Timestamp;

public class LocoSessionRow {
    /**
     * Unlike the timestamps, these two fields are package-visible, so other classes in this
     * package can write them.
     */
    int storedrand = 0;
    int userid = 0;
    private Timestamp expire = null;
    private Timestamp added = null;
    private Timestamp active = null;

    public int getStoredrand() {
        return storedrand;
    }

    public int getUserid() {
        return userid;
    }

    public Timestamp getExpire() {
        return expire;
    }

    public Timestamp getAdded() {
        return added;
    }

    public Timestamp getActive() {
        return active;
    }

    public LocoSessionRow(int srand, int uid, Timestamp ex, Timestamp ad, Timestamp act) {
        storedrand = srand;
        userid = uid;
        expire = ex;
        added = ad;
        active = act;
    }


}
