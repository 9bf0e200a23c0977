/*
 * Holds a mutable int position that the item subclasses read and write.
 */
package com.evdeto.volo.adapters.viewItems;

public class BaseItem {

    protected int position;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return this.position;
    }

}
