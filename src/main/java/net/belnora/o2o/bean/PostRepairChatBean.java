package net.belnora.o2o.bean;

/**
 * Answer of `POST repairChat`; fields are named as the JSON keys.
 */
public class PostRepairChatBean {
}
