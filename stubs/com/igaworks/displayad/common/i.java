// Stand-in for an IGAWorks display-ad SDK internal (common.i), called by displayad/a/a.java to
// check a campaign answer: a(String) tells whether it holds a campaign, c(String) gives its error
// code. No ad server is reachable here, so no answer holds a campaign and the code is 200 (no ad).
package com.igaworks.displayad.common;

public final class i {

    private i() {
    }

    public static boolean a(String result) {
        return false;
    }

    public static int c(String result) {
        return 200;
    }
}
