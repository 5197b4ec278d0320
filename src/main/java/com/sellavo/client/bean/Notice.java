package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the notices addressed to the user (agent/notice/myNoticeList.json). NoticeDetail carries the same
 * record under the same key "notice", with its content.
 */
public class Notice implements Serializable {

    private int rspCode;
    private String msg;
    private List<EntitiesEntity> entities;

    public int getRspCode() {
        return rspCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    public static class EntitiesEntity implements Serializable {

        private NoticeEntity notice;

        public NoticeEntity getNotice() {
            return notice;
        }

        public static class NoticeEntity implements Serializable {

            private int id;
            private String title;
            private String summary;
            private String publishTime;
            /** 1 once the user has read the notice. */
            private int readStatus;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSummary() {
                return summary;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public int getReadStatus() {
                return readStatus;
            }
        }
    }
}
