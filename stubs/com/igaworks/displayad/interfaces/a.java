// Stand-in for an IGAWorks display-ad SDK internal (interfaces.a): receives the answer of a
// request sent through com.igaworks.displayad.c.a.
package com.igaworks.displayad.interfaces;

public interface a {
    void onNetResponseListener(int type, String data, String pageType, boolean isError);
}
