package com.sellavo.client.bean;

/**
 * Sub-catalogues of a data catalogue (common/dataCatalog/findByCondition.json). They are the same dataCatalogDTO
 * records as the province and city lists, so this class takes its whole shape from DataCatalog;
 * SortCatalog.EntitiesEntity is DataCatalog.EntitiesEntity.
 */
public class SortCatalog extends DataCatalog {
}
