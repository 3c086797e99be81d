/*
 * Builds and drives a singleton skill-upgrade screen. create() lays out a panel with three parts:
 * a carousel of five role animations with arrow buttons, a block of stat numbers, and four skill
 * rows kept in skillItems under keys 1 to 4. It may also add an ad-rewarded button that upgrades
 * all skills. initUI must run before create so that roleId and the presenter are set. transform is
 * called last in create, after every widget exists. It hands the role id to the presenter, and the
 * view callbacks onShowView and onShowSkill write role stats and per-skill data into those
 * widgets. All skill rows format their text through the one shared StringBuilder.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SkillData;
import com.selrelio.gameLogic.group.RuleGroup;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.SlideGrop;
import com.selrelio.gameLogic.ui.mvp.Contract;
import com.selrelio.gameLogic.ui.mvp.SkillPresenter;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.selrelio.tools.Util;
import com.zifeiyu.tools.Tools;

import java.util.Calendar;

/**
 * 技能升级界面
 */
public class SkillUpUI extends UIGroup implements Contract.ISkillView {

    //技能升级表现器
    private SkillPresenter presenter = new SkillPresenter();
    //无极滑动分组
    private SlideGrop<RoleBoy> slideGrop;
    //角色名
    private TextureActor roleName;
    //技能项原件
    private ObjectMap<Integer, SkillItem> skillItems = new ObjectMap<Integer, SkillItem>(4);
    /**
     * Created at the end of create; nothing in this class reads it afterwards.
     */
    RuleGroup group;
    /**
     * Shared by every SkillItem setter, which empties it before appending. Text from one row
     * therefore never leaks into another.
     */
    StringBuilder builder = new StringBuilder();
    /**
     * Line break and color-markup pop used when composing the skill text; "[]" ends the last
     * pushed markup color.
     */
    private final String N = "\n";
    private final String COLOR_EDN = "[]";
    private final String S = " ";

    private TextureButton leftButton;
    private TextureButton rightButton;
    /**
     * Index of the role being shown. It matches both the carousel index and the RoleBoy id,
     * because the carousel holds ids 0 to 4 added in order.
     */
    private int roleId;

    private GNumSprite lvNum;
    private GNumSprite expNum;
    private GNumSprite attackNum;
    private GNumSprite hpNum;
    private GNumSprite defenceNum;
    private GNumSprite critNum;

    private Group panel;

    /**
     * Lazily created single instance; the private constructor forces callers through getSkillUpUI.
     */
    private static SkillUpUI skillUpUI;
    private SkillUpUI() {
    }

    public static SkillUpUI getSkillUpUI() {
        if (skillUpUI == null) {
            skillUpUI = new SkillUpUI();
        }
        return skillUpUI;
    }

    /**
     * Adds the stat background and six number sprites to the panel. Their initial values only fill
     * the layout until onShowView overwrites them with the current role's data.
     */
    private void leftBottom() {
        TextureActor actor = new TextureActor(Tools.getImage(299));
        actor.setName("leftBottonBg");
        actor.setPosition(33, 273);
        panel.addActor(actor);

        lvNum = GNumSprite.getNumSprite(Tools.getImage(300), 36, "/%", -4, (byte) 0);
        lvNum.setPosition(95, 280);
        lvNum.setName("lvNum");

        expNum = GNumSprite.getNumSprite(Tools.getImage(300), "30/120", "/%", -4, (byte) 0);
        expNum.setPosition(250, 280);
        expNum.setName("expNum");

        attackNum = GNumSprite.getNumSprite(Tools.getImage(300), 3699, "/%", -4, (byte) 0);
        attackNum.setPosition(110, 308);
        attackNum.setName("attackNum");

        hpNum = GNumSprite.getNumSprite(Tools.getImage(300), 360, "/%", -4, (byte) 0);
        hpNum.setPosition(250, 308);
        hpNum.setName("hpNum");

        defenceNum = GNumSprite.getNumSprite(Tools.getImage(300), 36, "/%", -4, (byte) 0);
        defenceNum.setPosition(110, 336);
        defenceNum.setName("defenceNum");

        critNum = GNumSprite.getNumSprite(Tools.getImage(300), "10%", "/%", -4, (byte) 0);
        critNum.setPosition(250, 336);
        critNum.setName("critNum");

        panel.addActor(lvNum);
        panel.addActor(expNum);
        panel.addActor(attackNum);
        panel.addActor(hpNum);
        panel.addActor(defenceNum);
        panel.addActor(critNum);
    }

