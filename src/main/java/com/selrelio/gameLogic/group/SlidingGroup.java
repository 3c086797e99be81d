/*
 * Runs a timed swipe challenge over a half-transparent backdrop. Half a second after the group
 * first acts, start() tells the GRunnable from setRun, attaches a gesture listener to the stage
 * root and plays the full-screen particle. While it runs, pans leave trail particles and set
 * sliding when GameLogic.slidng accepts a segment. Five seconds after start(), end() detaches the
 * listener, passes sliding to the GRunnable and removes the group.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.constant.GRunnable;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.zifeiyu.Particle.GParticleSystem;
import com.zifeiyu.tools.Tools;

public class SlidingGroup extends UIFill {
    private final int TIME_END = 5;
    private final float interval = 0.08f;
    private float timer = 0;
    private float slidingTimer = 0;
    private GParticleSystem showAlienParticle;
    private GParticleSystem allScreen;
    TextureActor textureActor;
    private float px;
    private float py;
    private boolean end;
    private boolean start = true, sliding = false;
    private GRunnable<Boolean> gRunnable;

    @Override
    public void act(float delta) {
        super.act(delta);
        setX(Tools.setOffX);
        timer += delta;
        // timer restarts at 0 in start(), so the end comes TIME_END (5) seconds after start, about
        // 5.5 seconds after the group first acts.
        if (end) {
            slidingTimer += delta;
            if (timer >= TIME_END) {
                timer = 0;
                end();
            }
        }
        if (start && timer >= 0.5f) {
            timer = 0;
            start = false;
            start();
        }
    }

    public void start() {
        if (gRunnable != null) {
            gRunnable.start(true);
        }
        Gdx.app.error("GDX", "SlidingGroup.start()");
        // Listening on the root catches pans anywhere on the stage, not only over this group.
        GameStage.getRoot().addListener(actorGestureListener);
        end = true;
        allScreen.create(this, 424, 240);
        Teaching.getTeaching().checkTeach(4, 18);

    }

    private void end() {
        // Cancelling first drops any pan in progress before the listener is detached.
        actorGestureListener.getGestureDetector().cancel();
        GameStage.getRoot().removeListener(actorGestureListener);
        if (gRunnable != null) {
            gRunnable.end(sliding);
        }
        remove();
    }

    @Override
    public void initUI() {
        // Group.clear() drops the old children, actions and listeners, so a reused group starts
        // empty.
        this.clear();
        super.initUI();
        end = false;
        start = true;
        sliding = false;
        bgActor.getColor().a = 0.5f;
        textureActor = new TextureActor(Tools.getImage(508));
        textureActor.setPosition(424 - textureActor.getWidth() / 2, 40);
        textureActor.setOrigin(Align.center);
        this.addActor(textureActor);
        showAlienParticle = GameAssist.getParticleSystem(15, 1, 10);
        allScreen = GameAssist.getParticleSystem(17);
    }

    ActorGestureListener actorGestureListener = new ActorGestureListener() {

        @Override
        public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
            px = x;
            py = y;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

        }

        @Override
        public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
            // Takes a sample at most once every 0.08 seconds, and each segment runs from the last
            // sample to here. For a move of 10 units right, atan2(0, -10) gives 180 degrees, which
            // points the trail back the way the finger came.
            if (slidingTimer >= interval) {
                if (GameLogic.slidng(px, py, x, y)) {
                    sliding = true;
                }
                float angle = MathUtils.atan2(py - y, px - x) * MathUtils.radiansToDegrees;
                showAlienParticle.create(GameLogic.getEffectFS(), x, y).setRotation(angle);
                px = x;
                py = y;
                slidingTimer = 0;
            }
        }
    };

    public void setRun(GRunnable<Boolean> gRun) {
        gRunnable = gRun;
    }
}
