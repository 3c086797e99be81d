/*
 * Shows the player's gold and diamond totals as one scene2d group and turns a press on either
 * total into opening the store. getWealthGroup() hands out one lazily created instance. intiUI()
 * frees any earlier counters, clears the children and builds two AddWealth widgets, each holding a
 * GNumSprite counter, a particle effect and a plus icon. The add, set and trundle methods change
 * the GameData Wealth object first, then refresh the matching counter either at once or through a
 * 0.4 s rolling Action. The canClick flag is shared by both widgets and gates every press.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Wealth;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.listener.CheckUpListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.StoreUI;
import com.selrelio.tools.Util;
import com.zifeiyu.Particle.GameParticle;
import com.zifeiyu.tools.Tools;

/**
 * 钱袋子 -> 获取钻石，加钻石的样式
 *
 */
public class WealthGroup extends Group {
    /**
     * Created on the first call to getWealthGroup(), with no locking.
     */
    private static WealthGroup wealthGroup;
    /**
     * Length in seconds of the rolling-number animation used by the trundle methods.
     */
    private final float END_TIME = 0.4f;// 增减效果时间
    /**
     * Cached by resetWealth(); reset() nulls it so the next intiUI() fetches it again from
     * GameData.
     */
    private Wealth wealth;

    /**
     * Null until intiUI() runs and again after reset(); every update method checks for null before
     * touching it.
     */
    private GNumSprite diamondNum;
    private GNumSprite goldNum;

    /***
     * 防止连击
     */
    private boolean canClick = true;

    private WealthGroup() {

    }

    public static WealthGroup getWealthGroup() {
        if (wealthGroup == null) {
            wealthGroup = new WealthGroup();
        }

        return wealthGroup;
    }

    /**
     * Frees both counters and removes every child, so calling intiUI() again does not stack a
     * second pair of widgets over the old ones.
     */
    private void reset() {
        if (goldNum != null) {
            goldNum.free();
            goldNum = null;
        }
        if (diamondNum != null) {
            diamondNum.free();
            diamondNum = null;
        }
        wealth = null;
        this.clear();
    }

    /**
     * Fetches only when the cache is empty, so each public update works whether or not intiUI()
     * has been called.
     */
    private void resetWealth() {
        if (wealth == null) {
            wealth = GameData.getWealth();
        }
    }

