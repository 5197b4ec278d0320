package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/** Product lines an agent can apply to join (user/cms/joinApply/productList.json). */
public class JoinProduct implements Serializable {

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

        private RecommendEntity recommend;

        public RecommendEntity getRecommend() {
            return recommend;
        }

        public static class RecommendEntity implements Serializable {

            private String title;
            /** Product type code, sent as productType / belongProduceType. */
            private String content;
            /** Nonzero once the member has joined this product line. */
            private int status;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
