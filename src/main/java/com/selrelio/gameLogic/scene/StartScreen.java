/*
 * Shows the animated cover screen and, during its first render frames, queues and drives loading
 * of the menu assets. init builds the actors and starts the one-shot "chuxian" Spine animation.
 * When that animation completes, a listener switches to looping "putong", reveals the touch tip,
 * the logo and a full-screen touch group, and may request an ad. A touch on that group does the
 * new-day bookkeeping in GameData and replaces this screen with MainScreen. render steps a small
 * counter, so asset queuing starts on the second frame and GAssetsManager.update then runs each
 * frame until loading finishes.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GamePreferences;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Revive;
import com.selrelio.tools.MyTools;
import com.esotericsoftware.spine.AnimationState;
import com.zifeiyu.AssetManger.GAssetManagerImpl;
import com.zifeiyu.AssetManger.GAssetsManager;
import com.zifeiyu.tools.Tools;

import java.util.Map;

public class StartScreen extends GScreen {
    private TextureActor touchTip;// 触摸提示
    private TextureActor logoName;// logo名字
    private Group allScreen;
    private SpineActor spineActor;
    /**
     * Loading stage read by render: 0 waits one frame, 1 queues the assets, 2 pumps the asset
     * manager, and 3 or more does nothing.
     */
    private int index = 0;

    @Override
    public void init() {
        touchTip = new TextureActor(Tools.getImage(77));
        touchTip.setPosition(424, 400, Align.center);
        // The tip, the logo and the touch group stay hidden until the intro animation completes,
        // and a hidden scene2d actor receives no touches, so this screen cannot be left mid-intro.
        touchTip.setVisible(false);

        logoName = new TextureActor(Tools.getImage(62));
        logoName.setPosition(424, 90, Align.center);
        logoName.setVisible(false);

        spineActor = new SpineActor("fengmian");
        spineActor.setPosition(424, 240);
        // Passing false plays the intro only once; the listener added below reacts to its single
        // completion.
        spineActor.setAnimation(0, "chuxian", false);
        spineActor.addStateListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                // Queues "putong" to loop on the same track right after the intro, with no delay.
                spineActor.addAnimation(0, "putong", true, 0);
                touchTip.setVisible(true);
                logoName.setVisible(true);
                // allScreen is assigned further down in init; this works because complete can only
                // fire after init has returned and the animation has run.
                allScreen.setVisible(true);
                // Removing the listener stops the reveal and the ad request from repeating each
                // time the looping animation finishes a cycle.
                spineActor.removeStateListener(this);
                if (!PopUp.isA() && MyTools.getIntance().isPopgift()) {
                    if (GameData.delayTime == 0 && ADInfo.isADSubPayOpen()) {
                        // GDT is set to 1 while ad 6 is pending, and each outcome callback
                        // (cancel, success or fail) sets it back to 0.
                        GMessage.setGDT(1);
                        ADMessage.sendAD(6, new ADNoticeInterface() {
                            @Override
                            public void sendCancel() {
                                GMessage.setGDT(0);
                            }

                            @Override
                            public void sendSuccess() {
                                GMessage.setGDT(0);
                            }

                            @Override
                            public void sendFail() {
                                GMessage.setGDT(0);
                            }
                        });
                    }
                }
            }

        });

        // Gift type 3 is chosen when the SIM id is non-zero or the channel id is 2; otherwise
        // PopUp.Gift_Type keeps whatever value it already had.
        if (GMessage.getMessage().simId() != 0 || GMessage.getMessage().canalId() == 2) PopUp.Gift_Type = 3;

        allScreen = new Group();
        allScreen.setSize(848, 480);
        allScreen.setVisible(false);
        allScreen.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                MS.playButton();
                if (!GameData.isOneDay()) {
                    // A new day: an earlier day's ad-doubled sign-in no longer hides the button.
                    GameData.setDoubleQiaodao(false);
                    GameData.writeWealth();
                    GameData.writeWeekGift();
                }
                setScreen(new MainScreen());
                // Returning true claims the touch for this group.
                return true;
            }
        });

        GameStage.addToLayer(GameLayer.ui, spineActor, logoName, touchTip, allScreen);
        GSound.initMusic(6);
        GSound.playMusic();

        GamePreferences.getIntance().loadDate();
        huaweibudan();
    }

    /**
     * Returns at once unless the MyTools platform check passes. Otherwise it takes each stored
     * preference, parses its value as an integer, passes that to PopUp.success, and then deletes
     * the key. For example a value of "30" becomes PopUp.success(30), while a value that does not
     * parse only has its key deleted.
     */
    private void huaweibudan() {
        if (!MyTools.getIntance().isHuaWei()) {
            System.out.println("huawei:no");
            return;
        }
        Map<String, String> map = GMessage.getSharedPreferences();
        for (String s : map.keySet()) {
            System.out.println("huawei:key=====" + s);

            try {
                String points = map.get(s);
                int huoqude = Integer.valueOf(points);
                PopUp.success(huoqude);
            } catch (Exception e) {
            }
            GMessage.deletePreferences(s);
        }
    }

    /**
     * Only queues loads; nothing is usable until render has driven GAssetsManager.update to
     * completion. The custom "gameData" entry runs GameData.initGameData when the manager
     * processes it and returns true as its loaded object.
     */
    public static void initAessets() {
        // 加载菜单的图
        Tools.loadPackTextureRegion(4);
        GAssetsManager.loadCustomData("gameData", new GAssetManagerImpl.GDataAssetLoad() {
            @Override
            public Object load(String fileName, FileHandle file) {
                GameData.initGameData();
                return true;
            }
        });
        // 加载字库
        GAssetsManager.loadBitmapFont("font/font1.fnt");
        GAssetsManager.loadBitmapFont("font/info.fnt");

        Tools.loadTextureRegion(3);
        Tools.loadTextureRegion(2);
        Tools.loadTextureRegion(74);
        Tools.loadTextureRegion(60);
        Tools.loadTextureRegion(61);
        Tools.loadTextureRegion(63);
        Tools.loadTextureRegion(64);
        Tools.loadTextureRegion(65);
        Tools.loadTextureRegion(66);
        Tools.loadTextureRegion(68);
        Tools.loadTextureRegion(70);
        Tools.loadTextureRegion(75);
        Tools.loadTextureRegion(76);
        Tools.loadTextureRegion(90);
        Tools.loadTextureRegion(91);

        Tools.loadPackTextureRegion(7);
        Tools.loadPackTextureRegion(8);
        Tools.loadPackTextureRegion(0);
        Tools.loadPackTextureRegion(2);
        Tools.loadPackTextureRegion(3);
    }

    @Override
    public void render(float delta) {
        // The stage is drawn first, so each loading step runs after the frame's normal rendering.
        super.render(delta);
        switch (index) {
            case 0:
                index++;
                break;
            case 1:
                index++;
                initAessets();
                break;
            case 2:
                GAssetsManager.update();
                // Once loading is finished the index moves to 3 and render stops calling the asset
                // manager.
                if (GAssetsManager.isFinished()) {
                    index++;
                }
                break;
            default:
                break;
        }
    }

    public void test() {
        Revive f = new Revive();
        f.initUI();
        GameStage.addToLayer(GameLayer.max, f);
    }

    @Override
    public void dispose() {
        // Images 77 and 62 are the ones loaded for touchTip and logoName in init.
        Tools.unloadTextureRegion(77);
        Tools.unloadTextureRegion(62);
        GSound.clear();
        GAssetsManager.unloadSpine(10);
    }

    @Override
    public void loadAssets() {

    }

}
