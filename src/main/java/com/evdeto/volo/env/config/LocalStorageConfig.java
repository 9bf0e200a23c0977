package com.evdeto.volo.env.config;

/**
 * Local Data Storage 관련 Resource Constant 설정
 *
 */
public class LocalStorageConfig {

    /**
     * Batch sizes for uploading and downloading sync entries.
     */
    public static final int VLO_POSTSYNC_LIMIT  = 10;
    public static final int VLO_GETSYNC_LIMT    = 20;

    public static final String VLO_DATABASE_NAME    = "VOLODB";
    public static final int VLO_DATABASE_VERSION    = 1;
}
