package com.garlafen.riderapp.transport.events;

/**
 * Posted by the intro pages; actionType is one of the Const.INTRO_EVENT_* values.
 */
public class IntroActionEvent {

    private String actionType;

    public IntroActionEvent(String actionType) {
        this.actionType = actionType;
    }

    public String getActionType() {
        return actionType;
    }
}
