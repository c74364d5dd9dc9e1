/*
 * Carries an integer login-state type through the event bus; the type cannot change after
 * construction.
 */
package cn.torlanex.bmzf.app.eventbus.model;

/**
 * 登录状态事件：1 登录，2 退出登录
 */
public class EventModel {

    private final int type;

    public EventModel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
