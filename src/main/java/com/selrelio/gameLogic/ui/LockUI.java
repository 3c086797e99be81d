/*
 * Singleton scene2d screen for a five-stage unlock board, run together with a LockPresenter.
 * initUI registers the presenter and calls its init; create rebuilds the frame and calls
 * presenter.updateView(). The Contract.ILockView callbacks receive LockData: onCreateView fills
 * the panel with tabs, per-grid dot paths, the charge counters and the attribute table, while
 * onUpdateView, onCurrentSpot and unLock refresh them. The fields selectGrid, data, isRun and the
 * single eyeletCircle particle are shared across the tabs. onCreateView adds to the panel that
 * create makes, so it depends on create having run first.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GTools;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.AttriEnum;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.LockData;
import com.selrelio.gameLogic.data.Spot;
import com.selrelio.gameLogic.data.Wealth;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.SelectChapter;
import com.selrelio.gameLogic.ui.mvp.Contract;
import com.selrelio.gameLogic.ui.mvp.LockPresenter;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.selrelio.tools.Util;
import com.sg.client.entity.LockExtra;
import com.sg.client.entity.LockWuling;
import com.zifeiyu.Actors.ActorSprite;
import com.zifeiyu.Actors.GSimpleAction;
import com.zifeiyu.Particle.GParticleSystem;
import com.zifeiyu.Particle.GameParticle;
import com.zifeiyu.tools.Tools;

import java.util.Calendar;

public class LockUI extends UIGroup implements Contract.ILockView {
    /**
     * Created lazily by getLockUI and kept afterwards, so instance fields such as chargedButtonAD
     * and selectGrid keep their values from one opening of the screen to the next.
     */
    private static LockUI lockUI;

    private LockPresenter presenter = new LockPresenter();
    /**
     * Latest LockData passed in by the presenter callbacks; close sets it to null.
     */
    private LockData data;

    /**
     * Grid (tab) currently shown; changeGrid updates it, and it is the argument of both charge
     * calls.
     */
    private int selectGrid;

    /**
     * Both arrays are indexed by grid id 0..4 and are cleared before refilling, so rebuilding the
     * screen does not keep stale entries.
     */
    private Array<SelectButton> buttons = new Array<SelectButton>(5);
    private Array<Display> displays = new Array<LockUI.Display>(5);
    private Group panel;
    private GNumSprite allCX, needCX;
    /**
     * Six sprites whose index matches the cases of value(): hp, attack, defence, crit, speed,
     * hurtReduce.
     */
    private Array<GNumSprite> attributeNums = new Array<GNumSprite>(5);
    private GParticleSystem firstPassGPS;
    private Wealth wealth;

    /**
     * One particle instance that moves from dot to dot through Display.setCurrent; onCurrentSpot
     * resets and hides it before reattaching it.
     */
    private GameParticle eyeletCircle;

    /**
     * Shared by every SelectButton: change is called for unlocked tabs and unlock for locked ones,
     * which only shows a tip.
     */
    private lockListener listener = new lockListener() {

        @Override
        public void change(int id) {
            MS.playButton();
            changeGrid(id);
        }

        @Override
        public void unlock(int id) {
            GameAssist.tip("未解锁", 424, 160);
        }
    };

    /**
     * Rows are 33px apart starting at y=98, so row 0 sits at 98 and row 5 at 263; onUpdateView
     * later overwrites the starting value.
     */
    private void addAttribute() {
        TextureActor actor = new TextureActor(Tools.getImage(260));
        actor.setName("attributeBg");
        actor.setPosition(505, 45);
        panel.addActor(actor);

        attributeNums.clear();

        for (int i = 0; i < 6; i++) {
            GNumSprite s = GNumSprite.getNumSprite(Tools.getImage(262), 360, "%", -4, (byte) 3);
            s.setName(AttriEnum.get(i).getAttriName());
            s.setPosition(678, i * 33 + 98);
            s.setWidth(s.getWidth());
            panel.addActor(s);
            attributeNums.add(s);
        }
    }

    private void addCharged() {
        TextureActor actor = new TextureActor(Tools.getImage(267));
        actor.setName("chargedBg");
        actor.setPosition(35, 310);
        panel.addActor(actor);

        // The starting numbers of allCX and needCX are replaced by onUpdateView with the stored
        // wealth and the LockData requirement.
        allCX = GNumSprite.getNumSprite(Tools.getImage(268), 54321, -4, (byte) 0);
        allCX.setName("allCX");
        allCX.setPosition(112, 312);
        allCX.setWidth(allCX.getWidth());
        panel.addActor(allCX);

        needCX = GNumSprite.getNumSprite(Tools.getImage(268), 12345, -4, (byte) 0);
        needCX.setName("needCX");
        needCX.setPosition(315, 312);
        needCX.setWidth(needCX.getWidth());
        panel.addActor(needCX);

        GroupButton addButton = new GroupButton();
        TextureActor addBg = new TextureActor(Tools.getImage(264));
        addBg.setScale(0.7f);
        addButton.changeBg(addBg);
        addButton.setName("addButton");
        addButton.setScaleValue(1.1f);
        addButton.setPosition(178, 309);
        // The add button is shown only when GMessage.isNosdk() is false; its listener is attached
        // either way.
        if(!GMessage.isNosdk())
            panel.addActor(addButton);

        addButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Ignores the repeat clicks of a multi-tap so the chest popup opens once.
                if (getTapCount() > 1) {
                    return;
                }

                MS.playBuyButton();
                ReceiveGroup.showGif(new Receive[] { PopUp.ShuijingBaoXiang() });
            }
        });

        // The charge button switches to ad mode only if all four conditions hold, the last one
        // being that the stored day-of-year differs from today's. For example, stored 45 and today
        // 46 enables it. The stored day is then reset to 0.
        if (ADInfo.isADSubPayOpen()
                && GMessage.isBestirAd()
                && Teaching.getChildId() == 28
                && GameData.getDailyADFire() != Calendar.getInstance().get(
                Calendar.DAY_OF_YEAR)) {
            chargedButtonAD = true;
            GameData.setDailyADFire(0);
        }

        // Texture 1 is the normal look; texture 0 plus the shine action marks ad mode.
        final ActorSprite chargedButton = new ActorSprite(286, 265);
        chargedButton.setOrigin(Align.center);
        final Action chargedButtonAction = GameAssist.shineAction();
        if (!chargedButtonAD) {
            chargedButton.setTexture(1);
        } else {
            System.err.println("setTexture(0);");
            chargedButton.setTexture(0);
            chargedButton.addAction(chargedButtonAction);
        }

        chargedButton.setName("chargedButton");
        chargedButton.setPosition(380, 298);
        TextureActor tip = new TextureActor(Tools.getImage(315));
        tip.setPosition(78, -3);
        panel.addActor(tip);

        panel.addActor(chargedButton);

        chargedButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // isRun is true while onCurrentSpot waits to switch tabs, so charging is blocked
                // until changeGrid clears it.
                if (isRun) {
                    return;
                }

                MS.playButton();

                if (!chargedButtonAD) {
                    presenter.charged(selectGrid);
                } else {
                    // In ad mode the charge happens only in sendSuccess. There today's day-of-year
                    // is stored so the ad offer will not reappear that day, the button returns to
                    // normal and the wealth is saved; failure and cancel change nothing.
                    ADMessage.sendAD(13,
                            new ADNoticeInterface() {
                                @Override
                                public void sendSuccess() {
                                    presenter.chargedAD(selectGrid);
                                    GameData.setDailyADFire(Calendar
                                            .getInstance().get(
                                                    Calendar.DAY_OF_YEAR));
                                    chargedButtonAD = false;
                                    chargedButton.setTexture(1);
                                    chargedButton.removeAction(chargedButtonAction);
                                    GameData.writeWealth();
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
        });
    }

    /**
     * Set in addCharged and cleared after a successful ad; it persists between openings because
     * the screen is a singleton.
     */
    boolean chargedButtonAD = false;

    /**
     * All five Displays sit at the same position; show(id) leaves only the selected one visible.
     * Needs data to be set, as onCreateView does first.
     */
    private void addDisplay() {
        TextureActor actor = new TextureActor(Tools.getImage(269));
        actor.setName("starBg");
        actor.setPosition(42, 105);
        panel.addActor(actor);

        displays.clear();

        for (int i = 0; i <= 4; i++) {
            Array<Spot> array = EntityData.getLockSpotArray(i);
            Display d = new Display(i, data, array);
            d.setName("display" + i);
            d.setPosition(42, 105);
            displays.add(d);
            panel.addActor(d);
        }
    }

    /**
     * Buttons land at x = i*85+32, that is 32, 117, 202, 287, 372. setGrid must run before select,
     * because select ignores locked buttons.
     */
    private void addSelectButton(int selectGrid) {
        buttons.clear();

        for (int i = 0; i <= 4; i++) {
            SelectButton b = new SelectButton(i, Tools.getImage(i + 276));
            b.setName("selectButton" + i);
            b.setGrid(selectGrid);
            b.setListener(listener);
            b.setPosition(i * 85 + 32, 25);
            b.select(selectGrid);
            panel.addActor(b);
            buttons.add(b);
        }
    }

    /**
     * True from a selecting onCurrentSpot until the delayed changeGrid runs; it blocks the charge
     * button.
     */
    private boolean isRun;

    /**
     * Clears isRun even when returning early for the current tab. The early return is harmless at
     * creation because addSelectButton and the Display constructor already apply the grid.
     */
    private boolean changeGrid(int id) {
        isRun = false;
        if (id == selectGrid) {
            Gdx.app.debug("GDX", "LockUI.changeGrid() 已经是当前,选择 " + id);
            return false;
        }

        this.selectGrid = id;

        Gdx.app.debug("GDX", "LockUI.changeGrid() 选择了 " + id);

        for (int i = 0; i < buttons.size; i++) {
            SelectButton b = buttons.get(i);
            b.select(id);
        }

        for (int i = 0; i < displays.size; i++) {
            Display s = displays.get(i);
            s.show(id);
        }
        return true;
    }

    /**
     * Lazy creation; the private constructor leaves getLockUI as the way to obtain the screen in
     * this class.
     */
    public static LockUI getLockUI() {
        if (lockUI == null) {
            lockUI = new LockUI();
        }
        return lockUI;
    }

    /**
     * Both are 29 and are added to spot coordinates for line endpoints, first-pass particles and
     * the eyeletCircle position.
     */
    private final int offsetX, offsetY;

    private LockUI() {
        offsetX = 29;
        offsetY = 29;
    }

    /**
     * The presenter is registered before init so the group manages it from the start.
     */
    public void initUI() {
        addPresenters(presenter);
        presenter.init(this);
    }

    /**
     * Sets the total at once; addTrundleConsumeX animates it instead. allCX is null until the view
     * is built, and then only the stored wealth changes.
     */
    public void addConsumeX(int x) {
        wealth = GameData.getWealth();
        wealth.addConsumeX(x);
        if (allCX != null) {
            allCX.setNum(wealth.getConsumeX());
        }
    }

    /**
     * Records the total before adding, then animates the counter from the old to the new value
     * over 0.4s. For example, 100 plus 50 rolls from 100 to 150.
     */
    public void addTrundleConsumeX(int consumeX) {
        wealth = GameData.getWealth();
        int before = wealth.getConsumeX();
        wealth.addConsumeX(consumeX);
        if (allCX != null) {
            Action action = Util.changeNumAction(allCX, before,
                    wealth.getConsumeX(), 0.4f);
            allCX.addAction(action);
        }
    }

    @Override
    public void show() {
        visible(true);
    }

    @Override
    public void visible(boolean visible) {
        setVisible(visible);
    }

    @Override
    public void create() {
        // clear() drops the children of any earlier build, so reopening rebuilds from scratch;
        // pageAdd is paired with pageRemove in close.
        clear();
        Util.pageAdd();
        setSize(848, 480);
        addActor(new Image(Tools.getImage(3)));

        panel = new Group();
        panel.setSize(770, 380);
        panel.setPosition(40, 60);
        addActor(panel);

        NinePatchActor bg = GameAssist.creatNinePatch(770, 380);
        panel.addActor(bg);

        TextureActor divider = new TextureActor(Tools.getImage(261));
        divider.setPosition(490, 45);
        divider.setHeight(260);
        panel.addActor(divider);

        // allClose is added after this call, so it sits above anything added to the panel up to
        // that point.
        presenter.updateView();

        TextureButton allClose = GameAssist.getAllClose();
        allClose.setPosition(740, -10);
        panel.addActor(allClose);
        allClose.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });
    }

    /**
     * Drops the data, detaches the group and undoes pageAdd. During teaching step group 8, child
     * 25, the main UI is shown again.
     */
    @Override
    protected void close() {
        data = null;
        super.close();
        remove();

        Util.pageRemove();

        if (Teaching.getGroudId() == 8 && Teaching.getChildId() == 25)
            MainUI.getMainUI().setVisible(true);

    }

    /**
     * The circle is created at (offsetX, offsetY) and hidden. Widgets are added in order tabs,
     * displays, charge area, attributes. Then the stored grid is applied with first=false, so no
     * first-pass particle plays.
     */
    @Override
    public void onCreateView(LockData data) {
        this.data = data;

        eyeletCircle = GameAssist.getParticleSystem(30).create(
                offsetX, offsetY);
        eyeletCircle.setVisible(false);

        firstPassGPS = GameAssist.getParticleSystem(29);

        int grid = data.getGrid();
        int index = data.getIndex();
        addSelectButton(grid);
        addDisplay();
        addCharged();
        addAttribute();

        changeGrid(grid);
        updateEffect(grid, index, false);
    }

    /**
     * currentGrid is read from the new data now and captured for the delayed switch. The spot
     * change itself is applied to the display of the grid argument.
     */
    @Override
    public void onCurrentSpot(int grid, int index, LockData data, boolean isSelect) {
        GSound.playSound(60);
        this.data = data;
        final int currentGrid = data.getGrid();

        Display d = displays.get(grid);
        d.setIndex(index);

        // The shared circle is reset and hidden before updateEffect attaches it to the new dot.
        eyeletCircle.reset();
        eyeletCircle.setVisible(false);

        updateEffect(grid, index, true);

        // The 1.1s delay is longer than the 1s delay in Display.setCurrent, so the circle attaches
        // on the old tab before the view switches to the new one.
        if (isSelect) {
            isRun = true;

            // switch to the new grid once the unlock effect has played
            addAction(Actions.delay(1.1f, GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

                @Override
                public boolean run(float delta, Actor actor) {
                    changeGrid(currentGrid);
                    return true;
                }
            })));

        }

    }

    /**
     * Index -1 means no dot is reached on this grid yet, so the circle goes on dot 6 of the
     * previous grid; for example grid 2 with index -1 uses display 1, dot 6. Grid 0 with -1 shows
     * nothing.
     */
    private void updateEffect(int grid, int index, boolean first) {
        if (index != -1) {
            Display d = displays.get(grid);
            d.setCurrent(eyeletCircle, index, first);
        } else {
            if (grid != 0) {
                grid -= 1;
                Display d = displays.get(grid);
                d.setCurrent(eyeletCircle, 6, first);
            }
        }
    }

    /**
     * allCX, needCX and the six attribute sprites must already exist, so this relies on addCharged
     * and addAttribute having run.
     */
    @Override
    public void onUpdateView(LockData data) {
        wealth = GameData.getWealth();
        allCX.setNum(wealth.getConsumeX());
        needCX.setNum(data.getNeedX());

        for (int i = 0; i < 6; i++) {
            attributeNums.get(i).setNum(value(data, i));
        }
    }

    /**
     * Crit and hurtReduce get a "%" suffix, so a crit of 15 gives "15%". Any index outside 0..5
     * yields "0".
     */
    private String value(LockData data, int index) {
        String result = "0";
        switch (index) {
            case 0:
                result = Integer.toString(data.getHp());
                break;
            case 1:
                result = Integer.toString(data.getAttack());
                break;
            case 2:
                result = Integer.toString(data.getDefence());
                break;
            case 3:
                result = data.getCrit() + "%";
                break;
            case 4:
                result = Integer.toString(data.getSpeed());
                break;
            case 5:
                result = data.getHurtReduce() + "%";
                break;

            default:
                break;
        }
        return result;
    }

    interface lockListener {

        void change(int id);

        void unlock(int id);
    }

    /**
     * An 84x74 tab with background, icon and lock image all centred; the lock image is resource
     * id+281.
     */
    public class SelectButton extends Group {
        private int id;

        private boolean isUnlock;
        private lockListener listener;
        private TextureActor bgActor, iconActor, lockActor;

        public SelectButton(int id, TextureRegion iconRegion) {
            this.id = id;

            setSize(84, 74);
            bgActor = new TextureActor();
            bgActor.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
            addActor(bgActor);

            iconActor = new TextureActor(iconRegion);
            iconActor.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
            addActor(iconActor);

            lockActor = new TextureActor(Tools.getImage(id + 281));
            lockActor
                    .setPosition(getWidth() / 2, getHeight() / 2, Align.center);
            addActor(lockActor);

            // Starts unselected and locked, since isUnlock is false until setGrid runs.
            select(false);

            addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (getTapCount() > 1) {
                        return;
                    }
                    // Before setListener runs, clicks do nothing.
                    if (listener == null) {
                        return;
                    }
                    if (!isUnlock) {
                        listener.unlock(id);
                    } else {
                        listener.change(id);
                    }
                }
            });
        }

        /**
         * Texture 273 is the idle background and 274 the selected one; the actor is recentred
         * after the region changes.
         */
        private void select(boolean selectd) {
            if (!selectd) {
                bgActor.setRegion(Tools.getImage(273));
            } else {
                bgActor.setRegion(Tools.getImage(274));
            }
            bgActor.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        }

        public int getId() {
            return id;
        }

        public boolean isUnlock() {
            return isUnlock;
        }

        /**
         * Locked tabs keep their look, so only unlocked tabs can show as selected.
         */
        public void select(int selectGrid) {
            if (!isUnlock) {
                return;
            }
            select(selectGrid == id);
        }

        /**
         * A tab is unlocked when its id is at most grid; grid 2 unlocks tabs 0, 1 and 2.
         */
        public void setGrid(int grid) {
            this.isUnlock = id <= grid;
            if (!this.isUnlock) {
                lockActor.setVisible(true);
                bgActor.setVisible(false);
                iconActor.setVisible(false);
            } else {
                lockActor.setVisible(false);
                bgActor.setVisible(true);
                iconActor.setVisible(true);
            }
        }

        public void setListener(lockListener listener) {
            this.listener = listener;
        }
    }

    /**
     * One grid's path: dots placed at its spots, lines joining consecutive spots, and a header
     * listing its extra bonuses.
     */
    class Display extends Group {
        private int id;
        private ObjectMap<Integer, TextureActor> lines = new ObjectMap<Integer, TextureActor>();
        private Array<Dot> dots = new Array<Dot>(7);
        private GTextActor extraText = null;

        public Display(int id, LockData data, Array<Spot> spots) {
            this.id = id;
            setSize(401, 179);

            lines.clear();
            // Line i joins spot i-1 to spot i and is stored under key i, so keys run 1..size-1.
            // The angle comes from atan2 in degrees; for example, start (0,0) and end (10,10)
            // gives 45.
            for (int i = 1; i < spots.size; i++) {
                Spot start = spots.get(i - 1);
                Spot end = spots.get(i);

                float startX = start.x + offsetX;
                float startY = start.y + offsetY;
                float endX = end.x + offsetX;
                float endY = end.y + offsetY;
                float rotation = MathUtils.atan2(endY - startY, endX - startX)
                        * MathUtils.radiansToDegrees;

                TextureActor actor = new TextureActor(Tools.getImage(272));

                Vector2 vec2 = SelectChapter.calculate(startX, startY, endX, endY);
                actor.setPosition(vec2.x, vec2.y, Align.center);
                actor.setOrigin(Align.center);
                actor.setRotation(rotation);
                addActor(actor);

                lines.put(i, actor);
            }

            dots.clear();

            // Dots use raw spot coordinates, without the offsets. Each label is attribute name,
            // "+" and value, with "%" for crit and hurtReduce.
            for (Spot spot : spots) {
                Dot dot = new Dot(spot.getId());

                dot.setPosition(spot.getX(), spot.getY());

                LockWuling wuling = data.getLockWuling(id, spot.getId());
                String percent = "";
                int attributeId = wuling.getAttribute();
                if (AttriEnum.crit.compare(attributeId)
                        || AttriEnum.hurtReduce.compare(attributeId)) {
                    percent = "%";
                }

                dot.setInfo(AttriEnum.get(attributeId).getAttriName() + "+"
                        + wuling.getValue() + percent);

                addActor(dot);

                dots.add(dot);
            }

            // Extras are joined with three spaces, and trim removes the trailing gap.
            Array<LockExtra> extras = data.getLockExtra(id);
            StringBuilder builder = new StringBuilder();
            for (LockExtra extra : extras) {
                builder.append(AttriEnum.get(extra.getAttribute()).getAttriName() + "+" + extra.getValue()).append("   ");
            }

            TextureActor actor = new TextureActor(Tools.getImage(275));
            actor.setPosition(0, 152);
            addActor(actor);

            extraText = new GTextActor(GameAssist.getBitmapFontSkill());
            extraText.setColor(GTools.getColor(0xF3D6FFFF));
            extraText.setPosition(180, 159);
            extraText.setFontSzie(14f);
            extraText.setText(builder.toString().trim());
            addActor(extraText);

            // Grids below the current one are drawn complete through dot 6, the current grid up to
            // its index, and later grids untouched.
            int grid = data.getGrid();
            int index = data.getIndex();

            if (id < grid) {
                setIndex(6);
            } else if (id == grid) {
                setIndex(index);
            }

            show(grid);
        }

        /**
         * Switches a line to the lit texture 270; there is no key 0, so index 0 changes nothing.
         */
        private void changeLine(int index) {
            TextureActor actor = lines.get(index);
            if (actor != null) {
                actor.setRegion(Tools.getImage(270));
            }
        }

        /**
         * Lights the line into the dot, then inserts the shared actor under the dot's label so the
         * text stays on top.
         */
        public void setCurrent(final Actor actor, int index, boolean first) {
            final Dot dot = dots.get(index);
            if (dot == null) {
                Gdx.app.debug("GDX", "LockUI.Display.setCurrent() dot is null");
                return;
            }
            Runnable run = new Runnable() {

                @Override
                public void run() {
                    actor.setVisible(true);
                    dot.addBeforeTxt(actor);
                }
            };

            changeLine(index);

            // On a first pass the particle plays at the dot centre and the circle is attached one
            // second later; otherwise it is attached at once.
            if (first && isVisible()) {
                float x = dot.getX() + offsetX;
                float y = dot.getY() + offsetY;
                firstPassGPS.create(this, x, y);
                addAction(Actions.delay(1, Actions.run(run)));
            } else {
                run.run();
            }
        }

        public void setIndex(int index) {
            for (int i = 0; i <= index; i++) {
                Dot dot = dots.get(i);
                if (dot != null) {
                    dot.setIndex(index);
                }
                changeLine(i);
            }
        }

        public void show(int id) {
            setVisible(this.id == id);
        }

    }

    /**
     * A 56x56 icon with a 10pt label centred at (28,2).
     */
    class Dot extends Group {


        private int id;
        private boolean isUnlock;
        private TextureActor icon;
        private GTextActor infoText = null;

        public Dot(int id) {
            this.id = id;
            setSize(56, 56);
            icon = new TextureActor(Tools.getImage(271));
            icon.setPosition(0, 0);
            addActor(icon);

            infoText = new GTextActor(GameAssist.getBitmapFontSkill());
            infoText.setAlignment(Align.center);
            infoText.setSize(70, 10);
            infoText.setPosition(28, 2, Align.center);
            infoText.setFontSzie(10f);
            addActor(infoText);
        }

        /**
         * Inserting before infoText in child order draws the actor beneath the label.
         */
        public void addBeforeTxt(Actor actor) {
            addActorBefore(infoText, actor);
        }

        /**
         * Texture 171 marks a reached dot and 271 an unreached one; a dot counts as reached when
         * its id is at most index.
         */
        public void setIndex(int index) {
            this.isUnlock = id <= index;

            int region = !isUnlock ? 271 : 171;
            icon.setRegion(Tools.getImage(region));
        }

        public void setInfo(String info) {
            infoText.setText(info);
        }

    }

    /**
     * Only the button at selectGrid is recalculated; since its id equals selectGrid, setGrid
     * always unlocks it.
     */
    @Override
    public void unLock(int selectGrid, LockData newData) {
        this.data = newData;
        SelectButton button = buttons.get(selectGrid);
        button.setGrid(selectGrid);
    }

    @Override
    protected void refresh() {

    }
}
