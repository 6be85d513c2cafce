/*
 * Process-wide singleton that owns one VideoPlayer, registered with VideoViewManager under the key
 * "pip", together with one PipControllerLayout and one FloatingWindowView. enterPip takes the
 * player out of its current parent, gives it the pip controller and puts it into the floating
 * window; exitPip detaches the window and the player again. While attached, pause, resume, release
 * and onBackPressed do nothing (onBackPressed returns false), so lifecycle calls from a page do
 * not reach the floating player. pipEnabled stops release() from releasing the player, and
 * targetClass is only stored and returned.
 */
package com.garnero.videocontroller.pip;

import android.content.Context;

import com.garnero.videocontroller.PipUtils;

import media.video.player.core.VideoPlayer;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 小窗播放器管理类
 */

public class PipManager {

    private VideoPlayer player;
    private FloatingWindowView floatingView;
    private PipControllerLayout controllerGroup;

    /**
     * Read only by release(): when true, the player is detached and loses its controller but is
     * not released.
     */
    private boolean pipEnabled;     // 为true时release()不释放播放器

    private Class targetClass;

    private boolean attached;


    private static PipManager instance;

    /**
     * 获取PipManager实例
     *
     * @return {@link PipManager}
     */
    public static PipManager getInstance(Context context) {
        // Only the first caller's context counts; its application context is used to build the
        // player, controller and window, and later contexts are ignored.
        if (instance == null) {
            synchronized (PipManager.class) {
                if (instance == null) {
                    instance = new PipManager(context);
                }
            }
        }
        return instance;
    }

    private PipManager(Context context) {
        player = new VideoPlayer(context.getApplicationContext());
        VideoViewManager.instance().add(player, "pip");

        controllerGroup = new PipControllerLayout(context.getApplicationContext());
        floatingView = new FloatingWindowView(context.getApplicationContext(), 0, 0);
    }

    public boolean isPipEnabled() {
        return pipEnabled;
    }

    public boolean isAttached() {
        return attached;
    }

    public boolean onBackPressed() {
        return !attached && player.onBackPressed();
    }

    public void pause() {
        if (attached) return;

        player.pause();
    }

    public void release() {
        if (attached) return;

        // Takes the player off its parent, releases it unless pipEnabled is set, then clears its
        // controller and the stored targetClass.
        PipUtils.removeFromParent(player);
        if (!pipEnabled) player.release();
        player.setVideoController(null);
        targetClass = null;
    }

    public void resume() {
        if (attached) return;

        player.resume();
    }

    /**
     * 进入小窗
     */
    public void enterPip() {
        if (attached) return;

        PipUtils.removeFromParent(player);
        player.setVideoController(controllerGroup);
        // Syncs the controller with the player's current play and player states before the player
        // is shown in the window.
        controllerGroup.setPlayState(player.getCurrentPlayState());
        controllerGroup.setPlayerState(player.getCurrentPlayerState());
        floatingView.addView(player);
        // The result of addToWindow is ignored, so attached becomes true even if the window was
        // not added.
        floatingView.addToWindow();
        attached = true;
    }


    /**
     * 退出小窗
     */
    public void exitPip() {
        if (!attached) return;

        floatingView.removeFromWindow();
        // The controller stays set and the player keeps running; whoever shows it next must add it
        // to a new parent.
        PipUtils.removeFromParent(player);
        attached = false;
    }


    public void setPipEnabled(boolean enabled) {
        pipEnabled = enabled;
    }

    public void setTargetClass(Class clazz) {
        targetClass = clazz;
    }

    public Class getTargetClass() {
        return targetClass;
    }
}
