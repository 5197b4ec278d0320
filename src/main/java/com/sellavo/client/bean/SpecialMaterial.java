/*
 * Holds a response code, a message and a list of per-material special-price lines, with nothing
 * but getters and setters. Each list element is an EntitiesEntity that wraps one
 * MaterialSpecialPriceInfoEntity. That entity links a material (materialId, materialName) to a
 * request (specialPriceRequestId) and carries usage and price values. Prices and usage are kept as
 * strings, so no parsing, rounding or arithmetic happens in this class.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

public class SpecialMaterial implements Serializable{

    private int rspCode;
    private String msg;
    /**
     * Null until setEntities is called; the setter keeps the caller's list reference rather than a
     * copy.
     */
    private List<EntitiesEntity> entities;

    public int getRspCode() {
        return rspCode;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    public void setEntities(List<EntitiesEntity> entities) {
        this.entities = entities;
    }

    /**
     * Static wrapper that adds no data of its own. Its single field stays null until
     * setMaterialSpecialPriceInfo is called.
     */
    public static class EntitiesEntity implements Serializable{

        private MaterialSpecialPriceInfoEntity MaterialSpecialPriceInfo;

        public MaterialSpecialPriceInfoEntity getMaterialSpecialPriceInfo() {
            return MaterialSpecialPriceInfo;
        }

        public void setMaterialSpecialPriceInfo(MaterialSpecialPriceInfoEntity MaterialSpecialPriceInfo) {
            this.MaterialSpecialPriceInfo = MaterialSpecialPriceInfo;
        }

        public static class MaterialSpecialPriceInfoEntity implements Serializable{

            private String projectUsage;
            /**
             * Stored separately from agentPrice and specialPrice, and nothing here derives it from
             * them. For example, agentPrice "100" and specialPrice "80" can sit beside a
             * discountAmount that is still null.
             */
            private String discountAmount;
            /**
             * Int link to the owning request. Like materialId and id, it reads 0 until set, which
             * looks the same as a stored 0.
             */
            private int specialPriceRequestId;
            private String materialName;
            private int id;
            private String agentPrice;
            /**
             * yearUsage and projectUsage are free text, with no unit or number check.
             */
            private String yearUsage;
            private String specialPrice;
            private int materialId;

            public String getYearUsage() {
                return yearUsage;
            }

            public void setYearUsage(String yearUsage) {
                this.yearUsage = yearUsage;
            }

            public String getProjectUsage() {
                return projectUsage;
            }

            public void setProjectUsage(String projectUsage) {
                this.projectUsage = projectUsage;
            }

            public String getAgentPrice() {
                return agentPrice;
            }

            public void setAgentPrice(String agentPrice) {
                this.agentPrice = agentPrice;
            }

            public String getSpecialPrice() {
                return specialPrice;
            }

            public void setSpecialPrice(String specialPrice) {
                // Stores the text unchanged, so "80" and "80.00" remain different strings.
                this.specialPrice = specialPrice;
            }

            public String getDiscountAmount() {
                return discountAmount;
            }

            public void setDiscountAmount(String discountAmount) {
                this.discountAmount = discountAmount;
            }

            public int getSpecialPriceRequestId() {
                return specialPriceRequestId;
            }

            public void setSpecialPriceRequestId(int specialPriceRequestId) {
                this.specialPriceRequestId = specialPriceRequestId;
            }

            public String getMaterialName() {
                return materialName;
            }

            public void setMaterialName(String materialName) {
                this.materialName = materialName;
            }

            public int getMaterialId() {
                return materialId;
            }

            public void setMaterialId(int materialId) {
                this.materialId = materialId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
