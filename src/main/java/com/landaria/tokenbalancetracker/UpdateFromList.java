/*
 * Callback through which the adapter reports the position of a row it has just refreshed.
 */
package com.landaria.tokenbalancetracker;

public interface UpdateFromList {
    public void updateRecycleViewItem(int listPosition);
}
