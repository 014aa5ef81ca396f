/*
 * Queues archiving of a message. On sync it archives the message through the service and writes
 * the message returned in the response back into the local store.
 */
package com.galvotor.db.models.actions;

import com.galvotor.api.dto.MessageDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Message;

public class MessageArchive extends Action {

    public static Action newAction(AppConfig config, long messageId) {
        Action action = Action.newAction(config, "MESSAGE_ARCHIVE");
        action.setTargetId(messageId);
        action.setTargetTypeId(11);

        return action;
    }

    @Override
    public void syncToNetwork() throws Exception {
        MessageDTO messageDTO;
        // A source type id of 3 selects the exhibitor archive call, which also takes the source id
        // as a string; any other source uses the plain call.
        if (getFromTypeId() == 3) {
            messageDTO = (MessageDTO) getService().archiveExhibitorMessage(getTargetId(), String.valueOf(getFromId())).body();
        } else {
            messageDTO = (MessageDTO) getService().archiveMessage(getTargetId()).body();
        }

        Message.createOrUpdate(getConfig().getDbHelper(), messageDTO);
    }

}
