package com.selrelio.gameLogic.scene;

import java.util.Comparator;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.xml.ActMap;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.AutoBg;
import com.selrelio.gameLogic.group.ManageBg;
import com.zifeiyu.AssetManger.GAssetsManager;
import com.zifeiyu.tools.Tools;

/** The battle world (background, roles sorted by y, bullets, effects, numbers) and the hero controller. */
public class GameControl extends Group {
	private static final Comparator<Actor> BY_Y = (a, b) -> Float.compare(a.getY(), b.getY());
	static GameControl control;
	private final AutoBg bg;
	final Alien alien;
	GameUI ui;

	public GameControl(String actFile) {
		control = this;
		ActMap map = GAssetsManager.getActMap(actFile);
		bg = ManageBg.getBg(map.bg, 900);
		addActor(bg);
		addActor(GameLogic.roles);
		addActor(GameLogic.bullets);
		addActor(GameLogic.getEffectFS());
		addActor(GameLogic.numberUi);
		GameLogic.setLevel(map);
		alien = GameLogic.createAlien(GameData.getCurrentAlienId());
		alien.setPosition(150, 360);
		GameLogic.addlien(alien);
	}

	@Override
	public void act(float delta) {
		if (GameLogic.pause) {
			return;
		}
		super.act(delta);
		// The camera only moves forward, up to the lock of the live or next wave.
		float x = Math.min(alien.getX() - 300, GameLogic.camMax);
		if (x > Tools.setOffX) {
			GameStage.translate(x - Tools.setOffX, 0);
		}
		alien.setX(MathUtils.clamp(alien.getX(), Tools.setOffX + 40, Tools.setOffX + 808));
		bg.setOffx(Tools.setOffX);
		GameLogic.roles.getChildren().sort(BY_Y);
	}

	public static boolean isButtonPause() {
		return GameLogic.pause;
	}

	public static GameControl getControl() {
		return control;
	}

	public void setUIGroup(GameUI ui) {
		this.ui = ui;
	}

	/** True while the hero takes no commands: intro, end, hurt or dead. */
	public boolean isControl() {
		return !GameLogic.started || GameLogic.over || alien.isDead() || alien.isHurt();
	}

	public void moveSlow(int dir) {
		alien.move(GameLogic.started && !GameLogic.over ? dir : 0, false);
	}

	public void moveFast(int dir) {
		alien.move(GameLogic.started && !GameLogic.over ? dir : 0, true);
	}

	public void stopMove() {
		alien.move(0, false);
	}

	public void attack() {
		if (!isControl()) {
			alien.attack();
		}
	}

	public boolean canSkill() {
		return !isControl() && alien.canSkill();
	}

	/** Casts skill 1..4 unless its HUD button is cooling down, then starts that cooldown. */
	public boolean skill(int index) {
		if (index < 1 || index > 4 || !canSkill() || ui != null && !ui.skills[index].isReady()) {
			return false;
		}
		alien.skill(index);
		if (ui != null) {
			ui.skills[index].cool();
		}
		return true;
	}

	public void hideBg() {
		bg.setVisible(false);
	}

	public void showBg() {
		bg.setVisible(true);
	}
}
