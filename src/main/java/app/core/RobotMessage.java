package app.core;

/**
 * A message of the chat robot; its sub type tells a menu, an answer to rate, or an unknown one.
 */
public class RobotMessage extends BlockInfo {
    private String subType;

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }
}
