/*
 * Immutable event object carrying an integer event code and an optional payload, both fixed by the
 * constructor.
 */
package net.belnora.baselibrary.basebean;

/**
 * EventBus 事件：事件码和可选的数据
 */
public class EventCenter<T> {

    /**
     * 事件码
     */
    private int eventCode = -1;

    /**
     * 事件数据
     */
    private T data;

    public EventCenter(int eventCode) {
        // An event built without a payload keeps data as null, so receivers must check it before
        // use.
        this(eventCode, null);
    }

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