    /**
     * Builds from the current Wealth values, so totals changed while no counters existed appear on
     * the next build.
     */
    public void intiUI() {
        reset();

        this.setSize(450, 52);

        resetWealth();
        int gold = wealth.getGold();
        int diamond = wealth.getDiamond();

        TextureRegion tRegion = Tools.getImage(344);

        // 金币
        goldNum = GNumSprite.getNumSprite(tRegion, gold, -2, (byte) 3);
        goldNum.setName("goldNum");
        goldNum.setWidth(goldNum.getWidth());
        AddWealth addGold = new AddWealth(Tools.getImage(341), goldNum, 32);
        this.addActor(addGold);
        addGold.setCheckUpListener(new CheckUpListener.CheckUpAdapter() {
            @Override
            public boolean check(InputEvent event, float x, float y, int pointer, int button) {
                // While no SDK is reported, this sets the shared flag to false, so both widgets
                // refuse the press; returning false makes AddWealth ignore the touch.
                if (GMessage.isNosdk()) {
                    canClick = false;
                }
                return canClick;
            }

            @Override
            public void up(InputEvent event, float x, float y, int pointer, int button) {

                // Every branch ends in gotoShop(S_GOLD). The branches differ only in what is shown
                // before the store opens.
                if (PopUp.isA() || GameData.delayTime != 0) {
                    gotoShop(StoreUI.S_GOLD);
                } else {
                    if (PopUp.isE() && ADInfo.isADSubPayOpen()) {
                        if (Teaching.getChildId() == 28) {
                            // In this case the store opens only when ADMessage answers through one
                            // of these callbacks, not right away.
                            ADMessage.sendAD(6, new ADNoticeInterface() {

                                @Override
                                public void sendSuccess() {
                                    gotoShop(StoreUI.S_GOLD);
                                }

                                @Override
                                public void sendFail() {
                                    gotoShop(StoreUI.S_GOLD);
                                }

                                @Override
                                public void sendCancel() {
                                    gotoShop(StoreUI.S_GOLD);
                                }

                            });
                        } else {
                            gotoShop(StoreUI.S_GOLD);
                        }
                    } else if (!PopUp.isE() && ADInfo.isADSubRandomPayOpen()) {
                        // A fresh empty Group is put on the ui layer as the container for showGif;
                        // the store opens when the gift display runs the Runnable.
                        final Group group = new Group();
                        GameStage.addToLayer(GameLayer.ui, group);
                        ReceiveGroup.showGif(new Runnable() {

                            @Override
                            public void run() {
                                gotoShop(StoreUI.S_GOLD);
                            }
                        }, group, PopUp.ChoiceGift());
                    } else {
                        gotoShop(StoreUI.S_GOLD);
                    }
                }
            }
        });

        //钻石
        diamondNum = GNumSprite.getNumSprite(tRegion, diamond, -2, (byte) 3);
        diamondNum.setName("diamondNum");
        diamondNum.setWidth(diamondNum.getWidth());
        AddWealth addDiamond = new AddWealth(Tools.getImage(342), diamondNum, 33);
        // Gold stays at x 0, so the two widgets sit 250 apart inside the 450-wide group.
        addDiamond.setPosition(250, 0);
        this.addActor(addDiamond);
        // Same flow as the gold button, but it opens store page S_DIAMOND.
        addDiamond.setCheckUpListener(new CheckUpListener.CheckUpAdapter() {
            @Override
            public boolean check(InputEvent event, float x, float y, int pointer, int button) {
                if (GMessage.isNosdk()) {
                    canClick = false;
                }
                return canClick;
            }

            @Override
            public void up(InputEvent event, float x, float y, int pointer, int button) {

                if (PopUp.isA() || GameData.delayTime != 0) {
                    gotoShop(StoreUI.S_DIAMOND);
                } else {
                    if (PopUp.isE() && ADInfo.isADSubPayOpen()) {
                        if (Teaching.getChildId() == 28) {
                            ADMessage.sendAD(6, new ADNoticeInterface() {

                                @Override
                                public void sendSuccess() {
                                    gotoShop(StoreUI.S_DIAMOND);
                                }

                                @Override
                                public void sendFail() {
                                    gotoShop(StoreUI.S_DIAMOND);
                                }

                                @Override
                                public void sendCancel() {
                                    gotoShop(StoreUI.S_DIAMOND);
                                }

                            });
                        } else {
                            gotoShop(StoreUI.S_DIAMOND);
                        }
                    } else if (!PopUp.isE() && ADInfo.isADSubRandomPayOpen()) {
                        final Group group = new Group();
                        GameStage.addToLayer(GameLayer.ui, group);
                        ReceiveGroup.showGif(new Runnable() {

                            @Override
                            public void run() {
                                gotoShop(StoreUI.S_DIAMOND);
                            }
                        }, group, PopUp.ChoiceGift());
                    } else {
                        gotoShop(StoreUI.S_DIAMOND);
                    }
                }
            }
        });
    }

    /**
     * Opens the store page given by type. Clicks are turned off here and stay off until other code
     * calls setCanClick(true), so the counters cannot open a second store while one is up.
     */
    private void gotoShop(int type) {
        MS.playButton();
        StoreUI storeUI = StoreUI.getStoreUI();
        storeUI.initUI(type);
        setCanClick(false);
        GameStage.addToLayer(GameLayer.sprite, storeUI);
    }

    /**
     * 增加钻石
     */
    public void addDiamondNum(int num) {
        resetWealth();
        // The stored total changes even with no counter; the counter then shows the new stored
        // total rather than adding num to what is displayed.
        wealth.addDiamond(num);
        if (diamondNum != null) {
            diamondNum.setNum(wealth.getDiamond());
        }
    }

    /**
     * 增加金币
     */
    public void addGoldNum(int num) {
        resetWealth();
        wealth.addGold(num);
        if (goldNum != null) {
            goldNum.setNum(wealth.getGold());
        }
    }

    /**
     * 增加滚动
     */
    public void addTrundeDiamond(int num) {
        resetWealth();
        // begin is read before the add so the roll starts at the old total: 100 diamonds plus 50
        // rolls 100 to 150 over 0.4 s, while Wealth already holds 150.
        int begin = wealth.getDiamond();
        wealth.addDiamond(num);
        if (diamondNum != null) {
            Action action = Util.changeNumAction(diamondNum, begin, wealth.getDiamond(), END_TIME);

            diamondNum.addAction(action);
        }

    }

