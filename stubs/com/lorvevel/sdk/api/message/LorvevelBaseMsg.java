/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.message.LorvevelBaseMsg (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.LorvevelMessageID;

/** One result or notification: the message id it answers, its content and whether the device pushed it. */
public class LorvevelBaseMsg {
    private LorvevelMessageID messageId;
    private Object msgContent;
    private boolean push;

    public LorvevelBaseMsg() {
    }

    public LorvevelBaseMsg(LorvevelMessageID messageId, Object msgContent) {
        this.messageId = messageId;
        this.msgContent = msgContent;
    }

    public LorvevelMessageID getMsgID() {
        return messageId;
    }

    public void setMessageId(LorvevelMessageID messageId) {
        this.messageId = messageId;
    }

    public Object getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(Object msgContent) {
        this.msgContent = msgContent;
    }

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    @Override
    public String toString() {
        return "LorvevelBaseMsg{" + messageId + ", push=" + push + ", content=" + msgContent + "}";
    }
}
