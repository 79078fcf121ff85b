package app.core;

/**
 * The end of a session, sent in a {@link LogPack} with the pages seen.
 */
public class PageRecord extends BaseEvent {
}
