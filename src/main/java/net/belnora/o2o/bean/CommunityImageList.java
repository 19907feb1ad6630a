package net.belnora.o2o.bean;

/**
 * Answer of `GET adImage`; fields are named as the JSON keys.
 */
public class CommunityImageList {
}
