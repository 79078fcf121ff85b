/*
 * A config that carries an integer code and a description, with its level set to 4 on
 * construction.
 */
package app.core;

public class SizedRequest extends BaseConfig {

    public SizedRequest(int code, String text) {
        this.code = code;
        this.setDesc(text);
        this.setLevel(4);
    }

    public int code;

    public int getCode() {
        return code;
    }

}