    /**
     * Builds the role carousel with RoleBoy ids 0 to 4. setSelectedIndex(roleId) opens it on the
     * current role, which works because list index equals id.
     */
    private void leftTop() {
        Array<RoleBoy> array = new Array<RoleBoy>(5);
        for (int i = 0; i < 5; i++) {
            array.add(new RoleBoy(i));
        }
        slideGrop = new SlideGrop<RoleBoy>();
        slideGrop.initUI();
        slideGrop.setSpacing(60);
        slideGrop.setSize(230, 230);
        slideGrop.setPosition(60, 20);
        slideGrop.add(array);
        slideGrop.setSelectedIndex(roleId);
        slideGrop.setCallListener(new ClickCallListener<RoleBoy>() {

            @Override
            public void clicked(RoleBoy t) {
                // Choosing a role in the carousel stores its id and reloads all stats and skills
                // for it through transform.
                Gdx.app.error("GDX", "SkillUpUI.leftTop().new ClickCallListener() {...}.clicked()" + t.getId());
                roleId = t.id;
                transform(roleId);
            }
        });

        roleName = new TextureActor(Tools.getImage(A.getAlienNameResId(roleId)));
        roleName.setPosition(165, 220, Align.center);

        leftButton = new TextureButton(Tools.getImage(360), true, 1.1f);
        leftButton.setPosition(25, 186);

        rightButton = new TextureButton(Tools.getImage(361), true, 1.1f);
        rightButton.setPosition(291, 186);

        panel.addActor(slideGrop);
        panel.addActor(leftButton);
        panel.addActor(rightButton);
        panel.addActor(roleName);

        leftButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The tap count exceeds 1 for quick repeated taps, so only the first tap of a
                // burst moves the carousel.
                if (getTapCount() <= 1) {
                    MS.playButton();
                    slideGrop.goRight();
                }
            }
        });

        rightButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() <= 1) {
                    MS.playButton();
                    slideGrop.goLeft();
                }
            }
        });
    }

    /**
     * Clears the map first so a repeated create does not keep old rows. It then places rows for
     * skill ids 1 to 4 at y = (i-1)*84+32, which gives 32, 116, 200 and 284. The map keys are the
     * skill ids that onShowSkill looks up.
     */
    private void right() {
        skillItems.clear();
        for (int i = 1; i < 5; i++) {
            SkillItem item = new SkillItem();
            item.setName("skill" + i);
            item.setPosition(368, (i - 1) * 84 + 32);
            item.init(i);
            skillItems.put(i, item);
            panel.addActor(item);
        }
    }

    //    显示所有技能
    private void showAllSkillInfo() {
        // Asks the presenter for each of the four skills of the current role. The id range 1 to 4
        // must match the keys filled in right().
        for (int i = 1; i < 5; i++) {
            presenter.show(roleId, i);
        }
    }

    @Override
    public void create() {
        // clear() removes any actors left from an earlier create, so calling create again rebuilds
        // rather than stacks the layout.
        clear();
        // Paired with Util.pageRemove in the close listener.
        Util.pageAdd();

        setSize(848, 480);
        addActor(new Image(Tools.getImage(3)));

        panel = new Group();
        panel.setSize(770, 400);
        panel.setPosition(40, 60);
        addActor(panel);

        NinePatchActor actor = GameAssist.creatNinePatch(770, 400);
        panel.addActor(actor);

        TextureActor bgActor = new TextureActor(Tools.getImage(261));
        bgActor.setHeight(360);
        bgActor.setPosition(350, 25);
        panel.addActor(bgActor);

//leftTop
        leftTop();

//leftBottom
        leftBottom();

//right
        right();

//        关闭
        TextureButton allClose = GameAssist.getAllClose();
        allClose.setPosition(740, -10);
        panel.addActor(allClose);

        allClose.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Closes through the UIGroup and then detaches the screen from its parent; the
                // singleton itself is kept.
                Util.pageRemove();
                close();
                SkillUpUI.this.remove();
                System.out.println("aaaaaaaaaaaaaaaaaaaaa");
            }
        });

