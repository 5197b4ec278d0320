package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * Entity type of the profile screens (MineFragment, UserInfoActivity). They read their data through UserInfo and
 * never fill the base screen's entity slot, so this class carries no fields.
 */
public class Catalog implements Serializable {
}
