/*
 * Role-selection screen for the current mode: a single shared group that pages five aliens in a
 * slider (SlideGrop) and a head carousel (SlideRound), keeps the two in step through their click
 * callbacks, and shows a right panel of stats, skill levels and upgrade buttons. Callers first set
 * mode and rank with showGoBattle or hideGBattle, then call initUI, which may force trial alien 3
 * and registers the presenter; create builds the actors and selects roleId. The presenter answers
 * with onShowView, which fills labels and bars for one AlienData. The march button runs checkRole,
 * which chooses between unlock, ad, summon or gift flows, and every path that starts play ends in
 * goGame, which saves data and loads the GameScreen for the stored rank.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.GMain;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.SProgressActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.AttriEnum;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.data.SkillData;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.GameScreen;
import com.selrelio.gameLogic.ui.components.AlienItem;
import com.selrelio.gameLogic.ui.components.SlideGrop;
import com.selrelio.gameLogic.ui.components.SlideRound;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.gameLogic.ui.mvp.Contract;
import com.selrelio.gameLogic.ui.mvp.RolePresenter;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.selrelio.my.GuangGao;
import com.selrelio.my.MyLog;
import com.selrelio.tools.Util;
import com.zifeiyu.tools.Tools;

/**
 * RoleUI, <br>
 * 人物选择界面<br>
 */
public class RoleUI extends UIGroup implements Contract.IRoleView {

	/**
	 * Receives every user action (transform, up, oneKeyUp, skillUp) and reports back through
	 * onShowView.
	 */
	private RolePresenter presenter = new RolePresenter();
	/**
	 * Shared instance, created on the first getRoleUI call and reused, so create clears old actors
	 * before rebuilding.
	 */
	private static RoleUI roleUI;
	/**
	 * Index 0-4 used for alienItems, the head carousel and the column of each max array; both
	 * slider callbacks overwrite it.
	 */
	private int roleId = 0;//当前显示的人物id
	private TouchButton goBattle;// 进军按钮
	/**
	 * Built in create with ids 0-4 in order, so the list index equals the alien id that unlockRun
	 * looks up.
	 */
	private Array<AlienItem> alienItems = new Array<AlienItem>(5);// 外星人头像，And人物信息实体内容
	private SlideGrop<AlienItem> slideGrop;
	private SlideRound<RoleHead> slideRound;
	private Group panelRight;
	private TextureActor nameActor;// 对应人物名称texture
	private GNumSprite lvNum;
	private GNumSprite fightingNum;
	/**
	 * These four lists hold one entry per attribute row, in the order hp, attack, defence, crit
	 * used by value() and max.
	 */
	private Array<GNumSprite> nums = new Array<GNumSprite>(4);
	private Array<SProgressActor> pros = new Array<SProgressActor>(4);
	private Array<TextureActor> skillIcons = new Array<TextureActor>(4);
	private Array<GTextActor> skillLvs = new Array<GTextActor>(4);
	private TextureButton leftButton;
	private TextureButton rightButton;
	/**
	 * Controls whether the march button shows and whether trial and teaching checks run in initUI;
	 * set only by hideGBattle and showGoBattle.
	 */
	private boolean visible = true;

	/**
	 * Each array has one column per alien id 0-4.
	 */
	private final int[] hpMax = { 24732, 27615, 32028, 37088, 40736 };
	private final int[] atackMax = { 2863, 3182, 3633, 4207, 4592 };
	private final int[] defMax = { 499, 564, 692, 821, 947 };
	private final int[] critMax = { 26, 26, 28, 28, 32 };

	/**
	 * max[i][roleId] caps attribute i for the shown alien, and column 3 of each row is the
	 * reference width for the bars in onShowView.
	 */
	private final int[][] max = { hpMax, atackMax, defMax, critMax };// 数值上限
	/**
	 * Both are set by showGoBattle and read by the trial checks, checkRole and goGame.
	 */
	private int rank;// 关卡
	private int rankType;// 模式
	public BitmapFont bitmapFont;
	/**当前选择的关卡*/
	public static int nowRank = 0;
	/**召唤标识*/
	public static boolean isZhaoHuan = false;
	/**
	 * Suffix appended to every skill level text.
	 */
	private final String UP = "级";

	/**
	 * Private so that getRoleUI is the only way to obtain the screen.
	 */
	private RoleUI() {
	}

	/**
	 * 初始化UI
	 */
	public void initUI() {
		// Opens on the alien stored as current in GameData.
		initUI(GameData.getCurrentAlienId());
	}

