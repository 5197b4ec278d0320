/*
 * Integer ids 1 to 3 naming server hosts.
 */
package com.sellavo.client.api;

public class HostType {
    /**
     * 主机
     */
    public static final int HOST_CENTER = 1;

    /**
     * 干货福利
     */
    public static final int GANK_GIRL_PHOTO = 2;

    /**
     * 新闻详情中html
     */
    public static final int NEWS_DETAIL_HTML_PHOTO = 3;

    /**
     * Matches the number of host ids above.
     */
    public static final int TYPE_COUNT = 3;
}
