package com.jaydenxiao.common.base;

/**
 * 所有Model的基础接口
 */
public interface BaseModel {
}
