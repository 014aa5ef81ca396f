/*
 * Sends a locally composed message to the service. The factory holds the message DTO, and
 * beforeCreate stores it locally and takes its id as the target. Later, syncToNetwork rebuilds a
 * form from the stored row and its first recipient link, posts it, and replaces the local row with
 * the server's copy.
 */
package com.galvotor.db.models.actions;

import com.galvotor.api.dto.MessageDTO;
import com.galvotor.api.forms.MessageForm;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Message;
import com.galvotor.db.models.MessageToItem;
import com.galvotor.db.querybuilders.MessageQueryBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCreate extends Action {

    private MessageDTO messageDTO;

    public static Action newAction(AppConfig config, MessageDTO messageDTO) {
        // The cast needs Action.newAction to return a MessageCreate for this type string;
        // otherwise it throws ClassCastException.
        MessageCreate action = (MessageCreate) Action.newAction(config, "MESSAGE_CREATE");
        action.setTargetTypeId(11);
        action.messageDTO = messageDTO;

        return action;
    }

    @Override
    public void beforeCreate() throws Exception {
        // The field is nulled after the first store, so a repeated call does nothing.
        if (messageDTO != null) {
            Message.createOrUpdate(getConfig().getDbHelper(), messageDTO);
            setTargetId(messageDTO.id);
            messageDTO = null;
        }
    }

    @Override
    public void syncToNetwork() throws Exception {
        Map<String, Object> paramsFilter = new HashMap<>();
        paramsFilter.put("id", getTargetId());
        paramsFilter.put("full_query", true);

        Message message = Message.findByParams(getConfig().getDbHelper(), MessageQueryBuilder.LIST_PROJECTION, paramsFilter);

        if (message != null) {
            MessageForm form = new MessageForm();
            form.setSubject(message.getSubject());
            form.setBody(message.getBody());

            if (getFromTypeId() == 3) {
                form.setExhibitorId(getFromId());
            }

            paramsFilter = new HashMap<>();
            paramsFilter.put("message_id", message.getId());

            List<MessageToItem> messageToItems = MessageToItem.findAllByParams(getConfig().getDbHelper(), paramsFilter);

            // Only the first recipient link is read. Link type 2 fills the user recipient and 3
            // fills the exhibitor recipient; any other type, or no link at all, leaves the form
            // without a recipient.
            if (messageToItems != null && !messageToItems.isEmpty()) {
                MessageToItem messageToItem = messageToItems.get(0);

                if (2L == messageToItem.getZTypeId()) {
                    form.setToUserId(messageToItem.getZId());
                } else if (3L == messageToItem.getZTypeId()) {
                    form.setToExhibitorId(messageToItem.getZId());
                }
            }

            MessageDTO dto = (MessageDTO) getService().createMessage(form.getBody()).body();

            // The local row is removed only after the service has returned. If the create call
            // throws, neither step runs and the local row is kept.
            Message.delete(getConfig().getDbHelper(), Long.valueOf(message.getId()));

            Message.createOrUpdate(getConfig().getDbHelper(), dto);
        }
    }

}
