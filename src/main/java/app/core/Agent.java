package app.core;

/**
 * The agent, person or robot, who answers the chat.
 */
public class Agent {
    private int id;
    private String nickname;
    private String token;
    private boolean robot;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public boolean isRobot() { return robot; }
    public void setRobot(boolean robot) { this.robot = robot; }
}