    /***
     * 增加滚动
     */
    public void addTrundleGold(int num) {
        resetWealth();
        // Same as the diamond roll: 300 gold with num -120 rolls 300 to 180.
        int begin = wealth.getGold();
        wealth.addGold(num);
        if (goldNum != null) {
            Action action = Util.changeNumAction(goldNum, begin, wealth.getGold(), END_TIME);
            goldNum.addAction(action);
        }

    }

    /**
     * 是否能点击
     */
    public boolean isCanClick() {
        return canClick;
    }

    /**
     * gotoShop() sets this to false; presses stay refused until true is set here.
     */
    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public void setDiamondNum(int num) {
        resetWealth();
        wealth.setDiamond(num);
        if (diamondNum != null) {
            diamondNum.setNum(num);
        }
    }

    public void setGoldNum(int num) {
        resetWealth();
        wealth.setGold(num);
        if (goldNum != null) {
            goldNum.setNum(num);
        }
    }

    public void trundleDiamondToNum(int targetNum) {
        resetWealth();
        int begin = wealth.getDiamond();
        // Rolls to an absolute target: from 80 with targetNum 200 the counter rolls 80 to 200.
        wealth.setDiamond(targetNum);
        if (diamondNum != null) {
            Action action = Util.changeNumAction(diamondNum, begin, targetNum, END_TIME);

            diamondNum.addAction(action);
        }
    }

    public void trundleGoldToNum(int targetNum) {
        resetWealth();
        int begin = wealth.getGold();
        wealth.setGold(targetNum);
        if (goldNum != null) {
            Action action = Util.changeNumAction(goldNum, begin, targetNum, END_TIME);
            goldNum.addAction(action);
        }
    }

    /***
     * 钱袋子的小组件
     */
    public class AddWealth extends Group {

        /**
         * Supplies the press gate (check) and the action (up); without one, touchDown refuses
         * every touch.
         */
        private CheckUpListener checkUpListener;

        /**
         * Adds the background, counter at (100, 15), particle at (98, 26) and plus icon at (160,
         * 5) in that order, so later children draw on top. The centered origin makes the 1.1 press
         * scale grow from the middle of the background's size.
         */
        public AddWealth(TextureRegion textureRegion, GNumSprite textLabel, int particleId) {
            this.setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
            this.setOrigin(Align.center);

            TextureActor bgActor = new TextureActor(textureRegion);
            bgActor.setName("bgActor");
            this.addActor(bgActor);

            textLabel.setPosition(100, 15);
            this.addActor(textLabel);

            GameParticle gameParticle = GameAssist.getParticleSystem(particleId, 1, 1).create(50, 20);
            gameParticle.setPosition(98, 26);
            this.addActor(gameParticle);

            TextureActor addActor = new TextureActor(Tools.getImage(343));
            addActor.setName("addActor");
            addActor.setPosition(160, 5);
            this.addActor(addActor);

            // clickListener is a field initializer, which Java runs before the constructor body,
            // so it is already set here though declared below.
            this.addListener(clickListener);
        }

        public void setCheckUpListener(CheckUpListener checkUpListener) {
            this.checkUpListener = checkUpListener;
        }

        private ClickListener clickListener = new ClickListener() {
            // True between an accepted touchDown and touchUp, so enter and exit change scale only
            // during a press.
            private boolean isDown;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning false means ClickListener never tracks this touch, so clicked() cannot
                // fire; that is why clicked() can call checkUpListener without a null test.
                if (checkUpListener == null || !checkUpListener.check(event, x, y, 0, 0)) {
                    return false;
                }
                isDown = true;
                setScale(1.1f);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // super.touchUp fires clicked() when the release is over the widget, so up() runs
                // before the scale returns to 1.
                super.touchUp(event, x, y, pointer, button);
                isDown = false;
                setScale(1f);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // ClickListener counts taps closer together than its tap interval; only the first
                // of such a run reaches up(), so a quick double tap opens the store once.
                if (getTapCount() <= 1) {
                    checkUpListener.up(event, x, y, 0, 0);
                }
            }

            @Override
            public void enter(InputEvent event, float x, float y,
                              int pointer, Actor fromActor) {
                super.enter(event, x, y, pointer, fromActor);
                // If the pointer leaves and returns while still held, the press scale comes back;
                // exit() undoes it.
                if (isDown) {
                    setScale(1.1f);
                }
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer,
                             Actor toActor) {
                super.exit(event, x, y, pointer, toActor);
                if (isDown) {
                    setScale(1f);
                }
            }
        };

    }
}
