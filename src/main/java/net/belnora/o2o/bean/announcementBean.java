package net.belnora.o2o.bean;

/**
 * Answer of `GET noticeList`; fields are named as the JSON keys.
 */
public class announcementBean {
}
