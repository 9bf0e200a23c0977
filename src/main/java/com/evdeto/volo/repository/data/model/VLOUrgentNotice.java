/*
 * Holds an urgent notice's text together with a link string, link title and URL.
 */
package com.evdeto.volo.repository.data.model;

import java.net.URL;

public class VLOUrgentNotice {
    private String notice;
    private String link;
    private String linkTitle;
    private URL linkURL;
}
