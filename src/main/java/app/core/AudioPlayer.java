/*
 * Wraps one shared static MediaPlayer for streaming playback, plus a helper that reads a clip's
 * length with a throwaway player. play() reuses the shared player, wires completion and error
 * listeners to the caller's PlayerCallback, then prepares and starts it synchronously. stop()
 * halts playback only while something is playing, and release() frees the player and clears the
 * field so the next play() builds a fresh one.
 */
package app.core;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class AudioPlayer {

    /**
     * Shared by every caller; null until the first play() and again after release().
     */
    public static MediaPlayer player;

    public static MediaPlayer getPlayer() {
        return player;
    }

    /**
     * Returns whole seconds, rounded down, with a floor of 1: 2500 ms gives 2 and 800 ms gives 1.
     * Any failure gives 0, including a null player from MediaPlayer.create, which fails at
     * getDuration and is caught.
     */
    public static int getDurationSeconds(Context context, String path) {
        int durationSeconds;
        try {
            MediaPlayer mp = MediaPlayer.create(context,Uri.parse(path));
            int duration = mp.getDuration();
            mp.release();
            durationSeconds = duration / 1000;
            if (durationSeconds == 0) {
                durationSeconds = 1;
            }
        } catch (Exception e) {
            durationSeconds = 0;
        }
        return durationSeconds;
    }

    public static boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public static void play(String url, final PlayerCallback callback) {
        try {
            // Resetting an existing player returns it to the idle state, so setDataSource can be
            // called on it again.
            if (player == null) {
                player = new MediaPlayer();
            } else {
                player.reset();
            }

            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (callback != null) {
                        callback.onCompletion();
                    }
                }
            });

            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Resets the shared player so the next play() starts from a clean state.
                    AudioPlayer.getPlayer().reset();
                    if (callback != null) {
                        callback.onError();
                    }
                    // Returning false tells MediaPlayer the error was not handled, so it also
                    // fires the completion listener and the callback can receive onError followed
                    // by onCompletion.
                    return false;
                }
            });

            player.setDataSource(url);
            // prepare() is synchronous and blocks the calling thread until the source is ready;
            // only IOException is reported to the callback, and other exceptions reach the caller.
            player.prepare();
            player.start();

        } catch (IOException e) {
            if (callback != null) {
                callback.onError();
            }
        }


    }

    public static void stop() {
        if (isPlaying()) {
            player.stop();
        }
    }

    /**
     * Stops first, then frees native resources and nulls the field, so isPlaying() stays false
     * afterwards.
     */
    public static void release() {
        stop();
        if (player != null) {
            player.release();
            player = null;
        }
    }


    public interface PlayerCallback {
        void onCompletion();

        void onError();
    }


}
