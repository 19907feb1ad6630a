package net.belnora.baselibrary.basebean;

import java.io.Serializable;

/**
 * 实体类基类，本身不带字段
 */
public class BaseBean implements Serializable {
}
