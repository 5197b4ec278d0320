package com.sellavo.client.bean;

/**
 * Genders offered by the profile screen (common/gender/list.json), in server order. They are data items (id and
 * name), so this class takes its whole shape from DataItem; Gender.EntitiesEntity is DataItem.EntitiesEntity.
 */
public class Gender extends DataItem {
}
