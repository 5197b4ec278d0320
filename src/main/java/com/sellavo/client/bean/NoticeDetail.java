/*
 * Holds the parsed answer for one notice: a result code, a message, and the notice text nested as
 * entity, then notice, then content.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/** One notice (agent/notice/initDetail.json). Its content is HTML shown in a WebView. */
public class NoticeDetail implements Serializable {

    private int rspCode;
    private String msg;
    private EntityEntity entity;

    public int getRspCode() {
        return rspCode;
    }

    public String getMsg() {
        return msg;
    }

    public EntityEntity getEntity() {
        return entity;
    }

    public static class EntityEntity implements Serializable {

        private NoticeEntity notice;

        public NoticeEntity getNotice() {
            return notice;
        }

        public static class NoticeEntity implements Serializable {

            private String content;

            /**
             * Each step of that chain is null when its key was missing from the answer, so
             * getEntity() and getNotice() must be checked before this is read.
             */
            public String getContent() {
                return content;
            }
        }
    }
}
