/*
 * Defines role id constants and static factories that fill a new ItemRole, linking a source id and
 * type to a target id and type under a role id. Each factory fixes both type ids and takes the ids
 * and the role from its arguments. Only the event and meeting factories set the info string.
 * Item's my-list helpers consume roles built by itemRoleUser.
 */
package com.galvotor.db.models;

import com.galvotor.db.models.gen.BaseItemRole;

public class ItemRole extends BaseItemRole {

    public static final int ROLE_USER_CONTACT = 2000;
    public static final int ROLE_EXHIBITOR_FOLLOWER = 3000;
    public static final int ROLE_EXHIBITOR_CONTACT = 3001;
    public static final int ROLE_EVENT_ATTENDEE = 4000;
    public static final int ROLE_EVENT_SPEAKER = 4001;
    public static final int ROLE_MEETING_PARTICIPANT = 6000;

    // Posters
    public static final int ROLE_POSTER_EVENT = 8000;
    public static final int ROLE_POSTER_MY = 8001;

    // Posts
    public static final int ROLE_POST_LIKED = 9000;

    /**
     * The source type comes from the caller and the target type is fixed at 2. This matches the
     * target_type_id that Item.clearMyListOperations deletes by, so roles built here are removed
     * by it.
     */
    public static ItemRole itemRoleUser(long sourceId, int sourceType, int roleId, long targetId) {
        ItemRole itemRole = new ItemRole();
        itemRole.setSourceId(sourceId);
        itemRole.setSourceTypeId(sourceType);
        itemRole.setRoleId(roleId);
        itemRole.setTargetId(targetId);
        itemRole.setTargetTypeId(2);
        return itemRole;
    }

    public static ItemRole exhibitorRoleUser(long sourceId, int roleId, long targetId) {
        ItemRole exhibitorRole = new ItemRole();
        exhibitorRole.setSourceId(sourceId);
        exhibitorRole.setSourceTypeId(3);
        exhibitorRole.setRoleId(roleId);
        exhibitorRole.setTargetId(targetId);
        exhibitorRole.setTargetTypeId(2);
        return exhibitorRole;
    }

    /**
     * Delegates with a null info.
     */
    public static ItemRole eventRoleUser(long sourceId, int roleId, long targetId) {
        return eventRoleUser(sourceId, roleId, null, targetId);
    }

    public static ItemRole eventRoleUser(long sourceId, int roleId, String info, long targetId) {
        ItemRole eventRole = new ItemRole();
        eventRole.setSourceId(sourceId);
        eventRole.setSourceTypeId(4);
        eventRole.setRoleId(roleId);
        eventRole.setTargetId(targetId);
        eventRole.setTargetTypeId(2);
        eventRole.setInfo(info);
        return eventRole;
    }

    /**
     * Sets the same source and target types as eventRoleUser, 4 and 2.
     */
    public static ItemRole meetingRoleUser(long sourceId, int roleId, String info, long targetId){
        ItemRole meetingRole = new ItemRole();
        meetingRole.setSourceId(sourceId);
        meetingRole.setSourceTypeId(4);
        meetingRole.setRoleId(roleId);
        meetingRole.setTargetId(targetId);
        meetingRole.setTargetTypeId(2);
        meetingRole.setInfo(info);
        return meetingRole;
    }

    /**
     * Differs from meetingRoleUser only in the target type, 3 instead of 2.
     */
    public static ItemRole meetingRoleExhibitor(long sourceId, int roleId, String info, long targetId){
        ItemRole meetingRole = new ItemRole();
        meetingRole.setSourceId(sourceId);
        meetingRole.setSourceTypeId(4);
        meetingRole.setRoleId(roleId);
        meetingRole.setTargetId(targetId);
        meetingRole.setTargetTypeId(3);
        meetingRole.setInfo(info);
        return meetingRole;
    }

    public static ItemRole userRoleUser(long sourceId, int roleId, long targetId) {
        ItemRole itemRole = new ItemRole();
        itemRole.setSourceId(sourceId);
        itemRole.setSourceTypeId(2);
        itemRole.setRoleId(roleId);
        itemRole.setTargetId(targetId);
        itemRole.setTargetTypeId(2);
        return itemRole;
    }
    
    //posters
    public static ItemRole posterRoleUser(long sourceId, int roleId, long targetId) {
        ItemRole posterRole = new ItemRole();
        posterRole.setSourceId(sourceId);
        posterRole.setSourceTypeId(7);
        posterRole.setRoleId(roleId);
        posterRole.setTargetId(targetId);
        posterRole.setTargetTypeId(2);

        return posterRole;
    }

    //posts
    public static ItemRole postRoleUser(long sourceId, int roleId, long targetId) {
        ItemRole postRole = new ItemRole();
        postRole.setSourceId(sourceId);
        postRole.setSourceTypeId(10);
        postRole.setRoleId(roleId);
        postRole.setTargetId(targetId);
        postRole.setTargetTypeId(2);

        return postRole;
    }

    //posters
    public static ItemRole posterRoleEvent(long sourceId, int roleId, long targetId) {
        ItemRole posterRole = new ItemRole();
        posterRole.setSourceId(sourceId);
        posterRole.setSourceTypeId(7);
        posterRole.setRoleId(roleId);
        posterRole.setTargetId(targetId);
        posterRole.setTargetTypeId(4);

        return posterRole;
    }
}
