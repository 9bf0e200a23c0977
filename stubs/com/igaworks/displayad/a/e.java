// Stand-in for an IGAWorks display-ad SDK internal (a.e): the kinds of tracking post that
// displayad/a/a.java sends (their ordinals go into the post).
package com.igaworks.displayad.a;

enum e {
    IMPRESSION,
    CLICK,
    REQEUST,
    IMPRESSION_FAIL
}