	public void initUI(int roleId) {
		this.roleId = roleId;
		// Trial steps run only when the march button is visible: step 1 at rank 2 forces alien 3
		// if locked and then advances the step whatever the lock state; step 3 at rank 4 forces
		// alien 3 if locked, and advances only if it is already unlocked.
		if (visible) {
			switch (Teaching.getTryOut()) {
			case 1:
				AlienData alienData1 = GameData.getAlienData(3);
				if (rank == 2) {// 试用第二关
					if (!alienData1.isUnlock()) {// 未解锁，试用
						tryAlien();
					}
					Teaching.nextTryOut();
				}
				break;
			case 3:
				AlienData alienData3 = GameData.getAlienData(3);
				if (rank == 4) {// 过第4关，试用
					if (!alienData3.isUnlock()) {// 未解锁，试用
						tryAlien();
					} else {// 过第4关，试用,已解锁
						Teaching.nextTryOut();
					}
				}
				break;

			}
		}
		// The skill level texts built in right() use this font, so it must be loaded before the
		// panel is built.
		bitmapFont = GameAssist.getBitmapFont1();
		addPresenters(presenter);// 注册MVP
		presenter.init(this);
		// Teaching is checked only when the march button is shown, since the guidance points at
		// it.
		if (visible) {// 按钮已显示，可引导
			Teaching.getTeaching().checkTeach(1, 3);
			Teaching.getTeaching().checkTeach(4, 16);
		}
	}

	/**
	 * Sets both the stored current alien and roleId, so the slider selection in create and the
	 * data request both show alien 3.
	 */
	private void tryAlien() {// 试用3号外星人
		GameData.setCurrentAlien(3);
		roleId = 3;
	}

	/**
	 * @see com.selrelio.gameLogic.ui.mvp.UIGroup#create()
	 */
	@Override
	public void create() {
		// Removes actors from an earlier build of this reused group; pageAdd is paired with
		// pageRemove in close.
		clear();
		Util.pageAdd();
		// All positions below are in this 848x480 layout.
		setSize(848, 480);
		addActor(new Image(Tools.getImage(3)));

		left();
		right();
		other();
		// Runs last, because the sliders only exist after left() has built them.
		slideGrop.setSelectedIndex(roleId);
	}

