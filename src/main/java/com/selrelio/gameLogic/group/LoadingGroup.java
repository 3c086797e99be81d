/*
 * Draws the loading screen: a background, a label image and a progress bar whose fill image is
 * cropped to a width derived from the loader's progress. The constructor fetches the four images
 * once, and draw does all the rendering each frame. draw reads the inherited progress and the
 * static jixu and delayTime fields, which code elsewhere sets to trigger a timed final fill. init
 * also clears Util's exit and show/hide lists.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.GMessageInterface;
import com.selrelio.core.util.LoadScreen;
import com.selrelio.tools.Util;
import com.zifeiyu.tools.Tools;

/**
 * 开始游戏的加载界面
 *
 */
public class LoadingGroup extends LoadScreen.LoadingActor {

    public static int isLoginIn = 0;
    /**
     * Setting jixu to true starts a countdown of delayTime seconds in draw; draw clears the flag
     * at once, so each setting starts the countdown only once.
     */
    public static boolean jixu = false;
    public static float delayTime = 0;
    float lastTime = 0;

    float width;

    TextureRegion bgRegion;
    TextureRegion loadingRegion;
    TextureRegion bgLoadRegion;
    TextureRegion gameLoadRegion;

    public LoadingGroup() {
        GMessage.resetPay();
        setSize(848, 480);
        initAssert();
        start();
    }

    private void initAssert() {
        bgRegion = Tools.getImage(220);
        loadingRegion = Tools.getImage(221);
        bgLoadRegion = Tools.getImage(222);
        gameLoadRegion = Tools.getImage(223);

        // The fill image's full width is the bar at 100%, and every computed bar width is capped
        // to it.
        width = gameLoadRegion.getRegionWidth();
    }

    private void start() {
        clear();
        Gdx.app.debug("GDX", "LoadingGroup.start()");
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        int w = 0;
        // Unless the message mode is A, loader progress fills only 80% of the bar, and the last
        // 20% fills over the jixu countdown.
        if (GMessage.getMultiPag() != GMessageInterface.A) {
            w = (int) Math.min(width, progress * 0.8f * width / 100.0f);
            if (jixu) {
                jixu = false;
                lastTime = delayTime;
            }

            if (lastTime > 0) {
                lastTime -= Gdx.graphics.getDeltaTime();
                // Example: progress 100, delayTime 2 and 1 s left gives 80 + 100 × 1 / 2 × 0.2 =
                // 90%, so a 400 px bar draws 360 px; once the countdown reaches zero it jumps to
                // 100%.
                float percent = progress * 0.8f + progress * (delayTime - lastTime) / delayTime * 0.2f;
                if (lastTime <= 0) {
                    percent = 100;
                }
                w =  (int) Math.min(width, percent * width / 100.0f);
            }

        } else {
            w = (int) Math.min(width, progress * width / 100.0f);
        }

        // The region's original UVs are saved here and restored after drawing, so the cropping
        // below does not carry into the next frame.
        float u = gameLoadRegion.getU();
        float v = gameLoadRegion.getV();
        float u2 = gameLoadRegion.getU2();
        float v2 = gameLoadRegion.getV2();

        gameLoadRegion.flip(false, true);
        int x = gameLoadRegion.getRegionX();
        int y = gameLoadRegion.getRegionY();
        int height = gameLoadRegion.getRegionHeight();
        gameLoadRegion.setRegion(x, y, w,height);
        gameLoadRegion.flip(false, true);

        batch.draw(bgRegion, 0,-1);
        batch.draw(loadingRegion, 400,400);
        batch.draw(bgLoadRegion, 201,426);
        batch.draw(gameLoadRegion, 201,426);

        gameLoadRegion.setRegion(u, v, u2, v2);
    }

    @Override
    public void init() {
        super.init();

        Util.clearExitArray();
        Util.clearShowAndHide();
    }
}
