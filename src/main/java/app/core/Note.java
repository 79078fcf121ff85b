package app.core;

/**
 * A row of the Box_Note table: _id, appaction (the tag), pageinfo (the event id), eventinfo (the
 * event as JSON) and exceptioninfo (extra). NoteDatabase fills the columns in order as title,
 * content, created-at and extra.
 */
public class Note {
    private Long id;
    private String appAction;
    private String pageInfo;
    private String eventInfo;
    private String exceptionInfo;

    public Note() {
    }

    public Note(Long id, String appAction, String pageInfo, String eventInfo, String exceptionInfo) {
        this.id = id;
        this.appAction = appAction;
        this.pageInfo = pageInfo;
        this.eventInfo = eventInfo;
        this.exceptionInfo = exceptionInfo;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String appAction) {
        this.appAction = appAction;
    }

    public void setContent(String pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setCreatedAt(String eventInfo) {
        this.eventInfo = eventInfo;
    }

    public void setExtra(String exceptionInfo) {
        this.exceptionInfo = exceptionInfo;
    }

    public String getAppAction() {
        return appAction;
    }

    public String getPageInfo() {
        return pageInfo;
    }

    public String getEventInfo() {
        return eventInfo;
    }

    public String getExceptionInfo() {
        return exceptionInfo;
    }

    public String getEventId() {
        return pageInfo;
    }

    public String getEventJson() {
        return eventInfo;
    }
}
