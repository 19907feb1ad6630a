package net.belnora.o2o.bean;

/**
 * Answer of `GET previewBulletin`; fields are named as the JSON keys.
 */
public class CommunityAnnouncementList {
}
