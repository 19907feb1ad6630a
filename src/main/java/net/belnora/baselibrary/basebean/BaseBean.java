package net.belnora.baselibrary.basebean;

/**
 * 实体类基类，本身不带字段
 */
public class BaseBean {
}
