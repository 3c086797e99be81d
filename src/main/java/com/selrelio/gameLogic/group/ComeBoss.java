/*
 * Plays a boss entrance animation across the screen, with a caption image that fades and slides in
 * beside it. initUI builds both from a boss id, and the Spine listener drives the rest. A Spine
 * event pauses the animation and calls GameLogic.showBoss, resume lets it continue, and completion
 * removes the whole group from its parent. initUI must run before resume, since spineActor is null
 * until then.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.scene.GameLogic;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.zifeiyu.tools.Tools;

public class ComeBoss extends Group {

    private SpineActor spineActor;

    /**
     * Maps a boss id to the image index of its caption; initUI accepts only these nine ids.
     */
    private ObjectMap<Integer, Integer> id2Name = new ObjectMap<Integer, Integer>(9);

	public ComeBoss() {
        setSize(848, 480);
        id2Name.put(1, 386);
        id2Name.put(9, 387);
        id2Name.put(10, 388);
        id2Name.put(5, 389);
        id2Name.put(8, 390);
        id2Name.put(3, 391);
        id2Name.put(11, 392);
        id2Name.put(12, 393);
        id2Name.put(13, 394);
	}

	@Override
	public void act(float delta) {
    	super.act(delta);
    	// X is reset to Tools.setOffX every frame, so moving the group horizontally from outside
    	// has no lasting effect.
    	setX(Tools.setOffX);
	}

    public void initUI(int id) {
        clear();
        spineActor = new SpineActor("BossChuchang");
        spineActor.setPosition(424, 240);

        spineActor.setAnimation(0, "animation", false);
        spineActor.addStateListener(listener);
        spineActor.setScale(1.5f);
        addActor(spineActor);

        // For an id missing from id2Name, get returns null, and unboxing that into int throws
        // NullPointerException.
        int name = id2Name.get(id);
        // Dividing the track's end time by the time scale gives real seconds. For example, an end
        // of 2 at time scale 1 gives 2 s, so the fade takes 0.5 s and the move about 0.67 s.
        float duration = spineActor.getAnimationState().getCurrent(0).getAnimationEnd()/spineActor.getTimeScale();
        TextureActor word = new TextureActor(Tools.getImage(name));
        // Starts near the top-left, tilted and mostly transparent. With a caption 60 px high it
        // sits at y = 380, then drifts 150 px right and 30 px down.
        word.setPosition(0, 480-word.getHeight()*5/3);
        word.setRotation(-8);
        word.getColor().a = 0.3f;
        word.addAction(Actions.parallel(Actions.alpha(1, duration/4), Actions.moveBy(150, -30, duration/3)));
        addActor(word);
    }

    public void resume() {
        spineActor.setPause(false);
    }

    private AnimationState.AnimationStateAdapter listener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry entry) {
            remove();
        }

        @Override
        public void event(AnimationState.TrackEntry entry, Event event) {
            // Any spine event freezes the animation until resume() is called.
            spineActor.setPause(true);
            GameLogic.showBoss();
        }
    };
}
