/*
 * Shows a role's level-up result. Old and new levels appear side by side, the added HP, attack and
 * defence count up from zero, the fighting value counts from old to new, and an arrow keeps
 * moving. It is a singleton: callers fill it with setInfo, then call initUI and add it to a stage
 * layer, as ExpUp.up does. All vertical positions are offset by ADMessage.ADMainButtonYSet.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Util;
import com.zifeiyu.tools.Tools;

public class GameAlienUp extends UIFill {
	private static GameAlienUp gameAlienUp;

	private GameAlienUp() {
	}

	public static GameAlienUp getGameAlienUp() {
		if (gameAlienUp == null) {
			gameAlienUp = new GameAlienUp();
		}
		// play is reset to true on every fetch, so the sound plays unless setPlay(false) is called
		// between fetching and initUI.
		gameAlienUp.play = true;
		return gameAlienUp;
	}

	/**
	 * Set by setInfo and zero until then; initUI reads them, so setInfo must come first.
	 */
	private int oldLevel, level, addHp, addAttack, addDefence, oldFighting,
			newFighting;

	@Override
	public void act(float delta) {
		super.act(delta);
		// Pins the group's X to Tools.setOffX every frame, overriding any horizontal move.
		setX(Tools.setOffX);
	}

	private boolean play;

	public void setPlay(boolean play) {
		this.play = play;
	}

	@Override
	public void initUI() {
		super.initUI();
		// Makes the inherited backdrop fully opaque.
		bgActor.getColor().a = 1;

		// Balanced by Util.pageRemove in close.
		Util.pageAdd();
		addActor(GameAssist.getParticleSystem(34, 1, 10).create(425, 120));
		TextureActor bg = new TextureActor(Tools.getImage(489));
		bg.setName("bgPlank");
		// Centres the plank on x 424; a 300 px wide image would start at 274.
		bg.setPosition(424 - bg.getWidth() / 2,
				ADMessage.ADMainButtonYSet + 20);

		addActor(bg);
		GNumSprite roleLvNum = GNumSprite.getNumSprite(Tools.getImage(492),
				oldLevel, -3, (byte) 0);
		roleLvNum.setName("oldLevel");
		roleLvNum.setPosition(363, ADMessage.ADMainButtonYSet + 223);
		addActor(roleLvNum);

		GNumSprite roleLvNumNew = GNumSprite.getNumSprite(
				Tools.getImage(492), level, -3, (byte) 0);
		roleLvNumNew.setName("newLevel");
		roleLvNumNew.setPosition(540, ADMessage.ADMainButtonYSet + 223);
		addActor(roleLvNumNew);

		int[] attributes = new int[] { addHp, addAttack, addDefence };

		// Three stat rows 30 px apart, in the order HP, attack, defence, each counting from +0 to
		// its value over 0.6 s.
		for (int i = 0; i < 3; ++i) {
			GNumSprite upAttribute = GNumSprite.getNumSprite(
					Tools.getImage(512), "+0", "+", -3, (byte) 0);
			upAttribute.setPosition(445, i * 30 + 280
					+ ADMessage.ADMainButtonYSet);
			Gdx.app.error("GDX", "GameAlienUp.initUI():::" + attributes[i]);
			addActor(upAttribute);
			upAttribute.addAction(Util.changeNumAction(upAttribute, 0,
					attributes[i], 0.6F, "+"));
		}

		// measured at the new value so the arrow clears the final number
		GNumSprite fightSprite = GNumSprite.getNumSprite(Tools.getImage(492),
				newFighting, -3, (byte) 0);
		float fightX = fightSprite.getWidth();
		fightSprite.setNum(oldFighting);
		fightSprite
				.setPosition(448, 391 + ADMessage.ADMainButtonYSet - 137);

		addActor(fightSprite);
		fightSprite.addAction(Util.changeNumAction(fightSprite, oldFighting,
				newFighting, 0.8F));

		TextureActor arrow = new TextureActor(Tools.getImage(490));
		arrow.setName("arrow");
		arrow.setPosition(453 + fightX, ADMessage.ADMainButtonYSet + 255);
		addActor(arrow);
		// repeat(FOREVER) never ends, so the arrow keeps moving toward a point 6 px below its start.
		arrow.addAction(Actions.repeat(RepeatAction.FOREVER, CustomActions.goTo(
				arrow.getX(), arrow.getY() - 6, 0.8F, CustomActions.linear)));

		TouchButton sure = new TouchButton(Tools.getImage(513),
				Tools.getImage(514));
		sure.setName("sure");
		sure.setPosition(345, ADMessage.ADMainButtonYSet + 420 - 45);
		addActor(sure);
		sure.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
				GameAlienUp.this.remove();
				// The dialog removes itself before close runs. A banner is shown only when
				// PopUp.isD() and the sub-pay switch are both on.
				close();
				if (PopUp.isD()&&ADInfo.isADSubPayOpen()){
					GMessage.clearBanner();
					GMessage.showBanner(1);
				}
			}
		});
		
		if (play) {
			GSound.playSound(59);
		}
		// Ad 6 is requested at once only at tutorial step 28 when PopUp.isA() is false and sub-pay
		// is on; all three callbacks are empty, so the result changes nothing here.
		if (!PopUp.isA()&&ADInfo.isADSubPayOpen()&&Teaching.getChildId()==28)
		{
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

	private void close() {
		// At tutorial group 4, step 14, confirming also closes the book panel and the role screen
		// and makes the main UI visible again.
		Util.pageRemove();
		if (Teaching.getGroudId() == 4 && Teaching.getChildId() == 14) {
			ExpUp expUp = ExpUp.getExpUp();
			expUp.close();
			RoleUI roleUI = RoleUI.getRoleUI();
			roleUI.close();
			MainUI mainUI = MainUI.getMainUI();
			mainUI.setVisible(true);
		}
	}

	public void setInfo(int oldLevel, int level, int addHp, int addAttack,
			int addDefence, int oldFighting, int newFighting) {
		this.oldLevel = oldLevel;
		this.level = level;
		this.addHp = addHp;
		this.addAttack = addAttack;
		this.addDefence = addDefence;
		this.oldFighting = oldFighting;
		this.newFighting = newFighting;
	}

}
