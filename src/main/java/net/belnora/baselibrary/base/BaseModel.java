package net.belnora.baselibrary.base;

/**
 * Model 层的标记接口
 */
public interface BaseModel {
}
