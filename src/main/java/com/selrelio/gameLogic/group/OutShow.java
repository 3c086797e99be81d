/*
 * Shows a full-screen background with one of five character entrance animations, then removes
 * itself when the animation finishes.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.esotericsoftware.spine.AnimationState;
import com.zifeiyu.tools.Tools;

// Runnable  播放结束后我们需要处理逻辑
public class OutShow extends Group {
    protected TextureActor bgActor;

    /**
     * initUI indexes this array by character, so character must be 0 to 4; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] animationName = new String[]{"ACTyh", "ACTsl", "ACTmbys", "ACTdj", "ACTaks"};

    private SpineActor spineActor;

    private Runnable runnable;

	public void initUI(int character) {
        clear();
        setSize(848, 480);

        bgActor = new TextureActor(Tools.getImage(2));
        addActor(bgActor);

        spineActor = new SpineActor("ACTChuChang");
        spineActor.setPosition(424, 240);
        spineActor.addStateListener(listener);
        spineActor.setAnimation(0, animationName[character], false);
        addActor(spineActor);
    }

    /**
     * The runnable is read only when the animation completes, so it can be set before or after
     * initUI. If it is null, the group is simply removed.
     */
    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    private AnimationState.AnimationStateAdapter listener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry entry) {
            if (runnable != null) {
                runnable.run();
            }
            // Removal comes after the runnable, so the callback still runs while the group is
            // attached.
            remove();
        }
    };
}
