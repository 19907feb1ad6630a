package net.belnora.o2o.bean;

/**
 * Answer of `POST complaintChat`; fields are named as the JSON keys.
 */
public class PostComplaintChatBean {
}
