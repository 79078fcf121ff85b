package app.core;

/**
 * An entry of the chat list, as BaseConfig: when it was made and which kind of row (level) shows
 * it.
 */
public class RecordInfo extends BaseConfig {
}
