/*
 * Reads and updates user rating and guide flags kept as ints in the "file_user_data" preferences,
 * where 1 means set; the invite flag defaults to a value from AppConfig4.
 */
package app.core;

public class UserScoreState {
    public static boolean isScored() {
        return SpHelper.getInt("file_user_data", "score_status", 0) == 1;
    }

    /**
     * Returns true only when the stored count becomes 1: the first call moves it from 0 to 1 and
     * gives true, later calls give 2, 3 and false.
     */
    public static boolean incrementGuideTaskCount() {
        SpHelper.putInt("file_user_data", "score_guide_task_count", SpHelper.getInt("file_user_data", "score_guide_task_count", 0) + 1);
        return SpHelper.getInt("file_user_data", "score_guide_task_count", 0) == 1;
    }

    public static boolean isInviteFriendsFlagged() {
        return SpHelper.getInt("file_user_data", "invite_friends_flag", AppConfig4.inviteFriendsFlag) == 1;
    }

    public static boolean isReviewing() {
        return SpHelper.getInt("file_user_data", "reviewing", 0) == 1;
    }

    public static void markScored() {
        SpHelper.putInt("file_user_data", "score_status", 1);
    }

    public static boolean isScoreFeatureEnabled() {
        return AppConfig4.signInVideoType == 1;
    }
}
