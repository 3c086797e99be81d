/*
 * A singleton notice panel: a slide group pages through bulletin images, arrow buttons move
 * between the pages, and there is an optional one-time claim button and a close button. init
 * builds the whole panel and calls Util.pageAdd, and the close button balances that with
 * Util.pageRemove before detaching the panel. The claim page and the claim button both depend on
 * the same MyTools channel check. A GamePreferences flag records the claim, so the button stays
 * hidden on later openings.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.util.GamePreferences;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.SlideGrop;
import com.selrelio.tools.MyTools;
import com.selrelio.tools.PayItem;
import com.selrelio.tools.Util;
import com.zifeiyu.tools.Tools;

/**
 * 公告界面
 */
public class Bulletin extends Group {

    private static Bulletin bulletin;

    private Bulletin() {
    }

    public static Bulletin getBulletin() {
        if (null == bulletin) {
            bulletin = new Bulletin();
        }
        return bulletin;
    }

    private Group panel;

    public void init() {
        setSize(848, 480);

        Util.pageAdd();

        panel = new Group();
        panel.setSize(652, 389);
        panel.setPosition(424, 240, Align.center);
        addActor(panel);

        NinePatchActor ninepatch = GameAssist.creatNinePatch(652, 389);
        panel.addActor(ninepatch);

        TextureActor title = new TextureActor(Tools.getImage(98));
        title.setPosition(22, 17);
        panel.addActor(title);

        final SlideGrop slideGrop = new SlideGrop();
        slideGrop.initUI();
        slideGrop.setSize(583, 272);
        slideGrop.setSpacing(0);
        // 326 is half the panel's 652 width, so the slide group is centred horizontally in the
        // panel.
        slideGrop.setPosition(326, 206, Align.center);
        TextureActor lingqu = new TextureActor(Tools.getImage(79));
        final TextureButton lingqubutton = new TextureButton(Tools.getImage(78));
        // The claim button is a child of panel, not of the slide group, so it stays in place while
        // the pages slide; its offset is measured from the claim image's own position.
        lingqubutton.setPosition(lingqu.getX() + 400, lingqu.getY() + 280);
        if (MyTools.getIntance().isXiaoMi()) {
            slideGrop.add(lingqu);
        }

        slideGrop.add(new TextureActor(Tools.getImage(101)));
        slideGrop.add(new TextureActor(Tools.getImage(102)));
        panel.addActor(slideGrop);
        panel.addActor(lingqubutton);
        // The button is visible only when the channel check passes and the claim flag is still
        // false; either condition failing hides it.
        if (!MyTools.getIntance().isXiaoMi() || GamePreferences.getIntance().isIsgonggaolingqu()) {
            lingqubutton.setVisible(false);
        }
        TextureButton leftButton = new TextureButton(Tools.getImage(360), true, 1.1f);
        leftButton.setPosition(0, 160);
        TextureButton rightButton = new TextureButton(Tools.getImage(361), true, 1.1f);
        rightButton.setPosition(617, 160);

        panel.addActor(leftButton);
        panel.addActor(rightButton);

        leftButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() > 1) {
                    return;
                }
                MS.playButton();
                // The left arrow calls goRight and the right arrow calls goLeft.
                slideGrop.goRight();
            }
        });
        rightButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() > 1) {
                    return;
                }
                MS.playButton();
                slideGrop.goLeft();
            }
        });


        lingqubutton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() > 1) {
                    return;
                }
                MS.playButton();
                PayItem.executeGoods(100);
                // With the flag set, the check made when init builds the panel hides this button
                // on every later opening, as well as right now.
                GamePreferences.getIntance().setIsgonggaolingqu(true);
                lingqubutton.setVisible(false);
            }
        });

        // 关闭
        TouchButton close = new TouchButton(Tools.getImage(99), Tools.getImage(100));
        close.setPosition(326, 378, Align.center);
        panel.addActor(close);
        close.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() > 1) {
                    return;
                }
                MS.playBlack();
                // Balances the Util.pageAdd made at the start of init.
                Util.pageRemove();
                remove();
            }
        });
    }

}
