/*
 * Gson maps the attachment list reply onto these classes. Each entry wraps an attachmentDTO
 * holding id, file name, size in bytes and creation time.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Attachments of one bill (common/attachment/list.json), filtered by workId, category and moduleType.
 */
public class Attachment implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * Null when the reply has no "entities" key; can also be an empty list.
     */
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

        private AttachmentDTOEntity attachmentDTO;

        public AttachmentDTOEntity getAttachmentDTO() {
            return attachmentDTO;
        }

        public static class AttachmentDTOEntity implements Serializable {

            /**
             * Attachment id; the same kind of id that AppVersion passes to downloadFile.
             */
            private int id;
            private String fileName;
            /** Size in bytes. */
            private long fileSize;
            /**
             * Kept as the text the server sent; no date parsing happens here.
             */
            private String createTime;

            public int getId() {
                return id;
            }

            public String getFileName() {
                return fileName;
            }

            public long getFileSize() {
                return fileSize;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
