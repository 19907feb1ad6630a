/*
 * Holds a list of service_person entries, each with an id, name, avatar image and a list of
 * score_content entries. Each score content pairs a message with tags that have an id and text.
 * The structure is three lists deep and read-only, so reaching a tag means walking person, then
 * score content, then tag, and any of those lists may be null when unset.
 */
package net.belnora.o2o.bean;

import java.util.List;

/**
 * Answer of `GET complaintCommentInfo`, `GET repairCommentInfo`; fields are named as the JSON keys.
 */
public class ComplaintCommentInfo {

    private List<ServicePersonBean> service_person;

    public List<ServicePersonBean> getService_person() {
        return service_person;
    }

    public static class ServicePersonBean {

        private int id;
        private String name;
        private String avatar_image;
        private List<ScoreContentBean> score_content;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar_image() {
            return avatar_image;
        }

        public List<ScoreContentBean> getScore_content() {
            return score_content;
        }

        public static class ScoreContentBean {

            private String message;
            private List<TagsBean> tags;

            public String getMessage() {
                return message;
            }

            public List<TagsBean> getTags() {
                return tags;
            }

            public static class TagsBean {

                private int id;
                private String text;

                public int getId() {
                    return id;
                }

                public String getText() {
                    return text;
                }
            }
        }
    }
}
