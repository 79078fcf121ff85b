package app.core;

/**
 * Track description built on BaseConfig, with a codec, a second label and a kind code.
 */
public class TrackInfo extends BaseConfig {
    public String codec;
    public String label2;
    /**
     * -1 means no kind has been set.
     */
    public int kind = -1;
    public TrackInfo(String codec) {
        // Runs the no-arg constructor first, so level 0 and the "audio" label are applied before
        // the codec is set.
        this();
        this.codec = codec;
    }
    public TrackInfo(){
        // Every TrackInfo starts at level 0 with the label "audio" until callers change it.
        setLevel(0);
        setLabel("audio");
    }

    public String getLabel2() {
        return label2;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getCodec() {
        return codec;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }
}