	/**
	 * 按下时变色，抬起时变色并执行runnable
	 */
	public static InputListener getListener(final Runnable runnable) {
		// touchDown returns true so that touchUp is delivered; Color(int) reads RGBA8888, so a
		// press tints the actor cyan and a release tints it red and runs the runnable, even when
		// the finger is released off the actor.
		return new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				event.getListenerActor().setColor(new Color(0x00ffffff));
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				event.getListenerActor().setColor(new Color(0xff0000ff));
				runnable.run();
			}
		};
	}

	private void other() {
		goBattle = new TouchButton(Tools.getImage(333), Tools.getImage(334));
		// The Y position is shifted by an offset taken from ADMessage.
		goBattle.setPosition(580, 410+ADMessage.ADMainButtonYSet);
		goBattle.setVisible(visible);
		GameAssist.addButtonParticle(goBattle);
		addActor(goBattle);
		goBattle.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
				// Clicks never start play directly; checkRole decides which flow leads to goGame.
				checkRole();
			}

		});
		
	}

	public static RoleUI getRoleUI() {
		if (roleUI == null) {
			roleUI = new RoleUI();
		}
		return roleUI;
	}

	private void left() {

		slideGrop = new SlideGrop<AlienItem>();
		slideGrop.initUI();
		alienItems.clear();
		// Ids match loop positions, so slider index and alien id stay the same number.
		for (int i = 0; i < 5; i++) {
			AlienItem alienItem = new AlienItem();
			alienItem.initUI(i);
			alienItems.add(alienItem);
		}
		slideGrop.setPosition(16, 70);
		slideGrop.add(alienItems);

		Array<RoleHead> heads = new Array<RoleHead>(5);
		for (int i = 0; i < 5; i++) {
			// Head images are taken from consecutive ids 335 to 339, one per alien.
			RoleHead roleHead = new RoleHead(Tools.getImage(335 + i));
			roleHead.setId(i);
			heads.add(roleHead);
		}
		slideRound = new SlideRound<RoleUI.RoleHead>(240,80);

		slideRound.setSize(240, 80);
		slideRound.setPosition(45, 390);
		slideRound.add(heads);
		slideRound.initUI();
		slideRound.setCallListener(new ClickCallListener<RoleHead>() {

			@Override
			public void clicked(RoleHead t) {
				// A head click sets roleId, moves the alien slider on the next frame via
				// postRunnable (passing false to setSelectedIndex), and asks the presenter for
				// that alien's data.
				roleId = t.getId();
				MS.playButton();
				Gdx.app.postRunnable(new Runnable() {

					@Override
					public void run() {
						slideGrop.setSelectedIndex(roleId, false);
					}
				});
				presenter.transform(roleId);
				Gdx.app.log("GDX_LOG", "RoleUI.left() slideRound() {...}.clicked()" + roleId);
			}
		});

		slideGrop.setCallListener(new ClickCallListener<AlienItem>() {

			@Override
			public void clicked(AlienItem t) {
				// Paging the alien slider moves the head carousel to match and refreshes the data,
				// which is the reverse of the head callback.
				roleId = t.getId();
				slideRound.setIndex(roleId);
				presenter.transform(roleId);
				Gdx.app.log("GDX_LOG", "RoleUI.left() slideGrop() {...}.clicked()" + roleId);
			}
		});

		leftButton = new TextureButton(Tools.getImage(360), true,1.1f);
		leftButton.setPosition(0, 250);
		rightButton = new TextureButton(Tools.getImage(361), true,1.1f);
		rightButton.setPosition(297, 250);

		addActor(slideGrop);
		addActor(slideRound);
		addActor(leftButton);
		addActor(rightButton);
		
		leftButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Repeat taps are ignored, as are taps while the carousel reports a click in
				// progress; the left arrow calls goRight and the right arrow calls goLeft.
				if (super.getTapCount() > 1) {
					return;
				}
				if (slideRound.isClick()) {
					return;
				}
				MS.playButton();
				slideGrop.goRight();
			}
		});
		rightButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (super.getTapCount() > 1) {
					return;
				}
				if (slideRound.isClick()) {
					return;
				}
				MS.playButton();
				slideGrop.goLeft();
			}
		});
	}

	private void right() {
		// Child positions below are relative to this panel, whose origin is at (355, 70).
		panelRight = new Group();
		panelRight.setSize(480, 340);
		panelRight.setPosition(355, 70);
		NinePatchActor ninePatchBg = GameAssist.creatNinePatch(480, 340);
		panelRight.addActor(ninePatchBg);
		
		TextureActor titleBg = new TextureActor(Tools.getImage(287));
		titleBg.setName("titleBg");
		titleBg.setPosition(21, 15);
		panelRight.addActor(titleBg);

		nameActor = new TextureActor(
				Tools.getImage(A.getAlienNameResId(roleId)));
		nameActor.setPosition(94.5f, 39, Align.center);
		nameActor.setName("name");
		panelRight.addActor(nameActor);
		
		TextureActor lvAndfBg = new TextureActor(Tools.getImage(320));
		lvAndfBg.setPosition(165, 29);
		lvAndfBg.setName("lvAndfBg");
		panelRight.addActor(lvAndfBg);

		// onShowView overwrites these initial numbers and the name region with the shown alien's
		// values.
		lvNum = GNumSprite.getNumSprite(Tools.getImage(321), 44 + "/" + 60, "/", -4, (byte) 0);
		lvNum.setName("lvNum");
		lvNum.setPosition(212, 33);
		panelRight.addActor(lvNum);

		fightingNum = GNumSprite.getNumSprite(Tools.getImage(322), 1234, -4, (byte) 0);
		fightingNum.setName("fightingNum");
		fightingNum.setPosition(384, 33);
		panelRight.addActor(fightingNum);

		NinePatchActor bannerBg = GameAssist.creatNinePatchSmal(260, 130);
		bannerBg.setPosition(30, 74);
		bannerBg.setName("shadowPatch");
		panelRight.addActor(bannerBg);

		TextureActor fairdAttri = new TextureActor(Tools.getImage(323));
		fairdAttri.setPosition(33, 85);
		fairdAttri.setName("leftActor");
		panelRight.addActor(fairdAttri);

		TextureActor line = new TextureActor(Tools.getImage(297));
		line.setName("line");
		line.setPosition(240, 224, Align.center);
		panelRight.addActor(line);

		nums.clear();
		pros.clear();
		skillIcons.clear();
		skillLvs.clear();

		// Row i shows AttriEnum.get(i): number rows step 26 px, bars step 28 px, skill icons step
		// 65 px and skill texts step 66 px.
		for (int i = 0; i < 4; i++) {
			AttriEnum attriEnum = AttriEnum.get(i);

			GNumSprite num = GNumSprite.getNumSprite(Tools.getImage(262), 1234,
					"%", -4, (byte) 0);
			num.setName(attriEnum.getAttriName() + "num");
			num.setPosition(100, 90 + i * 26);
			nums.add(num);
			panelRight.addActor(num);


			SProgressActor actor = new SProgressActor(Tools.getImage(326),
					Tools.getImage(325));
			actor.setPosition(160, 92 + i * 28);
			// The initial widths 1.0, 0.9, 0.8 and 0.7 are replaced by onShowView's computed
			// scale.
			actor.setScaleX(1f - i * 0.1f);
			actor.setValue(50, 100);
			actor.setName(attriEnum.getAttriName() + "progress");
			pros.add(actor);

			panelRight.addActor(actor);

			TextureActor icon = new TextureActor(Tools.getImage(A.getSkillResId(roleId, i)));
			icon.setName("skillIcon" + i);
			icon.setPosition(22 + i * 65, 227);
			skillIcons.add(icon);
			panelRight.addActor(icon);

			GTextActor textActor = new GTextActor(bitmapFont);
			textActor.setColor(Color.BLUE);
			textActor.setAlignment(Align.center);
			textActor.setText("1"+UP);
			textActor.setSize(50, 18);
			textActor.setName("skill txt " + i);
			textActor.setPosition(32 + i * 66, 298);
			skillLvs.add(textActor);
			panelRight.addActor(textActor);

		}
		TouchButton gain = new TouchButton(Tools.getImage(331),
				Tools.getImage(332));
		gain.setName("升级");
		gain.setPosition(300, 89);
		panelRight.addActor(gain);

		GTextActor payDesc = new GTextActor(bitmapFont, "(花费10元)", true);
		payDesc.setPosition(333, 190, Align.center);
		payDesc.setColor(Color.BLUE);
		payDesc.setName("提示文字");
		payDesc.setScale(0.8f);
		payDesc.setSize(90, 20);
		
		// In nosdk builds the price text and the one-key button are not added to the panel, but
		// the one-key listener and particle are still attached.
		if(!GMessage.isNosdk()){// 非nosdk版本才显示这行字
			panelRight.addActor(payDesc);
		}

		TouchButton oneKeyButton = new TouchButton(Tools.getImage(329),
				Tools.getImage(330));
		oneKeyButton.setName("一键升级");
		oneKeyButton.setPosition(300, 144);
		if(!GMessage.isNosdk()){// 非nosdk版本才显示这个按钮
			panelRight.addActor(oneKeyButton);
		}
		GameAssist.addButtonParticle(21, oneKeyButton);
		
		//技能升级按钮
		TouchButton skill = new TouchButton(Tools.getImage(327), Tools.getImage(328));
		skill.setName("技能升级");
		skill.setPosition(300, 239);
		panelRight.addActor(skill);


		gain.addListener(new ClickListener() {// up
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// All three upgrade buttons ignore repeat taps and pass the shown alien's
						// id to the presenter.
						if (getTapCount() > 1) {
							return;
						}
						MS.playButton();
						presenter.up(roleId);
					}
				});
		oneKeyButton.addListener(new ClickListener() {// 一键升级

					@Override
					public void clicked(InputEvent event, float x, float y) {
						if (getTapCount() > 1) {
							return;
						}
						MS.playButton();
						presenter.oneKeyUp(roleId);
					}
				});
		skill.addListener(new ClickListener() {//技能升级

					@Override
					public void clicked(InputEvent event, float x, float y) {
						if (getTapCount() > 1) {
							return;
						}
						MS.playButton();
						presenter.skillUp(roleId);
					}
				});


		TextureButton quitButton = GameAssist.getAllClose();
		quitButton.setPosition(440, 0);
		panelRight.addActor(quitButton);

		quitButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Closes the screen, then requests an interstitial through GuangGao.inter.
				close();
				MyLog.Log_StackTrace("====人物选择界面,关闭按钮====");
				GuangGao.inter();
			}

		});
		addActor(panelRight);
	}

	@Override
	public void close() {
		// Balances the pageAdd in create and detaches the group from its parent before the base
		// close runs.
		Util.pageRemove();
		remove();
		super.close();
	}

	/**
	 * Ids 0-3 map to hp, attack, defence and crit; any other id returns 0.
	 */
	private int value(AlienData alienData, int id) {// 获取数据
		int value = 0;
		switch (id) {
		case 0:
			value = alienData.getHp();
			break;
		case 1:
			value = alienData.getAttack();
			break;
		case 2:
			value = alienData.getDefence();
			break;
		case 3:
			value = alienData.getCrit();
			break;
		}
		return value;
	}

	@Override
	public void onShowView(AlienData alienData) {
		// Every shown alien becomes the stored current alien, even when the player only browses
		// and never marches.
		GameData.setCurrentAlien(roleId);
		Gdx.app.log("GDX_LOG", "RoleUI.onShowView().................................."
				+ "");
		lvNum.setNum(alienData.getLevel() + "/" + 60);
		fightingNum.setNum(alienData.getFighting());
		nameActor.setRegion(Tools
				.getImage(A.getAlienNameResId(roleId)));
		nameActor.setPosition(94.5f, 45, Align.center);
		ObjectMap<Integer, SkillData> skills = alienData.getSkills();

		for (int i = 0; i < 4; i++) {
			int value = value(alienData, i);
			// Example: hp for alien 0 gives max2 24732 and scaleX 24732/37088 ≈ 0.667; for crit
			// the scale is halved, so 26/28/2 ≈ 0.464.
			int max2 = max[i][roleId];
			float scaleX = max2 * 1.0f / max[i][3];
			GNumSprite gNumSprite = nums.get(i);

			if (i != 3) {
				gNumSprite.setNum(value);
			} else {// 暴击
				gNumSprite.setNum(value + "%");
				scaleX /= 2;
			}

			SProgressActor progressActor = pros.get(i);
			progressActor.setScaleX(scaleX);
			progressActor.setValue(value, max2);

			TextureActor skillIcon = skillIcons.get(i);
			skillIcon.setRegion(Tools.getImage(A.getSkillResId(roleId, i)));

			// Skill keys start at 1, so rows 0-3 read keys 1-4.
			SkillData skillData = skills.get(1 + i);
			GTextActor skillLvActor = skillLvs.get(i);
			skillLvActor.setText(skillData.getLevel() + UP);

		}
	}

	/**
	 * 检查外星人
	 */
	private void checkRole() {
		// The normal branch runs unless the mode is rank 2 at trial step 2 while alien 3 is still
		// locked; that case goes to the trial gift popup in the else branch.
		if (!(rank == 2 && Teaching.getTryOut() == 2)||GameData.getAlienData(3).isUnlock()) {
			boolean alienUnlock = GameData.getAlienData(roleId).isUnlock();
			MS.playButton();
			if (!alienUnlock) {// 未解锁
				// When PopUp.isA is true, a locked alien shows only a tip image and play does not
				// start.
				if (PopUp.isA()) {
					GameAssist.tip(Tools.getImage(510));
				} else {// 未暂停状态
					// For alien 1 with the ad option on, a watched video unlocks it and starts
					// play; a failed or cancelled video resets to alien 0 and starts play anyway.
					if (AlienItem.isADOpen() && roleId == 1) {// 解锁二的别的候选界面开启
						ADMessage.sendAD(5, new ADNoticeInterface() {//视频
							@Override
							public void sendSuccess() {
								GameData.unlockAlien(roleId);
								unlockRun.run();
							}
							@Override
							public void sendFail() {
								//视频失败
								GameData.setCurrentAlien(0);
								RoleUI.getRoleUI().roleId = 0;
								goGame();
							}
							@Override
							public void sendCancel() {
								//取消按钮
								GameData.setCurrentAlien(0);
								RoleUI.getRoleUI().roleId = 0;
								goGame();
							}
						});
					} else if (roleId == 1 && GameData.getGold() >= 30000) {// 金币足够，直接解锁
						GameData.unlockAlien(roleId);
						WealthGroup.getWealthGroup().addGoldNum(-30000);
						unlockRun.run();
					}else {
						//召唤按钮
						isZhaoHuan = true;
						MainUI.ZhaoHuan(roleId,unlockRun);
					}
				}
			} else {// 已经解锁
				// An unlocked alien goes straight to goGame unless the screen is in game, not
				// paused and with delayTime at 0.
				if(GMessage.isInGame()&&!PopUp.isA()
						&&GameData.delayTime==0){//是游戏中，但是没有暂停
					// Ad 6 plays only when isE and sub-pay are both on and the teaching child id
					// is 28; each ad outcome still calls goGame.
					if(!PopUp.isE()||!ADInfo.isADSubPayOpen()||
						Teaching.getChildId()!=28){
						// When isE is off and random pay is on, a gift choice is shown on the top
						// layer and goGame runs from its callback; otherwise play starts at once.
						if(PopUp.isE()||!ADInfo.isADSubRandomPayOpen()) {
							goGame();
						}else {
							Group choiseU = new Group();
							GameStage.addToLayer(GameLayer.max, choiseU);
							ReceiveGroup.showGif(new Runnable() {
								@Override
								public void run() {
									goGame();
								}
							}, choiseU,PopUp.ChoiceGift());
						}
					}else{
						ADMessage.sendAD(6,new ADNoticeInterface() {
							@Override
							public void sendSuccess() {
								goGame();
							}
							@Override
							public void sendFail() {
								goGame();	
							}
							@Override
							public void sendCancel() {
								goGame();
							}
						});
					}
				}else{
					goGame();//不是游戏中
				}
			}
		} else {// 第二关试用外星人且尚未解锁
			// The trial popup starts play through its runnable once it is accepted.
			ReceiveGroup receiveGroup = ReceiveGroup.receiveGroup();
			receiveGroup.initUI();
			receiveGroup.addReceive(PopUp.TiYanDiJa_wuguangao(new Runnable() {
				@Override
				public void run() {
					goGame();
				}
			}));
			receiveGroup.start();
			GameStage.addToLayer(GameLayer.ui, receiveGroup);
		}
	}

	/**
	 * 前往游戏
	 */
	private void goGame() {
		// Clears the banner, writes rank and mode into GameLogic, and records the chapter as a
		// simple chapter when rankType is 1 and as an elite chapter otherwise.
		if(GMessage.isMainBanner()){
			GMessage.clearBanner();
		}
		GameLogic.setRank(rank);
		GameLogic.setRankType(rankType);
		int selectChapter = SelectInfo.rankToChapter(rank);
		if (rankType != 1) {
			SelectInfo.setSelectEliteChapter(selectChapter);
		} else {
			SelectInfo.setSelectSimpleChapter(selectChapter);
		}
		// Both indices are shifted to start at 1, so a chapter of 0 and a child of 2 give
		// "act_1_3.xml".
		int chapterId = selectChapter + 1;
		int childId = SelectInfo.rankToChild(rank) + 1;
		GameScreen.act = "act_" + chapterId + "_" + childId + ".xml";
		// Saves progress and wealth before the screen switch, so unlocks and gold changes from
		// checkRole are kept.
		GameData.writeFreeData();
		GameData.writeWealth();
		GMain.getGMain().loadToScreen(new GameScreen(),
				GTransitionFade.init(.0f), new LoadingGroup());
		Gdx.app.error("GDX", "RoleUI.other().clicked()" + rank + " " + rankType
				+ " " + GameScreen.act);
	}

	/**
	 * Head image that carries the alien id set in left(), which the carousel callback reads back.
	 */
	public class RoleHead extends TextureActor {

		int id;

		public RoleHead() {

		}

		public RoleHead(TextureRegion textureRegion) {
			super(textureRegion);
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

	}

	/**
	 * Changes only the flag; the button and the trial checks follow it on the next initUI and
	 * create.
	 */
	public void hideGBattle() {
		visible = false;
	}

	/**
	 * Stores the level for goGame and keeps a static copy in nowRank.
	 */
	public void showGoBattle(int rank, int rankType) {
		visible = true;
		this.rank = rank;
		this.rankType = rankType;
		nowRank = rank;
	}

	/**解锁之后的函数*/
	private Runnable unlockRun = new Runnable() {
		
		@Override
		public void run() {
			// roleId is read when the runnable runs, so it unlocks whichever alien is shown at
			// that moment.
			alienItems.get(roleId).unlock();
			goGame();
			Gdx.app.log("GDX_LOG", "RoleUI.unlockRun.run()"+roleId);
		}
	};
	/**关闭之后的函数*/
	public Runnable closeRunable = new Runnable() {
		
		@Override
		public void run() {
			// Public fallback that drops back to alien 0 and still starts play.
			GameData.setCurrentAlien(0);
			RoleUI.getRoleUI().roleId=0;
			goGame();
		}
	};
	@Override
	protected void refresh() {
		// Asks the presenter again for the shown alien; show makes the group visible first and
		// then calls this.
		presenter.transform(roleId);
	}

	@Override
	public void visible(boolean visible) {
		setVisible(visible);
	}

	@Override
	public void show() {
		setVisible(true);
		refresh();
	}
}
