package app.core;

/**
 * The company's chat settings from the chat server: the visitor form, whether it was sent, and
 * the text shown over the leave-a-message view.
 */
public class ClientConfig {
    public final FormConfig formConfig = new FormConfig();
    public final FormState formState = new FormState();
    public final UserInfo userInfo = new UserInfo();

    public static class FormConfig {
        public String content = "";

        public String getContent() {
            return content;
        }
    }

    public static class FormState {
        public boolean submitted;

        public boolean isSubmitted() {
            return submitted;
        }

        public void setSubmitted(boolean submitted) {
            this.submitted = submitted;
        }
    }

    public static class UserInfo {
        public String text = "";

        public String getText() {
            return text;
        }
    }
}
