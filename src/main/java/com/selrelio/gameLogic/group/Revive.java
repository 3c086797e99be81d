/*
 * Builds a revive popup and runs its purchase or ad flow. initUI lays out buttons and a price
 * image in an arrangement picked by GMessage.getMultiPag(), and every buy, confirm, revive or
 * full-screen tap goes to one shared click listener. That listener starts either the
 * GMessage.send(4, …) chain in noticeInterface or, when isADRevive() holds, ADMessage.sendAD(4,
 * …). Both routes end in success(), which tells the caller, adds 5000 gold, writes the wealth data
 * and removes the popup, or in close(), which reports a cancel and removes it.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.MyTools;
import com.zifeiyu.tools.Tools;

public class Revive extends UIFill {
    /**
     * Holds this popup so the anonymous ad callback in initUI can hand it to tipsDoubleGold, since
     * inside that callback this means the callback object.
     */
    Group group;
    /**
     * The caller's result listener. It may stay null, and close() and success() both check for
     * that.
     */
    private NoticeInterface notice;
    /**
     * Non-ad flow: on success it sends request 4 and grants the revive if that succeeds. A cancel
     * of that request closes the popup, unless PopUp.isTowMBSDK() is true; then request 4 is sent
     * once more, and only a second cancel closes it.
     */
    private NoticeInterface noticeInterface = new NoticeInterface.NoticeAdapter() {
        @Override
        public void sendSuccess() {
            GMessage.send(4, new NoticeInterface.NoticeAdapter() {
                @Override
                public void sendSuccess() {
                    success();
                }

                @Override
                public void sendCancel() {
                    if (!PopUp.isTowMBSDK()) {
                        close();
                    } else {
                        GMessage.send(4, new NoticeInterface.NoticeAdapter() {
                            @Override
                            public void sendSuccess() {
                                success();
                            }

                            @Override
                            public void sendCancel() {
                                close();
                            }
                        });
                    }
                }
            });
        }

        @Override
        public void sendCancel() {
            close();
        }
    };

    /**
     * Shared cancel path for the close controls, the tips image and cancelled requests: the caller
     * is told, then the popup leaves its parent.
     */
    private void close() {
        if (notice != null) {
            notice.sendCancel();
        }
        remove();
    }

    /**
     * All three must hold. The ad success callback clears GameData.isFirstRelive, so after one ad
     * revive this stays false until that flag is set true again.
     */
    private boolean isADRevive() {
        return ADInfo.isADSubPayOpen() && GameData.isFirstRelive && GMessage.isBestirAd();
    }

    /**
     * The caller is told first, then 5000 gold is added and the wealth data is written before the
     * popup removes itself.
     */
    private void success() {
        if (notice != null) {
            notice.sendSuccess();
        }
        WealthGroup.getWealthGroup().addGoldNum(5000);
        GameData.writeWealth();
        remove();
    }

    @Override
    public void initUI() {
        super.initUI();
        group = this;
        GSound.playSound(13);

        TextureActor bg = new TextureActor(Tools.getImage(558));
        bg.setPosition(424, 220, Align.center);
        addActor(bg);

        // Shared by the buy, confirm, revive and earn buttons and the full-screen group, so a tap
        // on any of them starts the same flow.
        ClickListener click = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A quick double tap raises the tap count above 1; the later taps are ignored so
                // the request is not sent twice.
                if (getTapCount() > 1) return;
                System.out.println("Revive.initUI().new ClickListener() {...}.clicked()");
                MS.playBuyButton();
                if (!isADRevive()) {
                    noticeInterface.sendSuccess();
                } else {
                    // Ad route: success grants the revive, then clears the first-revive flag and
                    // writes the data again so the cleared flag is kept as well.
                    ADMessage.sendAD(4, new ADNoticeInterface() {

                        @Override
                        public void sendSuccess() {
                            success();
                            GameData.isFirstRelive = false;
                            GameData.writeWealth();
                        }

                        @Override
                        public void sendFail() {

                        }

                        @Override
                        public void sendCancel() {
                            // A declined ad leaves the popup open, sets ADMessage.isOnceGet and
                            // shows the double-gold tip over this popup at (424, 240).
                            ADMessage.isOnceGet = true;
                            ADMessage.tipsDoubleGold(424, 240, group);
                        }
                    });
                }
            }
        };
        ClickListener cliclCancel = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() > 1) return;
                close();
            }
        };

        // Placed at (515, 385) even when not added, because case 4 and default copy this spot to
        // the buy button.
        TouchButton reviveButton = new TouchButton(Tools.getImage(585), Tools.getImage(586));
        GameAssist.addButtonParticle(reviveButton);
        reviveButton.setPosition(515, 385);
        reviveButton.addListener(click);
        TouchButton buyButton = GameAssist.getBuyButton();
        buyButton.addListener(click);
        TouchButton cancel = GameAssist.getCancel();
        cancel.addListener(cliclCancel);
        TextureButton sureButton = GameAssist.getSureButton();
        sureButton.addListener(click);
        FreeActor title = FreeActor.createTextureActor(Tools.getImage(553));
        FreeActor price = FreeActor.createTextureActor(Tools.getImage(566));
        price.getColor().a = 0.5f;
        // Close control. Its spot (655, 135) is taken by the confirm button in cases 1 and 3,
        // which move it to 257.
        TextureButton second = new TextureButton(Tools.getImage(557), 1.1f);
        second.addListener(cliclCancel);
        second.setPosition(655, 135, Align.center);
        // An 848 by 480 group with the click listener. Once added first, it covers the popup, so
        // any tap not taken by a later, higher actor starts the purchase.
        FreeGroup fg = FreeGroup.group();
        fg.setSize(848, 480);
        fg.addListener(click);
        // Each case picks which of the created actors are added; the others stay off the popup
        // unless a later step adds them.
        switch (GMessage.getMultiPag()) {
            case 0:
                title.setPosition(480, 310);
                addActor(title);
                buyButton.setPosition(230, 400);
                addActor(buyButton);
                cancel.setPosition(515, 400);
                addActor(cancel);
                break;
            case 1:
                addActor(fg);
                second.setRegion(Tools.getImage(557));
                second.setPosition(257, 135, Align.center);
                addActor(second);
                price.setRegion(Tools.getImage(567));
                price.setPosition(424, 460, Align.center);
                addActor(price);
                sureButton.setPosition(655, 135, Align.center);
                addActor(sureButton);
                addActor(reviveButton);
                break;
            // Like case 1, except the close control stays hidden for 2 seconds and then appears
            // through the delayed show action.
            case 3:
                addActor(fg);
                second.setRegion(Tools.getImage(557));
                second.setPosition(257, 135, Align.center);
                second.setVisible(false);
                addActor(second);
                price.setRegion(Tools.getImage(567));
                price.setPosition(424, 460, Align.center);
                addActor(price);
                second.addAction(Actions.delay(2, Actions.show()));
                sureButton.setPosition(655, 135, Align.center);
                addActor(sureButton);
                addActor(reviveButton);
                break;
            case 4:
                title.setPosition(480, 310);
                addActor(title);
                addActor(second);
                buyButton.setPosition(reviveButton.getX(), reviveButton.getY());
                addActor(buyButton);
                break;
            default:
                price.setPosition(424, 460, Align.center);
                addActor(price);
                addActor(second);
                buyButton.setPosition(reviveButton.getX(), reviveButton.getY());
                addActor(buyButton);
                break;
        }
        // Case 3 shows only one purchase button: without isLingQu() the buy button moves to (515,
        // 400), otherwise the revive button does, each with its own price image. The full-screen
        // group stays only when isQuanPingKouFei() is true.
        if (GMessage.getMultiPag() == 3) {
            if (!MyTools.getIntance().isLingQu()) {
                reviveButton.setVisible(false);
                buyButton.setPosition(515, 400);
                addActor(buyButton);
                price.setRegion(Tools.getImage(566));
            } else {
                buyButton.setVisible(false);
                reviveButton.setPosition(515, 400);
                addActor(reviveButton);
                price.setRegion(Tools.getImage(567));
            }
            if (!MyTools.getIntance().isQuanPingKouFei()){
                fg.setVisible(false);
            }
        }
        // Cases 0 and 4 never add the price image, so its styling is skipped there.
        if (GMessage.getMultiPag() != 0 && GMessage.getMultiPag() != 4) {
            if (MyTools.getIntance().getPriceType() == 0) {
                // setColor also replaces the alpha with the ff from this RGBA value, so the
                // earlier 0.5 must be set again on the next line.
                price.setColor(new Color(0xfffff0ff));
                price.getColor().a = 0.5f;
            } else if (MyTools.getIntance().getPriceType() == 1) {
                price.setColor(new Color(0xffff00ff));
                price.getColor().a = 1f;
            } else if (MyTools.getIntance().getPriceType() == 2) {
                // Type 2 hides the price image and shows a centred text label 172 and 300 units
                // from bg's corner instead.
                price.setVisible(false);
                GTextActor textActor = new GTextActor(GameAssist.getBitmapFont1());
                addActor(textActor);
                textActor.setSize(93, 20);
                textActor.setText("仅需8元");
                textActor.setAlignment(Align.center);
                textActor.setPosition(bg.getX() + 172, bg.getY() + 300);
            }
        }

        // Runs after the switch and overrides whichever case was chosen. bg and the buy button
        // give way to a different background and an ad button, the close control is moved and
        // shown, and the remaining controls are hidden.
        if (isADRevive()) {
            System.out.println("Revive.initUI() isADRevive() = true ------");
            removeActor(bg);
            removeActor(buyButton);
            TextureActor btm = new TextureActor(Tools.getImage(23));
            btm.setPosition(424, 205, Align.center);
            TouchButton earnButton = ADMessage.initADButton(520, 380, null, -1);
            earnButton.addListener(click);
            second.setPosition(btm.getX() + btm.getWidth() - second.getWidth(), btm.getY() + second.getHeight(), Align.center);
            second.setVisible(true);
            // Price type 0 swaps the ad button for one built from ADMessage.region(30), and adds a
            // tips image that closes the popup when tapped.
            if (MyTools.getIntance().getPriceType() == 0) {
                removeActor(earnButton);
                earnButton = new TouchButton(ADMessage.region(30), ADMessage.region(30));
                earnButton.setPosition(btm.getCenterX() + btm.getWidth()/6 - 160, btm.getY() + btm.getHeight() - earnButton.getHeight()/2);
                addActor(earnButton);
                earnButton.addListener(click);

                TextureActor tips = new TextureActor(Tools.getImage(44));
                tips.setPosition(btm.getX()+ btm.getWidth()/3*2 +earnButton.getWidth()/2-tips.getWidth()/2,btm.getY()+btm.getHeight()+earnButton.getHeight());
                tips.addListener(cliclCancel);
                addActor(tips);
            }
            addActor(btm);
            // For price type 0 the earn button, and the close button, are already children; adding
            // them again does not move them, so toFront lifts them above btm.
            addActor(earnButton);
            addActor(second);
            earnButton.toFront();
            second.toFront();

            reviveButton.setVisible(false);
            cancel.setVisible(false);
            sureButton.setVisible(false);
            title.setVisible(false);
            price.setVisible(false);

            // Request 6 goes out as soon as the layout is built. Its callbacks are empty, so its
            // outcome does not change this popup.
            if (ADInfo.isADSubPayOpen()) {
                ADMessage.sendAD(6, new ADNoticeInterface() {
                    @Override
                    public void sendSuccess() {

                    }

                    @Override
                    public void sendFail() {

                    }

                    @Override
                    public void sendCancel() {

                    }
                });
            }
        }
    }

    /**
     * Call this before the player can finish a request, because success() and close() read the
     * listener when they run.
     */
    public void setNotice(NoticeInterface notice) {
        this.notice = notice;
    }
}
