package app.core;

import org.json.JSONObject;

/**
 * The form a visitor fills in before chatting: its fields and menus, whether it asks a captcha,
 * and whether it was sent.
 */
public class ChatForm {
    public int version;
    public boolean captcha;
    public JSONObject inputs;
    public JSONObject menus;
    public boolean formSubmitted;

    public void setVersion(int version) { this.version = version; }
    public void setCaptcha(boolean captcha) { this.captcha = captcha; }
    public void setInputs(JSONObject inputs) { this.inputs = inputs; }
    public void setMenus(JSONObject menus) { this.menus = menus; }
    public void setFormSubmitted(boolean formSubmitted) { this.formSubmitted = formSubmitted; }
}
