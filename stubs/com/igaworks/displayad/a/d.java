// Stand-in for an IGAWorks display-ad SDK internal (a.d), the refresh timer runnable of
// displayad/a/a.java: when it fires while the banner runs, the spot moves on to its next network.
package com.igaworks.displayad.a;

class d implements Runnable {

    private final a owner;

    // Whether the spot shows the SDK's own banner; the stand-in moves on either way.
    d(a owner, boolean sdkBanner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.o) owner.d();
    }
}
