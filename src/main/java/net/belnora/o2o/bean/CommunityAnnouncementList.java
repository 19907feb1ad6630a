package net.belnora.o2o.bean;

public class CommunityAnnouncementList {
}
