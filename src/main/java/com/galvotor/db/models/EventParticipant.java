/*
 * Small participant record for an event, filled from the target fields of an ItemRole and ordered
 * by state priority through Meeting.STATE_PRIORITIES.
 */
package com.galvotor.db.models;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.DbConstants;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EventParticipant {
    private Long mId;
    private String mName;
    private int mTypeId;
    private String mIconUri;
    private String mState;
    private String mExtraData;

    /**
     * Copies the role's target id, type id, icon and display value, and takes the state from the
     * role's info field. Extra data is set only for a non-empty user organization; otherwise it
     * stays null.
     */
    public static EventParticipant initFromItemRole(ItemRole itemRole) {
        EventParticipant participant = new EventParticipant();

        participant.setId(itemRole.getTargetId());
        participant.setTypeId(itemRole.getTargetTypeId());
        participant.setIconUri(itemRole.getTargetIconUri());
        participant.setName(itemRole.getTargetDisplayValue());
        participant.setState(itemRole.getInfo());

        if (!StringUtils.isEmpty(itemRole.getUserOrganization())) {
            participant.setExtraData(itemRole.getUserOrganization());
        }

        return participant;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public int getTypeId() {
        return mTypeId;
    }

    public void setTypeId(int typeId) {
        this.mTypeId = typeId;
    }

    /**
     * Maps the numeric type id to a type class name through DbConstants.
     */
    public String getType() {
        return DbConstants.getTypeClass(mTypeId);
    }

    public String getIconUri() {
        return mIconUri;
    }

    public void setIconUri(String iconUri) {
        this.mIconUri = iconUri;
    }

    public String getState() {
        return mState;
    }

    public void setState(String state) {
        this.mState = state;
    }

    public String getExtraData() {
        return mExtraData;
    }

    public void setExtraData(String extraData) {
        this.mExtraData = extraData;
    }

    /**
     * Orders by the priority number each state maps to, lowest first: priorities 1 and 3 give 1 -
     * 3 = -2, so the first participant sorts ahead. Every state in the list must have an entry in
     * STATE_PRIORITIES. sort applies this ordering to the given list in place.
     */
    public static final Comparator<EventParticipant> STATE_COMPARATOR = new Comparator<EventParticipant>() {
        @Override
        public int compare(EventParticipant l, EventParticipant r) {
            return Meeting.STATE_PRIORITIES.get(l.getState()) - Meeting.STATE_PRIORITIES.get(r.getState());
        }
    };

    public static void sort(List<EventParticipant> participants) {
        Collections.sort(participants, STATE_COMPARATOR);
    }
}
