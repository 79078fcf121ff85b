/*
 * Configuration preset whose constructor sets the inherited level to 3.
 */
package app.core;

public class ThreeColumnLayout extends BaseConfig {


    public ThreeColumnLayout(){
        setLevel(3);
    }

}