//        全技能升级
        if (ADInfo.isADSubPayOpen() && GMessage.isBestirAd() && GameData.getDailyADADUPjieng() != Calendar.getInstance().get(Calendar.DAY_OF_YEAR) && GameData.getADUPjiengNum() <= 2) {
            // The button appears only when ads are allowed and the stored day differs from today's
            // day of year. At most two uses may already be recorded. Shown this way, the stored
            // day is reset to 0.
            GameData.setDailyADADUPjieng(0);
            final TextureButton ADUPjieng = new TextureButton(Tools.getImage(305), true);
            ADUPjieng.setPosition(615, 352);
            ADUPjieng.addAction(GameAssist.shineAction());
            System.err.println("0000000");
            panel.addActor(ADUPjieng);

            ADUPjieng.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    MS.playButton();
                    AlienData alienData = GameData.getAlienData(roleId);
                    // A locked role gets one tip image. An unlocked role must pass isUp for every
                    // skill at the role's current level; the first skill that fails shows another
                    // tip and stops before any ad is sent.
                    if (alienData.isUnlock()) {

                        for (int i = 1; i < 5; i++) {
                            if (!alienData.getSkill(i).isUp(alienData.getLevel())) {
                                GameAssist.tip(Tools.getImage(506), 424, 160);
                                return;
                            }
                        }
                        ADMessage.sendAD(15, new ADNoticeInterface() {

                            @Override
                            public void sendSuccess() {
                                // After a finished ad the use count rises and all four skills are
                                // upgraded through upAD. When the count reaches 3, today's day is
                                // stored and the button is hidden. For example, a count of 2
                                // becomes 3, so a later create on the same day will not build the
                                // button. Wealth is saved last, after these changes.
                                GameData.setADUPjiengNum(GameData.getADUPjiengNum() + 1);
                                for (int i = 1; i < 5; i++) {
                                    presenter.upAD(roleId, i);
                                }
                                if (GameData.getADUPjiengNum() == 3) {
                                    GameData.setDailyADADUPjieng(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                                    ADUPjieng.setVisible(false);
                                }
                                GameData.writeWealth();
                            }

                            @Override
                            public void sendFail() {
                            }

                            @Override
                            public void sendCancel() {
                            }
                        });
                    } else {
                        GameAssist.tip(Tools.getImage(510), 424, 160);
                    }
                }
            });
        }

        // Runs after leftTop, leftBottom and right, so the view callbacks find every widget they
        // write to already created.
        transform(roleId);
        group = new RuleGroup();
    }

    public void initUI() {
        // Opens on the role stored as current in GameData.
        initUI(GameData.getCurrentAlienId());
    }

    public void initUI(int roleId) {
        this.roleId = roleId;
        // Registers the presenter with the UIGroup and binds this view to it. This must happen
        // before create, whose final transform call uses the presenter.
        addPresenters(presenter);
        presenter.init(this);
    }

    @Override
    public void onShowSkill(int skillId, SkillData skillData, int lv) {
        SkillItem item = skillItems.get(skillId);
        item.setIcon(roleId, skillId);
        item.setNL(skillData.getName(), skillData.getLevel());
        item.setCD(skillData.getCd());
        item.setAD(skillData.getBaseAttack(), skillData.getDamage(), skillData.getNextDamage());
        item.setInfo(skillData.getInfo());
        item.setGD(skillData.getNextLevelGold());
        item.tip(skillData.getLevel() < lv);
    }

    @Override
    public void onShowView(AlienData alienData) {
        // The name is re-centred at (165, 220) after its region changes, so a different image size
        // stays centred.
        roleName.setRegion(Tools.getImage(A.getAlienNameResId(roleId)));
        roleName.setPosition(165, 220, Align.center);
        Gdx.app.error("GDX", "SkillUpUI.onShowView()" + roleId);

        // Exp is shown as "current/next", for example "30/120", and crit gets a trailing "%".
        lvNum.setNum(alienData.getLevel());
        expNum.setNum(alienData.getExp() + "/" + alienData.getNextExp());
        attackNum.setNum(alienData.getAttack());
        hpNum.setNum(alienData.getHp());
        defenceNum.setNum(alienData.getDefence());
        critNum.setNum(alienData.getCrit() + "%");

        // The stats are refreshed first, then the four skill rows are requested for the same
        // roleId.
        showAllSkillInfo();
    }

    @Override
    protected void refresh() {
    }

    @Override
    public void show() {
        refresh();
    }

    @Override
    public void upSuccess() {

        // Spawns the particle 50 units right of the carousel centre, inside the panel's
        // coordinates.
        float x = slideGrop.getX(Align.center) + 50;
        float y = slideGrop.getY(Align.center);
        GameAssist.addParticle(36, panel, x, y);
    }

    /**
     * One carousel entry: a 230 by 230 group holding the looping animation of role id, scaled to
     * 0.7. Role 2's animation sits at a different offset from the others.
     */
    public class RoleBoy extends Group {

        int id;

        public RoleBoy(int id) {
            this.id = id;
            setSize(230, 230);
            SpineActor actor = new SpineActor(A.reloAnimationName(id));
            actor.setAnimation(0, "animation", true);
            actor.setScale(0.7f);
            actor.setSize(100, 100);
            actor.setPosition(130, 130);
            if (id == 2) {
                actor.setPosition(120, 170);
            }
            addActor(actor);
        }

        public int getId() {
            return id;
        }

        /**
         * Returns this group for any point inside its bounds, skipping children. A touch on the
         * animation is therefore reported as this RoleBoy, whose id the carousel passes to its
         * listener. When touchable is requested and this group is not enabled, it returns null.
         */
        @Override
        public Actor hit(float x, float y, boolean touchable) {
            if (touchable && this.getTouchable() != Touchable.enabled) return null;
            return x >= 0 && x < this.getWidth() && y >= 0 && y < this.getHeight() ? this : null;
        }
    }

    /**
     * One skill row. The text setters rebuild libGDX color-markup strings through the outer
     * builder, and the button sends an upgrade request for this row's role and skill.
     */
    public class SkillItem extends Group {

        private int skillId;
        private BitmapFont bitmapFont;
        private BitmapFont bitmapFontSkill;
        /**
         * Shadows the outer roleId. It is set only by setIcon, so it stays 0 until the first
         * onShowSkill for this row, and the upgrade button sends whatever value it holds.
         */
        private int roleId;
        private GTextActor skillName;
        private GTextActor cdTxt;
        private GTextActor adTxt;
        private GTextActor infoActor;
        private GTextActor goldActor;
        private TextureActor iconActor;
        private TextureActor tip;

        /**
         * Produces two lines: the base attack percent, then the damage bonus followed by the
         * next-level bonus in the NL color. For example, 120, 2775 and 74 give the text set in
         * init.
         */
        public void setAD(int base, int damage, int nextDamage) {
            builder.delete(0, builder.length());
            builder.append("[WHITE]基础攻击:").append(base).append("%");
            builder.append(N);
            builder.append("伤害加成:").append(damage).append(COLOR_EDN);
            builder.append(S);
            builder.append("[NL](下级 +").append(nextDamage).append(")").append(COLOR_EDN);
            adTxt.setText(builder.toString());
        }

        public void setCD(int cd) {
            builder.delete(0, builder.length());
            builder.append("[CD]").append(cd).append("秒冷却").append("[]");
            cdTxt.setText(builder.toString());
        }

        public void setGD(int gold) {
            goldActor.setText("" + gold);
        }

        /**
         * skillId is 1-based here, while the resource lookup takes a 0-based skill index, hence
         * skillId - 1.
         */
        public void setIcon(int roleId, int skillId) {
            this.roleId = roleId;
            this.skillId = skillId;
            iconActor.setRegion(Tools.getImage(A.getSkillResId(roleId, skillId - 1)));
        }

        public void setInfo(String info) {
            infoActor.setText(info);
        }

        public void setNL(String name, int level) {
            builder.delete(0, builder.length());
            builder.append("[SN]").append(name).append(" ").append(level).append("级").append("[]");
            skillName.setText(builder.toString());
        }

        public void tip(boolean visible) {
            tip.setVisible(visible);
        }

        /**
         * Markup is switched on for both fonts so the bracketed color tags in the texts are parsed
         * as colors rather than drawn. The initial texts and icon are overwritten by the setters
         * once onShowSkill runs.
         */
        public void init(int skillId) {
            this.skillId = skillId;
            setSize(370, 70);
            bitmapFont = GameAssist.getBitmapFont1();
            bitmapFont.getData().markupEnabled = true;
            bitmapFontSkill = GameAssist.getBitmapFontSkill();
            bitmapFontSkill.getData().markupEnabled = true;

            TextureActor skillBg = new TextureActor(Tools.getImage(304));
            addActor(skillBg);

            iconActor = new TextureActor(Tools.getImage(A.getSkillResId(0, 1)));
            iconActor.setPosition(-2, -2);
            addActor(iconActor);

            TextureActor skillLbl = new TextureActor(Tools.getImage(301));
            skillLbl.setPosition(285, 50);

            skillName = new GTextActor(bitmapFontSkill);
            skillName.setText("[SN]银河猛击迪 12级[]");
            skillName.setSize(150, 20);
            skillName.setFontSzie(15);
            skillName.setPosition(68, 4);
            skillName.setName("skillName");

            cdTxt = new GTextActor(bitmapFontSkill);
            cdTxt.setText("[CD]5秒冷却[]");
            cdTxt.setSize(80, 15);
            cdTxt.setFontSzie(13);
            cdTxt.setPosition(206, 6);
            cdTxt.setName("cdTxt");

            adTxt = new GTextActor(bitmapFontSkill);
            adTxt.setText("[WHITE]基础攻击:120%\n伤害加成:2775[] [NL](下级 +74)[]");
            adTxt.setSize(200, 30);
            adTxt.setFontSzie(13);
            adTxt.setPosition(68, 23);
            adTxt.setName("adTxt");

            infoActor = new GTextActor(bitmapFont);
            infoActor.setText("[WHITE]铁甲熊愤怒的吼击，向前方发出冲击波[]");
            infoActor.setSize(210, 15);
            infoActor.setFontSzie(14);
            infoActor.setPosition(68, 56);
            infoActor.setName("infoActor");

            goldActor = new GTextActor(bitmapFontSkill);
            goldActor.setText("[GD]2550[]");
            goldActor.setSize(60, 15);
            goldActor.setFontSzie(16);
            goldActor.setPosition(307, 50);
            goldActor.setName("goldActor");

            addActor(skillName);
            addActor(cdTxt);
            addActor(adTxt);
            addActor(infoActor);
            addActor(skillLbl);
            addActor(goldActor);

            TouchButton button = new TouchButton(Tools.getImage(302), Tools.getImage(303));
            button.setPosition(274, 0);
            addActor(button);

            // The tip is added to the button rather than to the row, so it moves with the button.
            tip = new TextureActor(Tools.getImage(315));
            tip.setPosition(70, -5);
            button.addActor(tip);

            button.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    MS.playButton();
                    // Uses this row's own roleId and skillId fields, not the outer screen's.
                    presenter.up(roleId, skillId);
                }

            });
        }
    }

    @Override
    public void visible(boolean visible) {
        setVisible(visible);
    }

    /**
     * Stores the id before calling the presenter, so callbacks triggered through it read the new
     * role.
     */
    public void transform(int roleId) {
        this.roleId = roleId;
        presenter.transform(this.roleId);
    }

}
